/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.a;

public abstract class AdListener extends a_2 {
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdLeftApplication() {}
    public void onAdOpened() {}
    public void onAdClicked() {}
    public void onAdLoaded() {}
    public void onAdImpression() {}
}
