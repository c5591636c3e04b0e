/*
 * Dagger factory for PharmacistRepository with no dependencies. get() calls the no-argument
 * constructor, so each call returns a new instance, and the nested InstanceHolder declares no
 * members.
 */
package com.cyrorio.pharmacy.module.usercenter.vm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class PharmacistRepository_Factory implements Factory<PharmacistRepository> {
  @Override
  public final PharmacistRepository get() {
    return new PharmacistRepository();
  }

  public static final class InstanceHolder {
  }
}
