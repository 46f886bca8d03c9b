package de.norvoria.fdroidbuildstatus;

/**
 * Implemented by SingletonC, which is how that component injects the application.
 */
public interface FdroidBuildStatusApplication_GeneratedInjector {
  void injectFdroidBuildStatusApplication(FdroidBuildStatusApplication fdroidBuildStatusApplication);
}
