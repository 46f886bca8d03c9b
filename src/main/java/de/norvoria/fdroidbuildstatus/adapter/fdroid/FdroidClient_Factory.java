/*
 * Dagger factory for FdroidClient: get() asks apiProvider for an FdroidApi and passes it to
 * newInstance, which calls the FdroidClient constructor, so each get() returns a new client.
 */
package de.norvoria.fdroidbuildstatus.adapter.fdroid;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FdroidClient_Factory implements Factory<FdroidClient> {
  private final Provider<FdroidApi> apiProvider;

  private FdroidClient_Factory(Provider<FdroidApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FdroidClient get() {
    return newInstance(apiProvider.get());
  }

  public static FdroidClient_Factory create(Provider<FdroidApi> apiProvider) {
    return new FdroidClient_Factory(apiProvider);
  }

  public static FdroidClient newInstance(FdroidApi api) {
    return new FdroidClient(api);
  }
}
