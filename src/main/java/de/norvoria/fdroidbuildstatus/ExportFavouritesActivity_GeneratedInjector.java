/*
 * Implemented by the activity component to inject an ExportFavouritesActivity.
 */
package de.norvoria.fdroidbuildstatus;

public interface ExportFavouritesActivity_GeneratedInjector {
  void injectExportFavouritesActivity(ExportFavouritesActivity exportFavouritesActivity);
}
