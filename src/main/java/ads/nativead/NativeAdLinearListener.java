/*
 * Load callback tied to one activity and one LinearLayout. When a native ad arrives, it stores the
 * ad as NativeAdLoader.currentNativeAd and calls showNativeAdInLinearLayout. That call finds the
 * ad present, renders it into the container and starts the next load.
 */
package ads.nativead;

import android.app.Activity;
import android.widget.LinearLayout;

import d.e.b.a.a.l.UnifiedNativeAd;

public final class NativeAdLinearListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final Activity activity;
    public final LinearLayout container;


    public NativeAdLinearListener(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        NativeAdLoader.currentNativeAd = nativeAd;
        NativeAdLoader.showNativeAdInLinearLayout(activity, container);
    }
}
