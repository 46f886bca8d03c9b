/*
 * A Dagger members injector for ImportAppsAsFavouritesActivity that holds providers for
 * PreferencesService and DbAdapter. injectMembers takes one value from each provider and hands it
 * to the matching static helper, which assigns the activity's field. The preferences service is
 * set before the database adapter. Outside code builds the injector through create, because the
 * constructor is private.
 */
package de.norvoria.fdroidbuildstatus;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.adapter.db.DbAdapter;
import de.norvoria.fdroidbuildstatus.utils.PreferencesService;

public final class ImportAppsAsFavouritesActivity_MembersInjector implements MembersInjector<ImportAppsAsFavouritesActivity> {
  private final Provider<PreferencesService> preferencesServiceProvider;

  private final Provider<DbAdapter> dbAdapterProvider;

  private ImportAppsAsFavouritesActivity_MembersInjector(
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<DbAdapter> dbAdapterProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.dbAdapterProvider = dbAdapterProvider;
  }

  @Override
  public void injectMembers(ImportAppsAsFavouritesActivity instance) {
    // The providers are queried when injection happens, not when the injector is built, so a
    // single injector can serve several activity instances.
    injectPreferencesService(instance, preferencesServiceProvider.get());
    injectDbAdapter(instance, dbAdapterProvider.get());
  }

  public static MembersInjector<ImportAppsAsFavouritesActivity> create(
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<DbAdapter> dbAdapterProvider) {
    return new ImportAppsAsFavouritesActivity_MembersInjector(preferencesServiceProvider, dbAdapterProvider);
  }

  public static void injectPreferencesService(ImportAppsAsFavouritesActivity instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }

  public static void injectDbAdapter(ImportAppsAsFavouritesActivity instance, DbAdapter dbAdapter) {
    instance.dbAdapter = dbAdapter;
  }
}
