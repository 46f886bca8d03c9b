/*
 * A Dagger members injector that fills the dbAdapter and preferencesService fields of an
 * AppInfoFragment. create stores two providers. Each injectMembers call takes one value from each
 * provider and passes it to the static inject helpers, which simply assign the field. Those
 * helpers can also be called directly with values already in hand. The database adapter is always
 * assigned before the preferences service.
 */
package de.norvoria.fdroidbuildstatus;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.adapter.db.DbAdapter;
import de.norvoria.fdroidbuildstatus.utils.PreferencesService;

public final class AppInfoFragment_MembersInjector implements MembersInjector<AppInfoFragment> {
  private final Provider<DbAdapter> dbAdapterProvider;

  private final Provider<PreferencesService> preferencesServiceProvider;

  private AppInfoFragment_MembersInjector(Provider<DbAdapter> dbAdapterProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    this.dbAdapterProvider = dbAdapterProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public void injectMembers(AppInfoFragment instance) {
    // The providers are asked for values at injection time, not at construction, so one injector
    // can serve many fragment instances.
    injectDbAdapter(instance, dbAdapterProvider.get());
    injectPreferencesService(instance, preferencesServiceProvider.get());
  }

  public static MembersInjector<AppInfoFragment> create(Provider<DbAdapter> dbAdapterProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    return new AppInfoFragment_MembersInjector(dbAdapterProvider, preferencesServiceProvider);
  }

  public static void injectDbAdapter(AppInfoFragment instance, DbAdapter dbAdapter) {
    instance.dbAdapter = dbAdapter;
  }

  public static void injectPreferencesService(AppInfoFragment instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }
}
