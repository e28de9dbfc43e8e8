/* Stand-in for the store's billing service (not rebuilt here): nothing is ever bought, so it answers unpaid; only a test's own call may mark a product owned. */
package billing;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class BillingService {
    public static final String REMOVE_ADS = "remove_ads";
    private static final Set<String> owned = new HashSet<>();

    public static boolean isPurchased(Context context, String productId) {
        return owned.contains(productId);
    }

    /** For tests only: marks the product owned (true) or not (false). */
    public static void setOwnedForTest(String productId, boolean isOwned) {
        if (isOwned) {
            owned.add(productId);
        } else {
            owned.remove(productId);
        }
    }
}
