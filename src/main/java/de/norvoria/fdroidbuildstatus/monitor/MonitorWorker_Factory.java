/*
 * Creates MonitorWorker objects by combining two values supplied per call, the Context and
 * WorkerParameters, with five dependencies drawn from providers. create stores the providers. get
 * pulls one value from each provider on every call and forwards everything to newInstance in a
 * fixed order. The class does not implement Factory, whose get takes no arguments, because this
 * get needs the two call-time values.
 */
package de.norvoria.fdroidbuildstatus.monitor;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.adapter.db.DbAdapter;
import de.norvoria.fdroidbuildstatus.adapter.fdroid.FdroidClient;
import de.norvoria.fdroidbuildstatus.repository.AppRepository;
import de.norvoria.fdroidbuildstatus.utils.Notifier;
import de.norvoria.fdroidbuildstatus.utils.PreferencesService;

public final class MonitorWorker_Factory {
  private final Provider<PreferencesService> preferencesServiceProvider;

  private final Provider<AppRepository> repositoryProvider;

  private final Provider<DbAdapter> dbAdapterProvider;

  private final Provider<FdroidClient> fdroidClientProvider;

  private final Provider<Notifier> notifierProvider;

  private MonitorWorker_Factory(Provider<PreferencesService> preferencesServiceProvider,
      Provider<AppRepository> repositoryProvider, Provider<DbAdapter> dbAdapterProvider,
      Provider<FdroidClient> fdroidClientProvider, Provider<Notifier> notifierProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.dbAdapterProvider = dbAdapterProvider;
    this.fdroidClientProvider = fdroidClientProvider;
    this.notifierProvider = notifierProvider;
  }

  /**
   * context and params pass through unchanged; only the remaining five arguments come from
   * providers, asked in the order preferencesService, repository, dbAdapter, fdroidClient,
   * notifier.
   */
  public MonitorWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, preferencesServiceProvider.get(), repositoryProvider.get(), dbAdapterProvider.get(), fdroidClientProvider.get(), notifierProvider.get());
  }

  public static MonitorWorker_Factory create(
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<AppRepository> repositoryProvider, Provider<DbAdapter> dbAdapterProvider,
      Provider<FdroidClient> fdroidClientProvider, Provider<Notifier> notifierProvider) {
    return new MonitorWorker_Factory(preferencesServiceProvider, repositoryProvider, dbAdapterProvider, fdroidClientProvider, notifierProvider);
  }

  /**
   * The argument order must match the MonitorWorker constructor. Every parameter type here is
   * distinct, so a misordered call fails to compile instead of silently swapping values.
   */
  public static MonitorWorker newInstance(Context context, WorkerParameters params,
      PreferencesService preferencesService, AppRepository repository, DbAdapter dbAdapter,
      FdroidClient fdroidClient, Notifier notifier) {
    return new MonitorWorker(context, params, preferencesService, repository, dbAdapter, fdroidClient, notifier);
  }
}
