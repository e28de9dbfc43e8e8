/*
 * Copies each animated float into the loading view's field n and asks for a redraw, so the view
 * repaints on every animation frame.
 */
package app.loading.anim;

import android.animation.ValueAnimator;

import com.qintong.library.InsLoadingView;

public class LoadingAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final InsLoadingView view;

    public LoadingAlphaListener(InsLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float-valued animator; any other value type throws ClassCastException.
        view.n= (float) animation.getAnimatedValue();
        view.postInvalidate();
    }
}
