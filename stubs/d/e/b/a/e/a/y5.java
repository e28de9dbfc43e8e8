/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.e.a;

import d.e.b.a.a.c_2;
import d.e.b.a.a.q.a_2;

/** A rewarded video: a() tells whether one is loaded, b() shows it. */
public class y5 {
    /** Only a test sets this: no network ad is ever served here. */
    public boolean loaded;
    public String adUnitId;
    public a_2 listener;

    public boolean a() {
        return loaded;
    }

    /** Asks for a video: there is no fill here, so nothing arrives. */
    public void a(String unitId, c_2 request) {
        adUnitId = unitId;
    }

    public void a(a_2 rewardListener) {
        listener = rewardListener;
    }

    /** Shows the loaded video, watched to the end, then closes it. */
    public void b() {
        if (loaded) {
            loaded = false;
            listener.a(new t5("reward", 1));
            listener.G();
        }
    }
}
