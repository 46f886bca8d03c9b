/*
 * Builds DbAdapter objects from five providers: four for the DAOs and one for AppListSelection.
 * create stores the providers once. Each later get call pulls one value from every provider in
 * parameter order and passes them to newInstance, which only calls the DbAdapter constructor.
 * newInstance can also be called directly with ready objects, skipping the providers entirely.
 */
package de.norvoria.fdroidbuildstatus.adapter.db;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.adapter.db.dao.AppDao;
import de.norvoria.fdroidbuildstatus.adapter.db.dao.BuildDao;
import de.norvoria.fdroidbuildstatus.adapter.db.dao.NotificationDao;
import de.norvoria.fdroidbuildstatus.adapter.db.dao.VersionDao;

public final class DbAdapter_Factory implements Factory<DbAdapter> {
  private final Provider<AppDao> appDaoProvider;

  private final Provider<BuildDao> buildDaoProvider;

  private final Provider<VersionDao> versionDaoProvider;

  private final Provider<NotificationDao> notificationDaoProvider;

  private final Provider<AppListSelection> appListSelectionProvider;

  /**
   * Private, so instances come only from create; the providers are stored without being called, so
   * nothing is resolved until get runs.
   */
  private DbAdapter_Factory(Provider<AppDao> appDaoProvider, Provider<BuildDao> buildDaoProvider,
      Provider<VersionDao> versionDaoProvider, Provider<NotificationDao> notificationDaoProvider,
      Provider<AppListSelection> appListSelectionProvider) {
    this.appDaoProvider = appDaoProvider;
    this.buildDaoProvider = buildDaoProvider;
    this.versionDaoProvider = versionDaoProvider;
    this.notificationDaoProvider = notificationDaoProvider;
    this.appListSelectionProvider = appListSelectionProvider;
  }

  @Override
  public DbAdapter get() {
    // On every call the providers are asked in the order appDao, buildDao, versionDao,
    // notificationDao, appListSelection; whether the same DAO comes back each time depends on each
    // provider.
    return newInstance(appDaoProvider.get(), buildDaoProvider.get(), versionDaoProvider.get(), notificationDaoProvider.get(), appListSelectionProvider.get());
  }

  public static DbAdapter_Factory create(Provider<AppDao> appDaoProvider,
      Provider<BuildDao> buildDaoProvider, Provider<VersionDao> versionDaoProvider,
      Provider<NotificationDao> notificationDaoProvider,
      Provider<AppListSelection> appListSelectionProvider) {
    return new DbAdapter_Factory(appDaoProvider, buildDaoProvider, versionDaoProvider, notificationDaoProvider, appListSelectionProvider);
  }

  public static DbAdapter newInstance(AppDao appDao, BuildDao buildDao, VersionDao versionDao,
      NotificationDao notificationDao, AppListSelection appListSelection) {
    return new DbAdapter(appDao, buildDao, versionDao, notificationDao, appListSelection);
  }
}
