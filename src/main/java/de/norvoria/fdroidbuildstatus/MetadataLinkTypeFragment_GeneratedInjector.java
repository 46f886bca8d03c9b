package de.norvoria.fdroidbuildstatus;

/**
 * Implemented by FragmentC, which is how that component injects this fragment.
 */
public interface MetadataLinkTypeFragment_GeneratedInjector {
  void injectMetadataLinkTypeFragment(MetadataLinkTypeFragment metadataLinkTypeFragment);
}
