/*
 * Hands out view ids from View.generateViewId, which returns a fresh id that does not clash with
 * ids generated from XML resources.
 */
package app.util;

import android.annotation.SuppressLint;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {

    public static final AtomicInteger idCounter = new AtomicInteger(1);

    @SuppressLint("NewApi")
    public static int nextViewId() {
        return View.generateViewId();
    }

}
