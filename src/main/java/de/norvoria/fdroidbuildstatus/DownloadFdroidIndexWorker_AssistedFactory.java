package de.norvoria.fdroidbuildstatus;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Hilt's worker factory builds DownloadFdroidIndexWorker through this, supplying the runtime
 * context and parameters.
 */
@AssistedFactory
public interface DownloadFdroidIndexWorker_AssistedFactory extends WorkerAssistedFactory<DownloadFdroidIndexWorker> {
}
