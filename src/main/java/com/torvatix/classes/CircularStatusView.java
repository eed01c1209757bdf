/*
 * Draws a ring of equal arcs, one per count set with setPortionsCount, starting at the top and
 * going clockwise. Each change of the count redraws the view.
 */
package com.torvatix.classes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring around the explore screen's status picture: one arc per status, with a small gap
 * between arcs (setPortionsCount sets how many).
 */
public class CircularStatusView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int portionsCount;

    public CircularStatusView(Context context) {
        this(context, null);
    }

    public CircularStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Four density-independent pixels, scaled to physical pixels.
        paint.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#4CAF50"));
    }

    public void setPortionsCount(int portionsCount) {
        this.portionsCount = portionsCount;
        invalidate();
    }

    public int getPortionsCount() {
        return portionsCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (portionsCount <= 0) {
            return;
        }
        // Pulling the oval in by half the stroke keeps the outer edge of the ring inside the view.
        float inset = paint.getStrokeWidth() / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // With three portions each slot is 120 degrees and each arc 116: arcs start at -88, 32 and
        // 152, leaving a 4-degree gap centred on each boundary.
        float sweep = 360f / portionsCount;
        // A single portion gets no gap, so it draws a closed circle from -90, the top of the view.
        float gap = portionsCount > 1 ? 4f : 0f;
        for (int i = 0; i < portionsCount; i++) {
            canvas.drawArc(bounds, -90f + i * sweep + gap / 2f, sweep - gap, false, paint);
        }
    }
}
