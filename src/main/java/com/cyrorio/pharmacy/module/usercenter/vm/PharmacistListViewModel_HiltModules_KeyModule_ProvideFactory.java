/*
 * Dagger factory with no dependencies; its get() returns Boolean.TRUE, and the nested
 * InstanceHolder declares no members.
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
public final class PharmacistListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public final Boolean get() {
        // The value is a constant, so every call returns the same Boolean whoever calls it and
        // whenever.
        return Boolean.TRUE;
    }

    public static final class InstanceHolder {
    }
}
