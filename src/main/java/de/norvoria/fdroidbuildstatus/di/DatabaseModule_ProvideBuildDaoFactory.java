/*
 * Produces the BuildDao by delegating to DatabaseModule.provideBuildDao
 * with the AppDatabase taken from a provider; the static
 * helper rejects a null result.
 */
package de.norvoria.fdroidbuildstatus.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.adapter.db.AppDatabase;
import de.norvoria.fdroidbuildstatus.adapter.db.dao.BuildDao;

/**
 * Holds the module and a database provider; Dagger asks it for a BuildDao through get.
 */
public final class DatabaseModule_ProvideBuildDaoFactory implements Factory<BuildDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> dbProvider;

  private DatabaseModule_ProvideBuildDaoFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public BuildDao get() {
    // Each call asks dbProvider for the database and the module for its BuildDao again; the
    // factory keeps no instance of its own.
    return provideBuildDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideBuildDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    // The private constructor makes create the only entry point, and create does no work beyond
    // storing its arguments.
    return new DatabaseModule_ProvideBuildDaoFactory(module, dbProvider);
  }

  public static BuildDao provideBuildDao(DatabaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideBuildDao(db));
  }
}
