/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.a;

public class AdRequest extends c_2 {
    public AdRequest(c_2.b_2 data) {
        super(data);
    }

    public static class Builder extends c_2.a_2 {
        @Override
        public AdRequest a() {
            return new AdRequest(a);
        }

        public AdRequest build() {
            return a();
        }
    }
}
