/*
 * Sets the preferencesService field on a BuildlogActivity that something else has already
 * constructed. create stores a PreferencesService provider, and injectMembers takes one value from
 * it per call and passes that value to the static setter.
 */
package de.norvoria.fdroidbuildstatus;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.utils.PreferencesService;

public final class BuildlogActivity_MembersInjector implements MembersInjector<BuildlogActivity> {
  private final Provider<PreferencesService> preferencesServiceProvider;

  private BuildlogActivity_MembersInjector(
      Provider<PreferencesService> preferencesServiceProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public void injectMembers(BuildlogActivity instance) {
    // The provider is asked on every injection, so two activities share one PreferencesService
    // only if the binding returns the same object.
    injectPreferencesService(instance, preferencesServiceProvider.get());
  }

  public static MembersInjector<BuildlogActivity> create(
      Provider<PreferencesService> preferencesServiceProvider) {
    return new BuildlogActivity_MembersInjector(preferencesServiceProvider);
  }

  public static void injectPreferencesService(BuildlogActivity instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }
}
