/*
 * Holds a single compile-time constant KEY, marked with Dagger's @IdentifierNameString and
 * @DaggerGenerated annotations for the key module's lazy map key.
 */
package com.cyrorio.pharmacy.module.usercenter.vm;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class PharmacistListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int KEY = 0;
}
