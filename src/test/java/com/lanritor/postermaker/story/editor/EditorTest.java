/*
 * Drives the poster editor under Robolectric with native graphics, against a local ApiServer
 * started for each test. setUp brings the app to a known state: it resets shared state, grants
 * storage permissions, runs the splash and main screens, and waits until the general background
 * and sticker folders hold their files. The editor is then opened in one of two ways: as Create
 * opens it, with a copied picture and a ratio extra, or as a template opens it, through
 * TemplateActivity. Helpers tap a toolbar tool, then a row in its option list or a cell in the
 * artwork grid. The tests check the layers on the static canvas, the background bitmap, and what
 * save writes and starts.
 */
package com.lanritor.postermaker.story.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanritor.postermaker.story.editor.activity.MainActivity;
import com.lanritor.postermaker.story.editor.activity.ShareImageActivity;
import com.lanritor.postermaker.story.editor.activity.SplashActivity;
import com.lanritor.postermaker.story.editor.activity.TemplateActivity;
import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;
import com.lanritor.postermaker.story.editor.model.CardCategory;
import com.woxthebox.draglistview.DragListView;
import com.woxthebox.draglistview.DragItemAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import app.editor.listener.TemplateMakerColorListener;
import d.e.b.a.b.p.d_2;
import poster.maker.app.core.shared.db.DesignDatabase;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Local server that the packs and template data are fetched from. It is started in setUp and
     * stopped in tearDown, and the failed-download test also stops it part way through.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before the server starts and before any activity is built, so each test begins from
        // the same shared state. The tests read static fields such as TemplateMakerActivity.canvas
        // and MyApplication.selectedCategory.
        TestSupport.resetState();
        server = TestSupport.startServer();
        // Granted before the splash and main screens run, because the main screen fills folders
        // under external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // splash and main screen: the packs are known and the general folders filled
        Robolectric.buildActivity(SplashActivity.class).setup();
        // MainActivity is built from the intent the splash screen started. Its storage path
        // setting names the root folder that the general packs go into.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.nextStarted()).setup().get();
        File root = new File(main.storageHelper.getString(app.util.AdHelper.KEY_STORAGE_PATH));
        // Waits for the third file of both general folders, bg0 and cat0, so that the editor's
        // background and sticker lists see filled folders.
        TestSupport.waitFor(() -> new File(root, "bg0/general_3.png").exists() && new File(root, "cat0/sticker_3.png").exists());
    }

    @After
    public void tearDown() {
        // Stops this test's server, so the next test's startServer begins fresh.
        server.stop();
    }

    /**
     * Builds the editor from the given intent and returns only once posterWidth is above zero. The
     * tests compare sizes and margins against that width.
     */
    private TemplateMakerActivity open(Intent intent) throws InterruptedException {
        TemplateMakerActivity editor = Robolectric.buildActivity(TemplateMakerActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> editor.posterWidth > 0);
        return editor;
    }

    /** The editor as Create opens it on a cropped picture. */
    private TemplateMakerActivity openFromCreate() throws Exception {
        // Copies a bundled background into the cache as the cropped picture. Files.copy without a
        // replace option throws if the target exists, so this helper can run only once within a
        // test.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "SampleCropImage1.png");
        Files.copy(new File("src/main/assets/bg_general/general_1.png").toPath(), picture.toPath());
        // The ratio extra sets the poster's shape. The first test checks it as 1080 / 1920 =
        // 0.5625, and the picture's file URI goes in as the profile extra.
        TemplateMakerActivity editor = open(new Intent(RuntimeEnvironment.getApplication(), TemplateMakerActivity.class)
                .putExtra("ratio", "1080:1920").putExtra("loadUserFrame", true)
                .putExtra("profile", Uri.fromFile(picture).toString()).putExtra("position", "0"));
        // Also waits for the background drawable, which the tests read through backgroundOf.
        TestSupport.waitFor(() -> editor.backgroundView.getDrawable() != null);
        return editor;
    }

    /** The editor as a downloaded template opens it. */
    private TemplateMakerActivity openFromTemplate() throws Exception {
        // MyApplication.selectedCategory is static, so this empty CardCategory stays selected for
        // the rest of the test.
        MyApplication.selectedCategory = new CardCategory();
        TemplateActivity templates = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        // The sample Sale template is copied into folder "21" under the directory that d_2.a gives
        // for this activity. loadTemplate(templates, 2, 1) then starts the editor, and its intent
        // is taken from the activity's started intents.
        File folder = new File(d_2.a(templates), "21");
        TestSupport.copySaleTemplate(folder);
        TemplateActivity.loadTemplate(templates, 2, 1);
        TemplateMakerActivity editor = open(shadowOf(templates).getNextStartedActivity());
        // A template editor is ready only when the background is drawn and both template layers
        // are on the canvas: the text at child 0 and the sticker at child 1.
        TestSupport.waitFor(() -> editor.backgroundView.getDrawable() != null && TemplateMakerActivity.canvas.getChildCount() == 2);
        return editor;
    }

    /**
     * Clicks a toolbar tool, waits until the option list has bound a holder at the given position,
     * then clicks that row and returns it. findViewHolderForAdapterPosition is null until the
     * RecyclerView lays out the row, hence the wait.
     */
    private View tapOption(TemplateMakerActivity editor, int toolId, int position) throws InterruptedException {
        editor.findViewById(toolId).performClick();
        RecyclerView options = editor.optionList;
        TestSupport.waitFor(() -> options.findViewHolderForAdapterPosition(position) != null);
        View item = options.findViewHolderForAdapterPosition(position).itemView;
        item.performClick();
        return item;
    }

    /**
     * The artwork grid is looked up again on each poll because it may still be null while a pack
     * is loading. The click goes to the cell's image child, not the cell itself.
     */
    private void tapGridImage(TemplateMakerActivity editor, int position) throws InterruptedException {
        TestSupport.waitFor(() -> {
            RecyclerView grid = editor.findViewById(R.id.overlay_artwork);
            return grid != null && grid.findViewHolderForAdapterPosition(position) != null;
        });
        RecyclerView grid = editor.findViewById(R.id.overlay_artwork);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image).performClick();
    }

    /**
     * Expects a BitmapDrawable; any other drawable type makes the cast fail, and the test fails
     * with it.
     */
    private Bitmap backgroundOf(TemplateMakerActivity editor) {
        return ((BitmapDrawable) editor.backgroundView.getDrawable()).getBitmap();
    }

    @Test
    public void fromCreateThePictureIsTheBackgroundAtTheRatio() throws Exception {
        TemplateMakerActivity editor = openFromCreate();
        // Width over height must be 0.5625 within 0.01, so any ratio from 0.5525 to 0.5725 passes.
        assertEquals(1080f / 1920f, (float) editor.posterWidth / editor.posterHeight, 0.01f);
        // Pixel (5, 5) of the source file and of the background must match, which shows that the
        // copied picture became the background.
        assertEquals(android.graphics.BitmapFactory.decodeFile("src/main/assets/bg_general/general_1.png").getPixel(5, 5), backgroundOf(editor).getPixel(5, 5));
    }

    @Test
    public void fromATemplateItsBackgroundStickerAndTextAppear() throws Exception {
        TemplateMakerActivity editor = openFromTemplate();
        // The background must come from the Sale template's bg.png. Layer 0 must be its white "BIG
        // SALE" text and layer 1 its sticker.
        assertEquals(android.graphics.BitmapFactory.decodeFile("stubs/data/template/Sale/1/bg.png").getPixel(5, 5), backgroundOf(editor).getPixel(5, 5));
        TextView text = (TextView) TemplateMakerActivity.canvas.getChildAt(0);
        assertEquals("BIG SALE", text.getText().toString());
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        ImageView sticker = (ImageView) TemplateMakerActivity.canvas.getChildAt(1);
        // The sticker's left margin is 0.6 of the poster width, truncated to int; a poster 1080
        // wide gives 648.
        assertEquals((int) (0.6f * editor.posterWidth), ((android.widget.RelativeLayout.LayoutParams) sticker.getLayoutParams()).leftMargin);
    }

    @Test
    public void aDownloadedBackgroundPackImageReplacesThePosters() throws Exception {
        TemplateMakerActivity editor = openFromCreate();
        // Row 1 of the background tool is expected to show the reward layout, and lnr_watchnow
        // starts that pack's download.
        tapOption(editor, R.id.tool_background, 1);
        TestSupport.waitFor(() -> editor.findViewById(R.id.lnr_reward) != null
                && editor.findViewById(R.id.lnr_reward).getVisibility() == View.VISIBLE);
        editor.findViewById(R.id.lnr_watchnow).performClick();
        TestSupport.waitFor(() -> ((RecyclerView) editor.findViewById(R.id.overlay_artwork)).getAdapter() != null);
        // A grid adapter means the download has ended, so the download layout must be hidden by
        // then.
        assertEquals(View.GONE, TemplateMakerActivity.downloadLayout.getVisibility());
        tapGridImage(editor, 0);
        // This is an identity check: the background must be the very bitmap held in
        // AdHelper.selectedBitmap, scaled to the full posterWidth.
        TestSupport.waitFor(() -> backgroundOf(editor) == app.util.AdHelper.selectedBitmap);
        assertEquals(editor.posterWidth, backgroundOf(editor).getWidth());
    }

    @Test
    public void aFailedPackDownloadIsToldAndOfferedAgain() throws Exception {
        TemplateMakerActivity editor = openFromCreate();
        // Stopping the server before the tap makes the pack download fail.
        server.stop();
        tapOption(editor, R.id.tool_background, 1);
        TestSupport.waitFor(() -> editor.findViewById(R.id.lnr_reward) != null
                && editor.findViewById(R.id.lnr_reward).getVisibility() == View.VISIBLE);
        editor.findViewById(R.id.lnr_watchnow).performClick();
        // After the failure the download layout hides and the reward layout shows again, so the
        // pack can be asked for once more. A download_failed toast must be the latest one.
        TestSupport.waitFor(() -> TemplateMakerActivity.downloadLayout.getVisibility() == View.GONE
                && editor.findViewById(R.id.lnr_reward).getVisibility() == View.VISIBLE);
        assertEquals(editor.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());

        // The sticker pack shows progressLayout rather than downloadLayout. ShadowToast.reset
        // clears the first toast, so the second assertion only sees the toast from this download.
        tapOption(editor, R.id.tool_stickers, 1);
        // Runs pending main-looper tasks so the switch to the sticker tool settles before the
        // reward layout is checked.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.waitFor(() -> editor.findViewById(R.id.lnr_reward).getVisibility() == View.VISIBLE);
        ShadowToast.reset();
        editor.findViewById(R.id.lnr_watchnow).performClick();
        TestSupport.waitFor(() -> TemplateMakerActivity.progressLayout.getVisibility() == View.GONE
                && editor.findViewById(R.id.lnr_reward).getVisibility() == View.VISIBLE);
        assertEquals(editor.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stickersComeFromTheGeneralFolderAServerPackAndTheBuiltIns() throws Exception {
        TemplateMakerActivity editor = openFromCreate();
        // Sticker row 0 holds general-folder images; picking its first image must add exactly one
        // layer.
        tapOption(editor, R.id.tool_stickers, 0);
        tapGridImage(editor, 0);
        assertEquals(1, TemplateMakerActivity.canvas.getChildCount());

        // Row 1 is a pack that must be downloaded first. Its first image becomes layer 1,
        // described by its file name badge.png.
        tapOption(editor, R.id.tool_stickers, 1);
        TestSupport.waitFor(() -> editor.findViewById(R.id.lnr_reward).getVisibility() == View.VISIBLE);
        editor.findViewById(R.id.lnr_watchnow).performClick();
        TestSupport.waitFor(() -> ((RecyclerView) editor.findViewById(R.id.overlay_artwork)).getAdapter() != null);
        tapGridImage(editor, 0);
        assertEquals("badge.png", TemplateMakerActivity.canvas.getChildAt(1).getContentDescription());

        // Shape row 0 and text art row 1 add layers described o1 and btxt1. The text art layer
        // must also become currentView.
        tapOption(editor, R.id.tool_shapes, 0);
        assertEquals("o1", TemplateMakerActivity.canvas.getChildAt(2).getContentDescription());
        tapOption(editor, R.id.tool_text_art, 1);
        assertEquals("btxt1", TemplateMakerActivity.canvas.getChildAt(3).getContentDescription());
        assertSame(TemplateMakerActivity.canvas.getChildAt(3), editor.currentView);
    }

    @Test
    public void typedTextBecomesALayerAndEmptyTextNone() throws Exception {
        TemplateMakerActivity editor = openFromCreate();
        // Text typed in the dialog and confirmed with btn_ok becomes canvas child 0.
        editor.findViewById(R.id.tool_add_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Grand opening");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("Grand opening", ((TextView) TemplateMakerActivity.canvas.getChildAt(0)).getText().toString());

        // Both an entry of only spaces confirmed with OK and an entry that is cancelled must leave
        // the canvas at one child.
        editor.findViewById(R.id.tool_add_text).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("   ");
        dialog.findViewById(R.id.btn_ok).performClick();
        editor.findViewById(R.id.tool_add_text).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Not kept");
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals(1, TemplateMakerActivity.canvas.getChildCount());
    }

    @Test
    public void fontsAndColoursApplyToTheSelectedTextAndThePoster() throws Exception {
        TemplateMakerActivity editor = openFromTemplate();
        TextView text = (TextView) TemplateMakerActivity.canvas.getChildAt(0);
        // The text layer is selected first, so the font and colour apply to it. Font row 1 must
        // set itemSelector.selected to 1.
        editor.selectLayer(text);
        tapOption(editor, R.id.tool_font, 1);
        assertEquals(1, editor.itemSelector.selected);
        // The colour listener is called directly, with null as its first argument, and must turn
        // the selected text red.
        new TemplateMakerColorListener(editor).onOk(null, Color.RED);
        assertEquals(Color.RED, text.getCurrentTextColor());

        // The poster colour dialog is confirmed without picking a colour, and the background must
        // turn white at pixel (5, 5).
        editor.findViewById(R.id.tool_poster_color).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> backgroundOf(editor).getPixel(5, 5) == Color.WHITE);
    }

    @Test
    public void draggingALayerInTheListRestacksThePoster() throws Exception {
        TemplateMakerActivity editor = openFromTemplate();
        View text = TemplateMakerActivity.canvas.getChildAt(0);
        View sticker = TemplateMakerActivity.canvas.getChildAt(1);
        // The layers panel lists layers topmost first, so entry 0 is the sticker, which is canvas
        // child 1.
        editor.layersToggle.performClick();
        assertEquals(View.VISIBLE, TemplateMakerActivity.layersPanel.getVisibility());
        assertSame(sticker, editor.layersFragment.layerEntries.get(0).second);
        DragListView list = editor.layersFragment.dragListView;
        ((DragItemAdapter<?, ?>) list.getAdapter()).changeItemPosition(0, 1);
        ReflectionHelpers.<DragListView.DragListListener>getField(list, "mDragListListener").onItemDragEnded(0, 1);
        assertSame(text, TemplateMakerActivity.canvas.getChildAt(1));
        assertSame(sticker, TemplateMakerActivity.canvas.getChildAt(0));
        // a tap beside the list closes the panel
        editor.findViewById(R.id.lay_frame).performClick();
        TestSupport.waitFor(() -> TemplateMakerActivity.layersPanel.getVisibility() == View.GONE);
        // The layers toggle must show again once the panel is gone.
        assertEquals(View.VISIBLE, editor.layersToggle.getVisibility());
    }

    @Test
    public void saveWritesThePosterRecordsTheDesignAndShares() throws Exception {
        TemplateMakerActivity editor = openFromTemplate();
        // Save must start ShareImageActivity with the written file's path in the uri extra.
        editor.findViewById(R.id.btn_save).performClick();
        Intent share = TestSupport.nextStarted();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        File poster = new File(share.getStringExtra("uri"));
        assertTrue(poster.exists());
        // The file must sit in DCIM/FlyerPosterMaker, be the image path of the first USER design,
        // and decode as an image.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "FlyerPosterMaker"), poster.getParentFile());
        assertEquals(poster.getPath(), new DesignDatabase(editor).getDesigns("USER").get(0).imagePath);
        assertNotNull(android.graphics.BitmapFactory.decodeFile(poster.getPath()));
    }
}
