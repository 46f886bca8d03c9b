/*
 * Builds AppRepository instances from three providers. create only stores the providers. get asks
 * each provider for a current FdroidClient, GitlabClient and DbAdapter, then passes them to
 * newInstance, which calls the constructor. Whether the dependencies are fresh or shared depends
 * on how each provider is scoped.
 */
package de.norvoria.fdroidbuildstatus.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.adapter.db.DbAdapter;
import de.norvoria.fdroidbuildstatus.adapter.fdroid.FdroidClient;
import de.norvoria.fdroidbuildstatus.adapter.gitlab.GitlabClient;

public final class AppRepository_Factory implements Factory<AppRepository> {
  private final Provider<FdroidClient> fdroidClientProvider;

  private final Provider<GitlabClient> gitlabClientProvider;

  private final Provider<DbAdapter> dbAdapterProvider;

  private AppRepository_Factory(Provider<FdroidClient> fdroidClientProvider,
      Provider<GitlabClient> gitlabClientProvider, Provider<DbAdapter> dbAdapterProvider) {
    this.fdroidClientProvider = fdroidClientProvider;
    this.gitlabClientProvider = gitlabClientProvider;
    this.dbAdapterProvider = dbAdapterProvider;
  }

  @Override
  public AppRepository get() {
    // Every get call queries all three providers again, in constructor argument order, and returns
    // a new AppRepository.
    return newInstance(fdroidClientProvider.get(), gitlabClientProvider.get(), dbAdapterProvider.get());
  }

  public static AppRepository_Factory create(Provider<FdroidClient> fdroidClientProvider,
      Provider<GitlabClient> gitlabClientProvider, Provider<DbAdapter> dbAdapterProvider) {
    return new AppRepository_Factory(fdroidClientProvider, gitlabClientProvider, dbAdapterProvider);
  }

  /**
   * Builds a repository directly when the three dependencies are already at hand, without going
   * through providers.
   */
  public static AppRepository newInstance(FdroidClient fdroidClient, GitlabClient gitlabClient,
      DbAdapter dbAdapter) {
    return new AppRepository(fdroidClient, gitlabClient, dbAdapter);
  }
}
