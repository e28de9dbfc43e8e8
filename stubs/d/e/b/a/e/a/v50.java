/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.e.a;

import d.e.b.a.a.l.NativeAdOptions;

/** Wraps native ad options. */
public class v50 {
    public final NativeAdOptions options;

    public v50(NativeAdOptions options) {
        this.options = options;
    }
}
