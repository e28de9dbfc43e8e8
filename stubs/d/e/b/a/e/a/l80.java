/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.e.a;

import d.e.b.a.a.l.UnifiedNativeAd;

/** Wraps the listener that receives loaded native ads. */
public class l80 {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public l80(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
