package com.garvalio.alien.ufo.wallpapers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Base of the app's screens: sets the layout, makes its toolbar the action bar and handles the up arrow
 */
public abstract class AndromoActivity extends AppCompatActivity {

	/**
	 * Tells whether an activity has a parent screen to go up to
	 */
	public static final class NavigationHelper {

		/**
		 * @return true when the activity's parent class names name an activity other than itself
		 */
		public boolean canNavigateUp(AndromoActivity activity, String style) {
			String[] parentClassNames = activity.getParentClassNamesArray();
			if (parentClassNames != null) {
				for (String className : parentClassNames) {
					// One listed name other than this activity's own class is enough. A null or
					// empty list, or one naming only this class, gives false.
					if (!activity.getClass().getName().equals(className)) {
						return true;
					}
				}
			}
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before findViewById below, which finds no toolbar until the layout is set.
		setContentView();
		if (isToolbarEnabled()) {
			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			// A layout without a toolbar view skips the action bar setup, so the up arrow is never
			// set.
			if (toolbar != null) {
				setSupportActionBar(toolbar);
				// Not null here, since the toolbar was just made the action bar.
				getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
			}
		}
	}

	/**
	 * Shows the title in the toolbar, which follows the activity's title once it is the action bar
	 */
	protected void setToolbarTitle(int titleId) {
		setTitle(titleId);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow leaves this screen for the parent one below it
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onDelayedAdLoad() {
	}

	protected abstract void setContentView();

	protected abstract boolean isToolbarEnabled();

	protected abstract boolean isParentReachable();

	public abstract String[] getParentClassNamesArray();

	protected abstract boolean isDetailActivity();

	protected abstract boolean getHandleCustomWindowColor();

	protected abstract String getActivityTitleForAnalytics();

	protected abstract String getActivityTypeForAnalytics();
}
