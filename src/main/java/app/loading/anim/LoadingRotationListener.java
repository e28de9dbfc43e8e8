package app.loading.anim;

import android.animation.ValueAnimator;

import com.qintong.library.InsLoadingView;

/**
 * Writes each animated value into the view's g, lowered by 360 while h is false, then requests a
 * redraw.
 */
public class LoadingRotationListener implements ValueAnimator.AnimatorUpdateListener {

    public final InsLoadingView view;

    public LoadingRotationListener(InsLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // For example, an animated 90 gives g = 90 while h is true and -270 while it is false.
        view.g = view.h ? (float) animation.getAnimatedValue() : (float) animation.getAnimatedValue() - 360;
        view.postInvalidate();
    }
}
