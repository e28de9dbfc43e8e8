/*
 * Robolectric tests for the create screen, run against a local ApiServer. Each test first runs the
 * splash and main screens so the config is loaded and the bundled backgrounds exist on disk. It
 * then picks a size in the ratio panel and follows one image source (colour, gallery, camera,
 * bundled image or downloaded pack) to the crop request it produces. That request is checked for
 * UCrop's activity, request code 69, the input URI and the aspect ratio. The last flow runs the
 * real crop screen and opens the editor on its output.
 */
package com.lanritor.postermaker.story.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanritor.postermaker.story.editor.activity.CreateActivity;
import com.lanritor.postermaker.story.editor.activity.MainActivity;
import com.lanritor.postermaker.story.editor.activity.SplashActivity;
import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import ads.nativead.NativeAdLoader;
import app.util.AdHelper;
import d.e.b.a.a.AdView;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CreateActivityTest {
    private ApiServer server;
    private CreateActivity activity;

    @Before
    public void setUp() throws Exception {
        // Shared state is cleared first because static fields read here, such as
        // AdHelper.selectedRatio and CreateActivity.progressLayout, outlive a single activity.
        TestSupport.resetState();
        server = TestSupport.startServer();
        // With all three permissions granted, the Dexter listeners report a full grant, so the
        // pickers open without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The splash loads the packs; the main screen stores the storage root and fills bg0.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.nextStarted()).setup().get();
        File general = new File(main.storageHelper.getString(AdHelper.KEY_STORAGE_PATH), "bg0/general_1.png");
        // tapImage(0) and the bg0 crop checks need this file on disk, so setup blocks until it
        // appears.
        TestSupport.waitFor(general::exists);
        activity = Robolectric.buildActivity(CreateActivity.class).setup().get();
        // A visible container means the ratio fragment is showing, and pickRatio looks that
        // fragment up by the tag "fragment".
        TestSupport.waitFor(() -> activity.fragmentContainer.getVisibility() == View.VISIBLE);
        // Empties the queue of started-for-result intents so nextCrop only ever returns one a test
        // caused.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // the splash's start of the main screen is no crop
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Matches rows by their shown label, such as "1080 x 1920", and clicks every row that matches.
     */
    private void pickRatio(String label) throws InterruptedException {
        ViewGroup rows = (ViewGroup) activity.getFragmentManager().findFragmentByTag("fragment").getView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (label.equals(((android.widget.TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
    }

    private ShadowActivity.IntentForResult nextCrop() throws InterruptedException {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The one-slot array lets the polling lambda keep the intent it pulled. Each call consumes
        // the oldest pending intent.
        TestSupport.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return started[0];
    }

    /**
     * Every caller picks 1080 x 1920, which the activity sends to the crop as 9 by 16. The input
     * is checked with endsWith so the storage root does not matter. A missing float extra reads as
     * 0 and fails the check.
     */
    private void assertCrop(ShadowActivity.IntentForResult crop, String inputEnd) {
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(69, crop.requestCode);
        Uri input = crop.intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        assertTrue(input + "", input.toString().endsWith(inputEnd));
        assertEquals(9f, crop.intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0), 0f);
        assertEquals(16f, crop.intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0), 0f);
    }

    /** Taps the image at the position of the background grid and returns its file name. */
    private String tapImage(int position) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.overlay_artwork);
        // RecyclerView binds rows lazily, so the test waits for the row to exist before clicking
        // it.
        TestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image).performClick();
        // The grid uses app.adapter.BackgroundAdapter, a different class from the strip adapter of
        // the same simple name, and reads its fileNames.
        return ((app.adapter.BackgroundAdapter) grid.getAdapter()).fileNames.get(position);
    }

    @Test
    public void pickingARatioSetsItAndClosesThePanel() throws Exception {
        pickRatio("1080 x 1920");
        // The shared selection holds the aspect first and the pixel size after, as
        // "9:16:1080:1920". The activity's own ratio keeps only "1080:1920".
        assertEquals("Size:1080 x 1920", activity.ratioText.getText().toString());
        assertEquals("9:16:1080:1920", AdHelper.selectedRatio);
        assertEquals("1080:1920", activity.ratio);
        assertEquals(View.GONE, activity.fragmentContainer.getVisibility());
        activity.ratioText.performClick();
        assertEquals(View.VISIBLE, activity.fragmentContainer.getVisibility());
        // back closes the panel once a ratio was chosen
        activity.onBackPressed();
        assertEquals(View.GONE, activity.fragmentContainer.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backBeforeAnyRatioLeavesTheScreen() {
        // With no ratio chosen yet, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aColourBecomesASolidImageToCrop() throws Exception {
        pickRatio("1080 x 1920");
        activity.findViewById(R.id.lnr_btnColorPicker).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Accepting the picker's default colour writes bg/tempcolor.png, and that file is what
        // goes to the crop.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertCrop(nextCrop(), "bg/tempcolor.png");
    }

    @Test
    public void aGalleryPictureGoesToTheCrop() throws Exception {
        pickRatio("1080 x 1920");
        activity.findViewById(R.id.lnr_btnGalleryPicker).performClick();
        // The first intent comes from the gallery permission listener, which uses ACTION_PICK and
        // request 9072.
        ShadowActivity.IntentForResult pick = nextCrop();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(9072, pick.requestCode);
        // The picked content URI is passed on to the crop unchanged.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/images/7")));
        assertCrop(nextCrop(), "content://media/images/7");
    }

    @Test
    public void aCameraShotGoesToTheCrop() throws Exception {
        pickRatio("1080 x 1920");
        activity.findViewById(R.id.lnr_btnTakePicture).performClick();
        ShadowActivity.IntentForResult capture = nextCrop();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.intent.getAction());
        assertEquals(9062, capture.requestCode);
        // The capture result is empty, so the crop input must come from the file the activity set
        // up for the camera, ending in .temp.jpg.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertCrop(nextCrop(), ".temp.jpg");
    }

    @Test
    public void aBundledBackgroundGoesToTheCrop() throws Exception {
        pickRatio("1080 x 1920");
        // Position 0 of the grid is a bundled image from the bg0 folder that setup waited for.
        String name = tapImage(0);
        assertCrop(nextCrop(), "bg0/" + name);
    }

    /** Taps the Nature pack in the strip and its download button. */
    private void downloadNaturePack() throws InterruptedException {
        RecyclerView strip = activity.findViewById(R.id.background_recyclerview);
        // The helper relies on the Nature pack sitting at position 2 of the strip. Its reward
        // panel must be showing before the watch button can start the download.
        TestSupport.waitFor(() -> strip.findViewHolderForAdapterPosition(2) != null);
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.lnr_reward) != null
                && activity.findViewById(R.id.lnr_reward).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.lnr_watchnow).performClick();
    }

    @Test
    public void aServerPackIsDownloadedThenItsImagesCrop() throws Exception {
        pickRatio("1080 x 1920");
        downloadNaturePack();
        RecyclerView grid = activity.findViewById(R.id.overlay_artwork);
        // A count of two means the pack arrived and its images were listed. The static progress
        // layout is then expected to be hidden.
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, CreateActivity.progressLayout.getVisibility());
        String name = tapImage(1);
        // Downloaded images come from the pack's own folder, bg2, not the bundled bg0.
        assertCrop(nextCrop(), "bg2/" + name);
    }

    @Test
    public void aFailedPackDownloadIsToldAndOfferedAgain() throws Exception {
        pickRatio("1080 x 1920");
        // Stopping the server before the download forces it to fail. The test then expects the
        // progress layout hidden, the reward panel shown again and the failure toast.
        server.stop();
        downloadNaturePack();
        TestSupport.waitFor(() -> CreateActivity.progressLayout.getVisibility() == View.GONE
                && activity.findViewById(R.id.lnr_reward).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachBannerGoesIntoTheContainerItWasAskedFor() {
        LinearLayout first = new LinearLayout(activity);
        LinearLayout second = new LinearLayout(activity);
        NativeAdLoader.showBannerAd(activity, first);
        // Each AdView is captured right after its call because NativeAdLoader.bannerAdView holds
        // only the latest one. Firing onAdLoaded after both requests checks that the first banner
        // still lands in the first container.
        AdView firstBanner = NativeAdLoader.bannerAdView;
        NativeAdLoader.showBannerAd(activity, second);
        AdView secondBanner = NativeAdLoader.bannerAdView;
        firstBanner.adListener.onAdLoaded();
        secondBanner.adListener.onAdLoaded();
        assertSame(firstBanner, first.getChildAt(0));
        assertSame(secondBanner, second.getChildAt(0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCropScreenCropsAndTheEditorOpensOnThePicture() throws Exception {
        // 1080 x 1350 is a 4:5 poster, which the bitmap check below expects.
        pickRatio("1080 x 1350");
        tapImage(0);
        ShadowActivity.IntentForResult crop = nextCrop();
        // Runs the real crop screen on the intent CreateActivity built, and waits until its image
        // has loaded before pressing crop.
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        UCropView cropView = cropScreen.findViewById(com.yalantis.ucrop.R.id.ucrop);
        TestSupport.waitFor(() -> cropView.getCropImageView().getDrawable() != null);
        shadowOf(cropScreen).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        TestSupport.waitFor(cropScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        // Feeds UCrop's result back under request code 69, as the system would.
        activity.onActivityResult(69, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("1080:1350", opened.getStringExtra("ratio"));
        TemplateMakerActivity editor = Robolectric.buildActivity(TemplateMakerActivity.class, opened).setup().get();
        TestSupport.waitFor(() -> editor.backgroundView.getDrawable() != null);
        Bitmap picture = ((BitmapDrawable) editor.backgroundView.getDrawable()).getBitmap();
        // 1080 / 1350 = 0.8, so the cropped picture's width over height must be within 0.01 of
        // that.
        assertEquals(4f / 5f, (float) picture.getWidth() / picture.getHeight(), 0.01f);
        // The editor receives the crop's output URI, as a string, in its "profile" extra.
        assertEquals(crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri").toString(), opened.getStringExtra("profile"));
    }

    @Test
    public void noImageIsToldOf() {
        // With no image URI set, openTemplateMaker only shows this toast.
        activity.imageUri = null;
        activity.openTemplateMaker();
        assertEquals("Image Not Retrived", ShadowToast.getTextOfLatestToast());
    }
}
