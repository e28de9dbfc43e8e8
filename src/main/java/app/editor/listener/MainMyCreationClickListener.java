/*
 * Opens MyCreationActivity from the main screen, routing through the shared
 * NativeAdLoader.interstitialAd when it is set. If that object exists and its a() returns true,
 * the screen opens only from the registered callback's a() method, which also asks NativeAdLoader
 * to load again with a null second argument. In every other case the screen opens at once.
 */
package app.editor.listener;

import android.content.Intent;
import android.view.View;

import ads.nativead.NativeAdLoader;
import com.lanritor.postermaker.story.editor.MyApplication;
import com.lanritor.postermaker.story.editor.activity.MainActivity;
import com.lanritor.postermaker.story.editor.activity.MyCreationActivity;
import d.e.b.a.a.a_2;

public class MainMyCreationClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainMyCreationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyApplication.onViewClicked(v);
        if (NativeAdLoader.interstitialAd != null) {
            if (NativeAdLoader.interstitialAd.a()) {
                NativeAdLoader.interstitialAd.a_5.b();
                // Of this callback's six methods only a() does anything; the other five are empty,
                // so none of them opens the screen.
                NativeAdLoader.interstitialAd.a(new a_2() {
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
                        activity.startActivity(new Intent(activity, MyCreationActivity.class));
                        NativeAdLoader.loadInterstitialAd(activity, null);
                    }
                });
            } else {
                // Without this branch, a false a() would leave the click with no visible effect.
                activity.startActivity(new Intent(activity, MyCreationActivity.class));
            }
        } else {
            activity.startActivity(new Intent(activity, MyCreationActivity.class));
        }
    }
}
