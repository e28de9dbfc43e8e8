/*
 * Handles a click that leads to CreateActivity, first setting the activity's openCreate and
 * openTemplate flags. If interstitialAd is set and its a() returns true, it calls a_5.b(),
 * registers a callback and returns. CreateActivity then opens only when that callback's a() runs,
 * which also calls loadInterstitialAd. Every other case opens CreateActivity at once. The
 * callback's other methods do nothing, so in that branch no navigation happens unless a() is
 * called.
 */
package app.editor.listener;

import android.content.Intent;
import android.view.View;

import com.lanritor.postermaker.story.editor.MyApplication;
import com.lanritor.postermaker.story.editor.activity.CreateActivity;
import com.lanritor.postermaker.story.editor.activity.MainActivity;

import ads.nativead.NativeAdLoader;

public class MainCreateClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public MainCreateClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // onViewClicked runs on every click, before the flags and any ad branch.
        MyApplication.onViewClicked(view);
        // The two flags are set together, before any branch, so after each click openCreate is
        // true and openTemplate false.
        this.mainActivity.openCreate = true;
        this.mainActivity.openTemplate = false;
        // A null interstitialAd and a false a() both end in opening CreateActivity straight away.
        if (NativeAdLoader.interstitialAd != null) {
            if (NativeAdLoader.interstitialAd.a()) {
                NativeAdLoader.interstitialAd.a_5.b();
                // Open the editor once the interstitial is closed, then preload the next one
                NativeAdLoader.interstitialAd.a(new d.e.b.a.a.a_2() {
                    @Override
                    public void a(int i) {
                    }

                    @Override
                    public void a() {
                        // Uses the outer listener's activity because this runs inside the
                        // anonymous callback.
                        MainCreateClickListener.this.mainActivity.startActivity(new Intent(MainCreateClickListener.this.mainActivity, CreateActivity.class));
                        // Runs after startActivity, with null as the second argument.
                        NativeAdLoader.loadInterstitialAd(MainCreateClickListener.this.mainActivity, null);
                    }

                    @Override
                    public void c() {
                    }

                    @Override
                    public void d() {
                    }

                    @Override
                    public void P() {

                    }

                    @Override
                    public void e() {
                    }
                });
                // Returning here stops the direct startActivity below from also running, so
                // CreateActivity is not opened twice.
                return;
            }
            this.mainActivity.startActivity(new Intent(this.mainActivity, CreateActivity.class));
        } else {
            this.mainActivity.startActivity(new Intent(this.mainActivity, CreateActivity.class));
        }

    }
}
