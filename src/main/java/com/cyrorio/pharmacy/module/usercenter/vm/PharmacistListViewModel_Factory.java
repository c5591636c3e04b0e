package com.cyrorio.pharmacy.module.usercenter.vm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory registered for PharmacistListViewModel. The type parameter ties this factory to
 * that one class.
 */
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
  @Override
  public final PharmacistListViewModel get() {
    throw null;
  }
}
