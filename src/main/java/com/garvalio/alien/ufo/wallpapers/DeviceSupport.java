package com.garvalio.alien.ufo.wallpapers;

import android.content.res.Resources;

public final class DeviceSupport {

	private DeviceSupport() {
	}

	/**
	 * @return true when the Android framework has its wallpaper service turned off
	 */
	public static boolean isWallpaperDisabled() {
		Resources system = Resources.getSystem();
		int id = system.getIdentifier("config_enableWallpaperService", "bool", "android");
		// A build without the config_enableWallpaperService resource gives id 0, which counts as
		// enabled.
		return id != 0 && !system.getBoolean(id);
	}
}
