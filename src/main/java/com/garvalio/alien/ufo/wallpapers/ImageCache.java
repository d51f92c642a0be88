package com.garvalio.alien.ufo.wallpapers;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * The app's one memory cache of decoded images, keyed by asset path
 */
public final class ImageCache {

	private static ImageCache instance;

	private final LruCache<String, BitmapDrawable> cache;

	private ImageCache() {
		// An eighth of the memory the VM may use, counted in kilobytes
		int maxKilobytes = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		cache = new LruCache<String, BitmapDrawable>(maxKilobytes) {
			@Override
			protected int sizeOf(String path, BitmapDrawable drawable) {
				// Counted in kilobytes to match the limit; a bitmap under 1 KB counts as 0.
				return drawable.getBitmap().getByteCount() / 1024;
			}
		};
	}

	/**
	 * Synchronized because load tasks call this from a background thread; only one cache is ever
	 * created.
	 */
	public static synchronized ImageCache getInstance(Context context) {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	/**
	 * Returns the cached image, or starts the task that loads it and returns null
	 *
	 * @param path the asset path of the image
	 * @param task the task that loads the image when it is not cached
	 * @return the cached image, or null while it is being loaded
	 */
	public BitmapDrawable get(String path, ImageLoadTask task) {
		BitmapDrawable drawable = cache.get(path);
		if (drawable == null) {
			// An AsyncTask runs once only, so passing an already executed task throws
			// IllegalStateException on a miss.
			task.execute();
		}
		return drawable;
	}

	void put(String path, BitmapDrawable drawable) {
		cache.put(path, drawable);
	}
}
