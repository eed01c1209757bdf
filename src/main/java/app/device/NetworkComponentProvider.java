/*
 * Builds a TransportComponent provider graph around an application Context and, as a
 * ValueSupplier, returns the system ConnectivityManager. build wires StaticProvider, SingleFactory
 * and PairFactory objects, most wrapped by CachedProvider.of, into scheduler, uploader and
 * initializer providers, which feed the component's rootProvider. appContext must be set before
 * build or get; the no-argument constructor leaves it null.
 */
package app.device;

import android.content.Context;
import android.net.ConnectivityManager;

import caching.ValueSupplier;
import factories.PairFactory;
import factories.SingleFactory;
import inject.InstanceSource;
import memo.CachedProvider;
import scheduling.SchedulerProvider;
import scheduling.SchedulingDefaults;
import transport.CompositeProvider;
import transport.StaticProvider;
import transport.TransportComponent;
import uploads.InitializerProvider;
import uploads.UploaderProvider;

public final class NetworkComponentProvider implements ValueSupplier {
    public Context appContext;

    public NetworkComponentProvider(Context context) {
        appContext = context;
    }

    // Wires the component's providers around the application context.
    public TransportComponent build() {
        Context context = this.appContext;
        // build fails fast with IllegalStateException when there is no context. get has no such
        // check and would throw NullPointerException instead.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        TransportComponent component = new TransportComponent();
        component.baseProvider = CachedProvider.of(StaticProvider.INSTANCE);
        SingleFactory contextFactory = new SingleFactory(context, 3);
        component.contextProvider = contextFactory;
        SingleFactory wrappedContext = new SingleFactory(contextFactory, 0);
        component.cachedContextProvider = CachedProvider.of(new PairFactory(contextFactory, wrappedContext, 0));
        // Fields are read back right after they are assigned, so contextProvider and
        // derivedProvider must be set before these reads.
        SingleFactory contextProvider = component.contextProvider;
        component.derivedProvider = new SingleFactory(contextProvider, 2);
        InstanceSource secondary = CachedProvider.of(new SingleFactory(contextProvider, 1));
        SingleFactory derivedProvider = component.derivedProvider;
        // The same store object is passed several times below, so the scheduler, uploader and
        // initializer providers all share this one provider.
        InstanceSource store = CachedProvider.of(new PairFactory(derivedProvider, secondary, 1));
        component.cachedDerivedProvider = store;
        SchedulingDefaults defaults = new SchedulingDefaults();
        SingleFactory sharedContext = component.contextProvider;
        CompositeProvider scheduler = new CompositeProvider(sharedContext, store, defaults, 1);
        InstanceSource base = component.baseProvider;
        InstanceSource cachedContext = component.cachedContextProvider;
        SchedulerProvider schedulerProvider = new SchedulerProvider(base, cachedContext, scheduler, store, store);
        UploaderProvider uploader = new UploaderProvider(sharedContext, cachedContext, store, scheduler, base, store, store);
        InitializerProvider initializer = new InitializerProvider(base, store, scheduler, store);
        // The root combines the three providers built above, and each of them depends on base,
        // cachedContext, store and the scheduler composite.
        component.rootProvider = CachedProvider.of(new CompositeProvider(schedulerProvider, uploader, initializer, 0));
        return component;
    }

    @Override
    public Object get() {
        Context context = this.appContext;
        // "connectivity" is the ConnectivityManager service name. A new lookup is made on every
        // get call.
        return (ConnectivityManager) context.getSystemService("connectivity");
    }

    public NetworkComponentProvider() {}
}
