/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.a.l;

import d.e.b.a.a.VideoController;

public abstract class UnifiedNativeAd extends j_2 {
    public String getAdvertiser() {
        return a();
    }

    public String getBody() {
        return b();
    }

    public String getCallToAction() {
        return c();
    }

    public String getHeadline() {
        return d();
    }

    public String getPrice() {
        return e();
    }

    public Double getStarRating() {
        return f();
    }

    public String getStore() {
        return g();
    }

    public abstract VideoController getVideoController();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
