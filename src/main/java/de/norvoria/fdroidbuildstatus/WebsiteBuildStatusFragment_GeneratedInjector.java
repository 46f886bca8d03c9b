package de.norvoria.fdroidbuildstatus;

/**
 * Implemented by FragmentC, which is how that component injects this fragment.
 */
public interface WebsiteBuildStatusFragment_GeneratedInjector {
  void injectWebsiteBuildStatusFragment(WebsiteBuildStatusFragment websiteBuildStatusFragment);
}
