package de.norvoria.fdroidbuildstatus;

/**
 * Implemented by FragmentC, which is how that component injects this fragment.
 */
public interface BuildlogTypeFragment_GeneratedInjector {
  void injectBuildlogTypeFragment(BuildlogTypeFragment buildlogTypeFragment);
}
