/*
 * Holds static fields only; the private constructor prevents instances.
 */
package de.norvoria.fdroidbuildstatus.viewmodel;

/**
 * Holds the class name used as lazy map key for the ViewModel key provider.
 */
public final class BuildlogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  private BuildlogViewModel_HiltModules_KeyModule_Provide_LazyMapKey() {
  }

  /**
   * Equals BuildlogViewModel's fully qualified name, so moving or renaming that class requires
   * updating this string.
   */
  public static String lazyClassKeyName = "de.norvoria.fdroidbuildstatus.viewmodel.BuildlogViewModel";

  static BuildlogViewModel keepFieldType;
}
