/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.a;

import android.content.Context;

import d.e.b.a.e.a.d10;

/** Native ad loader: there is no fill here, so no ad reaches the builder's listeners. */
public class AdLoader {
    public final d10 builder;

    public AdLoader(Context context, d10 builder) {
        this.builder = builder;
    }

    /**
     * Does nothing; the SDK's version fetches an ad.
     */
    public void loadAd(AdRequest request) {
    }

    public void loadAds(AdRequest request, int count) {
    }
}
