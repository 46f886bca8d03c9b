/*
 * Supplies a PreferencesService to an existing MetadataLinkTypeFragment. The provider held since
 * create is read on each injectMembers call, and the result goes through the static setter that
 * fills the fragment's field.
 */
package de.norvoria.fdroidbuildstatus;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.utils.PreferencesService;

public final class MetadataLinkTypeFragment_MembersInjector implements MembersInjector<MetadataLinkTypeFragment> {
  private final Provider<PreferencesService> preferencesServiceProvider;

  private MetadataLinkTypeFragment_MembersInjector(
      Provider<PreferencesService> preferencesServiceProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public void injectMembers(MetadataLinkTypeFragment instance) {
    // A fresh get() per injection; reinjecting the same fragment overwrites the field with the
    // provider's current result.
    injectPreferencesService(instance, preferencesServiceProvider.get());
  }

  public static MembersInjector<MetadataLinkTypeFragment> create(
      Provider<PreferencesService> preferencesServiceProvider) {
    return new MetadataLinkTypeFragment_MembersInjector(preferencesServiceProvider);
  }

  /**
   * Lets callers set the field from an instance they already hold, with no null check before the
   * assignment.
   */
  public static void injectPreferencesService(MetadataLinkTypeFragment instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }
}
