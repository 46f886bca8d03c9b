package dagger.hilt.android.internal.lifecycle;

/**
 * Wraps the nested ActivityModule so it can be listed in ActivityRetainedC's modules.
 */
@dagger.Module(includes = DefaultViewModelFactories.ActivityModule.class)
public final class HiltWrapper_DefaultViewModelFactories_RetainedActivityModule {
}
