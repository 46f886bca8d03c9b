/*
 * Wires the application's object graph for Dagger and Hilt. A singleton root component builds and
 * caches the shared services. Nested components for retained activity state, activities,
 * fragments, views, view models and services hand those services to the objects that request them.
 * Control enters through builder(), whose build() needs an application context module and creates
 * the root; each child component is then made through a builder returned by its parent and keeps
 * references to its ancestors so it can reach the root's providers. Every binding is produced by a
 * SwitchingProvider whose integer id selects the constructor or module method to run, and scoped
 * bindings are wrapped so the first instance is cached and reused.
 */
package de.norvoria.fdroidbuildstatus;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import de.norvoria.fdroidbuildstatus.adapter.db.AppDatabase;
import de.norvoria.fdroidbuildstatus.adapter.db.AppListSelection;
import de.norvoria.fdroidbuildstatus.adapter.db.DbAdapter;
import de.norvoria.fdroidbuildstatus.adapter.db.dao.AppDao;
import de.norvoria.fdroidbuildstatus.adapter.db.dao.BuildDao;
import de.norvoria.fdroidbuildstatus.adapter.db.dao.NotificationDao;
import de.norvoria.fdroidbuildstatus.adapter.db.dao.VersionDao;
import de.norvoria.fdroidbuildstatus.adapter.fdroid.FdroidApi;
import de.norvoria.fdroidbuildstatus.adapter.fdroid.FdroidClient;
import de.norvoria.fdroidbuildstatus.adapter.gitlab.GitlabAPI;
import de.norvoria.fdroidbuildstatus.adapter.gitlab.GitlabClient;
import de.norvoria.fdroidbuildstatus.di.DatabaseModule;
import de.norvoria.fdroidbuildstatus.di.DatabaseModule_ProvideAppDaoFactory;
import de.norvoria.fdroidbuildstatus.di.DatabaseModule_ProvideAppDatabaseFactory;
import de.norvoria.fdroidbuildstatus.di.DatabaseModule_ProvideBuildDaoFactory;
import de.norvoria.fdroidbuildstatus.di.DatabaseModule_ProvideNotificationDaoFactory;
import de.norvoria.fdroidbuildstatus.di.DatabaseModule_ProvideVersionDaoFactory;
import de.norvoria.fdroidbuildstatus.di.FdroidClientModule;
import de.norvoria.fdroidbuildstatus.di.FdroidClientModule_ProvideFdroidApiFactory;
import de.norvoria.fdroidbuildstatus.di.GitlabClientModule;
import de.norvoria.fdroidbuildstatus.di.GitlabClientModule_ProvideGitlabApiFactory;
import de.norvoria.fdroidbuildstatus.di.NetworkModule;
import de.norvoria.fdroidbuildstatus.di.NetworkModule_ProvideLoggingInterceptorFactory;
import de.norvoria.fdroidbuildstatus.di.NetworkModule_ProvideOkHttpClientFactory;
import de.norvoria.fdroidbuildstatus.di.PreferencesModule;
import de.norvoria.fdroidbuildstatus.di.PreferencesModule_ProvidePreferencesServiceFactory;
import de.norvoria.fdroidbuildstatus.monitor.MonitorWorker;
import de.norvoria.fdroidbuildstatus.monitor.MonitorWorker_AssistedFactory;
import de.norvoria.fdroidbuildstatus.repository.AppRepository;
import de.norvoria.fdroidbuildstatus.utils.Notifier;
import de.norvoria.fdroidbuildstatus.utils.PreferencesService;
import de.norvoria.fdroidbuildstatus.viewmodel.BuildlogViewModel;
import de.norvoria.fdroidbuildstatus.viewmodel.BuildlogViewModel_HiltModules;
import de.norvoria.fdroidbuildstatus.viewmodel.BuildlogViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.norvoria.fdroidbuildstatus.viewmodel.BuildlogViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.norvoria.fdroidbuildstatus.viewmodel.DetailViewModel;
import de.norvoria.fdroidbuildstatus.viewmodel.DetailViewModel_HiltModules;
import de.norvoria.fdroidbuildstatus.viewmodel.DetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.norvoria.fdroidbuildstatus.viewmodel.DetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.norvoria.fdroidbuildstatus.viewmodel.MainViewModel;
import de.norvoria.fdroidbuildstatus.viewmodel.MainViewModel_HiltModules;
import de.norvoria.fdroidbuildstatus.viewmodel.MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.norvoria.fdroidbuildstatus.viewmodel.MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Holds no state itself; only builder() and the nested classes are used, and the private
 * constructor prevents instances of the outer class.
 */
