// Stand-in for com.genius:multiprogressbar (the story-style segmented progress bar), not served by
// Maven Central here. A small View: N segments filled one after the other, each over
// singleDisplayTime seconds; listeners hear each step change and the end.
package com.genius.multiprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class MultiProgressBar extends View {
    public interface ProgressStepChangeListener { void onProgressStepChange(int newStep); }
    public interface ProgressFinishListener { void onProgressFinished(); }

    private int stepsCount = 1;
    private float singleDisplayTime = 5f;
    private int currentStep;
    private float stepProgress;
    private boolean paused;
    private ValueAnimator animator;
    private ProgressStepChangeListener stepListener;
    private ProgressFinishListener finishListener;
    private final Paint back = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint front = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MultiProgressBar(Context context) { this(context, null); }

    /**
     * Only View's own attributes are read here; the library's own XML attributes for colours, step
     * count and display time are ignored, so these come only from the fixed paints and the
     * setters.
     */
    public MultiProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        back.setColor(Color.argb(100, 255, 255, 255));
        front.setColor(Color.WHITE);
    }

    public void setProgressStepsCount(int count) { stepsCount = Math.max(1, count); invalidate(); }
    public int getProgressStepsCount() { return stepsCount; }
    public void setSingleDisplayTime(float seconds) { singleDisplayTime = seconds; }
    public float getSingleDisplayTime() { return singleDisplayTime; }
    public void setListener(ProgressStepChangeListener l) { stepListener = l; }
    public void setFinishListener(ProgressFinishListener l) { finishListener = l; }
    public int getCurrentStep() { return currentStep; }
    public boolean isPaused() { return paused; }

    /** Starts filling from the given step (the earlier ones shown full). */
    public void start(int step) {
        currentStep = Math.max(0, Math.min(step, stepsCount - 1));
        stepProgress = 0f;
        paused = false;
        runStep();
    }

    public void start() { start(currentStep); }

    public void pause() {
        paused = true;
        if (animator != null) animator.pause();
    }

    public void resume() {
        paused = false;
        if (animator != null && animator.isPaused()) animator.resume(); else runStep();
    }

    public void next() { if (currentStep + 1 < stepsCount) start(currentStep + 1); else finish(); }

    public void previous() { start(Math.max(0, currentStep - 1)); }

    public void clear() {
        if (animator != null) animator.cancel();
        animator = null;
        currentStep = 0;
        stepProgress = 0f;
        invalidate();
    }

    private void runStep() {
        if (animator != null) { animator.removeAllListeners(); animator.removeAllUpdateListeners(); animator.cancel(); }
        if (stepListener != null) stepListener.onProgressStepChange(currentStep);
        ValueAnimator a = ValueAnimator.ofFloat(stepProgress, 1f);
        a.setDuration((long) (singleDisplayTime * 1000 * (1f - stepProgress)));
        a.setInterpolator(new LinearInterpolator());
        a.addUpdateListener(v -> { stepProgress = (float) v.getAnimatedValue(); invalidate(); });
        a.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;
            @Override public void onAnimationCancel(android.animation.Animator animation) { cancelled = true; }
            @Override public void onAnimationEnd(android.animation.Animator animation) {
                if (cancelled || animator != a) return;
                stepProgress = 0f;
                if (currentStep + 1 < stepsCount) { currentStep++; runStep(); } else finish();
            }
        });
        animator = a;
        a.start();
    }

    private void finish() {
        stepProgress = 1f;
        invalidate();
        if (finishListener != null) finishListener.onProgressFinished();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = 4f;
        float w = (getWidth() - gap * (stepsCount - 1)) / stepsCount;
        float h = getHeight();
        for (int i = 0; i < stepsCount; i++) {
            float left = i * (w + gap);
            canvas.drawRect(left, 0, left + w, h, back);
            float fill = i < currentStep ? 1f : (i == currentStep ? stepProgress : 0f);
            if (fill > 0) canvas.drawRect(left, 0, left + w * fill, h, front);
        }
    }
}
