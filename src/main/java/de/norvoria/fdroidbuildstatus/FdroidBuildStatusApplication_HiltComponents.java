/*
 * Declares the Dagger component tree: a singleton root component and seven subcomponents. Each
 * builder module lists one subcomponent and binds its Builder to the matching Hilt builder
 * interface. Installing that module in a parent makes the subcomponent that parent's child. The
 * chain runs root, then activity-retained, then activity, then fragment, then view-with-fragment.
 * Service hangs under root, view-model under activity-retained, and view under activity. The
 * parent's entry-point interfaces let Hilt's component managers fetch each builder at runtime.
 * These declarations hold no logic; Dagger generates the implementations for the abstract
 * component classes.
 */
package de.norvoria.fdroidbuildstatus;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import de.norvoria.fdroidbuildstatus.di.DatabaseModule;
import de.norvoria.fdroidbuildstatus.di.FdroidClientModule;
import de.norvoria.fdroidbuildstatus.di.GitlabClientModule;
import de.norvoria.fdroidbuildstatus.di.NetworkModule;
import de.norvoria.fdroidbuildstatus.di.PreferencesModule;
import de.norvoria.fdroidbuildstatus.monitor.MonitorWorker_HiltModule;
import de.norvoria.fdroidbuildstatus.viewmodel.BuildlogViewModel_HiltModules;
import de.norvoria.fdroidbuildstatus.viewmodel.DetailViewModel_HiltModules;
import de.norvoria.fdroidbuildstatus.viewmodel.MainViewModel_HiltModules;

import jakarta.inject.Singleton;

public final class FdroidBuildStatusApplication_HiltComponents {
  private FdroidBuildStatusApplication_HiltComponents() {
  }

  @dagger.Module(
      subcomponents = FdroidBuildStatusApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * This module is installed in the root. The root's ActivityRetainedComponentBuilderEntryPoint is
   * how this builder is reached.
   */
  @dagger.Module(
      subcomponents = FdroidBuildStatusApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * This module is installed in ActivityRetainedC. Activity components are therefore created
   * beneath the retained component, through its ActivityComponentBuilderEntryPoint.
   */
  @dagger.Module(
      subcomponents = FdroidBuildStatusApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * This module is also installed in ActivityRetainedC, so view-model components are siblings of
   * activity components under the same retained parent.
   */
  @dagger.Module(
      subcomponents = FdroidBuildStatusApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * This module is installed in ActivityC. The activity's ViewComponentBuilderEntryPoint exposes
   * this builder.
   */
  @dagger.Module(
      subcomponents = FdroidBuildStatusApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * This module is installed in ActivityC, which exposes it through
   * FragmentComponentBuilderEntryPoint.
   */
  @dagger.Module(
      subcomponents = FdroidBuildStatusApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * This module is installed in FragmentC, making ViewWithFragmentC a child of the fragment
   * component rather than of the activity component.
   */
  @dagger.Module(
      subcomponents = FdroidBuildStatusApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * The root component. Its module list supplies the app-wide bindings, and each interface it
   * implements adds provision or injection methods that Hilt entry points call, including the
   * application's own injector. It carries both Singleton annotations so bindings scoped with
   * either the jakarta or the javax annotation can live here.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          DatabaseModule.class,
          DownloadFdroidIndexWorker_HiltModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          FdroidClientModule.class,
          GitlabClientModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          MonitorWorker_HiltModule.class,
          NetworkModule.class,
          PreferencesModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  abstract public static class SingletonC implements FdroidBuildStatusApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      FdroidBuildStatusApplication.HiltWorkerFactoryEntryPoint {
  }

  /**
   * This component lists no modules of its own, so services resolve only the root's bindings.
   */
  @Subcomponent
  abstract public static class ServiceC implements GeneratedComponent, ServiceComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * This component holds the KeyModule of each of the three view models, plus the lifecycle and
   * SavedStateHandle modules. It installs the activity and view-model builder modules, which makes
   * both of those components its children.
   */
  @Subcomponent(
      modules = {
          BuildlogViewModel_HiltModules.KeyModule.class,
          DetailViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          MainViewModel_HiltModules.KeyModule.class
      }
  )
  abstract public static class ActivityRetainedC implements GeneratedComponent, ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * This component installs each view model's BindsModule and the view-model factory module.
   * Implementing ViewModelFactoriesEntryPoint lets HiltViewModelFactory read those bindings from
   * it.
   */
  @Subcomponent(
      modules = {
          BuildlogViewModel_HiltModules.BindsModule.class,
          DetailViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          MainViewModel_HiltModules.BindsModule.class
      }
  )
  abstract public static class ViewModelC implements GeneratedComponent, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Each *_GeneratedInjector it implements adds an inject method for one activity type, so six
   * activities are injected here. The other interfaces are entry points for view-model factories
   * and for building fragment and view children.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class
      }
  )
  abstract public static class ActivityC implements GeneratedComponent, ActivityComponent, BuildlogActivity_GeneratedInjector,
      DetailActivity_GeneratedInjector,
      ExportFavouritesActivity_GeneratedInjector,
      ImportAppsAsFavouritesActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      SettingsActivity_GeneratedInjector,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * This component installs no modules, so it sees only the bindings inherited from the activity
   * and its ancestors.
   */
  @Subcomponent
  abstract public static class ViewC implements GeneratedComponent, ViewComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Five fragment types get their inject methods from this component. Its only module is the
   * builder module for its view-with-fragment child.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  abstract public static class FragmentC implements GeneratedComponent, FragmentComponent, AppInfoFragment_GeneratedInjector,
      BuildlogTypeFragment_GeneratedInjector,
      MetadataLinkTypeFragment_GeneratedInjector,
      SettingsActivity_SettingsFragment_GeneratedInjector,
      WebsiteBuildStatusFragment_GeneratedInjector,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * The leaf of the tree: it installs no modules and has no child builders.
   */
  @Subcomponent
  abstract public static class ViewWithFragmentC implements GeneratedComponent, ViewWithFragmentComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
