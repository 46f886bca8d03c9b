/*
 * Holds static fields only; the private constructor prevents instances.
 */
package de.norvoria.fdroidbuildstatus.viewmodel;

/**
 * Holds the class name used as lazy map key for the ViewModel binding.
 */
public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  private MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }

  /**
   * Matches MainViewModel's fully qualified name and must be edited by hand if that class moves.
   */
  public static String lazyClassKeyName = "de.norvoria.fdroidbuildstatus.viewmodel.MainViewModel";

  static MainViewModel keepFieldType;
}
