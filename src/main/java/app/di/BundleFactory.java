/*
 * Builds a fresh ExecutorBundle on every get() call from four providers that are fixed at
 * construction. It asks the executor, network client, config and storage providers in that order,
 * casts each value to the type the bundle's constructor takes and hands them over.
 */
package app.di;

import app.binding.SingleProvider;
import app.inject.Factory;
import app.provider.ValueProvider;

import java.util.concurrent.Executor;

public final class BundleFactory
  implements Factory
{
  public final ValueProvider executorProvider;
  public final ValueProvider networkClientProvider;
  public final SingleProvider configProvider;
  public final ValueProvider storageProvider;

  public BundleFactory(ValueProvider executorProvider, ValueProvider networkClientProvider,
      SingleProvider configProvider, ValueProvider storageProvider)
  {
    this.executorProvider = executorProvider;
    this.networkClientProvider = networkClientProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public final Object get()
  {
    // A provider that yields an object of another type fails here or at a following cast with
    // ClassCastException, before any bundle is built.
    Executor executor = (Executor) executorProvider.get();
    app.net.NetworkClient networkClient = (app.net.NetworkClient) networkClientProvider.get();
    AppConfig config = (AppConfig) configProvider.get();
    app.storage.Storage storage = (app.storage.Storage) storageProvider.get();
    return new ExecutorBundle(executor, networkClient, config, storage);
  }
}
