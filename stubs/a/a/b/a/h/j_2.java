/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package a.a.b.a.h;

import android.content.Context;

import d.e.b.a.e.a.y5;

public class j_2 {
    /** A new rewarded video for the context. */
    public static y5 a(Context context) {
        return new y5();
    }

    /** Throws with the message when the reference is null. */
    public static <T> T b(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
