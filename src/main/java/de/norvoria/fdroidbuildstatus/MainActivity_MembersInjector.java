/*
 * Fills the preferencesService and notifier fields of a MainActivity from two Dagger providers.
 * create stores the providers, and injectMembers asks each one for a value and passes it to the
 * matching static setter. The setters can also be called on their own with objects already at
 * hand.
 */
package de.norvoria.fdroidbuildstatus;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.utils.Notifier;
import de.norvoria.fdroidbuildstatus.utils.PreferencesService;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PreferencesService> preferencesServiceProvider;

  private final Provider<Notifier> notifierProvider;

  private MainActivity_MembersInjector(Provider<PreferencesService> preferencesServiceProvider,
      Provider<Notifier> notifierProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.notifierProvider = notifierProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call fetches from both providers again, preferences first, then notifier.
    injectPreferencesService(instance, preferencesServiceProvider.get());
    injectNotifier(instance, notifierProvider.get());
  }

  public static MembersInjector<MainActivity> create(
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<Notifier> notifierProvider) {
    return new MainActivity_MembersInjector(preferencesServiceProvider, notifierProvider);
  }

  public static void injectPreferencesService(MainActivity instance,
      PreferencesService preferencesService) {
    // This writes the field directly, so MainActivity must leave it visible inside this package.
    instance.preferencesService = preferencesService;
  }

  public static void injectNotifier(MainActivity instance, Notifier notifier) {
    instance.notifier = notifier;
  }
}
