/*
 * Assigns an AppRepository to the repository field of an ExportFavoritesActivity that already
 * exists. The provider passed to create is read once per injectMembers call, and injectRepository
 * does the assignment, so it can also be called directly.
 */
package de.norvoria.fdroidbuildstatus;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.norvoria.fdroidbuildstatus.repository.AppRepository;

public final class ExportFavoritesActivity_MembersInjector implements MembersInjector<ExportFavoritesActivity> {
  private final Provider<AppRepository> repositoryProvider;

  private ExportFavoritesActivity_MembersInjector(Provider<AppRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(ExportFavoritesActivity instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static MembersInjector<ExportFavoritesActivity> create(
      Provider<AppRepository> repositoryProvider) {
    return new ExportFavoritesActivity_MembersInjector(repositoryProvider);
  }

  /**
   * A plain field write with no checks; a later call replaces the earlier repository.
   */
  public static void injectRepository(ExportFavoritesActivity instance, AppRepository repository) {
    instance.repository = repository;
  }
}
