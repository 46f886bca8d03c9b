/*
 * A Dagger members injector for ExportFavouritesActivity with a single dependency. On each
 * injectMembers call, it asks the stored DbAdapter provider for a value and assigns it to the
 * activity's dbAdapter field through the static helper. Other code can call that helper directly
 * with an adapter it already has.
 */
package de.norvoria.fdroidbuildstatus;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.adapter.db.DbAdapter;

public final class ExportFavouritesActivity_MembersInjector implements MembersInjector<ExportFavouritesActivity> {
  private final Provider<DbAdapter> dbAdapterProvider;

  private ExportFavouritesActivity_MembersInjector(Provider<DbAdapter> dbAdapterProvider) {
    this.dbAdapterProvider = dbAdapterProvider;
  }

  @Override
  public void injectMembers(ExportFavouritesActivity instance) {
    injectDbAdapter(instance, dbAdapterProvider.get());
  }

  public static MembersInjector<ExportFavouritesActivity> create(
      Provider<DbAdapter> dbAdapterProvider) {
    return new ExportFavouritesActivity_MembersInjector(dbAdapterProvider);
  }

  public static void injectDbAdapter(ExportFavouritesActivity instance, DbAdapter dbAdapter) {
    instance.dbAdapter = dbAdapter;
  }
}
