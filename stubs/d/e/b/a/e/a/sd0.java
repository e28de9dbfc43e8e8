/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.e.a;

/** Mediation adapter creator: none here. */
public class sd0 {
}
