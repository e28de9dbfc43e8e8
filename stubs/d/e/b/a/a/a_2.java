/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.a;

/** Interstitial listener: a() the ad was closed, a(int) it failed to load. */
public abstract class a_2 {
    public void P() {}
    public void a() {}
    public void a(int errorCode) {}
    public void c() {}
    public void d() {}
    public void e() {}
}
