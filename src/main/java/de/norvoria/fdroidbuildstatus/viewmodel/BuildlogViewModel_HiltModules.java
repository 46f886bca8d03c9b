/*
 * Holds two Dagger modules for BuildlogViewModel. BindsModule puts the view model into a map of
 * ViewModel entries. KeyModule puts a marker into a second map under the same class key.
 */
package de.norvoria.fdroidbuildstatus.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BuildlogViewModel_HiltModules {
  private BuildlogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        BuildlogViewModel.class
    )
    public abstract ViewModel binds(BuildlogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the presence of this key matters, since the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(
        BuildlogViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }
}
