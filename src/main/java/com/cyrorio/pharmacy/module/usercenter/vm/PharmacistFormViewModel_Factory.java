/*
 * Dagger factory for PharmacistFormViewModel. create wraps three providers, and each get() fetches
 * a repository, a SavedStateHandle and a Context from them and builds a new view model through
 * newInstance. newInstance can also be called directly with values that are already built.
 */
package com.cyrorio.pharmacy.module.usercenter.vm;

import android.content.Context;
import androidx.lifecycle.SavedStateHandle;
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
public final class PharmacistFormViewModel_Factory implements Factory<PharmacistFormViewModel> {
  private final Provider<PharmacistRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  // The providers are stored but not resolved, so the dependencies are fetched on each get()
  // rather than at construction.
  public PharmacistFormViewModel_Factory(Provider<PharmacistRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final PharmacistFormViewModel get() {
    // The providers are read in the order of the constructor's parameters; whether each one yields
    // a new or a shared object depends on the scope of its binding.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get(), contextProvider.get());
  }

  public static PharmacistFormViewModel_Factory create(Provider<PharmacistRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider) {
    return new PharmacistFormViewModel_Factory(repositoryProvider, savedStateHandleProvider, contextProvider);
  }

  public static PharmacistFormViewModel newInstance(PharmacistRepository repository,
      SavedStateHandle savedStateHandle, Context context) {
    return new PharmacistFormViewModel(repository, savedStateHandle, context);
  }
}
