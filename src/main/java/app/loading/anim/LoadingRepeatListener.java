/*
 * Flips the loading view's boolean h on every animation repeat and ignores start, end and cancel.
 * LoadingRotationListener reads h, so each repeat switches which angle range it writes.
 */
package app.loading.anim;

import android.animation.Animator;

import com.qintong.library.InsLoadingView;

public class LoadingRepeatListener implements Animator.AnimatorListener {

    public final InsLoadingView view;

    public LoadingRepeatListener(InsLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        view.h = !view.h;
    }
}
