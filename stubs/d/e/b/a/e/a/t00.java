/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.e.a;

import android.content.Context;

/** Client factory: c() the shared instance, a(...) a native ad loader builder. */
public class t00 {
    private static final t00 INSTANCE = new t00();

    public static t00 c() {
        return INSTANCE;
    }

    public d10 a(Context context, String adUnitId, sd0 adapterCreator) {
        return new d10(adUnitId);
    }
}
