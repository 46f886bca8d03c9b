/*
 * Adapts MonitorWorker_Factory to the assisted factory interface, so each create call hands the
 * runtime Context and WorkerParameters to the delegate, which builds a new worker.
 */
package de.norvoria.fdroidbuildstatus.monitor;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MonitorWorker_AssistedFactory_Impl implements MonitorWorker_AssistedFactory {
  private final MonitorWorker_Factory delegateFactory;

  MonitorWorker_AssistedFactory_Impl(MonitorWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MonitorWorker create(Context context, WorkerParameters params) {
    // The worker's Context and params come from WorkManager when it runs the worker, not from the
    // dependency graph, so they are passed through unchanged.
    return delegateFactory.get(context, params);
  }

  /**
   * Both static methods wrap one factory instance in an InstanceFactory and differ only in the
   * Provider type returned.
   */
  public static Provider<MonitorWorker_AssistedFactory> create(
      MonitorWorker_Factory delegateFactory) {
    return InstanceFactory.create(new MonitorWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MonitorWorker_AssistedFactory> createFactoryProvider(
      MonitorWorker_Factory delegateFactory) {
    return InstanceFactory.create(new MonitorWorker_AssistedFactory_Impl(delegateFactory));
  }
}
