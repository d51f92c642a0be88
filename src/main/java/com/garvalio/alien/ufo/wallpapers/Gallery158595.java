package com.garvalio.alien.ufo.wallpapers;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery158595 extends AndromoActivity
		implements PhotoClickListener {

	protected RecyclerView.LayoutManager layoutManager;
	protected RecyclerView recyclerView;

	GalleryAdapter adapter;
	int permissionRequestCode;
	int themeColor = -1;

	private static boolean wallpaperEnabled = !DeviceSupport.isWallpaperDisabled();
	private static boolean shareEnabled = true;

	private static AndromoActivity.NavigationHelper navigationHelper = new AndromoActivity.NavigationHelper();

	private int selectedItemId;
	private int initialIndex = -1;
	private boolean wallpaperPending = false;

	private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();

	private int itemWidth = 0;
	private int spanCount = 0;
	private int layoutMode = 1;

	/**
	 * Monitors whether wallpaper was successfully set.
	 */
	final class WallpaperChangeReceiver extends BroadcastReceiver {

		WallpaperChangeReceiver() {
		}

		@Override
		public void onReceive(final Context context, final Intent intent) {
			// ACTION_WALLPAPER_CHANGED fires for any wallpaper change, so the success toast is
			// shown only while this activity has a wallpaper request outstanding.
			if (!wallpaperPending) {
				return;
			}
			Toast.makeText(context, R.string.wallpaper_set_successfully,
					Toast.LENGTH_LONG).show();
			// Clearing the flag ensures a single request shows at most one success toast.
			wallpaperPending = false;
		}
	}

	/**
	 * Exports the wallpaper file to external storage and returns its URI
	 *
	 * @return The URI of the exported wallpaper file
	 */
	private Uri exportWallpaperFile(int position, boolean publicDirectory) {
		Uri jpegUri = null;
		String photoPath = this.getPhotoPath(position);
		String photoTitle = "";
		String photoFileExt = "";
		if (photoPath == "") {
			return null;
		}
		Uri photoUri = Uri.parse(photoPath);
		if (photoUri == null) {
			return null;
		}
		photoTitle = photoUri.getLastPathSegment();
		// lastIndexOf returns -1 when the name has no dot, which makes substring throw; the title
		// must contain an extension.
		photoFileExt = photoTitle.substring(photoTitle.lastIndexOf("."));

		// For the public directory the exported file is always named "wallpaper" plus the source
		// extension; uniqueFileUri then adds a number to avoid overwriting earlier exports.
		if (publicDirectory) {
			if (photoTitle == null || "".equals(photoTitle)) {
				photoTitle = "wallpaper";
				photoFileExt = ".jpg";
			} else {
				photoFileExt = photoTitle.substring(photoTitle.lastIndexOf("."));
				photoTitle = "wallpaper";
			}
		} else {
			if (photoTitle == null || "".equals(photoTitle)) {
				photoTitle = "image";
				photoFileExt = ".jpg";
			}
		}

		// Use the public pictures folder if possible, otherwise build the Pictures path on external storage
		File exportDirectory = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			exportDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Alien & UFO Wallpaper");
		} else {
			exportDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Alien & UFO Wallpaper");
		}

		if (!exportDirectory.exists()) {
			exportDirectory.mkdirs();
		}
		String exportDirectoryPath = exportDirectory.getAbsolutePath();
		String jpegFilePath = null;
		if (exportDirectoryPath != null) {
			jpegFilePath = uniqueFileUri(exportDirectoryPath, photoTitle, photoFileExt);
		}

		if (jpegFilePath != null) {
			jpegUri = Uri.parse(jpegFilePath);
		}
		File jpegFile = null;
		if (jpegUri != null) {
			jpegFile = new File(jpegUri.getPath());
		}
		if (jpegFile != null) {
			try {
				AssetFileDescriptor assetDescriptor = this.getResources()
						.getAssets().openFd(photoPath);
				// Copy the asset file to storage
				copyAssetToFile(assetDescriptor, jpegFile);

				// Request the OS to add our new file to its Media Scanner database.
				Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, jpegUri);
				// The scan broadcast lets the gallery and the MediaStore see the new file;
				// findMediaStoreUri relies on a MediaStore row existing or being insertable.
				this.sendBroadcast(mediaScannerIntent);
			} catch (IOException ioe) {
				ioe.printStackTrace();
				// Drop the empty or partial file, so findMediaStoreUri has nothing to offer
				jpegFile.delete();
			}
		}
		return jpegUri;
	}

	private static Uri findMediaStoreUri(Context context, File imageFile) {
		String filePath = imageFile.getAbsolutePath();

		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { BaseColumns._ID }, MediaStore.Images.Media.DATA
				+ "=? ", new String[] { filePath }, null);

		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			cursor.close();
			Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			return Uri.withAppendedPath(baseUri, String.valueOf(id));
		}
		if (cursor != null) {
			cursor.close();
		}

		if (imageFile.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, filePath);

			return context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}

		return null;
	}

	/**
	 * Generates a unique file name (file://~/folder/Name.ext) given a base folder path, a title and a file extension
	 *
	 * @param folderUri the folder path
	 * @param baseFileTitle the file title, followed by a number if a file with that name already exists
	 * @param fileExtension the file extension, including the dot
	 * @return the file URI
	 */
	private static String uniqueFileUri(String folderUri, String baseFileTitle,
										String fileExtension) {
		String nameWithExt = baseFileTitle + fileExtension;
		File file = new File(folderUri, nameWithExt);
		int uniqueIndex = 0;
		// Tries name.ext, then name1.ext, name2.ext and so on until a free name is found. Example:
		// if wallpaper.jpg and wallpaper1.jpg exist, the result is wallpaper2.jpg.
		while (file.exists()) {
			uniqueIndex += 1;
			nameWithExt = baseFileTitle + String.valueOf(uniqueIndex)
					+ fileExtension;
			file = new File(folderUri, nameWithExt);
		}
		return "file://" + folderUri + File.separator + nameWithExt;
	}

	/**
	 * Streams the asset in 8 KB chunks. Any IOException is logged and rethrown to the caller; the
	 * input is closed before the output in the finally block.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor,
										File jpegFile) throws IOException {
		/* Copy the file from assets to the destination file */
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			byte[] buffer = new byte[8 * 1024];
			inputStream = new BufferedInputStream(
					assetFileDescriptor.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(jpegFile));
			int read;
			while ((read = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, read);
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw ioe;
		} finally {
			try {
				if (inputStream != null)
					inputStream.close();
				if (outputStream != null)
					outputStream.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
				throw ioe;
			}
		}
	}

	/**
	 * Returns the file path corresponding to an index position in the array of photo file names
	 *
	 * @return The photo file name at the specified index position
	 */
	private String getPhotoPath(int index) {
		String photoPath = "";
		String[] photoFiles = this
				.getResources()
				.getStringArray(R.array.Gallery158595_photo_files);
		// The prefix is added only to non-empty entries, so callers test for "" to detect a
		// missing photo.
		if (!"".equals(photoFiles[index])) {
			photoPath = "Gallery158595/gallery_0/" + photoFiles[index];
		}
		return photoPath;
	}

	/**
	 * Sets a file in assets as the wallpaper via the Wallpaper Manager
	 *
	 * @param index - position index of the file in the array of photo file names
	 */
	private void setAsWallpaper(int index) {
		if (wallpaperEnabled) {
			// On Gingerbread and later, launch the set as wallpaper intent; otherwise set the wallpaper directly
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isStreamSupported()) {
				setAsWallpaperWithChooser(index);
				return;
			}
			String photoPath = this.getPhotoPath(index);
			if (photoPath != "") {
				try {
					// Set before setStream so the change broadcast that follows is recognised as
					// ours; reset when the stream cannot be opened.
					wallpaperPending = true;

					InputStream inputStream = this.getResources().getAssets()
							.open(photoPath);
					WallpaperManager.getInstance(this).setStream(inputStream);
					inputStream.close();

					getActivityTitleForAnalytics();
				} catch (IOException ioException) {
					wallpaperPending = false;
					// Unable to set image as wallpaper
					Toast.makeText(this, R.string.failed_to_set_wallpaper,
							Toast.LENGTH_LONG).show();
				}
			}

		}
	}

	/**
	 * Launches the Set As Wallpaper intent via a Chooser, or sets the wallpaper directly and displays a Toast if that is not available
	 *
	 * @param index - position index of the file in the array of photo file names
	 */
	private void setAsWallpaperWithChooser(int index) {
		if (wallpaperEnabled) {
			String photoPath = this.getPhotoPath(index);
			if (photoPath != "") {
				// Passing wallpaperEnabled, which is true inside this branch, makes the export use
				// the "wallpaper" file name.
				Uri wallpaperUri = exportWallpaperFile(index,
						wallpaperEnabled);
				File wallpaperFile = new File(wallpaperUri.getPath());
				Uri mediaStoreUri = findMediaStoreUri(this, wallpaperFile);
				// Without a MediaStore URI there is nothing another app can be granted access to,
				// so the request is silently dropped.
				if (mediaStoreUri == null) {
					return;
				}
				// Request that the image is set as the wallpaper
				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				intent.setDataAndType(mediaStoreUri, "image/*");
				intent.putExtra("mimeType", "image/*");
				// The grant flags let the receiving wallpaper app read the MediaStore URI it is
				// handed.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

				Intent wallpaperIntent = Intent.createChooser(intent,
						getString(R.string.set_as_chooser_title));
				wallpaperIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				getActivityTitleForAnalytics();
				try {
					this.startActivity(wallpaperIntent);
				} catch (ActivityNotFoundException e) {
					// If the chooser exists but the attach intent found no target, send the user
					// to the system wallpaper settings instead of setting it directly.
					if (WallpaperHelper.isChooserAvailable()) {
						WallpaperHelper.openWallpaperSettings(this);
						return;
					}
					try {
						if (photoPath != "") {
							try {
								wallpaperPending = true;

								InputStream inputStream = this.getResources()
										.getAssets().open(photoPath);
								WallpaperManager.getInstance(this).setStream(
										inputStream);
								inputStream.close();

								getActivityTitleForAnalytics();
							} catch (IOException ioException) {
								wallpaperPending = false;
								// Unable to set image as wallpaper
								Toast.makeText(this,
										R.string.failed_to_set_wallpaper,
										Toast.LENGTH_LONG).show();
							}
						}
					} catch (NullPointerException e2) {
					}
				}

			}
		}
	}

	@Override
	public void onPhotoSelected(int position) {
		try {
			// The detail activity is looked up by name; if it is absent, the tap is ignored.
			Class<?> desiredClass = Class.forName("com.garvalio.alien.ufo.wallpapers.Gallery158595_Content");
			Intent intent = new Intent(this, desiredClass);
			// CLEAR_TOP reuses an existing detail activity instead of stacking a second one.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Pass position in photo array
			intent.putExtra("index_position", position);
			ActivityLauncher.launch(this, intent);
		} catch (ClassNotFoundException cnfe) {
			// No content activity available; ignore the selection
		}
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	public static final class GalleryAdapter extends
			RecyclerView.Adapter {

		int photoArrayId = R.array.Gallery158595_photo_index_files;

		private final LayoutInflater inflater;
		private ImageCache imageCache = null;
		Resources resources;
		String[] photoFiles;
		private int itemWidth;
		private PhotoClickListener clickListener;

		public GalleryAdapter(Context context, int itemWidth,
							  PhotoClickListener listener) {
			inflater = LayoutInflater.from(context);
			imageCache = ImageCache.getInstance(context);
			resources = context.getResources();
			photoFiles = resources.getStringArray(photoArrayId);
			this.itemWidth = itemWidth;
			this.clickListener = listener;
		}

		/**
		 * View holder for the thumbnail grid
		 */
		public static final class ThumbnailViewHolder extends
				RecyclerView.ViewHolder implements View.OnClickListener,
				View.OnCreateContextMenuListener {

			ImageView thumbnail = null;
			private PhotoClickListener listener;

			public ThumbnailViewHolder(final View itemView, int width,
									   PhotoClickListener listener) {
				super(itemView);
				this.listener = listener;
				itemView.setOnClickListener(this);
				// The long-press menu is attached only when at least one of its actions is
				// enabled, so an empty menu never appears.
				if (wallpaperEnabled || shareEnabled) {
					// Show the context menu when the item is long pressed
					itemView.setOnCreateContextMenuListener(this);
				}
				thumbnail = (ImageView) itemView
						.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Set the thumbnail layout parameters
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							width, width);
					thumbnail.setLayoutParams(params);
				}
			}

			@Override
			public void onClick(final View view) {
				if (this.listener != null) {
					// The position may be NO_POSITION (-1) if the item is being removed or rebound
					// at click time.
					int position = getAdapterPosition();
					this.listener.onPhotoSelected(position);
				}
			}

			/**
			 * Generates a context menu with actions for the currently selected photo. Called by Android whenever a long click event is fired
			 *
			 * {@inheritDoc}
			 */
			@Override
			public void onCreateContextMenu(ContextMenu menu, View view,
											ContextMenu.ContextMenuInfo menuInfo) {

				final int position = getAdapterPosition();

				menu.setHeaderTitle(R.string.photo_context_menu_title);

				if (wallpaperEnabled) {
					menu.add(1, position, 0,
							R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(3, position, 0,
							R.string.photo_context_menu_share);
				}
			}
		}

		@Override
		public int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder,
									 int position) {
			ThumbnailViewHolder imageHolder = (ThumbnailViewHolder) holder;
			if (imageHolder == null) {
				return;
			}
			if (imageHolder.thumbnail != null) {
				String photoPath = "Gallery158595/gallery_0/"
						+ photoFiles[position];
				ImageLoadTask imageLoadTask = new ImageLoadTask(
						imageHolder.thumbnail, photoPath);
				// The tag records which path this view expects, so a late asynchronous load into a
				// recycled view can be told apart from the current one.
				imageHolder.thumbnail.setTag(photoPath);
				BitmapDrawable photoBitmap = imageCache.get(
						photoPath, imageLoadTask);
				if (photoBitmap != null) {
					imageHolder.thumbnail.setImageDrawable(photoBitmap);
					// A cache hit is shown at once and the tag is cleared so no pending load
					// treats the view as waiting.
					imageHolder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(
				ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.index_grid_entry, parent, false);
			return new ThumbnailViewHolder(itemView, this.itemWidth,
					this.clickListener);
		}

	}

	/**
	 * Replies to user selection in the context menu. Called by Android whenever a context menu item is selected
	 *
	 * {@inheritDoc}
	 */
	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		// The menu item id carries the adapter position, since the context menu adds each entry
		// with the position as its id; NO_POSITION means the holder was not bound when the menu was built.
		int position = item.getItemId();
		if (position != RecyclerView.NO_POSITION) {
			// Group 1 is "set as wallpaper" and group 3 is "share", matching the groups used in
			// ThumbnailViewHolder.onCreateContextMenu; group 2 is consumed and does nothing.
			switch (item.getGroupId()) {
				case 1:
					if (wallpaperEnabled) {
						// The request code and position are stored on the activity because the
						// permission result arrives later in onRequestPermissionsResult, which
						// reads selectedItemId.
						permissionRequestCode = 2;
						selectedItemId = position;
						if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
							if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								final String bodyText = getString(R.string.file_save_permission_request);
								DialogInterface.OnClickListener requestListener = new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										if (which == DialogInterface.BUTTON_POSITIVE) {
											ActivityCompat.requestPermissions(Gallery158595.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
										}
									}
								};
								AlertDialog.Builder builder = new AlertDialog.Builder(this);
								builder.setMessage(bodyText).setPositiveButton(android.R.string.ok, requestListener).setNegativeButton(android.R.string.cancel, requestListener).create().show();
							} else {
								ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
							}
						} else {
							// If we have already been granted the save permission, call method directly
							setAsWallpaper(selectedItemId);
						}
					}
					return true;
				case 2:
					return true;
				case 3:
					if (shareEnabled) {
						Intent photoIntent = null;
						if (shareEnabled) {
							photoIntent = new Intent(Intent.ACTION_SEND);
							photoIntent.setType("image/jpeg");
							String photoPath = this.getPhotoPath(position);
							if (photoPath != "") {
								photoIntent.putExtra(Intent.EXTRA_STREAM, Uri
										.parse("content://com.garvalio.alien.ufo.wallpapers.provider.FileAssetProvider/"
												+ photoPath));
								photoIntent = Intent
										.createChooser(
												photoIntent,
												getString(R.string.share_using));
							} else {
								photoIntent = null;
							}
						}
						if (photoIntent != null) {
							startActivity(photoIntent);
						}
					}
					return true;
			}
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Registered in onCreate and unregistered in onDestroy; the two calls must stay paired to
		// avoid a leaked receiver or an unregister error.
		this.registerReceiver(wallpaperChangeReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
		// Get the theme color
		if (themeColor == -1) {
			themeColor = ThemeHelper.getThemeColor(this);
		}

		setToolbarTitle(R.string.Gallery158595_activity_title);
		recyclerView = (RecyclerView) findViewById(R.id.recycler);

		if (recyclerView != null) {
			// Work out how to display the grid by calculating how big each item should be
			Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
			// Start from a third of the shorter screen side so portrait and landscape both fit at
			// least three columns. Example: 1080x1920 gives 360 per item.
			itemWidth = Math.min(display.getWidth()
					/ 3, display.getHeight() / 3);
			// Round the column count up when the width does not divide evenly, so the cells shrink
			// to fill the row instead of leaving a gap. Example: width 1000 with item 333 gives 3,
			// then 1000/333 ≈ 3.003 bumps it to 4.
			spanCount = display.getWidth() / itemWidth;
			if (spanCount < ((double) display.getWidth() / (double) itemWidth)) {
				spanCount += 1;
			}
			// Recompute the item width from the final column count so the columns fill the full
			// display width; any remainder pixels are dropped by integer division.
			itemWidth = display.getWidth() / spanCount;

			recyclerView.setHasFixedSize(true);
			switch (layoutMode) {
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this, spanCount);
					break;
				default:
					layoutManager = new  LinearLayoutManager(this);
					break;
			}
			recyclerView.setLayoutManager(layoutManager);
			adapter = new
					GalleryAdapter(this, itemWidth, this);
			// Spacing is only added in grid mode, where cells sit side by side.
			if (layoutMode == 1) {
				// Add spacing in pixels around each grid cell
				final float SPACING = 4;
				recyclerView.addItemDecoration(new SpacingItemDecoration(this,
						SPACING));
			}
			recyclerView.setAdapter(adapter);

		}

		LinearLayout layout = (LinearLayout) findViewById(R.id.contentAdLayout);
		AdLoader.loadInto(this, layout);

	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return this.getString(R.string.Gallery158595_activity_title);
	}

	@Override
	public String[] getParentClassNamesArray() {
		return this.getResources().getStringArray(
				R.array.activity_000_classes);
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		return navigationHelper.canNavigateUp(this, "material");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(wallpaperChangeReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		LinearLayout layout = (LinearLayout) findViewById(R.id.contentAdLayout);
		AdLoader.loadInto(this, layout);

	}

	@Override
	protected void setContentView() {
		this.setContentView(R.layout.photo_index_main);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 2: {
				// If results list contains response to our storage write request
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(selectedItemId);
				}
				break;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}
}
