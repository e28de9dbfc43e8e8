/*
 * Checks the home screen's start-up work and buttons under Robolectric, with a local ApiServer for
 * each test. Each test builds a fresh MainActivity after resetting shared state. Button tests
 * click a view and read the intent it started through TestSupport.nextStarted. The tests cover
 * copying the general packs to storage, opening the other screens, and fetching the template
 * config, including its failed and offline cases. They also cover sharing and rating the app, the
 * more-apps list, and the ads flag that billing writes.
 */
package com.lanritor.postermaker.story.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.lanritor.postermaker.story.editor.activity.CreateActivity;
import com.lanritor.postermaker.story.editor.activity.MainActivity;
import com.lanritor.postermaker.story.editor.activity.MoreAppAtivity;
import com.lanritor.postermaker.story.editor.activity.MyCreationActivity;
import com.lanritor.postermaker.story.editor.activity.MyDesignActivity;
import com.lanritor.postermaker.story.editor.activity.TemplateCatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.model.ItemInfo;
import billing.BillingService;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ApiServer server;
    /**
     * Built in setUp after the server is up, so whatever the screen fetches during creation can
     * reach it.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetState();
        server = TestSupport.startServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the REMOVE_ADS ownership that the billing test sets, so later tests start unpaid.
        BillingService.setOwnedForTest(BillingService.REMOVE_ADS, false);
    }

    /**
     * Clicks the view and returns the next started intent as reported by TestSupport.nextStarted.
     */
    private Intent click(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        return TestSupport.nextStarted();
    }

    @Test
    public void startCopiesTheGeneralPacksUnderTheStorageRoot() throws Exception {
        // The storage path setting must be .Flyer Poster Stickers/sticker under DCIM, and bg0 and
        // cat0 must be filled there.
        File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Flyer Poster Stickers/sticker");
        assertEquals(root.getPath(), activity.storageHelper.getString(app.util.AdHelper.KEY_STORAGE_PATH));
        TestSupport.waitFor(() -> new File(root, "bg0/general_3.png").exists() && new File(root, "cat0/sticker_3.png").exists());
    }

    @Test
    public void createOpensCreateActivity() throws Exception {
        assertEquals(CreateActivity.class.getName(), click(R.id.btn_create).getComponent().getClassName());
    }

    @Test
    public void myCreationsAndMyDesignsOpenTheirScreens() throws Exception {
        assertEquals(MyCreationActivity.class.getName(), click(R.id.btn_my_creations).getComponent().getClassName());
        assertEquals(MyDesignActivity.class.getName(), click(R.id.btn_my_designs).getComponent().getClassName());
    }

    @Test
    public void templatesFetchesTheConfigThenOpensTheCategories() throws Exception {
        // The first click has no data yet: the progress bar shows while the config is fetched.
        // TemplateCatActivity then opens with ratio 1:1 and sizeposition 1024:1024, and the bar
        // hides.
        activity.findViewById(R.id.btn_templates).performClick();
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        Intent intent = TestSupport.nextStarted();
        assertEquals(TemplateCatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1:1", intent.getStringExtra("ratio"));
        assertEquals("1024:1024", intent.getStringExtra("sizeposition"));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // The fetched JSON and its two card categories are kept in static MyApplication fields,
        // which the second click relies on.
        assertTrue(MyApplication.jsonData.contains("CardCategory"));
        assertEquals(2, MyApplication.templateData.getData().cardCategory.size());
        // with the data loaded, the button opens the categories at once
        activity.findViewById(R.id.btn_templates).performClick();
        assertEquals(TemplateCatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void templatesWithTheServerDownSaysSo() throws Exception {
        // With the server stopped the fetch fails: the bar hides, the toast reports it, and
        // templateData stays null.
        server.stop();
        activity.findViewById(R.id.btn_templates).performClick();
        TestSupport.waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        assertEquals("Could not load templates", ShadowToast.getTextOfLatestToast());
        assertFalse(MyApplication.templateData != null);
    }

    @Test
    public void templatesOfflineAsksForTheNetwork() {
        // Offline, the click must give the reconnect toast at once; there is no wait, unlike the
        // server-down case.
        TestSupport.goOffline();
        activity.findViewById(R.id.btn_templates).performClick();
        assertEquals("Please Re-connect Network", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAppSendsTheLogoAndShareText() throws Exception {
        // Sharing goes through a chooser that wraps an ACTION_SEND. Its text must start with
        // share_text and its stream must be a content URI.
        Intent chooser = click(R.id.btn_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share_text)));
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void rateAppOpensTheStoreListing() throws Exception {
        // A store activity is registered for the market URI so the rate click resolves to it. The
        // started intent must carry that same URI.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, store);
        assertEquals(market.getData(), click(R.id.btn_rate).getData());
    }

    @Test
    public void moreAppsListsTheAppsAndOpensOne() throws Exception {
        // The first click, before any app is added, opens an ACTION_VIEW page. After one app is
        // added, the button opens MoreAppAtivity, whose list shows the app's name and whose row
        // click opens its market link.
        Intent developerPage = click(R.id.btn_more_apps);
        assertEquals(Intent.ACTION_VIEW, developerPage.getAction());
        MyApplication.moreApps.add(new ItemInfo("Frames", "market://details?id=frames", "", "", ""));
        Intent intent = click(R.id.btn_more_apps);
        assertEquals(MoreAppAtivity.class.getName(), intent.getComponent().getClassName());
        MoreAppAtivity more = Robolectric.buildActivity(MoreAppAtivity.class, intent).setup().get();
        ListView list = more.findViewById(R.id.list_apps);
        assertEquals("Frames", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        assertEquals(Uri.parse("market://details?id=frames"), shadowOf(more).getNextStartedActivity().getData());
    }

    @Test
    public void billingAnswersUnpaidSoAdsStay() {
        // Each getBoolean default is the opposite of the expected value, so an assertion passes
        // only if initBilling wrote the flag: false while unpaid, true once REMOVE_ADS is owned.
        activity.initBilling();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isAdsDisabled", true));
        BillingService.setOwnedForTest(BillingService.REMOVE_ADS, true);
        activity.initBilling();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isAdsDisabled", false));
    }
}
