/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.a;

import android.content.Context;

/** The interstitial: a(String) sets its unit, a(a_2) its listener, a() tells whether an ad is loaded. */
public class h_2 {
    public final Loader a_5 = new Loader();
    public String adUnitId;
    public a_2 listener;

    public h_2(Context context) {
    }

    public void a(String unitId) {
        adUnitId = unitId;
    }

    public void a(a_2 adListener) {
        listener = adListener;
    }

    public boolean a() {
        return a_5.loaded;
    }

    public class Loader {
        /** Only a test sets this: no network ad is ever served here. */
        public boolean loaded;

        /** Asks for an ad: there is no fill here, so nothing arrives. */
        public void a(c_2.b_2 request) {
        }

        /** Shows the loaded ad; closing it at once hands control back to the listener. */
        public void b() {
            if (loaded) {
                loaded = false;
                if (listener != null) {
                    listener.a();
                }
            }
        }
    }
}
