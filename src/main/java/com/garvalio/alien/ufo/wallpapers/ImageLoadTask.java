package com.garvalio.alien.ufo.wallpapers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset image off the main thread, adds it to the ImageCache and shows it in the view
 * while the view's tag still holds the asset path
 */
public class ImageLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {

	private final ImageView imageView;
	private final String path;
	private final Resources resources;

	public ImageLoadTask(ImageView imageView, String path) {
		this.imageView = imageView;
		this.path = path;
		this.resources = imageView.getResources();
	}

	@Override
	protected BitmapDrawable doInBackground(Void... params) {
		InputStream inputStream = null;
		try {
			inputStream = resources.getAssets().open(path);
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			// An asset that does not decode gives null: nothing is cached and the view is left as
			// it is.
			if (bitmap == null) {
				return null;
			}
			BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
			// Cached on the background thread, before onPostExecute, so the image is kept even if
			// the view no longer wants it.
			ImageCache.getInstance(imageView.getContext()).put(path, drawable);
			return drawable;
		} catch (IOException ioe) {
			ioe.printStackTrace();
			return null;
		} finally {
			try {
				if (inputStream != null)
					inputStream.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
	}

	@Override
	protected void onPostExecute(BitmapDrawable drawable) {
		// A view rebound to another path in the meantime keeps what it shows now
		if (drawable != null && path.equals(imageView.getTag())) {
			imageView.setImageDrawable(drawable);
			// With the tag cleared, a later task for the same path will not replace this drawable.
			imageView.setTag(null);
		}
	}
}
