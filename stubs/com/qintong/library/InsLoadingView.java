/* Stand-in for the InsLoadingView library view (not served on any registry): a ring that spins, pulses and fades. */
package com.qintong.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.loading.anim.LoadingAlphaListener;
import app.loading.anim.LoadingRepeatListener;
import app.loading.anim.LoadingRotationListener;
import app.loading.anim.LoadingScaleListener;

/** f is the scale, g the rotation in degrees, h the turn's direction, n the alpha (0..1). */
public class InsLoadingView extends View {
    public float f = 1f;
    public float g;
    public boolean h = true;
    public float n = 1f;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator rotation, scale, alpha;

    public InsLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
        paint.setColor(Color.parseColor("#4149b6"));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        rotation = ValueAnimator.ofFloat(0f, 360f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.addUpdateListener(new LoadingRotationListener(this));
        rotation.addListener(new LoadingRepeatListener(this));
        scale = ValueAnimator.ofFloat(1f, 0.9f, 1f);
        scale.setDuration(1000);
        scale.setRepeatCount(ValueAnimator.INFINITE);
        scale.addUpdateListener(new LoadingScaleListener(this));
        alpha = ValueAnimator.ofFloat(1f, 0.6f, 1f);
        alpha.setDuration(1000);
        alpha.setRepeatCount(ValueAnimator.INFINITE);
        alpha.addUpdateListener(new LoadingAlphaListener(this));
        rotation.start();
        scale.start();
        alpha.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        rotation.cancel();
        scale.cancel();
        alpha.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f * f - paint.getStrokeWidth();
        paint.setAlpha((int) (255 * n));
        canvas.save();
        canvas.rotate(g, getWidth() / 2f, getHeight() / 2f);
        canvas.drawArc(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius,
                getHeight() / 2f + radius, 0f, 270f, false, paint);
        canvas.restore();
    }
}
