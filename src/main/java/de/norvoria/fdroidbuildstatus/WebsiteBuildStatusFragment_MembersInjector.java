/*
 * Sets the fdroidClient and preferencesService fields of a WebsiteBuildStatusFragment from two
 * Dagger providers. create only keeps the providers. Each injectMembers call takes one value from
 * each provider, the client first, and hands it to a static setter. Those setters take no
 * provider, so a caller can also set either field alone.
 */
package de.norvoria.fdroidbuildstatus;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.adapter.fdroid.FdroidClient;
import de.norvoria.fdroidbuildstatus.utils.PreferencesService;

public final class WebsiteBuildStatusFragment_MembersInjector implements MembersInjector<WebsiteBuildStatusFragment> {
  private final Provider<FdroidClient> fdroidClientProvider;

  private final Provider<PreferencesService> preferencesServiceProvider;

  private WebsiteBuildStatusFragment_MembersInjector(Provider<FdroidClient> fdroidClientProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    this.fdroidClientProvider = fdroidClientProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public void injectMembers(WebsiteBuildStatusFragment instance) {
    // The provider results are stored unchecked, so a null from get() ends up in the field.
    injectFdroidClient(instance, fdroidClientProvider.get());
    injectPreferencesService(instance, preferencesServiceProvider.get());
  }

  public static MembersInjector<WebsiteBuildStatusFragment> create(
      Provider<FdroidClient> fdroidClientProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    return new WebsiteBuildStatusFragment_MembersInjector(fdroidClientProvider, preferencesServiceProvider);
  }

  public static void injectFdroidClient(WebsiteBuildStatusFragment instance,
      FdroidClient fdroidClient) {
    // The field is assigned directly, so the fragment must keep it visible inside this package.
    instance.fdroidClient = fdroidClient;
  }

  public static void injectPreferencesService(WebsiteBuildStatusFragment instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }
}
