package com.garvalio.alien.ufo.wallpapers;

import android.app.Activity;
import android.content.Intent;

/**
 * Holds only static helpers; the private constructor keeps it from being instantiated.
 */
public final class ActivityLauncher {

	private ActivityLauncher() {
	}

	/**
	 * Starts the intent from the given activity
	 */
	public static void launch(Activity activity, Intent intent) {
		// Throws ActivityNotFoundException when no app takes the intent.
		activity.startActivity(intent);
	}
}
