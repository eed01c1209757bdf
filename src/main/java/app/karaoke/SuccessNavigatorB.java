/*
 * Coroutine body that ends work on a KaraokePlayerFragment2 by moving its container to the karaoke
 * list. It has no suspension point and no try/catch, so a failure in any step ends the coroutine
 * with that exception. The transaction is created, committed and then returned as the body's
 * result.
 */
package app.karaoke;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

import com.torvatix.R;

/**
 * Dismisses the progress dialog, shows a short toast, then passes a new KaraokeListFragment to an
 * FragmentTransaction built on the parent fragment manager.
 */
public final class SuccessNavigatorB extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KaraokePlayerFragment2 fragment;

    public SuccessNavigatorB(KaraokePlayerFragment2 fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SuccessNavigatorB(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke returns the body's result, which is the transaction, not Unit.
        return ((SuccessNavigatorB) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        KaraokePlayerFragment2 karaokePlayerFragment2 = this.fragment;
        karaokePlayerFragment2.getProgressDialog().dismiss();
        // Length 0 is Toast.LENGTH_SHORT. requireContext throws IllegalStateException when the
        // fragment is detached; that happens after the dialog is dismissed and before any
        // navigation.
        Toast.makeText(karaokePlayerFragment2.requireContext(), "Success!!!", 0).show();
        FragmentManager parentFragmentManager = karaokePlayerFragment2.getParentFragmentManager();
        // getClass() is only a null check on the fragment manager.
        parentFragmentManager.getClass();
        FragmentTransaction backStackRecord = parentFragmentManager.beginTransaction();
        backStackRecord.replace(R.id.karaoke_container, new KaraokeListFragment(), null);
        // With this back-stack entry, Back pops the list fragment and brings back what
        // karaoke_container held before.
        backStackRecord.addToBackStack("MyKaraokeSongsFragment");
        backStackRecord.commit();
        return backStackRecord;
    }
}
