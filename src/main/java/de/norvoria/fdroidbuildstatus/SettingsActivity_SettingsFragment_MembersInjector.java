/*
 * Fills the preferences service field of SettingsActivity.SettingsFragment. create wraps the
 * provider, and injectMembers passes the provider's value to the static injectPreferencesService,
 * which writes the field directly, so that field cannot be private.
 */
package de.norvoria.fdroidbuildstatus;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.utils.PreferencesService;

/**
 * Sets the settings fragment's preferences service; the provider is queried on every
 * injectMembers call.
 */
public final class SettingsActivity_SettingsFragment_MembersInjector implements MembersInjector<SettingsActivity.SettingsFragment> {
  private final Provider<PreferencesService> preferencesServiceProvider;

  /**
   * Private, so instances come only from create.
   */
  private SettingsActivity_SettingsFragment_MembersInjector(
      Provider<PreferencesService> preferencesServiceProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public void injectMembers(SettingsActivity.SettingsFragment instance) {
    injectPreferencesService(instance, preferencesServiceProvider.get());
  }

  public static MembersInjector<SettingsActivity.SettingsFragment> create(
      Provider<PreferencesService> preferencesServiceProvider) {
    return new SettingsActivity_SettingsFragment_MembersInjector(preferencesServiceProvider);
  }

  public static void injectPreferencesService(SettingsActivity.SettingsFragment instance,
      PreferencesService preferencesService) {
    // Overwrites any earlier value without a null check.
    instance.preferencesService = preferencesService;
  }
}
