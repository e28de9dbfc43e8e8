/*
 * Load callback that adds every native ad it receives to the shared static
 * NativeAdLoader.nativeAds list.
 */
package ads.nativead;

import d.e.b.a.a.l.UnifiedNativeAd;

public final class NativeAdCollector implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {


    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        NativeAdLoader.nativeAds.add(nativeAd);
    }
}
