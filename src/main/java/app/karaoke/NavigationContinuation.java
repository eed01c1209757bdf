/*
 * Holds the suspended state of KaraokePlayerFragment2.mixVocalsAndSave: the fragment, the last
 * result, the state bits and two saved strings.
 */
package app.karaoke;

import app.coroutines.internal.ContinuationImpl;

public final class NavigationContinuation extends ContinuationImpl {
    public KaraokePlayerFragment2 fragment;
    public Object result;
    public int state;
    public final KaraokePlayerFragment2 owner;
    public String Vocal;
    public String name;

    public NavigationContinuation(KaraokePlayerFragment2 fragment, ContinuationImpl completion) {
        super(completion);
        this.owner = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of state is set before mixVocalsAndSave is re-entered on owner with a null
        // first argument and this continuation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.mixVocalsAndSave(null, this);
    }
}