public final class DaggerFdroidBuildStatusApplication_HiltComponents_SingletonC {
  private DaggerFdroidBuildStatusApplication_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a fresh Builder, so each build yields a separate graph with its own cached
   * singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the root is built. Every setter rejects null through
   * checkNotNull, and build() replaces any module left unset with a default instance, except the
   * application context module, which must be supplied.
   */
  public static final class Builder {
    /**
     * Supplies the application Context that the database, notifier and preferences bindings need;
     * it is the only module with no default.
     */
    private ApplicationContextModule applicationContextModule;

    private DatabaseModule databaseModule;

    private FdroidClientModule fdroidClientModule;

    private GitlabClientModule gitlabClientModule;

    private NetworkModule networkModule;

    private PreferencesModule preferencesModule;

    private Builder() {
    }

    /**
     * Returning this lets setters be chained, for example
     * builder().applicationContextModule(m).build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.<ApplicationContextModule>checkNotNull(applicationContextModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.<DatabaseModule>checkNotNull(databaseModule);
      return this;
    }

    public Builder fdroidClientModule(FdroidClientModule fdroidClientModule) {
      this.fdroidClientModule = Preconditions.<FdroidClientModule>checkNotNull(fdroidClientModule);
      return this;
    }

    public Builder gitlabClientModule(GitlabClientModule gitlabClientModule) {
      this.gitlabClientModule = Preconditions.<GitlabClientModule>checkNotNull(gitlabClientModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.<NetworkModule>checkNotNull(networkModule);
      return this;
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      this.preferencesModule = Preconditions.<PreferencesModule>checkNotNull(preferencesModule);
      return this;
    }

    /**
     * Creates the root component. The context module is checked before any defaulting, so a
     * builder without it throws before other modules are instantiated. Example:
     * builder().applicationContextModule(m).build() creates default DatabaseModule,
     * FdroidClientModule, GitlabClientModule, NetworkModule and PreferencesModule instances and
     * passes all six modules to ComponentImpl.
     */
    public FdroidBuildStatusApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Defaulting lets a caller override only the modules it needs, such as a replacement network
      // module, while the rest use their no-argument constructors.
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (fdroidClientModule == null) {
        this.fdroidClientModule = new FdroidClientModule();
      }
      if (gitlabClientModule == null) {
        this.gitlabClientModule = new GitlabClientModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      return new ComponentImpl(applicationContextModule, databaseModule, fdroidClientModule, gitlabClientModule, networkModule, preferencesModule);
    }
  }

