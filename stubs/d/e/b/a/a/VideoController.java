/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.a;

public class VideoController extends i_2 {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks lifecycleCallbacks) {
        a(lifecycleCallbacks);
    }

    public abstract static class VideoLifecycleCallbacks extends i_2.a_2 {
    }
}
