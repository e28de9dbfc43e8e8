/*
 * Tests the saved-poster gallery and the share screen under Robolectric with native graphics.
 * Posters come from TestSupport.savePoster, whose returned intent carries the file path in its uri
 * extra, or from files copied straight into DCIM/FlyerPosterMaker. The gallery tests check
 * newest-first order, deleting through a confirm dialog, ads mixed among the files, and the empty
 * state. The share test checks the one-time rating dialog, sharing, saving and going home.
 */
package com.lanritor.postermaker.story.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanritor.postermaker.story.editor.activity.MainActivity;
import com.lanritor.postermaker.story.editor.activity.MyCreationActivity;
import com.lanritor.postermaker.story.editor.activity.ShareImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import ads.nativead.NativeAdLoader;
import app.util.AdHelper;
import d.e.b.a.a.l.j_2;
import d.e.b.a.e.a.d80;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationsAndShareTest {

    @Before
    public void setUp() {
        TestSupport.resetState();
        // mediaFiles is static on MyCreationActivity, so it is cleared to keep a list from an
        // earlier test out of this one.
        MyCreationActivity.mediaFiles = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns once the grid has an adapter and a bound holder at position 0. The callers therefore
     * need at least one poster saved first.
     */
    private MyCreationActivity openCreations() throws InterruptedException {
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        TestSupport.waitFor(() -> creations.gridView.getAdapter() != null
                && creations.gridView.findViewHolderForAdapterPosition(0) != null);
        return creations;
    }

    @Test
    public void savedPostersAreListedNewestFirstAndOpenTheShareScreen() throws Exception {
        File first = new File(TestSupport.savePoster("First").getStringExtra("uri"));
        File second = new File(TestSupport.savePoster("Second").getStringExtra("uri"));
        // The first poster is set 60 000 ms, one minute, older than the second, so newest-first
        // order puts Second at position 0.
        first.setLastModified(second.lastModified() - 60_000);
        MyCreationActivity creations = openCreations();
        assertEquals(2, creations.gridView.getAdapter().getItemCount());
        assertEquals(View.GONE, creations.emptyLayout.getVisibility());
        ((MyCreationActivity.GalleryAdapter.ImageViewHolder) creations.gridView.findViewHolderForAdapterPosition(0)).imageView.performClick();
        Intent share = shadowOf(creations).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(second.getAbsolutePath(), share.getStringExtra("uri"));
        assertEquals("Gallery", share.getStringExtra("way"));
    }

    @Test
    public void deleteRemovesThePosterAndCancelKeepsIt() throws Exception {
        File poster = new File(TestSupport.savePoster("Doomed").getStringExtra("uri"));
        MyCreationActivity creations = openCreations();
        RecyclerView grid = creations.gridView;
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDeletePoster).performClick();
        // Cancel must leave the file in place. The second press, confirmed with btnDelete, must
        // remove the file, close the dialog and empty the grid.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(poster.exists());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDeletePoster).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnDelete).performClick();
        assertFalse(poster.exists());
        assertFalse(dialog.isShowing());
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void moreFilesThanAdsAreAllListedWithTheAdsBetween() throws Exception {
        // Ten copies of one image go straight into the poster folder, so no save flow is needed.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "FlyerPosterMaker");
        folder.mkdirs();
        for (int i = 0; i < 10; i++) {
            Files.copy(new File("src/main/assets/bg_general/general_1.png").toPath(), new File(folder, "poster" + i + ".png").toPath());
        }
        NativeAdLoader.nativeAds.add(new d80("One ad", "Its body"));
        NativeAdLoader.nativeAds.add(new d80("Another ad", "Its body"));
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        TestSupport.waitFor(() -> creations.gridView.getAdapter() != null);
        // Ten files plus two ads give 12 items, and the entries at 4 and 9 must be j_2 instances.
        // That means four files, an entry, four files, an entry, then the last two files.
        assertEquals(12, creations.gridView.getAdapter().getItemCount());
        assertTrue(creations.items.get(4) instanceof j_2);
        assertTrue(creations.items.get(9) instanceof j_2);
    }

    @Test
    public void noPostersShowsTheEmptyState() throws Exception {
        // first launch: the poster folder is not there yet
        MyCreationActivity first = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // Both an absent poster folder and an empty one must show the empty layout.
        TestSupport.waitFor(() -> first.gridView.getAdapter() != null);
        assertEquals(View.VISIBLE, first.emptyLayout.getVisibility());

        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "FlyerPosterMaker").mkdirs();
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        TestSupport.waitFor(() -> creations.gridView.getAdapter() != null);
        assertEquals(View.VISIBLE, creations.emptyLayout.getVisibility());
        // img_home must finish the gallery.
        creations.findViewById(R.id.img_home).performClick();
        assertTrue(creations.isFinishing());
    }

    @Test
    public void theShareScreenSharesSavesGoesHomeAndAsksForARatingOnce() throws Exception {
        Intent intent = TestSupport.savePoster("Shared");
        String path = intent.getStringExtra("uri");
        // A store activity is registered for the market URI so that rate now can start it.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, store);

        // The rating dialog shows as the share screen opens. Rate now must start the market link
        // and set dialogShownKey to 1.
        ShareImageActivity share = Robolectric.buildActivity(ShareImageActivity.class, intent).setup().get();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.btn_rate_now).performClick();
        assertEquals(market.getData(), shadowOf(share).getNextStartedActivity().getData());
        TestSupport.waitFor(() -> PreferenceManager.getDefaultSharedPreferences(share).getInt(AdHelper.dialogShownKey, 0) == 1);

        // Share must send through a chooser with a content stream. Save must toast "Save File: "
        // plus the path. Home must start MainActivity and finish this screen.
        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        share.findViewById(R.id.btn_save).performClick();
        assertEquals("Save File: " + path, ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.btn_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());

        // the rating was asked for once: a later share screen does not ask again
        Dialog before = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(ShareImageActivity.class, intent).setup();
        // The latest dialog must be the same object as before, so building the second share screen
        // showed no new dialog.
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
