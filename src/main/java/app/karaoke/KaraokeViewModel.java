/*
 * View model shared by the karaoke screens. It keeps the search query, three Karaoke slots and two
 * lazily made MutableLiveData holders, one for catalogue states and one for saved takes.
 * Constructing it launches loadKaraokes on the main dispatcher inside viewModelScope, so that load
 * is cancelled when the view model is cleared. postResource moves to the main dispatcher before
 * touching LiveData, because setValue must run on the main thread.
 */
package app.karaoke;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.ui.callbacks.ScreenObjectSupplier;

import com.torvatix.model.Karaoke;
import com.torvatix.model.Resource;

public final class KaraokeViewModel extends androidx.lifecycle.ViewModel {

    // Instance Members
    public final Lazy primaryLiveData;
    public final Lazy secondaryLiveData;
    public String query;
    public Karaoke selectedKaraoke;
    public Karaoke pendingKaraoke;
    public Karaoke currentKaraoke;

    // Constructor
    public KaraokeViewModel() {
        CoroutineScope lifecycleScope = ViewModelKt.getViewModelScope(this);
        BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> LoadKaraokesSuspendKt.loadKaraokes(this, continuation));

        ScreenObjectSupplier factory1 = new ScreenObjectSupplier(18);
        // Only the Lazy wrappers exist after construction; each LiveData is created by the first
        // getter call or post that reads it.
        this.primaryLiveData = LazyKt.lazy(factory1);
        ScreenObjectSupplier factory2 = new ScreenObjectSupplier(19);
        this.secondaryLiveData = LazyKt.lazy(factory2);
    }

    // Methods
    public static final Object postResource(KaraokeViewModel viewModel, Resource resource, Continuation continuation) {
        // getClass() serves only as a null check on the view model argument.
        viewModel.getClass();
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        Object result = BuildersKt.withContext(Dispatchers.getMain(), new PostResourceAction(viewModel, resource, null), continuation);
        // When withContext suspends, its COROUTINE_SUSPENDED marker is passed up unchanged;
        // otherwise the call completes with Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /** The catalogue states (loadKaraokes). */
    public final MutableLiveData getKaraokes() {
        return (MutableLiveData) this.primaryLiveData.getValue();
    }

    /** The saved takes' states (loadKaraokeFiles). */
    public final MutableLiveData getKaraokeFiles() {
        return (MutableLiveData) this.secondaryLiveData.getValue();
    }
}
