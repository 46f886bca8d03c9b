/*
 * Builds a Notifier from a single Context provider; every get call asks the provider for a Context
 * and passes it to the Notifier constructor, so each call yields a new Notifier.
 */
package de.norvoria.fdroidbuildstatus.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Notifier_Factory implements Factory<Notifier> {
  private final Provider<Context> contextProvider;

  private Notifier_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Notifier get() {
    return newInstance(contextProvider.get());
  }

  public static Notifier_Factory create(Provider<Context> contextProvider) {
    return new Notifier_Factory(contextProvider);
  }

  public static Notifier newInstance(Context context) {
    return new Notifier(context);
  }
}
