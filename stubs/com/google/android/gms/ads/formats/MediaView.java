/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Never shows media, unlike the SDK's.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
