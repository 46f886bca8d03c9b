/*
 * Serves the KeyModule marker through the Factory interface: get delegates to the static provide,
 * which returns KeyModule.provide's true boxed as Boolean.
 */
package de.norvoria.fdroidbuildstatus.viewmodel;

import dagger.internal.Factory;

public final class BuildlogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BuildlogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class builds the single instance on first access, through class initialisation,
    // and every call returns that instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BuildlogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BuildlogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildlogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
