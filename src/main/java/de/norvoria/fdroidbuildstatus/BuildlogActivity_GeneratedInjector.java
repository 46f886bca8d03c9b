/*
 * Declares the method a component calls to inject BuildlogActivity's dependencies.
 */
package de.norvoria.fdroidbuildstatus;

public interface BuildlogActivity_GeneratedInjector {
  void injectBuildlogActivity(BuildlogActivity buildlogActivity);
}
