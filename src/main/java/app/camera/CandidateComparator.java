/*
 * Orders candidates by one of three rules chosen by kind: a Scorer's score, the class rank of the
 * surface, or how close a Size is to a Rect's dimensions.
 */
package app.camera;

import app.dispatch.Releasable;

import android.graphics.Rect;
import android.media.MediaCodec;
import android.util.Size;

import androidx.camera.core.impl.h_2;

import java.util.Comparator;

import app.camera2.Scorer;

public final class CandidateComparator implements Comparator
{
    public final int kind;
    public final Object target;

    public CandidateComparator(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        switch(kind)
        {
        default:
            // The operands are reversed so that higher scores sort first: scores 5 and 3 give 3 -
            // 5 = -2, so the first argument comes first.
            return ((Scorer) target).score(obj1) - ((Scorer) target).score(obj);
        case 0:
        {
            h_2 first = (h_2)obj;
            h_2 second = (h_2)obj1;
            // MediaCodec surfaces sort last, Releasable surfaces first
            int i;
            // Any other class ranks 1, and equal ranks compare as 0, so a stable sort keeps their
            // input order.
            if (first.a.j_2 == MediaCodec.class)
            {
                i = 2;
            } else
            if (first.a.j_2 == Releasable.class)
            {
                i = 0;
            } else
            {
                i = 1;
            }
            int j;
            if (second.a.j_2 == MediaCodec.class)
            {
                j = 2;
            } else
            if (second.a.j_2 == Releasable.class)
            {
                j = 0;
            } else
            {
                j = 1;
            }
            return i - j;
        }
        case 1:
            // Sums the width and height gaps from the target, and the smaller sum sorts first.
            // Against a 640x480 target, 640x480 scores 0 and 800x600 scores 280, which gives -280.
            int k = Math.abs(((Size)obj).getWidth() - ((Rect)target).width()) + Math.abs(((Size)obj).getHeight() - ((Rect)target).height());
            return k - (Math.abs(((Size)obj1).getWidth() - ((Rect)target).width()) + Math.abs(((Size)obj1).getHeight() - ((Rect)target).height()));
        }
    }
}
