package app.karaoke;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import app.coroutines.CoroutineScope;
import app.coroutines.api.Continuation;
import app.coroutines.internal.SuspendLambda;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.functions.Function2;
import core.Unit;
import app.result.ResultKt;

import com.torvatix.R;

/**
 * Dismisses the progress dialog, shows a short toast, then passes a new KaraokeListFragment to an
 * a_2 built on the parent fragment manager.
 */
public final class SuccessNavigatorB extends SuspendLambda implements Function2 {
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
        // invoke returns the body's result, which is the a_2 object, not Unit.
        return ((SuccessNavigatorB) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        KaraokePlayerFragment2 karaokePlayerFragment2 = this.fragment;
        // The dismiss comes first, so the dialog closes even if the toast then throws.
        karaokePlayerFragment2.progressDialog().dismiss();
        // requireContext() throws IllegalStateException if the fragment is detached, and nothing
        // here catches it. 0 is Toast.LENGTH_SHORT.
        Toast.makeText(karaokePlayerFragment2.requireContext(), "Success!!!", 0).show();
        FragmentManager parentFragmentManager = karaokePlayerFragment2.getParentFragmentManager();
        // Acts as a null check, so a null manager throws NullPointerException here.
        parentFragmentManager.getClass();
        a_2 backStackRecord = new a_2(parentFragmentManager);
        backStackRecord.e(R.id.karaoke_container, new KaraokeListFragment(), null);
        backStackRecord.c("MyKaraokeSongsFragment");
        backStackRecord.h();
        return backStackRecord;
    }
}
