/*
 * Copies the animated float into the loading view's field f on every frame and requests a redraw
 * with postInvalidate, which works from any thread.
 */
package app.loading.anim;

import android.animation.ValueAnimator;

import com.qintong.library.InsLoadingView;

public class LoadingScaleListener implements ValueAnimator.AnimatorUpdateListener{

    public final InsLoadingView view;

    public LoadingScaleListener(InsLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.f = (float) animation.getAnimatedValue();
        view.postInvalidate();
    }
}
