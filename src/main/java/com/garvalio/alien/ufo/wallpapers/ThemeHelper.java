/*
 * Looks up colorPrimary in a context's theme, following references to the final value, and returns
 * that value's data word.
 */
package com.garvalio.alien.ufo.wallpapers;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeHelper {

	private ThemeHelper() {
	}

	/**
	 * @return the colorPrimary of the context's theme
	 */
	public static int getThemeColor(Context context) {
		TypedValue value = new TypedValue();
		context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
		return value.data;
	}
}
