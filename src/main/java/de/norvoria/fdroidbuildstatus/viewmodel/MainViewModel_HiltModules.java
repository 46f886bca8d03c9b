/*
 * Holds two Dagger modules for MainViewModel. BindsModule enters the view model into a class-keyed
 * ViewModel map. KeyModule enters a true marker under the same class key in a separate map.
 */
package de.norvoria.fdroidbuildstatus.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        MainViewModel.class
    )
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key is what counts here, so the returned value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(
        MainViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }
}
