/*
 * Declares the method a component calls to inject SettingsActivity's dependencies.
 */
package de.norvoria.fdroidbuildstatus;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
