/*
 * A retained-scope component that holds the ApplicationComponent and a CachingProvider whose
 * delegate is a LazyFactoryProvider. RetainedLifecycleHolder instances are therefore requested
 * through that caching wrapper.
 */
package app.ui.callbacks;

import entrypoints.LifecycleEntryPoint;
import entrypoints.RetainedEntryPoint;
import lazy.CachingProvider;
import lazy.ObjectProvider;
import markers.GeneratedComponentMarker;

public final class ViewModelFactoryComponent implements RetainedEntryPoint, LifecycleEntryPoint, GeneratedComponentMarker {
    public final ViewModelFactoryComponent self = this;
    public final ApplicationComponent singletonComponent;
    public final ObjectProvider factory;

    public ViewModelFactoryComponent(ApplicationComponent applicationComponent) {
        this.singletonComponent = applicationComponent;
        LazyFactoryProvider lazyFactoryProvider = new LazyFactoryProvider();
        CachingProvider cachingProvider = new CachingProvider();
        // instance starts at the UNSET marker, and delegate is set before the provider is
        // published through the final factory field.
        cachingProvider.instance = CachingProvider.UNSET;
        cachingProvider.delegate = lazyFactoryProvider;
        this.factory = cachingProvider;
    }
}
