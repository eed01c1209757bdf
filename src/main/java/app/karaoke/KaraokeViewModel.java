package app.karaoke;

import androidx.lifecycle.U_2;

import app.coroutines.CoroutineScope;
import app.coroutines.Coroutines;
import app.coroutines.Dispatchers;
import app.coroutines.holder.DispatcherHolder;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.scheduling.Scheduler;
import core.AdapterLazy;
import core.Unit;
import app.ui.callbacks.ScreenObjectSupplier;

import com.torvatix.model.Karaoke;
import com.torvatix.model.Resource;

public final class KaraokeViewModel extends androidx.lifecycle.a0_2 {

    // Instance Members
    public final AdapterLazy primaryLiveData;
    public final AdapterLazy secondaryLiveData;
    public String query;
    public Karaoke selectedKaraoke;
    public Karaoke pendingKaraoke;
    public Karaoke currentKaraoke;

    // Constructor
    public KaraokeViewModel() {
        CoroutineScope lifecycleScope = U_2.h(this);
        // Loading starts once per view model, at construction, on Dispatchers.Main.
        Coroutines.launch(lifecycleScope, Dispatchers.Main, null, new LoadKaraokesSuspend(this, null), 2);

        // Suppliers 18 and 19 are different; keep each one paired with its own field.
        ScreenObjectSupplier factory1 = new ScreenObjectSupplier(18);
        this.primaryLiveData = new AdapterLazy(factory1);
        ScreenObjectSupplier factory2 = new ScreenObjectSupplier(19);
        this.secondaryLiveData = new AdapterLazy(factory2);
    }

    // Methods
    public static final Object postResource(KaraokeViewModel viewModel, Resource resource, LoadKaraokesSuspend continuation) {
        // Throws NullPointerException at once for a null viewModel.
        viewModel.getClass();
        Scheduler defaultScheduler = Dispatchers.Default;
        Object result = Coroutines.withContext(DispatcherHolder.dispatcher, new PostResourceAction(viewModel, resource, null), continuation);
        // Passes COROUTINE_SUSPENDED up while suspended, and otherwise returns Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
