/*
 * Hands out AppListSelection objects through one shared, dependency-free factory; every get call
 * builds a new instance with the no-argument constructor.
 */
package de.norvoria.fdroidbuildstatus.adapter.db;

import dagger.internal.Factory;

public final class AppListSelection_Factory implements Factory<AppListSelection> {
  @Override
  public AppListSelection get() {
    return newInstance();
  }

  public static AppListSelection_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppListSelection newInstance() {
    return new AppListSelection();
  }

  /**
   * The holder class is initialized on the first create call, so the single factory is built
   * lazily and the JVM makes that initialization thread-safe.
   */
  private static final class InstanceHolder {
    static final AppListSelection_Factory INSTANCE = new AppListSelection_Factory();
  }
}
