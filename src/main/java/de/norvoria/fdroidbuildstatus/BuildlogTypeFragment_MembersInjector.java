/*
 * Fills the preferencesService field of an already created BuildlogTypeFragment, using the
 * PreferencesService provider captured by create.
 */
package de.norvoria.fdroidbuildstatus;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.utils.PreferencesService;

public final class BuildlogTypeFragment_MembersInjector implements MembersInjector<BuildlogTypeFragment> {
  private final Provider<PreferencesService> preferencesServiceProvider;

  private BuildlogTypeFragment_MembersInjector(
      Provider<PreferencesService> preferencesServiceProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public void injectMembers(BuildlogTypeFragment instance) {
    // The value is fetched when injectMembers runs, not when this injector is built, so the field
    // gets whatever the binding yields at that moment.
    injectPreferencesService(instance, preferencesServiceProvider.get());
  }

  public static MembersInjector<BuildlogTypeFragment> create(
      Provider<PreferencesService> preferencesServiceProvider) {
    return new BuildlogTypeFragment_MembersInjector(preferencesServiceProvider);
  }

  /**
   * Static, so a caller that already holds a PreferencesService can assign it without a provider;
   * the field must be visible within this package.
   */
  public static void injectPreferencesService(BuildlogTypeFragment instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }
}
