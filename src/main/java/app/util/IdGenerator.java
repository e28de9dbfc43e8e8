package app.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {

    public static final AtomicInteger idCounter = new AtomicInteger(1);

    @SuppressLint("NewApi")
    public static int nextViewId() {
        int sdkInt = Build.VERSION.SDK_INT;
        return View.generateViewId();
    }

}
