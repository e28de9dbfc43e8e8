/*
 * Handles the main-screen template button, which needs network access and the data held in
 * MyApplication.templateData. Offline, it only shows a toast. Online with no data, it shows the
 * progress bar, starts the fetch and sets up ads and billing. With data, it opens
 * TemplateCatActivity, either at once or from the callback's a() when
 * NativeAdLoader.interstitialAd exists and its a() returns true.
 */
package app.editor.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ads.nativead.NativeAdLoader;
import com.lanritor.postermaker.story.editor.MyApplication;
import com.lanritor.postermaker.story.editor.activity.MainActivity;
import com.lanritor.postermaker.story.editor.activity.TemplateCatActivity;
import d.e.b.a.a.a_2;

public class MainTemplateCatClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainTemplateCatClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyApplication.onViewClicked(v);
        // These flags are written before the network check, so they change even when the click
        // ends with the offline toast.
        activity.openCreate = false;
        activity.openTemplate = true;
        if (NativeAdLoader.isNetworkAvailable(activity)) {
            // With no cached data, this click starts loading; MainActivity.fetchTemplates() opens
            // the category screen once the data arrives.
            if (MyApplication.templateData == null) {
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.fetchTemplates();
                // The native ad preload, the interstitial load and the billing setup run only on
                // this no-data path, after the fetch has started.
                NativeAdLoader.preloadNativeAd(activity);
                NativeAdLoader.loadInterstitialAd(activity, null);
                activity.initBilling();
            } else {
                if (NativeAdLoader.interstitialAd != null) {
                    if (NativeAdLoader.interstitialAd.a()) {
                        NativeAdLoader.interstitialAd.a_5.b();
                        // On this path the screen opens only through the callback's a(); the other
                        // five callback methods are empty.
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
                                Intent intent = new Intent(activity, TemplateCatActivity.class);
                                // All three launch paths pass the same two extras, ratio "1:1" and
                                // sizeposition "1024:1024", so a change to one must be copied to
                                // the others.
                                intent.putExtra("ratio", "1:1");
                                intent.putExtra("sizeposition", "1024:1024");
                                activity.startActivity(intent);
                                NativeAdLoader.loadInterstitialAd(activity, null);
                            }
                        });
                        return;
                    } else {
                        Intent intent = new Intent(activity, TemplateCatActivity.class);
                        intent.putExtra("ratio", "1:1");
                        intent.putExtra("sizeposition", "1024:1024");
                        activity.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(activity, TemplateCatActivity.class);
                    intent.putExtra("ratio", "1:1");
                    intent.putExtra("sizeposition", "1024:1024");
                    activity.startActivity(intent);
                }
            }
        } else {
            Toast.makeText(activity, "Please Re-connect Network", Toast.LENGTH_SHORT).show();
        }
    }
}
