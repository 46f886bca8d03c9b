/*
 * Gives an existing DetailActivity its preferencesService field. create keeps the provider, and
 * each injectMembers call reads one value from it and hands that value to
 * injectPreferencesService.
 */
package de.norvoria.fdroidbuildstatus;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.utils.PreferencesService;

public final class DetailActivity_MembersInjector implements MembersInjector<DetailActivity> {
  private final Provider<PreferencesService> preferencesServiceProvider;

  private DetailActivity_MembersInjector(
      Provider<PreferencesService> preferencesServiceProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public void injectMembers(DetailActivity instance) {
    injectPreferencesService(instance, preferencesServiceProvider.get());
  }

  public static MembersInjector<DetailActivity> create(
      Provider<PreferencesService> preferencesServiceProvider) {
    return new DetailActivity_MembersInjector(preferencesServiceProvider);
  }

  /**
   * Writes the field directly, replacing any earlier value; a null argument is stored unchanged.
   */
  public static void injectPreferencesService(DetailActivity instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }
}
