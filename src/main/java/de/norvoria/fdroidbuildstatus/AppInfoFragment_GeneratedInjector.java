package de.norvoria.fdroidbuildstatus;

/**
 * Implemented by FragmentC, which is how that component injects this fragment.
 */
public interface AppInfoFragment_GeneratedInjector {
  void injectAppInfoFragment(AppInfoFragment appInfoFragment);
}
