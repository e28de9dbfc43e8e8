/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.e.a;

/** A reward: its type and amount. */
public class t5 {
    public final String type;
    public final int amount;

    public t5(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
