/*
 * Adapts DownloadFdroidIndexWorker_Factory to the DownloadFdroidIndexWorker_AssistedFactory
 * interface. The caller supplies the Context and WorkerParameters at run time, and the delegate
 * adds the injected dependencies before it builds the worker.
 */
package de.norvoria.fdroidbuildstatus;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DownloadFdroidIndexWorker_AssistedFactory_Impl implements DownloadFdroidIndexWorker_AssistedFactory {
  private final DownloadFdroidIndexWorker_Factory delegateFactory;

  DownloadFdroidIndexWorker_AssistedFactory_Impl(DownloadFdroidIndexWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DownloadFdroidIndexWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  /**
   * Each static method wraps one new adapter in an InstanceFactory, so the returned provider
   * yields that same adapter on every get(). The two methods differ only in returning a
   * javax.inject or a dagger.internal Provider type.
   */
  public static Provider<DownloadFdroidIndexWorker_AssistedFactory> create(
      DownloadFdroidIndexWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DownloadFdroidIndexWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DownloadFdroidIndexWorker_AssistedFactory> createFactoryProvider(
      DownloadFdroidIndexWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DownloadFdroidIndexWorker_AssistedFactory_Impl(delegateFactory));
  }
}
