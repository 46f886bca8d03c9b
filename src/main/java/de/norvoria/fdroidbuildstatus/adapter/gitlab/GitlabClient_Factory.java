/*
 * Dagger factory for GitlabClient: get() asks apiProvider for a GitlabAPI and passes it to
 * newInstance, which calls the GitlabClient constructor, so each get() returns a new client.
 */
package de.norvoria.fdroidbuildstatus.adapter.gitlab;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GitlabClient_Factory implements Factory<GitlabClient> {
  private final Provider<GitlabAPI> apiProvider;

  private GitlabClient_Factory(Provider<GitlabAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GitlabClient get() {
    return newInstance(apiProvider.get());
  }

  public static GitlabClient_Factory create(Provider<GitlabAPI> apiProvider) {
    return new GitlabClient_Factory(apiProvider);
  }

  public static GitlabClient newInstance(GitlabAPI api) {
    return new GitlabClient(api);
  }
}
