/*
 * Holds the suspended state of KaraokeFragment.loadKaraokes: the fragment, the last result, the
 * state bits and a saved Karaoke.
 */
package app.karaoke;

import app.coroutines.internal.ContinuationImpl;

import com.torvatix.model.Karaoke;

public final class LoadKaraokeContinuation extends ContinuationImpl {
    public KaraokeFragment fragment;
    public Object result;
    public int state;
    public final KaraokeFragment owner;
    public Karaoke karaoke;

    public LoadKaraokeContinuation(KaraokeFragment fragment, ContinuationImpl completion) {
        super(completion);
        this.owner = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of state is set; then loadKaraokes is re-entered with null as its second
        // argument and this object as the continuation.
        this.state |= Integer.MIN_VALUE;
        return KaraokeFragment.loadKaraokes(this.owner, null, this);
    }
}
