package com.garvalio.alien.ufo.wallpapers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: opens the app as the launcher does, prints what the gallery shows and writes a picture of it
 * to target/gallery.png. Run with mvn -q test -Dtest=GalleryStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryStart {

	@Test
	public void start() throws Exception {
		Gallery158595 gallery = Screens.openGallery();
		Toolbar toolbar = (Toolbar) gallery.findViewById(R.id.toolbar);
		RecyclerView recycler = (RecyclerView) gallery.findViewById(R.id.recycler);
		System.out.println("Title: " + toolbar.getTitle());
		System.out.println("Thumbnails: " + recycler.getChildCount());

		View screen = gallery.getWindow().getDecorView();
		// A decor view that is not laid out has width or height 0, and createBitmap throws on
		// that.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory, and FileOutputStream throws
		// FileNotFoundException if target does not exist.
		File file = new File("target/gallery.png");
		FileOutputStream out = new FileOutputStream(file);
		try {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			// The stream is closed even when compress throws.
			out.close();
		}
		System.out.println("Screen: " + file.getAbsolutePath());
	}
}
