/*
 * Hilt entry point installed in ActivityComponent for PharmacistActivity; Hilt_PharmacistActivity
 * casts its component to this type.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = PharmacistActivity.class
)
public interface PharmacistActivity_GeneratedInjector {}
