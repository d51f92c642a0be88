/*
 * Stand-in for the ad network, which is not rebuilt here: it serves no ad and leaves the ad area
 * empty, so the screens that call it run as they would with no ad to show.
 */
package com.garvalio.alien.ufo.wallpapers;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdLoader {

	private AdLoader() {
	}

	public static void loadInto(Activity activity, LinearLayout layout) {
		if (layout != null) {
			layout.removeAllViews();
		}
	}
}
