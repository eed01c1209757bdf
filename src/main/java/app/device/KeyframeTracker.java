/*
 * Tracks which ProgressKeyframe in an ordered list covers a progress value. advance keeps the
 * current keyframe while progress stays inside its [start, end) range and calls findKeyframe only
 * when progress leaves it. isSameKeyframe lets callers skip work when neither the keyframe nor the
 * progress has changed since the last check. The fields are typed as Object: the Context
 * constructor fills the same fields with the Context, its ActivityManager and a ScreenDimensions,
 * and sets progress from the low-RAM flag.
 */
package app.device;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import keyframes.ProgressKeyframe;
import sizing.ScreenDimensions;
import tracking.KeyframeSource;

public final class KeyframeTracker implements KeyframeSource {
    public Object currentKeyframe;
    public Object cachedKeyframe = null;
    public final Object keyframes;
    public float progress;

    /**
     * The list must be non-empty and in ascending progress order, because findKeyframe tests the
     * last element first. The starting keyframe is the one covering progress 0.
     */
    public KeyframeTracker ( List list ) {
        this.progress = -1.0f;
        this.keyframes = list;
        this.currentKeyframe = findKeyframe( 0.0f );
    }

    public KeyframeTracker ( Context context ) {
        this.progress = 1.0f;
        this.keyframes = context;
        // "activity" is the ActivityManager service name; the result is stored in currentKeyframe,
        // not in a keyframe.
        ActivityManager activityManager = (ActivityManager) context.getSystemService( "activity" );
        this.currentKeyframe = activityManager;
        this.cachedKeyframe = new ScreenDimensions( context.getResources().getDisplayMetrics(), 9 );
        // Low-RAM devices get progress 0 instead of 1.
        if ( ((ActivityManager) this.currentKeyframe ).isLowRamDevice() ) {
            this.progress = 0.0f;
        }
    }

    @Override
    public final boolean advance ( float f ) {
        ProgressKeyframe keyframe = (ProgressKeyframe) this.currentKeyframe;
        // Inside [start, end), only a non-static keyframe reports a change. Example: with a
        // current range of 0.2 to 0.5, f = 0.3 stays put, while f = 0.6 triggers a lookup and
        // always returns true.
        if ( f >= keyframe.startProgress() && f < keyframe.endProgress() ) {
            return !( (ProgressKeyframe) this.currentKeyframe ).isStatic();
        }
        this.currentKeyframe = findKeyframe( f );
        return true;
    }

    @Override
    public final float getEndProgress () {
        List list = (List) this.keyframes;
        // Reads the end of the last element, so an empty list throws IndexOutOfBoundsException.
        return ( (ProgressKeyframe) list.get( list.size() - 1 ) ).endProgress();
    }

    @Override
    public final float getStartProgress () {
        return ( (ProgressKeyframe) ( (List) this.keyframes ).get( 0 ) ).startProgress();
    }

    @Override
    public final boolean isEmpty () {
        return false;
    }

    // True when keyframe and progress are unchanged since the last call; otherwise remembers them.
    @Override
    public final boolean isSameKeyframe ( float f ) {
        ProgressKeyframe cached = (ProgressKeyframe) this.cachedKeyframe;
        ProgressKeyframe current = (ProgressKeyframe) this.currentKeyframe;
        if ( cached == current && this.progress == f ) {
            return true;
        }
        // Storing both values here means a second call with the same f returns true. For example,
        // a call with 0.3 returns false and the next call with 0.3 returns true.
        this.cachedKeyframe = current;
        this.progress = f;
        return false;
    }

    @Override
    public final ProgressKeyframe getCurrentKeyframe () {
        return (ProgressKeyframe) this.currentKeyframe;
    }

    // Returns the keyframe whose range contains the given progress.
    public final ProgressKeyframe findKeyframe ( float f ) {
        List list = (List) this.keyframes;
        ProgressKeyframe last = (ProgressKeyframe) list.get( list.size() - 1 );
        // Any progress at or past the last start selects the last keyframe, even when it is beyond
        // that keyframe's end.
        if ( f >= last.startProgress() ) {
            return last;
        }
        // Scans from the second-to-last index down to 1 and skips the current keyframe. Index 0 is
        // the fallback for progress below every start or in a gap. Example: with ranges [0,0.3),
        // [0.3,0.7) and [0.7,1], f = 0.5 misses the last keyframe and matches index 1.
        for ( int size = list.size() - 2; size >= 1; size-- ) {
            ProgressKeyframe candidate = (ProgressKeyframe) list.get( size );
            if ( (ProgressKeyframe) this.currentKeyframe != candidate && f >= candidate.startProgress() && f < candidate.endProgress() ) {
                return candidate;
            }
        }
        return (ProgressKeyframe) list.get( 0 );
    }
}
