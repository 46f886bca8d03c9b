/*
 * Produces the GitlabAPI by delegating to GitlabClientModule.provideGitlabApi with the OkHttpClient taken from its
 * provider on each get; the static helper rejects a null result.
 */
package de.norvoria.fdroidbuildstatus.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.adapter.gitlab.GitlabAPI;
import okhttp3.OkHttpClient;

/**
 * Keeps no GitlabAPI instance of its own, so every get runs the module method again and returns
 * what it builds.
 */
public final class GitlabClientModule_ProvideGitlabApiFactory implements Factory<GitlabAPI> {
  private final GitlabClientModule module;

  /**
   * Resolved only inside get, not at construction, so the client is fetched at the moment the API
   * is built.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Private, so instances are made only through create.
   */
  private GitlabClientModule_ProvideGitlabApiFactory(GitlabClientModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public GitlabAPI get() {
    return provideGitlabApi(module, okHttpClientProvider.get());
  }

  public static GitlabClientModule_ProvideGitlabApiFactory create(GitlabClientModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new GitlabClientModule_ProvideGitlabApiFactory(module, okHttpClientProvider);
  }

  /**
   * Static so callers can build the API without a factory instance; checkNotNullFromProvides
   * throws instead of passing on a null from the module.
   */
  public static GitlabAPI provideGitlabApi(GitlabClientModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideGitlabApi(okHttpClient));
  }
}
