package com.garvalio.alien.ufo.wallpapers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the app's screens as Android does, for the tests and the start
 */
final class Screens {

	private Screens() {
	}

	/**
	 * Runs the manifest's launcher activity and waits for its thumbnails
	 */
	static Gallery158595 openGallery() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Whatever the manifest names as launcher must be Gallery158595 or a subclass; otherwise
		// asSubclass throws ClassCastException.
		Class<? extends Gallery158595> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Gallery158595.class);
		// setup runs create, start, resume and visible, so the views are laid out before the loads
		// are awaited.
		Gallery158595 gallery = Robolectric.buildActivity(launcher, launch).setup().get();
		waitForLoads();
		return gallery;
	}

	/**
	 * Waits for the image loads started so far, which run one after another, then delivers their results on the main thread
	 */
	static void waitForLoads() throws Exception {
		FutureTask<Void> lastLoad = new FutureTask<Void>(new Runnable() {
			@Override
			public void run() {
			}
		}, null);
		// SERIAL_EXECUTOR runs tasks in order, so this empty task finishes only after every load
		// queued before it.
		AsyncTask.SERIAL_EXECUTOR.execute(lastLoad);
		// After 30 seconds this throws TimeoutException rather than hanging the test.
		lastLoad.get(30, TimeUnit.SECONDS);
		// onPostExecute is posted to the main looper; idling it sets the drawables.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * @return the path of entry index of a photo array, as the gallery names it in the assets
	 */
	static String assetPath(int arrayId, int index) {
		// This prefix must match the one Gallery158595_Content builds.
		return "Gallery158595/gallery_0/"
				+ RuntimeEnvironment.getApplication().getResources().getStringArray(arrayId)[index];
	}

	static Bitmap decodeAsset(String path) throws IOException {
		return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(path));
	}

	static byte[] bytes(InputStream inputStream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8 * 1024];
		int read;
		while ((read = inputStream.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		// Closes the caller's stream once it has been read to the end.
		inputStream.close();
		return out.toByteArray();
	}
}
