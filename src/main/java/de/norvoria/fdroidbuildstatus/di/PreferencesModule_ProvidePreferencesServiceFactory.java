/*
 * Produces the PreferencesService by delegating to PreferencesModule.providePreferencesService
 * with a Context and a Notifier taken from providers. get fetches both values on each call and
 * routes them through the static helper, which rejects a null result.
 */
package de.norvoria.fdroidbuildstatus.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.utils.Notifier;
import de.norvoria.fdroidbuildstatus.utils.PreferencesService;

public final class PreferencesModule_ProvidePreferencesServiceFactory implements Factory<PreferencesService> {
  private final PreferencesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Notifier> notifierProvider;

  private PreferencesModule_ProvidePreferencesServiceFactory(PreferencesModule module,
      Provider<Context> contextProvider, Provider<Notifier> notifierProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.notifierProvider = notifierProvider;
  }

  @Override
  public PreferencesService get() {
    return providePreferencesService(module, contextProvider.get(), notifierProvider.get());
  }

  public static PreferencesModule_ProvidePreferencesServiceFactory create(
      PreferencesModule module, Provider<Context> contextProvider,
      Provider<Notifier> notifierProvider) {
    return new PreferencesModule_ProvidePreferencesServiceFactory(module, contextProvider, notifierProvider);
  }

  /**
   * Wraps the module method in Preconditions.checkNotNullFromProvides, so a null return from
   * providePreferencesService throws a NullPointerException here rather than reaching the classes
   * that receive the service.
   */
  public static PreferencesService providePreferencesService(PreferencesModule instance,
      Context context, Notifier notifier) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesService(context, notifier));
  }
}
