/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.a.q;

import d.e.b.a.e.a.t5;

/** Rewarded video listener: a(t5) the reward was earned, G() the video was closed. */
public interface a_2 {
    void b();

    void x();

    void b(int errorCode);

    void K();

    void G();

    void r();

    void a(t5 reward);

    void c();
}
