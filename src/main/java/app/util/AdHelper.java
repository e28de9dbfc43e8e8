/*
 * Static holder for preference keys, the chosen ratio and bitmap, the background thumbnails and
 * lazily built shared UI objects. The typeface and both fade animations are created on the first
 * request and reused by every later caller, so the Context passed to later calls has no effect;
 * initialize and prepare only force that first creation early.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.lanritor.postermaker.story.editor.R;

/**
 * Shared keys, the chosen ratio and bitmap, and the app's typeface and panel animations.
 */
public class AdHelper {
    /**
     * Preference key of the sticker root folder, DCIM/.Flyer Poster Stickers/sticker.
     */
    public static final String KEY_STORAGE_PATH = "sticker_path";
    public static final String dialogShownKey = "rate_dialog_shown";

    /**
     * "w:h" or, once CreateActivity.setRatio ran, "reducedW:reducedH:w:h".
     */
    public static String selectedRatio = "1:1";
    public static Bitmap selectedBitmap;
    /**
     * Thumbnails of the background categories, in order.
     */
    public static int[] backgroundArray = {R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3,
            R.drawable.bg_4, R.drawable.bg_5, R.drawable.bg_6};

    public static Typeface typeface;
    public static Animation showAnimation;
    public static Animation hideAnimation;

    /**
     * Assigns through getTypeface, so a typeface that already exists is kept.
     */
    public static void initialize(Context context) {
        typeface = getTypeface(context);
    }

    public static void prepare(Context context) {
        getShowAnimation(context);
        getHideAnimation(context);
    }

    public static Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font/font_medium.TTF");
        }
        return typeface;
    }

    /**
     * Fades alpha from 0 to 1 over 300 ms; getHideAnimation is its mirror, 1 to 0 over the same
     * time.
     */
    public static Animation getShowAnimation(Context context) {
        if (showAnimation == null) {
            showAnimation = new AlphaAnimation(0f, 1f);
            showAnimation.setDuration(300);
        }
        return showAnimation;
    }

    public static Animation getHideAnimation(Context context) {
        if (hideAnimation == null) {
            hideAnimation = new AlphaAnimation(1f, 0f);
            hideAnimation.setDuration(300);
        }
        return hideAnimation;
    }
}
