/*
 * Empty entry point installed in the singleton component for AppApplication; SingletonC implements
 * it, and it declares no injection methods.
 */
package com.cyrorio.pharmacy;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AppApplication.class
)
@InstallIn(SingletonComponent.class)
@GeneratedEntryPoint
public interface AppApplication_GeneratedInjector {
}
