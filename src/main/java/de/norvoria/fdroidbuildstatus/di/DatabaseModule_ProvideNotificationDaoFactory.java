/*
 * Produces the NotificationDao by delegating to DatabaseModule.provideNotificationDao
 * with the AppDatabase taken from a provider; the static
 * helper rejects a null result.
 */
package de.norvoria.fdroidbuildstatus.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.adapter.db.AppDatabase;
import de.norvoria.fdroidbuildstatus.adapter.db.dao.NotificationDao;

/**
 * Holds the module and a database provider; no NotificationDao is created until get is called.
 */
public final class DatabaseModule_ProvideNotificationDaoFactory implements Factory<NotificationDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> dbProvider;

  private DatabaseModule_ProvideNotificationDaoFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public NotificationDao get() {
    // No result is kept between calls: each get fetches the database from dbProvider and asks it
    // for a NotificationDao anew.
    return provideNotificationDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideNotificationDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    // create is the only way to build the factory, because the constructor is private; it stores
    // its arguments and builds nothing.
    return new DatabaseModule_ProvideNotificationDaoFactory(module, dbProvider);
  }

  public static NotificationDao provideNotificationDao(DatabaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationDao(db));
  }
}
