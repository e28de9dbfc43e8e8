/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.a;

import java.util.ArrayList;
import java.util.List;

/** An ad request; a_2 is its builder. */
public class c_2 {
    public final b_2 a;

    public c_2(b_2 data) {
        this.a = data;
    }

    /** The request's data: the test devices named so far. */
    public static class b_2 {
        public final List<String> testDevices = new ArrayList<>();

        public void a(String deviceId) {
            testDevices.add(deviceId);
        }
    }

    public static class a_2 {
        public final b_2 a = new b_2();

        public c_2 a() {
            return new c_2(a);
        }
    }
}
