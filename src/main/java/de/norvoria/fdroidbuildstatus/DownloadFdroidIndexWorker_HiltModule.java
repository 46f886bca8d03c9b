/*
 * Adds the worker's assisted factory to a map keyed by class name, from which HiltWorkerFactory
 * picks the factory that builds the worker.
 */
package de.norvoria.fdroidbuildstatus;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DownloadFdroidIndexWorker_HiltModule {
  /**
   * The key must equal DownloadFdroidIndexWorker's fully qualified name.
   */
  @Binds
  @IntoMap
  @StringKey("de.norvoria.fdroidbuildstatus.DownloadFdroidIndexWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(DownloadFdroidIndexWorker_AssistedFactory factory);
}
