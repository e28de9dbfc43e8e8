/*
 * Carries a TemplateActivity and an Intent fixed at construction, so each navigation needs a new
 * listener holding its own intent.
 */
package app.editor.listener;

import android.content.Intent;

import ads.nativead.NativeAdLoader;
import com.lanritor.postermaker.story.editor.activity.TemplateActivity;
import d.e.b.a.a.a_2;

/**
 * Interstitial callback for the template screen. Only a() acts: it starts the stored intent, then
 * requests the next interstitial.
 */
public class TemplateAdListener extends a_2 {
    public final Intent intent;
    public final TemplateActivity activity;

    public TemplateAdListener(TemplateActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    @Override
    public void P() {
    }

    @Override
    public void a() {
        activity.startActivity(intent);
        // Called after startActivity, so the next interstitial is requested from this activity
        // while the new screen opens.
        NativeAdLoader.loadInterstitialAd(activity, null);
    }
}
