/*
 * Builds MainViewModel instances from providers for PreferencesService, DbAdapter and
 * AppRepository. create only stores the providers. Each get call asks all three once, in
 * constructor order, and hands the results to newInstance, which calls the MainViewModel
 * constructor and nothing else.
 */
package de.norvoria.fdroidbuildstatus.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.adapter.db.DbAdapter;
import de.norvoria.fdroidbuildstatus.repository.AppRepository;
import de.norvoria.fdroidbuildstatus.utils.PreferencesService;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<PreferencesService> preferencesServiceProvider;

  private final Provider<DbAdapter> dbAdapterProvider;

  private final Provider<AppRepository> repositoryProvider;

  /**
   * Private, so create is the only way to obtain this factory; no provider is called here, so
   * dependency lookup waits until get.
   */
  private MainViewModel_Factory(Provider<PreferencesService> preferencesServiceProvider,
      Provider<DbAdapter> dbAdapterProvider, Provider<AppRepository> repositoryProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.dbAdapterProvider = dbAdapterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // Each call produces a separate MainViewModel and asks every provider again, in the order
    // preferences, database adapter, repository.
    return newInstance(preferencesServiceProvider.get(), dbAdapterProvider.get(), repositoryProvider.get());
  }

  public static MainViewModel_Factory create(Provider<PreferencesService> preferencesServiceProvider,
      Provider<DbAdapter> dbAdapterProvider, Provider<AppRepository> repositoryProvider) {
    return new MainViewModel_Factory(preferencesServiceProvider, dbAdapterProvider, repositoryProvider);
  }

  public static MainViewModel newInstance(PreferencesService preferencesService, DbAdapter dbAdapter,
      AppRepository repository) {
    return new MainViewModel(preferencesService, dbAdapter, repository);
  }
}
