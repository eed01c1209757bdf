/*
 * Coroutine body that switches a KaraokeFragment's container to the recording step for one chosen
 * Karaoke. It has no suspension point, so each run completes in a single pass and yields the
 * transaction's commit result. The view model's selection is written before the transaction is
 * begun, so it is already in place when the replacement is committed.
 */
package app.karaoke;

import app.api.SoundManager;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvatix.R;
import com.torvatix.model.Karaoke;

/**
 * Stores the chosen karaoke, plays a click sound, and passes a new KaraokeRecordFragment to a FragmentTransaction
 * built on the parent fragment manager.
 */
public final class AddKaraokeFragment extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KaraokeFragment fragment;
    public final Karaoke karaoke;

    public AddKaraokeFragment(Continuation continuation, Karaoke karaoke, KaraokeFragment karaokeFragment) {
        // Arity 2 matches the two arguments invoke receives: the coroutine scope and the
        // continuation.
        super(2, continuation);
        this.fragment = karaokeFragment;
        this.karaoke = karaoke;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        KaraokeFragment karaokeFragment = this.fragment;
        return new AddKaraokeFragment(continuation, this.karaoke, karaokeFragment);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AddKaraokeFragment) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        KaraokeFragment karaokeFragment = this.fragment;
        karaokeFragment.viewModel().selectedKaraoke = this.karaoke;
        SoundManager.INSTANCE.playClickSound();
        FragmentManager parentFragmentManager = karaokeFragment.getParentFragmentManager();
        // Calling getClass() here only acts as a null check, throwing NullPointerException before
        // any transaction is started.
        parentFragmentManager.getClass();
        FragmentTransaction transaction = parentFragmentManager.beginTransaction();
        transaction.replace(R.id.karaoke_container, new KaraokeRecordFragment(), null);
        // Recording the transaction on the back stack lets Back pop the recording fragment and
        // restore what karaoke_container held before.
        transaction.addToBackStack("KaraokeSingFragment");
        // The transaction was added to the back stack, so commit returns its back-stack entry id,
        // which is boxed as the body's result.
        int i = transaction.commit();
        return new Integer(i);
    }
}
