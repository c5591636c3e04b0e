package com.cyrorio.pharmacy.module.usercenter.vm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory registered for PharmacistFormViewModel. The type parameter ties this factory to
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
public final class PharmacistFormViewModel_Factory implements Factory<PharmacistFormViewModel> {
  @Override
  public final PharmacistFormViewModel get() {
    throw null;
  }
}
