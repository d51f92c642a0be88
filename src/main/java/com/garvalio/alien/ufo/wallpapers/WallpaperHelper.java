package com.garvalio.alien.ufo.wallpapers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

public final class WallpaperHelper {

	private WallpaperHelper() {
	}

	/**
	 * @return whether this Android version has WallpaperManager.setStream
	 */
	public static boolean isStreamSupported() {
		// ECLAIR is API level 5.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
	}

	/**
	 * @return whether this Android version has the system wallpaper picker that openWallpaperSettings opens
	 */
	public static boolean isChooserAvailable() {
		// KITKAT is API level 19.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	/**
	 * Opens the system wallpaper picker, or shows the failure toast when no app takes the request
	 */
	public static void openWallpaperSettings(Context context) {
		try {
			// Throws ActivityNotFoundException when no installed app handles ACTION_SET_WALLPAPER.
			// The user then sees only the toast.
			context.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, R.string.failed_to_set_wallpaper,
					Toast.LENGTH_LONG).show();
		}
	}
}
