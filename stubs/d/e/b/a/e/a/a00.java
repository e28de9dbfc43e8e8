/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.e.a;

import d.e.b.a.a.AdListener;

/** Wraps an ad listener. */
public class a00 {
    public final AdListener listener;

    public a00(AdListener listener) {
        this.listener = listener;
    }
}
