/*
 * Produces the AppDao by delegating to DatabaseModule.provideAppDao
 * with the AppDatabase taken from a provider; the static
 * helper rejects a null result.
 */
package de.norvoria.fdroidbuildstatus.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.adapter.db.AppDatabase;
import de.norvoria.fdroidbuildstatus.adapter.db.dao.AppDao;

/**
 * Dagger calls create once with the module and a database provider, then calls get whenever an
 * AppDao is needed.
 */
public final class DatabaseModule_ProvideAppDaoFactory implements Factory<AppDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> dbProvider;

  private DatabaseModule_ProvideAppDaoFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AppDao get() {
    // This factory caches nothing: dbProvider.get() and the module method run on every get, so
    // reuse of one database depends on that provider's scope.
    return provideAppDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideAppDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    // The constructor is private, so create is the only way to obtain this factory.
    return new DatabaseModule_ProvideAppDaoFactory(module, dbProvider);
  }

  public static AppDao provideAppDao(DatabaseModule instance, AppDatabase db) {
    // The static helper can be called directly with a module and a database, without going through
    // any provider.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDao(db));
  }
}
