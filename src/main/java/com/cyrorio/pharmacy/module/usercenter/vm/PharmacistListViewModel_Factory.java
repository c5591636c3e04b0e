/*
 * Dagger factory for PharmacistListViewModel. create wraps a repository provider, and each get()
 * fetches a repository from it and passes it to newInstance, which builds a new view model on
 * every call.
 */
package com.cyrorio.pharmacy.module.usercenter.vm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PharmacistListViewModel_Factory implements Factory<PharmacistListViewModel> {
  private final Provider<PharmacistRepository> repositoryProvider;

  public PharmacistListViewModel_Factory(Provider<PharmacistRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final PharmacistListViewModel get() {
    // The repository is resolved on each get(), so whether view models share one repository
    // depends on the scope of the PharmacistRepository binding.
    return newInstance(repositoryProvider.get());
  }

  public static PharmacistListViewModel_Factory create(Provider<PharmacistRepository> repositoryProvider) {
    return new PharmacistListViewModel_Factory(repositoryProvider);
  }

  public static PharmacistListViewModel newInstance(PharmacistRepository repository) {
    return new PharmacistListViewModel(repository);
  }
}
