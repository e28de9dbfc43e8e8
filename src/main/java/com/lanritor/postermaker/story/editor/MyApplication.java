/*
 * Holds app-wide static state that screens read and write directly: the background and sticker
 * category lists, the loaded config, the chosen template category, the ad objects and the ad unit
 * ids. instance is set in onCreate, and onViewClicked gives any button the same short press
 * animation.
 */
package com.lanritor.postermaker.story.editor;

import android.app.Application;
import android.view.View;

import com.lanritor.postermaker.story.editor.model.AllResponse;
import com.lanritor.postermaker.story.editor.model.Background;
import com.lanritor.postermaker.story.editor.model.CardCategory;
import com.lanritor.postermaker.story.editor.model.Sticker;

import d.e.b.a.e.a.y5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.ItemInfo;

/**
 * The application: holds the state the screens share.
 */
public class MyApplication extends Application {
    public static MyApplication instance;

    /**
     * Filled by SplashActivity from the config; index 0 is null, the bundled "General" category,
     * which is all there is until the config arrives.
     */
    public static ArrayList<Background> backgrounds = new ArrayList<>(Collections.<Background>singletonList(null));
    /**
     * Starts the same way as backgrounds, with a single null at index 0.
     */
    public static ArrayList<Sticker> stickers = new ArrayList<>(Collections.<Sticker>singletonList(null));
    public static List<ItemInfo> moreApps = new ArrayList<>();

    /**
     * The raw config JSON and its parsed form, as MainActivity.fetchTemplates loads them.
     */
    public static String jsonData;
    public static AllResponse templateData;
    /**
     * The template category the user tapped in TemplateCatActivity.
     */
    public static CardCategory selectedCategory;

    public static y5 rewardedAd;
    public static y5 rewardedVideoAd;
    public static y5 adManager;

    public static String nativeAdUnitId = "native-ad-unit";
    public static String interstitialAdUnitId = "interstitial-ad-unit";
    public static String rewardedAdUnitId = "rewarded-ad-unit";
    public static String adUnitId = "rewarded-ad-unit";
    /**
     * CreateBackgroundFragment requests its next rewardedAd with this id.
     */
    public static String ADS_UNIT_ID = "rewarded-ad-unit";
    public static String bannerAdUnitId = "banner-ad-unit";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Press feedback: the view shrinks a little and springs back.
     */
    public static void onViewClicked(View view) {
        // Two 80 ms steps, down to 90% scale and back; the return step is queued with
        // withEndAction so it starts only when the shrink ends, about 160 ms in all.
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(80).start())
                .start();
    }
}
