/*
 * Declares the Dagger assisted factory through which Hilt's worker factory builds MonitorWorker
 * instances.
 */
package de.norvoria.fdroidbuildstatus.monitor;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface MonitorWorker_AssistedFactory extends WorkerAssistedFactory<MonitorWorker> {
}
