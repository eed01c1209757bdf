/*
 * Holds the suspended state of KaraokePlayerFragment2.applyEqualizer: the fragment, the last
 * result, the state bits and saved name and path strings.
 */
package app.karaoke;

import app.coroutines.internal.ContinuationImpl;

public final class KaraokeFileContinuation extends ContinuationImpl {
    public KaraokePlayerFragment2 fragment;
    public Object result;
    public int state;
    public final KaraokePlayerFragment2 owner;
    public String name;
    public String path;

    public KaraokeFileContinuation(KaraokePlayerFragment2 fragment, ContinuationImpl completion) {
        super(completion);
        this.owner = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of state is set before applyEqualizer is re-entered with this object as its
        // continuation, marking the call as a resumption.
        this.state |= Integer.MIN_VALUE;
        return KaraokePlayerFragment2.applyEqualizer(this.owner, this);
    }
}
