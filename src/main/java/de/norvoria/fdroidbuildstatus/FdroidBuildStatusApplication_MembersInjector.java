/*
 * A Dagger members injector for the application class. create stores a PreferencesService provider
 * and a Notifier provider. Each injectMembers call takes a value from each provider and writes it
 * into the application's fields. The preferences service is always written before the notifier.
 * The static inject helpers only assign a field, so they can also be used on their own with values
 * already built.
 */
package de.norvoria.fdroidbuildstatus;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.utils.Notifier;
import de.norvoria.fdroidbuildstatus.utils.PreferencesService;

public final class FdroidBuildStatusApplication_MembersInjector implements MembersInjector<FdroidBuildStatusApplication> {
    private final Provider<PreferencesService> preferencesServiceProvider;

    private final Provider<Notifier> notifierProvider;

    private FdroidBuildStatusApplication_MembersInjector(
            Provider<PreferencesService> preferencesServiceProvider,
            Provider<Notifier> notifierProvider) {
        this.preferencesServiceProvider = preferencesServiceProvider;
        this.notifierProvider = notifierProvider;
    }

    @Override
    public void injectMembers(FdroidBuildStatusApplication instance) {
        // The class-qualified calls behave the same as unqualified ones. Each provider is asked
        // for a value once per field on every injection.
        FdroidBuildStatusApplication_MembersInjector.injectPreferencesService(instance, preferencesServiceProvider.get());
        FdroidBuildStatusApplication_MembersInjector.injectNotifier(instance, notifierProvider.get());
    }

    public static MembersInjector<FdroidBuildStatusApplication> create(
            Provider<PreferencesService> preferencesServiceProvider,
            Provider<Notifier> notifierProvider) {
        return new FdroidBuildStatusApplication_MembersInjector(preferencesServiceProvider, notifierProvider);
    }

    public static void injectPreferencesService(FdroidBuildStatusApplication instance,
                                                PreferencesService preferencesService) {
        instance.preferencesService = preferencesService;
    }

    public static void injectNotifier(FdroidBuildStatusApplication instance, Notifier notifier) {
        instance.notifier = notifier;
    }
}
