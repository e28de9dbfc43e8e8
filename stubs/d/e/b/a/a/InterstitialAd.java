/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.a;

import android.content.Context;

public class InterstitialAd extends h_2 {
    public InterstitialAd(Context context) {
        super(context);
    }

    public void setAdUnitId(String unitId) {
        a(unitId);
    }

    public void setAdListener(AdListener adListener) {
        a(adListener);
    }
}
