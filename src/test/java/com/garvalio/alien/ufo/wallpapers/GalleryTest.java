/*
 * Checks the gallery and photo screens under Robolectric with native graphics, so decoded bitmaps
 * can be compared pixel for pixel with sameAs. Each test opens the launcher activity through
 * Screens, which waits for the image loads and drains the main looper; without that wait the
 * thumbnails would still be empty. The tests cover thumbnail binding, a hit in ImageCache, the tag
 * check in ImageLoadTask, a tap that opens Gallery158595_Content with its index extra, and the up
 * arrow finishing the photo screen.
 */
package com.garvalio.alien.ufo.wallpapers;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gallery, its thumbnails, the photo screen and up navigation
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

	@Test
	public void launcherOpensTheGalleryWithItsTitleAndEveryThumbnail() throws Exception {
		Gallery158595 gallery = Screens.openGallery();

		Toolbar toolbar = (Toolbar) gallery.findViewById(R.id.toolbar);
		assertEquals(gallery.getString(R.string.Gallery158595_activity_title), toolbar.getTitle().toString());
		// The gallery is the root screen: no up arrow
		assertEquals(0, gallery.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

		RecyclerView recycler = (RecyclerView) gallery.findViewById(R.id.recycler);
		int count = gallery.getResources().getStringArray(R.array.Gallery158595_photo_index_files).length;
		// getChildCount counts the views laid out, not the adapter's items, so this requires every
		// thumbnail to fit on screen at once.
		assertEquals(count, recycler.getChildCount());
		for (int i = 0; i < count; i++) {
			ImageView thumbnail = (ImageView) recycler.getChildAt(i).findViewById(R.id.thumbnail);
			String path = Screens.assetPath(R.array.Gallery158595_photo_index_files, i);
			// The path is the assertion message, so a failure names the thumbnail that differs.
			assertTrue(path, Screens.decodeAsset(path).sameAs(((BitmapDrawable) thumbnail.getDrawable()).getBitmap()));
		}
	}

	@Test
	public void cachedThumbnailIsReturnedAtOnceWithoutANewLoad() throws Exception {
		Gallery158595 gallery = Screens.openGallery();
		RecyclerView recycler = (RecyclerView) gallery.findViewById(R.id.recycler);
		ImageView thumbnail = (ImageView) recycler.getChildAt(0).findViewById(R.id.thumbnail);

		String path = Screens.assetPath(R.array.Gallery158595_photo_index_files, 0);
		ImageLoadTask task = new ImageLoadTask(new ImageView(gallery), path);
		// The thumbnail's drawable is the same object its load put in the cache, so get returns it
		// at once and never runs the task, which stays PENDING.
		assertSame(thumbnail.getDrawable(), ImageCache.getInstance(gallery).get(path, task));
		assertEquals(AsyncTask.Status.PENDING, task.getStatus());
	}

	@Test
	public void lateLoadLeavesAViewReboundToAnotherPathAlone() throws Exception {
		Gallery158595 gallery = Screens.openGallery();
		String path = Screens.assetPath(R.array.Gallery158595_photo_files, 0);
		String otherPath = Screens.assetPath(R.array.Gallery158595_photo_files, 1);
		ImageView view = new ImageView(gallery);
		// The tag changes after execute but before waitForLoads idles the looper, so onPostExecute
		// always sees otherPath and leaves the view untouched.
		view.setTag(path);
		new ImageLoadTask(view, path).execute();
		view.setTag(otherPath);
		Screens.waitForLoads();

		assertNull(view.getDrawable());
		assertEquals(otherPath, view.getTag());
	}

	@Test
	public void tapOpensThePhotoScreenShowingThatPhoto() throws Exception {
		Gallery158595 gallery = Screens.openGallery();
		RecyclerView recycler = (RecyclerView) gallery.findViewById(R.id.recycler);
		// Tapping the child at 2 must start the photo screen with index_position 2; -1 as the
		// default makes a missing extra fail.
		recycler.getChildAt(2).performClick();

		Intent started = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Gallery158595_Content.class.getName(), started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("index_position", -1));

		Gallery158595_Content content = Robolectric.buildActivity(Gallery158595_Content.class, started).setup().get();
		// The photo screen starts its own load, which must finish before the drawable is read.
		Screens.waitForLoads();
		ImageView photo = (ImageView) content.findViewById(R.id.photo);
		String path = Screens.assetPath(R.array.Gallery158595_photo_files, 2);
		assertTrue(Screens.decodeAsset(path).sameAs(((BitmapDrawable) photo.getDrawable()).getBitmap()));
	}

	@Test
	public void upOnThePhotoScreenFinishesIt() {
		// Built with no extras, so the index defaults to 0. The up arrow shows only when
		// activity_000_classes names a class other than this screen.
		Gallery158595_Content content = Robolectric.buildActivity(Gallery158595_Content.class).setup().get();
		assertEquals(ActionBar.DISPLAY_HOME_AS_UP, content.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

		// Up is handled in AndromoActivity by finishing the screen.
		shadowOf(content).clickMenuItem(android.R.id.home);
		assertTrue(content.isFinishing());
	}
}
