/*
 * Holds static fields only; the private constructor prevents instances.
 */
package de.norvoria.fdroidbuildstatus.viewmodel;

/**
 * Holds the class name used as lazy map key for the ViewModel binding.
 */
public final class BuildlogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  private BuildlogViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }

  /**
   * Equals BuildlogViewModel's fully qualified name; renaming or moving that class leaves this
   * string stale unless it is updated too.
   */
  public static String lazyClassKeyName = "de.norvoria.fdroidbuildstatus.viewmodel.BuildlogViewModel";

  static BuildlogViewModel keepFieldType;
}