  /**
   * Builder for a view component inside a fragment. It captures the root, retained, activity and
   * fragment components so the new component links to every ancestor. The view must be set before
   * build().
   */
  private static final class ViewWithFragmentCBuilder implements FdroidBuildStatusApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Null is rejected here, and build() separately rejects a builder whose view was never set.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FdroidBuildStatusApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(componentImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Same as the fragment-view builder but without a fragment ancestor, for views attached directly
   * to an activity.
   */
  private static final class ViewCBuilder implements FdroidBuildStatusApplication_HiltComponents.ViewC.Builder {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(ComponentImpl componentImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FdroidBuildStatusApplication_HiltComponents.ViewC build() {
      // Throws naming View if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(componentImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds one view-model component per view model. Both the SavedStateHandle and the
   * ViewModelLifecycle must be set; build() throws, naming the missing type, if either is absent.
   */
  private static final class ViewModelCBuilder implements FdroidBuildStatusApplication_HiltComponents.ViewModelC.Builder {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public FdroidBuildStatusApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(componentImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builder for a service component; only the root is captured because services sit directly under
   * the singleton component.
   */
  private static final class ServiceCBuilder implements FdroidBuildStatusApplication_HiltComponents.ServiceC.Builder {
    private final ComponentImpl componentImpl;

    private Service service;

    private ServiceCBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public FdroidBuildStatusApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(componentImpl, service);
    }
  }

  /**
   * Builder for a fragment component, carrying the activity and its retained component so fragment
   * injection and the view-model factory can reach activity-level state.
   */
  private static final class FragmentCBuilder implements FdroidBuildStatusApplication_HiltComponents.FragmentC.Builder {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FdroidBuildStatusApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(componentImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for the component that outlives an activity instance; it requires a
   * SavedStateHandleHolder and links only to the root.
   */
  private static final class ActivityRetainedCBuilder implements FdroidBuildStatusApplication_HiltComponents.ActivityRetainedC.Builder {
    private final ComponentImpl componentImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Each build creates a new ActivityRetainedCImpl with its own cached lifecycle object.
     */
    @Override
    public FdroidBuildStatusApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(componentImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builder for an activity component. It is created from a retained component, so the view-model
   * builders this activity makes hang off that retained parent.
   */
  private static final class ActivityCBuilder implements FdroidBuildStatusApplication_HiltComponents.ActivityC.Builder {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public FdroidBuildStatusApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(componentImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Component for a view hosted in a fragment; it declares no bindings of its own and only keeps
   * references to its ancestors.
   */
  private static final class ViewWithFragmentCImpl extends FdroidBuildStatusApplication_HiltComponents.ViewWithFragmentC {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Component for a view attached to an activity; like the fragment-view component it holds only
   * ancestor references and adds no bindings.
   */
  private static final class ViewCImpl extends FdroidBuildStatusApplication_HiltComponents.ViewC {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    ViewCImpl(ComponentImpl componentImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Per-view-model component. It holds one provider per view-model class and exposes them as a
   * class-keyed map, which Hilt's view-model factory consults when a view model is requested.
   */
  private static final class ViewModelCImpl extends FdroidBuildStatusApplication_HiltComponents.ViewModelC {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These three providers are plain SwitchingProviders with no caching wrapper, so each get()
     * constructs a new view model instance.
     */
    Provider<BuildlogViewModel> buildlogViewModelProvider;

    Provider<DetailViewModel> detailViewModelProvider;

    Provider<MainViewModel> mainViewModelProvider;

    ViewModelCImpl(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;



      // Providers are assigned inside the constructor, so the map methods below never see a null
      // provider.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Keys are class-name strings from the LazyMapKey holders rather than Class objects. The raw
     * Provider casts let the typed providers sit in a map of Provider of ViewModel, which is why
     * unchecked warnings are suppressed. The capacity of 3 matches the three entries.
     */
    @SuppressWarnings("unchecked")
    Map<String, javax.inject.Provider<ViewModel>> hiltViewModelMapMapOfClassOfObjectAndProviderOfViewModelBuilder(
        ) {
      return MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(3).put(BuildlogViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) buildlogViewModelProvider)).put(DetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) detailViewModelProvider)).put(MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mainViewModelProvider)).build();
    }

    /**
     * Each provider gets the id its view model has in SwitchingProvider.get: 0 for
     * BuildlogViewModel, 1 for DetailViewModel, 2 for MainViewModel. If an id here changed without
     * the matching case, the wrong class would be constructed behind the unchecked cast.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.buildlogViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.detailViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.mainViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 2);
    }

    /**
     * Wraps the string-keyed map in LazyClassKeyMap so callers can look up by Class; a new map is
     * assembled on every call.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(hiltViewModelMapMapOfClassOfObjectAndProviderOfViewModelBuilder());
    }

    /**
     * Empty because no view model here is created through an assisted factory; all three come from
     * the provider map.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * One Provider class that dispatches on id instead of one provider class per view model. It
     * reads its dependencies from the root component when get() runs, not when it is constructed.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ComponentImpl componentImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects the case in get(); the valid ids are 0 to 2.
       */
      private final int id;

      SwitchingProvider(ComponentImpl componentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.componentImpl = componentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case pulls singletons such as PreferencesService and DbAdapter from the root's
        // cached providers, while FdroidClient is built fresh by fdroidClient() for every view
        // model.
        switch (id) {
          case 0: // de.norvoria.fdroidbuildstatus.viewmodel.BuildlogViewModel 
          // BuildlogViewModel gets preferences and a new FdroidClient but no database adapter or
          // repository.
          return (T) new BuildlogViewModel(componentImpl.providePreferencesServiceProvider.get(), componentImpl.fdroidClient());

          case 1: // de.norvoria.fdroidbuildstatus.viewmodel.DetailViewModel 
          // DetailViewModel combines the shared DbAdapter and AppRepository with its own
          // FdroidClient.
          return (T) new DetailViewModel(componentImpl.dbAdapterProvider.get(), componentImpl.fdroidClient(), componentImpl.appRepositoryProvider.get());

          case 2: // de.norvoria.fdroidbuildstatus.viewmodel.MainViewModel 
          // MainViewModel uses only cached singletons, so it builds no network client of its own.
          return (T) new MainViewModel(componentImpl.providePreferencesServiceProvider.get(), componentImpl.dbAdapterProvider.get(), componentImpl.appRepositoryProvider.get());

          // An id without a case means the wiring in initialize() and this switch disagree; it
          // surfaces as AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Fragment component. It injects fields into the app's fragments and gives them the activity's
   * view-model factory, so fragments and their activity create view models under the same retained
   * component.
   */
  private static final class FragmentCImpl extends FdroidBuildStatusApplication_HiltComponents.FragmentC {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Passed to ViewWithFragmentCBuilder so views created under this fragment link back to it.
     */
    private final FragmentCImpl fragmentCImpl = this;

    FragmentCImpl(ComponentImpl componentImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity component, so fragment and activity share the retained parent.
     * Each call still creates a new factory object.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each call returns a new builder bound to this fragment and its ancestors.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(componentImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Each public inject method forwards to a private helper that sets fields through the class's
     * MembersInjector and returns the same instance.
     */
    @Override
    public void injectAppInfoFragment(AppInfoFragment appInfoFragment) {
      injectAppInfoFragment2(appInfoFragment);
    }

    @Override
    public void injectBuildlogTypeFragment(BuildlogTypeFragment buildlogTypeFragment) {
      injectBuildlogTypeFragment2(buildlogTypeFragment);
    }

    @Override
    public void injectMetadataLinkTypeFragment(MetadataLinkTypeFragment metadataLinkTypeFragment) {
      injectMetadataLinkTypeFragment2(metadataLinkTypeFragment);
    }

    @Override
    public void injectSettingsActivity_SettingsFragment(
        SettingsActivity.SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void injectWebsiteBuildStatusFragment(
        WebsiteBuildStatusFragment websiteBuildStatusFragment) {
      injectWebsiteBuildStatusFragment2(websiteBuildStatusFragment);
    }

    /**
     * Both values come from DoubleCheck providers on the root, so every AppInfoFragment receives
     * the same DbAdapter and PreferencesService instances as the rest of the app.
     */
    private AppInfoFragment injectAppInfoFragment2(AppInfoFragment instance) {
      AppInfoFragment_MembersInjector.injectDbAdapter(instance, componentImpl.dbAdapterProvider.get());
      AppInfoFragment_MembersInjector.injectPreferencesService(instance, componentImpl.providePreferencesServiceProvider.get());
      return instance;
    }

    /**
     * Only the shared PreferencesService is set, as in the next two helpers.
     */
    private BuildlogTypeFragment injectBuildlogTypeFragment2(BuildlogTypeFragment instance) {
      BuildlogTypeFragment_MembersInjector.injectPreferencesService(instance, componentImpl.providePreferencesServiceProvider.get());
      return instance;
    }

    private MetadataLinkTypeFragment injectMetadataLinkTypeFragment2(MetadataLinkTypeFragment instance) {
      MetadataLinkTypeFragment_MembersInjector.injectPreferencesService(instance, componentImpl.providePreferencesServiceProvider.get());
      return instance;
    }

    private SettingsActivity.SettingsFragment injectSettingsFragment(
        SettingsActivity.SettingsFragment instance) {
      SettingsActivity_SettingsFragment_MembersInjector.injectPreferencesService(instance, componentImpl.providePreferencesServiceProvider.get());
      return instance;
    }

    /**
     * Unlike the other fragments this one also receives an FdroidClient, a new instance per
     * injection that wraps the shared FdroidApi.
     */
    private WebsiteBuildStatusFragment injectWebsiteBuildStatusFragment2(
        WebsiteBuildStatusFragment instance) {
      WebsiteBuildStatusFragment_MembersInjector.injectFdroidClient(instance, componentImpl.fdroidClient());
      WebsiteBuildStatusFragment_MembersInjector.injectPreferencesService(instance, componentImpl.providePreferencesServiceProvider.get());
      return instance;
    }
  }

  /**
   * Service component; it stores only the root reference and declares no service-level bindings or
   * inject methods.
   */
  private static final class ServiceCImpl extends FdroidBuildStatusApplication_HiltComponents.ServiceC {
    private final ComponentImpl componentImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(ComponentImpl componentImpl, Service serviceParam) {
      this.componentImpl = componentImpl;


    }
  }

  /**
   * Root singleton component. It owns the module instances and one cached provider per scoped
   * binding; every child component reaches shared objects through its reference to this class.
   */
  private static final class ComponentImpl extends FdroidBuildStatusApplication_HiltComponents.SingletonC {
    private final PreferencesModule preferencesModule;

    private final ApplicationContextModule applicationContextModule;

    private final DatabaseModule databaseModule;

    private final FdroidClientModule fdroidClientModule;

    private final NetworkModule networkModule;

    private final GitlabClientModule gitlabClientModule;

    private final ComponentImpl componentImpl = this;

    /**
     * Each provider field is assigned once in initialize(), and the ids chosen there must match
     * the cases in SwitchingProvider.get.
     */
    Provider<Notifier> notifierProvider;

    Provider<PreferencesService> providePreferencesServiceProvider;

    Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<FdroidApi> provideFdroidApiProvider;

    Provider<GitlabAPI> provideGitlabApiProvider;

    Provider<AppDatabase> provideAppDatabaseProvider;

    Provider<AppDao> provideAppDaoProvider;

    Provider<BuildDao> provideBuildDaoProvider;

    Provider<VersionDao> provideVersionDaoProvider;

    Provider<NotificationDao> provideNotificationDaoProvider;

    Provider<DbAdapter> dbAdapterProvider;

    Provider<AppRepository> appRepositoryProvider;

    /**
     * Worker factories use SingleCheck, which caches the first factory without the locking that
     * DoubleCheck performs.
     */
    Provider<DownloadFdroidIndexWorker_AssistedFactory> downloadFdroidIndexWorker_AssistedFactoryProvider;

    Provider<MonitorWorker_AssistedFactory> monitorWorker_AssistedFactoryProvider;

    /**
     * Modules are stored in fields because SwitchingProvider.get reads them from the component
     * each time it builds a binding.
     */
    ComponentImpl(ApplicationContextModule applicationContextModuleParam,
        DatabaseModule databaseModuleParam, FdroidClientModule fdroidClientModuleParam,
        GitlabClientModule gitlabClientModuleParam, NetworkModule networkModuleParam,
        PreferencesModule preferencesModuleParam) {
      this.preferencesModule = preferencesModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.fdroidClientModule = fdroidClientModuleParam;
      this.networkModule = networkModuleParam;
      this.gitlabClientModule = gitlabClientModuleParam;
      this.databaseModule = databaseModuleParam;
      initialize(applicationContextModuleParam, databaseModuleParam, fdroidClientModuleParam, gitlabClientModuleParam, networkModuleParam, preferencesModuleParam);

    }

    /**
     * Not scoped: each call returns a new FdroidClient, though all of them share the cached
     * FdroidApi. Example: a DetailViewModel and a MonitorWorker get two distinct clients over one
     * API object.
     */
    FdroidClient fdroidClient() {
      return new FdroidClient(provideFdroidApiProvider.get());
    }

    /**
     * Same pattern for GitLab: a new GitlabClient per call over the one cached GitlabAPI.
     */
    GitlabClient gitlabClient() {
      return new GitlabClient(provideGitlabApiProvider.get());
    }

    /**
     * Only creates providers; nothing is constructed until the first get(). Assignment order does
     * not matter because each SwitchingProvider looks up dependency fields when get() runs, but
     * every field must be assigned before any get(), which the constructor ensures.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final DatabaseModule databaseModuleParam, final FdroidClientModule fdroidClientModuleParam,
        final GitlabClientModule gitlabClientModuleParam, final NetworkModule networkModuleParam,
        final PreferencesModule preferencesModuleParam) {
      // DoubleCheck caches the first value with locking on creation, making each wrapped binding a
      // singleton per root component.
      this.notifierProvider = DoubleCheck.provider(new SwitchingProvider<Notifier>(componentImpl, 2));
      this.providePreferencesServiceProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesService>(componentImpl, 1));
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(componentImpl, 6));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(componentImpl, 5));
      this.provideFdroidApiProvider = DoubleCheck.provider(new SwitchingProvider<FdroidApi>(componentImpl, 4));
      this.provideGitlabApiProvider = DoubleCheck.provider(new SwitchingProvider<GitlabAPI>(componentImpl, 7));
      // Example of the chain: the first dbAdapterProvider.get() runs id 8, which calls the AppDao
      // provider (id 9), which calls this database provider (id 10) and builds the database; the
      // BuildDao, VersionDao and NotificationDao providers (ids 11 to 13) then receive the same
      // cached AppDatabase.
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(componentImpl, 10));
      this.provideAppDaoProvider = DoubleCheck.provider(new SwitchingProvider<AppDao>(componentImpl, 9));
      this.provideBuildDaoProvider = DoubleCheck.provider(new SwitchingProvider<BuildDao>(componentImpl, 11));
      this.provideVersionDaoProvider = DoubleCheck.provider(new SwitchingProvider<VersionDao>(componentImpl, 12));
      this.provideNotificationDaoProvider = DoubleCheck.provider(new SwitchingProvider<NotificationDao>(componentImpl, 13));
      this.dbAdapterProvider = DoubleCheck.provider(new SwitchingProvider<DbAdapter>(componentImpl, 8));
      this.appRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppRepository>(componentImpl, 3));
      // The two worker factories sit behind ids 0 and 14; each factory is created at most once per
      // cache hit and then reused for every worker it builds.
      this.downloadFdroidIndexWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DownloadFdroidIndexWorker_AssistedFactory>(componentImpl, 0));
      this.monitorWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<MonitorWorker_AssistedFactory>(componentImpl, 14));
    }

    /**
     * Keys are fully qualified worker class names as literal strings; HiltWorkerFactory matches
     * them against the class name it is asked to create, so moving or renaming a worker class
     * requires changing the string here.
     */
    @SuppressWarnings("unchecked")
    Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOfListenableWorker(
        ) {
      return (Map) MapBuilder.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(2).put("de.norvoria.fdroidbuildstatus.DownloadFdroidIndexWorker", ((Provider) downloadFdroidIndexWorker_AssistedFactoryProvider)).put("de.norvoria.fdroidbuildstatus.monitor.MonitorWorker", ((Provider) monitorWorker_AssistedFactoryProvider)).build();
    }

    /**
     * Forwards to the helper that sets the application's fields.
     */
    @Override
    public void injectFdroidBuildStatusApplication(FdroidBuildStatusApplication fdroidBuildStatusApplication) {
      injectFdroidBuildStatusApplication2(fdroidBuildStatusApplication);
    }

    /**
     * Returns an empty set, so no module supplies a value for this Hilt flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Each call returns a new builder; the caller supplies a SavedStateHandleHolder to get a fresh
     * retained component.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(componentImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(componentImpl);
    }

    /**
     * Builds a new HiltWorkerFactory over a freshly assembled map on each call; the worker
     * factories inside the map are still the cached ones.
     */
    @Override
    public HiltWorkerFactory workerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOfListenableWorker());
    }

    /**
     * The application receives the same PreferencesService and Notifier singletons that activities
     * and workers get. Requesting PreferencesService first also creates Notifier, because id 1
     * depends on it, so the second get() returns the cached Notifier.
     */
    private FdroidBuildStatusApplication injectFdroidBuildStatusApplication2(
        FdroidBuildStatusApplication instance) {
      FdroidBuildStatusApplication_MembersInjector.injectPreferencesService(instance, providePreferencesServiceProvider.get());
      FdroidBuildStatusApplication_MembersInjector.injectNotifier(instance, notifierProvider.get());
      return instance;
    }

    /**
     * Root-level dispatcher: one class handles all fifteen bindings, ids 0 to 14, chosen in
     * initialize().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ComponentImpl componentImpl;

      private final int id;

      SwitchingProvider(ComponentImpl componentImpl, int id) {
        this.componentImpl = componentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // de.norvoria.fdroidbuildstatus.DownloadFdroidIndexWorker_AssistedFactory 
          // Returns a factory, not a worker; each create() call builds a new
          // DownloadFdroidIndexWorker and fetches PreferencesService and AppRepository from their
          // cached providers at that moment.
          return (T) new DownloadFdroidIndexWorker_AssistedFactory() {
            @Override
            public DownloadFdroidIndexWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new DownloadFdroidIndexWorker(appContext, workerParams, componentImpl.providePreferencesServiceProvider.get(), componentImpl.appRepositoryProvider.get());
            }
          };

          // PreferencesService depends on the Notifier singleton, so asking for it first forces
          // Notifier to be built as well.
          case 1: // de.norvoria.fdroidbuildstatus.utils.PreferencesService 
          return (T) PreferencesModule_ProvidePreferencesServiceFactory.providePreferencesService(componentImpl.preferencesModule, ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule), componentImpl.notifierProvider.get());

          case 2: // de.norvoria.fdroidbuildstatus.utils.Notifier 
          return (T) new Notifier(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule));

          // Building the repository triggers the network chain: fdroidClient() asks for FdroidApi
          // (id 4), which needs OkHttpClient (id 5), which needs the logging interceptor (id 6);
          // gitlabClient() then reuses the cached OkHttpClient through GitlabAPI (id 7).
          case 3: // de.norvoria.fdroidbuildstatus.repository.AppRepository 
          return (T) new AppRepository(componentImpl.fdroidClient(), componentImpl.gitlabClient(), componentImpl.dbAdapterProvider.get());

          case 4: // de.norvoria.fdroidbuildstatus.adapter.fdroid.FdroidApi 
          return (T) FdroidClientModule_ProvideFdroidApiFactory.provideFdroidApi(componentImpl.fdroidClientModule, componentImpl.provideOkHttpClientProvider.get());

          case 5: // okhttp3.OkHttpClient 
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(componentImpl.networkModule, componentImpl.provideLoggingInterceptorProvider.get());

          case 6: // okhttp3.logging.HttpLoggingInterceptor 
          return (T) NetworkModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor(componentImpl.networkModule);

          case 7: // de.norvoria.fdroidbuildstatus.adapter.gitlab.GitlabAPI 
          // Shares the OkHttpClient with FdroidApi because both read the same DoubleCheck
          // provider.
          return (T) GitlabClientModule_ProvideGitlabApiFactory.provideGitlabApi(componentImpl.gitlabClientModule, componentImpl.provideOkHttpClientProvider.get());

          case 8: // de.norvoria.fdroidbuildstatus.adapter.db.DbAdapter 
          // AppListSelection is created here without caching, but since DbAdapter itself is a
          // singleton only one selection object exists per root component.
          return (T) new DbAdapter(componentImpl.provideAppDaoProvider.get(), componentImpl.provideBuildDaoProvider.get(), componentImpl.provideVersionDaoProvider.get(), componentImpl.provideNotificationDaoProvider.get(), new AppListSelection());

          case 9: // de.norvoria.fdroidbuildstatus.adapter.db.dao.AppDao 
          return (T) DatabaseModule_ProvideAppDaoFactory.provideAppDao(componentImpl.databaseModule, componentImpl.provideAppDatabaseProvider.get());

          case 10: // de.norvoria.fdroidbuildstatus.adapter.db.AppDatabase 
          // Uses the application context from the required module; Notifier and PreferencesService
          // are the other bindings that read it.
          return (T) DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(componentImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule));

          case 11: // de.norvoria.fdroidbuildstatus.adapter.db.dao.BuildDao 
          return (T) DatabaseModule_ProvideBuildDaoFactory.provideBuildDao(componentImpl.databaseModule, componentImpl.provideAppDatabaseProvider.get());

          case 12: // de.norvoria.fdroidbuildstatus.adapter.db.dao.VersionDao 
          return (T) DatabaseModule_ProvideVersionDaoFactory.provideVersionDao(componentImpl.databaseModule, componentImpl.provideAppDatabaseProvider.get());

          case 13: // de.norvoria.fdroidbuildstatus.adapter.db.dao.NotificationDao 
          return (T) DatabaseModule_ProvideNotificationDaoFactory.provideNotificationDao(componentImpl.databaseModule, componentImpl.provideAppDatabaseProvider.get());

          case 14: // de.norvoria.fdroidbuildstatus.monitor.MonitorWorker_AssistedFactory 
          return (T) new MonitorWorker_AssistedFactory() {
            @Override
            public MonitorWorker create(Context appContext, WorkerParameters workerParams) {
              // Each worker gets a new FdroidClient, while preferences, repository, database
              // adapter and notifier are the shared instances.
              return new MonitorWorker(appContext, workerParams, componentImpl.providePreferencesServiceProvider.get(), componentImpl.appRepositoryProvider.get(), componentImpl.dbAdapterProvider.get(), componentImpl.fdroidClient(), componentImpl.notifierProvider.get());
            }
          };

          // An unknown id signals a mismatch between initialize() and this switch.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component that outlives a single activity instance; activity components are created from it
   * and reach its lifecycle object and view-model wiring.
   */
  private static final class ActivityRetainedCImpl extends FdroidBuildStatusApplication_HiltComponents.ActivityRetainedC {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(ComponentImpl componentImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.componentImpl = componentImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the lifecycle a single object per retained component, so every
      // getActivityRetainedLifecycle() call on this component returns the same instance.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(componentImpl, activityRetainedCImpl, 0));
    }

    /**
     * Each call returns a new activity builder linked to this retained component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(componentImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Dispatcher with a single id, 0, for the lifecycle binding.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ComponentImpl componentImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(ComponentImpl componentImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.componentImpl = componentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity component: injects activity fields and produces the view-model factory and the
   * builders for fragment and view components.
   */
  private static final class ActivityCImpl extends FdroidBuildStatusApplication_HiltComponents.ActivityC {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    ActivityCImpl(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Each inject method forwards to a private helper that sets fields through the activity's
     * MembersInjector.
     */
    @Override
    public void injectBuildlogActivity(BuildlogActivity buildlogActivity) {
      injectBuildlogActivity2(buildlogActivity);
    }

    @Override
    public void injectDetailActivity(DetailActivity detailActivity) {
      injectDetailActivity2(detailActivity);
    }

    @Override
    public void injectExportFavouritesActivity(ExportFavouritesActivity exportFavouritesActivity) {
      injectExportFavouritesActivity2(exportFavouritesActivity);
    }

    @Override
    public void injectImportAppsAsFavouritesActivity(
        ImportAppsAsFavouritesActivity importAppsAsFavouritesActivity) {
      injectImportAppsAsFavouritesActivity2(importAppsAsFavouritesActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * No fields are set on SettingsActivity at activity level; its SettingsFragment is injected by
     * the fragment component.
     */
    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines the key set with a new ViewModelCBuilder tied to this activity's retained
      // component, so each view model made through the factory gets its own ViewModelCImpl under
      // that retained parent.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(componentImpl, activityRetainedCImpl));
    }

    /**
     * Key set of the view models that can be created through Hilt, rebuilt on each call and
     * wrapped for lookup by Class.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(keySetMapOfClassOfObjectAndBooleanBuilder());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(componentImpl, activityRetainedCImpl);
    }

    /**
     * New fragment builders carry this activity and its retained parent.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(componentImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(componentImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Same three class-name keys as the provider map in ViewModelCImpl, with each value taken from
     * the view model's KeyModule; adding a view model means adding it in both places.
     */
    Map<String, Boolean> keySetMapOfClassOfObjectAndBooleanBuilder() {
      return MapBuilder.<String, Boolean>newMapBuilder(3).put(BuildlogViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BuildlogViewModel_HiltModules.KeyModule.provide()).put(DetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DetailViewModel_HiltModules.KeyModule.provide()).put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainViewModel_HiltModules.KeyModule.provide()).build();
    }

    /**
     * Receives both the preferences and database adapter singletons, in that order.
     */
    private ImportAppsAsFavouritesActivity injectImportAppsAsFavouritesActivity2(
        ImportAppsAsFavouritesActivity instance) {
      ImportAppsAsFavouritesActivity_MembersInjector.injectPreferencesService(instance, componentImpl.providePreferencesServiceProvider.get());
      ImportAppsAsFavouritesActivity_MembersInjector.injectDbAdapter(instance, componentImpl.dbAdapterProvider.get());
      return instance;
    }

    private ExportFavouritesActivity injectExportFavouritesActivity2(
        ExportFavouritesActivity instance) {
      // Needs only the database adapter.
      ExportFavouritesActivity_MembersInjector.injectDbAdapter(instance, componentImpl.dbAdapterProvider.get());
      return instance;
    }

    private BuildlogActivity injectBuildlogActivity2(BuildlogActivity instance) {
      BuildlogActivity_MembersInjector.injectPreferencesService(instance, componentImpl.providePreferencesServiceProvider.get());
      return instance;
    }

    /**
     * MainActivity is the only activity that also receives the Notifier.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectPreferencesService(instance, componentImpl.providePreferencesServiceProvider.get());
      MainActivity_MembersInjector.injectNotifier(instance, componentImpl.notifierProvider.get());
      return instance;
    }

    private DetailActivity injectDetailActivity2(DetailActivity instance) {
      DetailActivity_MembersInjector.injectPreferencesService(instance, componentImpl.providePreferencesServiceProvider.get());
      return instance;
    }
  }
}
