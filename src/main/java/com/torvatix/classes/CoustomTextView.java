/*
 * Text view that can draw an outline around its text, set up from XML attributes. The constructor
 * reads the stroke settings once into public fields. onDraw then paints the text twice: first as
 * usual, then as a stroke in the outline colour on top of the fill.
 */
package com.torvatix.classes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torvatix.R;

public class CoustomTextView extends AppCompatTextView {
    public float strokeWidth;
    /**
     * Boxed so that null means no outline; onDraw adds the stroke pass only when this is set.
     */
    public Integer strokeColor;
    public Paint.Join strokeJoin;
    public float strokeMiter;

    public CoustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.CoustomTextView);

            // The outline is only set up when a stroke colour is given
            if (attributes.hasValue(1)) {
                // Styleable indices used here are 1 for colour, 2 for join, 3 for miter and 4 for
                // width; width defaults to 1 px and miter to 10 when absent.
                float strokeWidth = attributes.getDimensionPixelSize(4, 1);
                int strokeColor = attributes.getColor(1, Color.BLACK);
                float strokeMiter = attributes.getDimensionPixelSize(3, 10);
                Paint.Join strokeJoin = null;

                // Values 0, 1 and 2 map to miter, bevel and round, so a join attribute of 1 gives
                // BEVEL.
                switch (attributes.getInt(2, 0)) {
                    case 0: strokeJoin = Paint.Join.MITER; break;
                    case 1: strokeJoin = Paint.Join.BEVEL; break;
                    case 2: strokeJoin = Paint.Join.ROUND; break;
                }

                this.strokeWidth = strokeWidth;
                this.strokeColor = strokeColor;
                this.strokeJoin  = strokeJoin;
                this.strokeMiter = strokeMiter;
            }
            attributes.recycle();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Read before the stroke pass changes it, so the fill colour can be restored afterwards.
        final int textColor = getCurrentTextColor();
        if (strokeColor != null) {
            // Draw the text again as an outline, then restore the fill style and colour
            Paint paint = getPaint();

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(strokeJoin);
            paint.setStrokeMiter(strokeMiter);
            setTextColor(strokeColor);
            paint.setStrokeWidth(strokeWidth);

            super.onDraw(canvas);
           paint.setStyle(Paint.Style.FILL);
            setTextColor(textColor);
        }

    }


}
