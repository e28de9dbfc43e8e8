/*
 * Load callback tied to one activity and one RelativeLayout. When a native ad arrives, it stores
 * the ad as NativeAdLoader.currentNativeAd and calls showNativeAdInRelativeLayout. That call finds
 * the ad present, renders it into the container and starts the next load.
 */
package ads.nativead;

import android.app.Activity;
import android.widget.RelativeLayout;

import d.e.b.a.a.l.UnifiedNativeAd;

public final class NativeAdRelativeListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final Activity activity;
    public final RelativeLayout container;


    public NativeAdRelativeListener(Activity activity, RelativeLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        NativeAdLoader.currentNativeAd = nativeAd;
        NativeAdLoader.showNativeAdInRelativeLayout(activity, container);
    }
}
