/*
 * Assembles a new AppService on every get() call. The Android context is read straight from the
 * AppHolder field. The gateway, network client, config, executor, storage and stats tracker come
 * from injected providers, each cast to the type the AppService constructor expects. Two k_2
 * objects are created fresh on each call rather than injected.
 */
package app.di;

import android.content.Context;

import app.binding.SingleProvider;
import app.core.AppHolder;
import app.core.Gateway;
import app.inject.Factory;
import app.net.NetworkClient;
import app.net.StatsTracker;
import app.provider.ValueProvider;
import app.storage.Storage;

import com.bumptech.glide.load.data.k_2;

import java.util.concurrent.Executor;

public final class ServiceFactory
  implements Factory
{
  public final AppHolder appHolder;
  public final ValueProvider gatewayProvider;
  public final ValueProvider cacheProvider;
  public final SingleProvider configProvider;
  public final ValueProvider executorProvider;
  public final ValueProvider storageProvider;
  public final ValueProvider statsProvider;

  public ServiceFactory(AppHolder appHolder, ValueProvider gatewayProvider,
      ValueProvider cacheProvider, SingleProvider configProvider,
      ValueProvider executorProvider, ValueProvider storageProvider, ValueProvider statsProvider)
  {
    this.appHolder = appHolder;
    this.gatewayProvider = gatewayProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
    this.executorProvider = executorProvider;
    this.storageProvider = storageProvider;
    this.statsProvider = statsProvider;
  }

  @Override
  public final Object get()
  {
    Context context = (Context) appHolder.context;
    Gateway gateway = (Gateway) gatewayProvider.get();
    // The object supplied by cacheProvider is the one passed on as the NetworkClient argument.
    NetworkClient networkClient = (NetworkClient) cacheProvider.get();
    AppConfig config = (AppConfig) configProvider.get();
    Executor executor = (Executor) executorProvider.get();
    Storage storage = (Storage) storageProvider.get();
    // Arguments 8 and 7 go to separate instances; both share one type, so swapping their positions
    // in the AppService call would still compile.
    k_2 firstVariant = new k_2(8);
    k_2 secondVariant = new k_2(7);
    StatsTracker tracker = (StatsTracker) statsProvider.get();
    return new AppService(context, gateway, networkClient, config, executor, storage, firstVariant, secondVariant, tracker);
  }
}
