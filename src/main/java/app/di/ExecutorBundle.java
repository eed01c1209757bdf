/*
 * Carries an executor, network client, app config and storage as one value in public final fields,
 * each assigned once in the constructor; BundleFactory is what fills it.
 */
package app.di;

import app.net.NetworkClient;
import app.storage.Storage;

import java.util.concurrent.Executor;

public final class ExecutorBundle
{
  public final Executor executor;
  public final NetworkClient networkClient;
  public final AppConfig config;
  public final Storage storage;

  public ExecutorBundle(Executor executor, NetworkClient networkClient, AppConfig config, Storage storage)
  {
    this.executor = executor;
    this.networkClient = networkClient;
    this.config = config;
    this.storage = storage;
  }
}
