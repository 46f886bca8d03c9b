/*
 * Registers the MonitorWorker assisted factory in Hilt's worker map, keyed by the worker's fully
 * qualified class name, which the worker factory matches when WorkManager asks for this worker.
 */
package de.norvoria.fdroidbuildstatus.monitor;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface MonitorWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("de.norvoria.fdroidbuildstatus.monitor.MonitorWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(MonitorWorker_AssistedFactory factory);
}
