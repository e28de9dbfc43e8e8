/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.a.l;

import d.e.b.a.a.i_2;

/** A native ad's assets: advertiser, body, call to action, headline, price, rating, store, video. */
public abstract class j_2 {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract Double f();

    public abstract String g();

    public abstract i_2 h();
}
