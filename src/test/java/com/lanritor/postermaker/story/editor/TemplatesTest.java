/*
 * Robolectric tests of the template flow: MainActivity's Templates button opens
 * TemplateCatActivity, a category card opens TemplateActivity, and a template tap downloads,
 * unzips and opens TemplateMakerActivity with the template's parts as intent extras. The server
 * serves stubs/data and is started after resetState in setUp and stopped in tearDown. Some tests
 * skip the network and set MyApplication.jsonData or selectedCategory before building an activity
 * directly. Static ad lists that resetState does not reset are cleared by the tests that fill
 * them.
 */
package com.lanritor.postermaker.story.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritor.postermaker.story.editor.activity.MainActivity;
import com.lanritor.postermaker.story.editor.activity.TemplateActivity;
import com.lanritor.postermaker.story.editor.activity.TemplateCatActivity;
import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;
import com.lanritor.postermaker.story.editor.model.CardCategory;
import com.lanritor.postermaker.story.editor.model.Sticker_info;
import com.lanritor.postermaker.story.editor.model.Template;
import com.lanritor.postermaker.story.editor.model.Text_info;
import com.lanritor.postermaker.story.editor.model.ThumbnailCo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ads.nativead.NativeAdLoader;
import app.util.AdHelper;
import d.e.b.a.a.l.j_2;
import d.e.b.a.b.p.d_2;
import d.e.b.a.e.a.d80;
import d.e.b.a.e.a.y5;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetState();
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Main → Templates: the config is fetched and the categories open. */
    private TemplateCatActivity openCategories() throws Exception {
        // Clicking the button starts TemplateCatActivity, and nextStarted waits until that has
        // happened.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_templates).performClick();
        return Robolectric.buildActivity(TemplateCatActivity.class, TestSupport.nextStarted()).setup().get();
    }

    /** Categories → tap the named one → its template grid. */
    private TemplateActivity openTemplates(String category) throws Exception {
        TemplateCatActivity categories = openCategories();
        RecyclerView list = categories.recyclerView;
        // Every bound row whose name matches is clicked, and the intent that click starts is then
        // used to build the template grid.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (category.equals(((TextView) holder.itemView.findViewById(R.id.txt_catname)).getText().toString())) {
                holder.itemView.findViewById(R.id.card).performClick();
            }
        }
        TemplateActivity templates = Robolectric.buildActivity(TemplateActivity.class, TestSupport.nextStarted()).setup().get();
        // The grid is returned only after its first cell is bound, because the callers read and
        // click that cell straight away.
        TestSupport.waitFor(() -> templates.recyclerList.findViewHolderForAdapterPosition(0) != null);
        return templates;
    }

    /**
     * Checks an editor intent for the Sale template that the server serves: the background, font
     * and sticker paths are the download folder joined with the file names, and the background
     * file must be on disk. The "1:1" ratio is the value that resetState gives
     * AdHelper.selectedRatio.
     */
    private void assertOpensEditorWithTemplate(Intent editor, String folder, String title) {
        assertEquals(TemplateMakerActivity.class.getName(), editor.getComponent().getClassName());
        ArrayList<ThumbnailCo> template = editor.getParcelableArrayListExtra("template");
        ArrayList<Text_info> texts = editor.getParcelableArrayListExtra("text");
        ArrayList<Sticker_info> stickers = editor.getParcelableArrayListExtra("sticker");
        assertEquals(folder + "/bg.png", template.get(0).getBack_image());
        assertTrue(new File(template.get(0).getBack_image()).exists());
        assertEquals(title, texts.get(0).text);
        assertEquals(folder + "/title.ttf", texts.get(0).getFont_family());
        assertEquals(folder + "/star.png", stickers.get(0).getSt_image());
        assertEquals("1:1", editor.getStringExtra("ratio"));
        assertEquals("MY_TEMP", editor.getStringExtra("Temp_Type"));
        assertFalse(editor.getBooleanExtra("loadUserFrame", true));
    }

    @Test
    public void theCategoriesAreListedAndOneOpensItsTemplates() throws Exception {
        TemplateCatActivity categories = openCategories();
        assertEquals(View.GONE, categories.loadingView.getVisibility());
        assertEquals(2, categories.adapter.getItemCount());
        // Opening the categories creates the "cat28" folder under the stored storage path.
        assertTrue(new File(categories.storageHelper.getString(AdHelper.KEY_STORAGE_PATH), "cat28").isDirectory());

        RecyclerView.ViewHolder party = categories.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Party", ((TextView) party.itemView.findViewById(R.id.txt_catname)).getText().toString());
        party.itemView.findViewById(R.id.card).performClick();
        Intent intent = TestSupport.nextStarted();
        assertEquals(TemplateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Party", intent.getStringExtra("data"));
        // The tap also stores the category in MyApplication.selectedCategory, and TemplateActivity
        // reads it from there, as the tests that set it directly show.
        assertEquals("Party", MyApplication.selectedCategory.getCardCategoryName());
    }

    @Test
    public void theRatioToggleAndBackWork() throws Exception {
        TemplateCatActivity categories = openCategories();
        // The button toggles: the first click shows the ratio panel and hides the categories, and
        // the second click reverses that.
        categories.ratioSelectButton.performClick();
        assertEquals(View.VISIBLE, categories.ratioSelectLayout.getVisibility());
        assertEquals(View.GONE, categories.selectCatLayout.getVisibility());
        categories.ratioSelectButton.performClick();
        assertEquals(View.GONE, categories.ratioSelectLayout.getVisibility());
        assertEquals(View.VISIBLE, categories.selectCatLayout.getVisibility());
        categories.catSelectButton.performClick();
        assertTrue(categories.isFinishing());
    }

    @Test
    public void malformedConfigLeavesTheListEmpty() {
        // The data object has no CardCategory array, so the activity never sets an adapter.
        MyApplication.jsonData = "{\"data\":{}}";
        TemplateCatActivity categories = Robolectric.buildActivity(TemplateCatActivity.class).setup().get();
        assertNull(categories.recyclerView.getAdapter());
    }

    @Test
    public void aHandedInAdTakesEveryFifthRow() {
        // Six categories with ids 1 to 6 and names c0 to c5 are built as config JSON.
        StringBuilder json = new StringBuilder("{\"data\":{\"CardCategory\":[");
        for (int i = 0; i < 6; i++) {
            json.append(i > 0 ? "," : "").append("{\"id\":").append(i + 1).append(",\"name\":\"c").append(i).append("\"}");
        }
        MyApplication.jsonData = json.append("]}}").toString();
        NativeAdLoader.nativeAds.add(new d80("An ad", "Its body"));
        // TemplateCatActivity.ads is static and outlives a test, so it is cleared both before the
        // activity is built and after the checks.
        TemplateCatActivity.ads.clear();
        TemplateCatActivity categories = Robolectric.buildActivity(TemplateCatActivity.class).setup().get();
        // Six categories plus one j_2 item make 7: the j_2 item takes index 4, so c4 moves to
        // index 5.
        assertEquals(7, categories.items.size());
        assertTrue(categories.items.get(4) instanceof j_2);
        assertEquals("c4", ((CardCategory) categories.items.get(5)).getCardCategoryName());
        TemplateCatActivity.ads.clear();
    }

    @Test
    public void aHandedInAdTakesEverySeventhCellAcrossTheGrid() throws Exception {
        CardCategory category = new CardCategory();
        // Eight templates with ids 1 to 8 in one category are built, with no server involved.
        for (int i = 1; i <= 8; i++) {
            Template template = new Template();
            template.id = i;
            template.cardId = 9;
            category.template.add(template);
        }
        MyApplication.selectedCategory = category;
        NativeAdLoader.nativeAds.add(new d80("An ad", "Its body"));
        TemplateActivity.nativeAds.clear();
        TemplateActivity templates = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        // Eight templates plus one j_2 item make 9: the j_2 item takes index 6, and the template
        // with id 7 moves to index 7.
        assertEquals(9, templates.items.size());
        assertTrue(templates.items.get(6) instanceof j_2);
        assertEquals(7, ((Template) templates.items.get(7)).getId());
        GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) templates.recyclerList.getLayoutManager()).getSpanSizeLookup();
        // In the two-column grid the j_2 item spans both columns and fills a row, while a template
        // takes one column.
        assertEquals(2, lookup.getSpanSize(6));
        assertEquals(1, lookup.getSpanSize(7));
        // Position 6 may be off screen, so the grid is scrolled and the looper run until that cell
        // is bound before its headline is read.
        templates.recyclerList.scrollToPosition(6);
        TestSupport.waitFor(() -> templates.recyclerList.findViewHolderForAdapterPosition(6) != null);
        View ad = templates.recyclerList.findViewHolderForAdapterPosition(6).itemView;
        assertEquals("An ad", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        TemplateActivity.nativeAds.clear();
    }

    @Test
    public void theTemplateGridShowsTheCategorysTemplates() throws Exception {
        TemplateActivity templates = openTemplates("Sale");
        assertEquals("Sale", templates.txt_title.getText().toString());
        // The Sale category from the server has two templates, shown in two columns with the
        // no-data text hidden.
        assertEquals(2, templates.adapter.getItemCount());
        assertEquals(2, ((GridLayoutManager) templates.recyclerList.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, templates.txt_nodata.getVisibility());
    }

    @Test
    public void aCategoryWithoutTemplatesSaysSo() throws Exception {
        // A new CardCategory has no templates, so the grid is empty and the no-data text shows.
        MyApplication.selectedCategory = new CardCategory();
        TemplateActivity templates = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        assertEquals(View.VISIBLE, templates.txt_nodata.getVisibility());
    }

    @Test
    public void aTemplateIsDownloadedUnzippedAndOpened() throws Exception {
        TemplateActivity templates = openTemplates("Sale");
        File folder = new File(d_2.a(templates), "21");
        assertEquals(View.VISIBLE, templates.recyclerList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_premium).getVisibility());
        templates.recyclerList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_template).performClick();
        assertOpensEditorWithTemplate(TestSupport.nextStarted(), folder.getPath(), "BIG SALE");
        // After extraction the zip file is gone and only the folder remains.
        assertFalse(new File(folder.getPath() + ".zip").exists());

        // downloaded already: it opens at once from the folder
        server.stop();
        templates.adapter.openTemplate(0);
        assertOpensEditorWithTemplate(shadowOf(templates).getNextStartedActivity(), folder.getPath(), "BIG SALE");
    }

    @Test
    public void offlineADownloadedTemplateStillOpens() throws Exception {
        TemplateActivity templates = openTemplates("Sale");
        templates.adapter.openTemplate(0);
        // The first open downloads the template, and its intent is consumed here, so the check
        // below can only see the intent from the offline open.
        TestSupport.nextStarted();
        TestSupport.goOffline();
        templates.adapter.openTemplate(0);
        // Offline, a toast is shown, but the template already on disk still opens.
        assertEquals("No Internet Connection!!!", ShadowToast.getTextOfLatestToast());
        assertOpensEditorWithTemplate(shadowOf(templates).getNextStartedActivity(), new File(d_2.a(templates), "21").getPath(), "BIG SALE");
    }

    @Test
    public void aStickerWithoutAnImageLeavesTheOthersTheirOwn() throws Exception {
        MyApplication.selectedCategory = new CardCategory();
        TemplateActivity templates = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        File folder = new File(d_2.a(templates), "31");
        // The template folder is filled by hand, and its response.txt gets an extra first sticker
        // whose image name is empty.
        TestSupport.copySaleTemplate(folder);
        String response = new String(Files.readAllBytes(new File(folder, "response.txt").toPath()));
        Files.write(new File(folder, "response.txt").toPath(), response.replace("\"sticker_info\":[",
                "\"sticker_info\":[{\"st_image\":\"\",\"x\":0.1,\"y\":0.1,\"width\":0.1,\"height\":0.1},").getBytes());
        TemplateActivity.loadTemplate(templates, 3, 1);
        ArrayList<Sticker_info> stickers = shadowOf(templates).getNextStartedActivity().getParcelableArrayListExtra("sticker");
        // Only non-empty image names get the folder path put in front: the empty one stays "" and
        // the next sticker is still folder/star.png.
        assertEquals("", stickers.get(0).getSt_image());
        assertEquals(folder.getPath() + "/star.png", stickers.get(1).getSt_image());
    }

    @Test
    public void thePremiumBadgeOffersTheTemplateAfterTheVideo() throws Exception {
        TemplateActivity templates = openTemplates("Sale");
        // Clicking the premium badge of the second template shows a dialog, and cancelling it
        // closes the dialog with the progress view hidden.
        templates.recyclerList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rel_premium).performClick();
        Dialog premium = ShadowDialog.getLatestDialog();
        premium.findViewById(R.id.btnCancelDialog).performClick();
        assertFalse(premium.isShowing());
        assertEquals(View.GONE, templates.progressview.getVisibility());
        // back closes it the same way
        templates.recyclerList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rel_premium).performClick();
        ShadowDialog.getLatestDialog().onBackPressed();
        // After back is pressed, the looper runs until the progress view is hidden again.
        TestSupport.waitFor(() -> templates.progressview.getVisibility() == View.GONE);

        templates.recyclerList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rel_premium).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnwatchnow).performClick();
        // With MyApplication.rewardedVideoAd still null from resetState, watch-now opens the
        // second template (folder "22") at once.
        assertOpensEditorWithTemplate(TestSupport.nextStarted(), new File(d_2.a(templates), "22").getPath(), "HALF PRICE");

        // with a rewarded video handed in, the template opens once it was watched
        MyApplication.rewardedVideoAd = new y5();
        // A y5 whose loaded flag is true is set, and after watch-now the dialog must be closed
        // before the first template (folder "21") opens.
        MyApplication.rewardedVideoAd.loaded = true;
        templates.recyclerList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_premium).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnwatchnow).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertOpensEditorWithTemplate(TestSupport.nextStarted(), new File(d_2.a(templates), "21").getPath(), "BIG SALE");
    }

    @Test
    public void zipEntriesLeavingTheFolderAreSkipped() throws Exception {
        TemplateActivity templates = openTemplates("Sale");
        File source = new File("stubs/data/template/Sale/1");
        File zip = new File(d_2.a(templates), "13.zip");
        // A zip is built from the Sale files plus an entry named "../escaped.txt" that points one
        // folder up.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[]{"response.txt", "bg.png", "star.png", "title.ttf"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(Files.readAllBytes(new File(source, name).toPath()));
            }
            out.putNextEntry(new ZipEntry("../escaped.txt"));
            out.write("out".getBytes());
        }
        // ZipExtractor is an inner class, so it is created through the activity instance, and it
        // unzips into the zip path without ".zip".
        templates.new ZipExtractor().unzip(zip.getPath(), zip.getPath().replace(".zip", ""), 1, 3);
        assertTrue(new File(d_2.a(templates), "13/response.txt").exists());
        // The normal files are extracted, but the "../" entry is not written next to the folder,
        // and the template still opens from folder "13".
        assertFalse(new File(d_2.a(templates), "escaped.txt").exists());
        assertOpensEditorWithTemplate(shadowOf(templates).getNextStartedActivity(), new File(d_2.a(templates), "13").getPath(), "BIG SALE");
    }
}
