/*
 * Drives the gallery's long-press menu under Robolectric. It checks the menu's two entries, the
 * export of a photo to the shared Pictures folder with an ATTACH_DATA chooser, the storage
 * permission request and its rationale dialog, the fallback to the system wallpaper picker, and
 * sharing through FileAssetProvider. Each test opens a fresh gallery through Screens, acts on a
 * thumbnail by adapter position, then reads what the shadows recorded: started intents, permission
 * requests, dialogs and toasts. Asset bytes read straight from the app are the reference that
 * every exported or streamed file is compared with.
 */
package com.garvalio.alien.ufo.wallpapers;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The long-press menu, set as wallpaper and share
 */
@RunWith(RobolectricTestRunner.class)
public class ContextMenuTest {

	/**
	 * Group ids carried by the menu items; choose matches on these rather than on list position.
	 */
	private static final int WALLPAPER = 1;
	private static final int SHARE = 3;
	private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	private Gallery158595 gallery;
	private File folder;

	@Before
	public void openGallery() throws Exception {
		// The folder the export is expected in: a subfolder of the public Pictures directory,
		// checked for wallpaper.jpg and its numbered copies.
		gallery = Screens.openGallery();
		folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Alien & UFO Wallpaper");
	}

	private AlertDialog longPress(int position) {
		RecyclerView recycler = (RecyclerView) gallery.findViewById(R.id.recycler);
		// findViewHolderForAdapterPosition returns null for a position that is not laid out, so
		// the position must be one of the thumbnails shown.
		recycler.findViewHolderForAdapterPosition(position).itemView.performLongClick();
		// The menu is taken to be the latest AlertDialog that Robolectric recorded.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Long-presses the thumbnail at the position and chooses the menu item of the group
	 */
	private void choose(int position, int group) {
		AlertDialog menu = longPress(position);
		// Every item whose group matches is clicked, so a group id that occurs once gives exactly
		// one click.
		for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
			if (((MenuItem) menu.getListView().getAdapter().getItem(i)).getGroupId() == group) {
				shadowOf(menu).clickOnItem(i);
			}
		}
		// Idling the main looper runs the work the click posted before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private byte[] photoBytes(int position) throws Exception {
		// Reference bytes: the photo asset at that position, read without going through the app's
		// code.
		return Screens.bytes(gallery.getAssets().open(Screens.assetPath(R.array.Gallery158595_photo_files, position)));
	}

	private void grantStorage() {
		// The grant is made on the application, where the activity's permission checks look for
		// it.
		shadowOf(gallery.getApplication()).grantPermissions(STORAGE);
	}

	@Test
	public void longPressOffersSetAsWallpaperAndShare() {
		AlertDialog menu = longPress(0);
		assertEquals(gallery.getString(R.string.photo_context_menu_title), shadowOf(menu).getTitle().toString());
		MenuItem wallpaper = (MenuItem) menu.getListView().getAdapter().getItem(0);
		MenuItem share = (MenuItem) menu.getListView().getAdapter().getItem(1);
		assertEquals(gallery.getString(R.string.photo_context_menu_wallpaper), wallpaper.getTitle().toString());
		assertEquals(WALLPAPER, wallpaper.getGroupId());
		assertEquals(gallery.getString(R.string.photo_context_menu_share), share.getTitle().toString());
		assertEquals(SHARE, share.getGroupId());
	}

	@Test
	public void setAsWallpaperExportsThePhotoAndStartsTheChooser() throws Exception {
		grantStorage();
		choose(1, WALLPAPER);

		assertArrayEquals(photoBytes(1), Files.readAllBytes(new File(folder, "wallpaper.jpg").toPath()));
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(gallery.getString(R.string.set_as_chooser_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));

		// The next export is numbered and keeps the first file
		choose(2, WALLPAPER);
		assertArrayEquals(photoBytes(2), Files.readAllBytes(new File(folder, "wallpaper1.jpg").toPath()));
		assertArrayEquals(photoBytes(1), Files.readAllBytes(new File(folder, "wallpaper.jpg").toPath()));
	}

	@Test
	public void withoutPermissionStorageIsRequestedAndOnlyAGrantExports() {
		// With no grant, choosing the wallpaper item exports nothing: the folder is missing or
		// empty, and request code 2 asks for storage only.
		choose(0, WALLPAPER);
		assertFalse(folder.exists() && folder.list().length > 0);
		ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
		assertEquals(2, request.requestCode);
		assertArrayEquals(new String[]{STORAGE}, request.requestedPermissions);

		// A denial leaves no file behind.
		gallery.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
		assertFalse(new File(folder, "wallpaper.jpg").exists());

		grantStorage();
		// The grant is set on the application first, so the app's own permission check agrees with
		// the GRANTED result passed in.
		gallery.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
		assertTrue(new File(folder, "wallpaper.jpg").exists());
	}

	@Test
	public void rationaleDialogRequestsStorageOnItsPositiveButton() {
		// With a rationale due, choosing shows a dialog instead of requesting the permission at
		// once.
		shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
		choose(0, WALLPAPER);
		assertNull(shadowOf(gallery).getLastRequestedPermission());

		// The dialog is a support AlertDialog, not the framework type that ShadowAlertDialog
		// tracks, so it is fetched through ShadowDialog.
		android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
		Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		ok.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
	}

	@Test
	public void withoutAChooserTheWallpaperPickerOpensOrTheFailureIsShown() {
		grantStorage();
		// checkActivities(true) makes startActivity throw ActivityNotFoundException when no
		// activity resolves, so with no picker the failure toast is shown.
		shadowOf(gallery.getApplication()).checkActivities(true);
		choose(0, WALLPAPER);
		assertEquals(gallery.getString(R.string.failed_to_set_wallpaper), ShadowToast.getTextOfLatestToast());

		// A picker registered for ACTION_SET_WALLPAPER with CATEGORY_DEFAULT lets the implicit
		// intent resolve on the second try.
		ComponentName picker = new ComponentName("com.android.wallpaper", "com.android.wallpaper.Picker");
		IntentFilter filter = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(gallery.getPackageManager()).addActivityIfNotPresent(picker);
		shadowOf(gallery.getPackageManager()).addIntentFilterForActivity(picker, filter);
		choose(0, WALLPAPER);
		assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(gallery).getNextStartedActivity().getAction());

		// The picker sets the wallpaper itself: its change is not the app's to announce
		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		// The one toast is still the failure from the first try.
		assertEquals(1, shadowOf(gallery.getApplication()).getShownToasts().size());
	}

	@Test
	public void shareStreamsThatPhotoThroughTheProvider() throws Exception {
		// Share is chosen on the thumbnail at position 3.
		choose(3, SHARE);

		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(gallery.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// Opening the EXTRA_STREAM uri goes through FileAssetProvider and must yield the asset's
		// bytes.
		assertArrayEquals(photoBytes(3), Screens.bytes(gallery.getContentResolver().openInputStream(stream)));
	}

	@Test(expected = FileNotFoundException.class)
	public void providerUriNamingNoAssetIsNotFound() throws Exception {
		// openFd fails for an asset that does not exist, and the provider reports that as
		// FileNotFoundException.
		gallery.getContentResolver().openInputStream(Uri.parse(
				"content://com.garvalio.alien.ufo.wallpapers.provider.FileAssetProvider/Gallery158595/gallery_0/none.jpg"));
	}
}
