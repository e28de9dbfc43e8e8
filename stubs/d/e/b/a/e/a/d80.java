/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.e.a;

import android.graphics.drawable.Drawable;

import d.e.b.a.a.VideoController;
import d.e.b.a.a.l.UnifiedNativeAd;

/** A concrete native ad with plain text assets; c is its icon, if any. */
public class d80 extends UnifiedNativeAd {
    public final String headline;
    public final String body;
    public a c;
    public final VideoController videoController = new VideoController();

    public d80(String headline, String body) {
        this.headline = headline;
        this.body = body;
    }

    public String a() {
        return null;
    }

    public String b() {
        return body;
    }

    public String c() {
        return null;
    }

    public String d() {
        return headline;
    }

    public String e() {
        return null;
    }

    public Double f() {
        return null;
    }

    public String g() {
        return null;
    }

    public VideoController h() {
        return videoController;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    /** An image asset: b is its drawable. */
    public static class a {
        public Drawable b;
    }
}
