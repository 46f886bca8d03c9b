/*
 * Builds DetailViewModel instances from providers for DbAdapter, FdroidClient and AppRepository.
 * create stores them without calling any. Each get call then asks all three in constructor order
 * and passes the results to newInstance, which only invokes the DetailViewModel constructor.
 */
package de.norvoria.fdroidbuildstatus.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.adapter.db.DbAdapter;
import de.norvoria.fdroidbuildstatus.adapter.fdroid.FdroidClient;
import de.norvoria.fdroidbuildstatus.repository.AppRepository;

public final class DetailViewModel_Factory implements Factory<DetailViewModel> {
  private final Provider<DbAdapter> dbAdapterProvider;

  private final Provider<FdroidClient> fdroidClientProvider;

  private final Provider<AppRepository> repositoryProvider;

  private DetailViewModel_Factory(Provider<DbAdapter> dbAdapterProvider,
      Provider<FdroidClient> fdroidClientProvider, Provider<AppRepository> repositoryProvider) {
    this.dbAdapterProvider = dbAdapterProvider;
    this.fdroidClientProvider = fdroidClientProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DetailViewModel get() {
    // Every call yields a new DetailViewModel; view models share their three dependencies only if
    // the providers return the same object each time.
    return newInstance(dbAdapterProvider.get(), fdroidClientProvider.get(), repositoryProvider.get());
  }

  public static DetailViewModel_Factory create(Provider<DbAdapter> dbAdapterProvider,
      Provider<FdroidClient> fdroidClientProvider, Provider<AppRepository> repositoryProvider) {
    return new DetailViewModel_Factory(dbAdapterProvider, fdroidClientProvider, repositoryProvider);
  }

  public static DetailViewModel newInstance(DbAdapter dbAdapter, FdroidClient fdroidClient,
      AppRepository repository) {
    return new DetailViewModel(dbAdapter, fdroidClient, repository);
  }
}
