/*
 * Builds BuildlogViewModel instances from a PreferencesService provider and an FdroidClient
 * provider. create keeps the two providers. Every get call asks each provider once, preferences
 * first, then hands both results to newInstance, which only invokes the constructor.
 */
package de.norvoria.fdroidbuildstatus.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.adapter.fdroid.FdroidClient;
import de.norvoria.fdroidbuildstatus.utils.PreferencesService;

public final class BuildlogViewModel_Factory implements Factory<BuildlogViewModel> {
  private final Provider<PreferencesService> preferencesServiceProvider;

  private final Provider<FdroidClient> fdroidClientProvider;

  private BuildlogViewModel_Factory(Provider<PreferencesService> preferencesServiceProvider,
      Provider<FdroidClient> fdroidClientProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.fdroidClientProvider = fdroidClientProvider;
  }

  @Override
  public BuildlogViewModel get() {
    return newInstance(preferencesServiceProvider.get(), fdroidClientProvider.get());
  }

  public static BuildlogViewModel_Factory create(
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<FdroidClient> fdroidClientProvider) {
    return new BuildlogViewModel_Factory(preferencesServiceProvider, fdroidClientProvider);
  }

  /**
   * Static and provider-free, so code that already holds both services can build the view model
   * directly without a factory instance.
   */
  public static BuildlogViewModel newInstance(PreferencesService preferencesService,
      FdroidClient fdroidClient) {
    return new BuildlogViewModel(preferencesService, fdroidClient);
  }
}
