package com.cyrorio.pharmacy.module.usercenter.vm;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt modules for PharmacistFormViewModel. Both are empty; the binds module is installed in
 * ViewModelComponent and the key module in ActivityRetainedComponent, whose lifetime spans activity
 * configuration changes.
 */
@OriginatingElement(
    topLevelClass = PharmacistFormViewModel.class
)
@SuppressWarnings({
        "unchecked",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class PharmacistFormViewModel_HiltModules {
    @Module
    @InstallIn({ViewModelComponent.class})
    public abstract static class BindsModule {
    }

    @Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
    }
}
