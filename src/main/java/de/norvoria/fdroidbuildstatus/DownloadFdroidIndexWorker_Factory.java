/*
 * Builds DownloadFdroidIndexWorker objects from two kinds of arguments: the Context and
 * WorkerParameters passed in by the caller, and a PreferencesService and AppRepository taken from
 * stored providers. create captures the providers, get combines them with the run-time arguments,
 * and newInstance performs the constructor call.
 */
package de.norvoria.fdroidbuildstatus;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.repository.AppRepository;
import de.norvoria.fdroidbuildstatus.utils.PreferencesService;

public final class DownloadFdroidIndexWorker_Factory {
  private final Provider<PreferencesService> preferencesServiceProvider;

  private final Provider<AppRepository> repositoryProvider;

  private DownloadFdroidIndexWorker_Factory(
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<AppRepository> repositoryProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public DownloadFdroidIndexWorker get(Context appContext, WorkerParameters params) {
    // Both providers are asked again on each call, so every worker receives whatever the bindings
    // return at that moment.
    return newInstance(appContext, params, preferencesServiceProvider.get(), repositoryProvider.get());
  }

  public static DownloadFdroidIndexWorker_Factory create(
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<AppRepository> repositoryProvider) {
    return new DownloadFdroidIndexWorker_Factory(preferencesServiceProvider, repositoryProvider);
  }

  /**
   * Can be used without providers when all four values are already at hand; the argument order
   * matches the worker constructor.
   */
  public static DownloadFdroidIndexWorker newInstance(Context appContext, WorkerParameters params,
      PreferencesService preferencesService, AppRepository repository) {
    return new DownloadFdroidIndexWorker(appContext, params, preferencesService, repository);
  }
}
