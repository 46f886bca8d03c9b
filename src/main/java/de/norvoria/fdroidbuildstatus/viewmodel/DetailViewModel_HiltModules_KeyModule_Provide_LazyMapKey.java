/*
 * Holds static fields only; the private constructor prevents instances.
 */
package de.norvoria.fdroidbuildstatus.viewmodel;

/**
 * Holds the class name used as lazy map key for the ViewModel key provider.
 */
public final class DetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  private DetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey() {
  }

  public static String lazyClassKeyName = "de.norvoria.fdroidbuildstatus.viewmodel.DetailViewModel";

  /**
   * Never assigned here, so it stays null; only its declared type ties it to DetailViewModel.
   */
  static DetailViewModel keepFieldType;
}
