/*
 * Declares the method a component calls to inject DetailActivity's dependencies.
 */
package de.norvoria.fdroidbuildstatus;

public interface DetailActivity_GeneratedInjector {
  void injectDetailActivity(DetailActivity detailActivity);
}
