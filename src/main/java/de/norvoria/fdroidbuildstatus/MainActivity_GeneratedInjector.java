/*
 * Declares the method a component calls to inject MainActivity's dependencies.
 */
package de.norvoria.fdroidbuildstatus;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
