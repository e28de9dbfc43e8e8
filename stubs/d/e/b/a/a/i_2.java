/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.a;

/** Video controller of a native ad: a() tells whether it has video. */
public class i_2 {
    public a_2 callbacks;

    public boolean a() {
        return false;
    }

    public void a(a_2 lifecycleCallbacks) {
        callbacks = lifecycleCallbacks;
    }

    public abstract static class a_2 {
        public void a() {}
    }
}
