/*
 * Produces the FdroidApi by delegating to FdroidClientModule.provideFdroidApi with the OkHttpClient taken from its
 * provider on each get; the static helper rejects a null result.
 */
package de.norvoria.fdroidbuildstatus.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.adapter.fdroid.FdroidApi;
import okhttp3.OkHttpClient;

/**
 * Keeps no FdroidApi instance of its own, so every get runs the module method again and returns
 * what it builds.
 */
public final class FdroidClientModule_ProvideFdroidApiFactory implements Factory<FdroidApi> {
  private final FdroidClientModule module;

  /**
   * Resolved only inside get, not at construction, so the client is fetched at the moment the API
   * is built.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Private, so instances are made only through create.
   */
  private FdroidClientModule_ProvideFdroidApiFactory(FdroidClientModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public FdroidApi get() {
    return provideFdroidApi(module, okHttpClientProvider.get());
  }

  public static FdroidClientModule_ProvideFdroidApiFactory create(FdroidClientModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new FdroidClientModule_ProvideFdroidApiFactory(module, okHttpClientProvider);
  }

  /**
   * Static so callers can build the API without a factory instance; checkNotNullFromProvides
   * throws instead of passing on a null from the module.
   */
  public static FdroidApi provideFdroidApi(FdroidClientModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideFdroidApi(okHttpClient));
  }
}
