/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

/** Banner view: a request never fills, so its listener hears of the failure. */
public class AdView extends FrameLayout {
    public AdSize adSize;
    public String adUnitId;
    public AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public void setAdUnitId(String unitId) {
        adUnitId = unitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Always reports a failed load and never shows a banner, unlike the SDK's view.
     */
    public void loadAd(AdRequest request) {
        post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(3);
            }
        });
    }
}
