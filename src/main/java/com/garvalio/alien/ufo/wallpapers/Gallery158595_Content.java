package com.garvalio.alien.ufo.wallpapers;

import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows one photo of the gallery full size
 */
public class Gallery158595_Content extends AndromoActivity {

	private static AndromoActivity.NavigationHelper navigationHelper = new AndromoActivity.NavigationHelper();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The base onCreate sets the layout and the toolbar, so it has to run before findViewById
		// and before the title is set.
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Gallery158595_activity_title);
		ImageView photoView = (ImageView) findViewById(R.id.photo);

		// Position in the photo array, passed by Gallery158595.onPhotoSelected
		int position = getIntent().getIntExtra("index_position", 0);
		String[] photoFiles = this.getResources()
				.getStringArray(R.array.Gallery158595_photo_files);
		// An index outside the array, such as 5 for a four-entry array, or a layout without
		// R.id.photo, leaves the view empty instead of throwing.
		if (photoView != null && position >= 0 && position < photoFiles.length) {
			String photoPath = "Gallery158595/gallery_0/" + photoFiles[position];
			photoView.setTag(photoPath);
			new ImageLoadTask(photoView, photoPath).execute();
		}
	}

	@Override
	protected void setContentView() {
		this.setContentView(R.layout.photo_content_main);
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isParentReachable() {
		// The up arrow shows when activity_000_classes names at least one class other than this
		// activity.
		return navigationHelper.canNavigateUp(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return this.getResources().getStringArray(
				R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return this.getString(R.string.Gallery158595_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}
}
