/*
 * Produces the VersionDao by delegating to DatabaseModule.provideVersionDao
 * with the AppDatabase taken from a provider; the static
 * helper rejects a null result.
 */
package de.norvoria.fdroidbuildstatus.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.adapter.db.AppDatabase;
import de.norvoria.fdroidbuildstatus.adapter.db.dao.VersionDao;

/**
 * Holds the module and a database provider and produces a VersionDao only when get is called.
 */
public final class DatabaseModule_ProvideVersionDaoFactory implements Factory<VersionDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> dbProvider;

  private DatabaseModule_ProvideVersionDaoFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public VersionDao get() {
    // Each get asks the provider for the database and the module for the DAO again; nothing is
    // cached in this factory.
    return provideVersionDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideVersionDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    // Because the constructor is private, create is the only way in, and it just stores the module
    // and provider.
    return new DatabaseModule_ProvideVersionDaoFactory(module, dbProvider);
  }

  public static VersionDao provideVersionDao(DatabaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideVersionDao(db));
  }
}
