package de.norvoria.fdroidbuildstatus;

/**
 * Implemented by FragmentC, which is how that component injects this fragment.
 */
public interface SettingsActivity_SettingsFragment_GeneratedInjector {
  void injectSettingsActivity_SettingsFragment(SettingsActivity.SettingsFragment settingsFragment);
}
