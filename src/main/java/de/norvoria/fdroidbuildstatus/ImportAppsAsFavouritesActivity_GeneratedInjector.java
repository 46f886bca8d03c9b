/*
 * Declares the method a component calls to inject ImportAppsAsFavouritesActivity's dependencies.
 */
package de.norvoria.fdroidbuildstatus;

public interface ImportAppsAsFavouritesActivity_GeneratedInjector {
  void injectImportAppsAsFavouritesActivity(ImportAppsAsFavouritesActivity importAppsAsFavouritesActivity);
}
