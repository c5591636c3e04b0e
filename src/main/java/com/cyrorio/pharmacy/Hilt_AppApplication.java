/*
 * Base class for the application that owns the root Hilt component. Its component manager creates
 * a SingletonCImpl with this application as the context, and onCreate asks for that component
 * once, before the platform's own onCreate runs.
 */
package com.cyrorio.pharmacy;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_AppApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * The manager runs this supplier when it first needs the component; the module gives bindings
   * access to this Application as a Context.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public final Object get() {
      ApplicationContextModule module = new ApplicationContextModule(Hilt_AppApplication.this);
      return new DaggerAppApplication_HiltComponents_SingletonC.SingletonCImpl(module);
    }
  });

  public boolean injected = false;

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag limits injection to one pass if onCreate runs again.
    if (!injected) {
      injected = true;
      // The generated injector has no members to inject.
      AppApplication_GeneratedInjector injector = (AppApplication_GeneratedInjector) componentManager.generatedComponent();
      AppApplication application = (AppApplication) this;
    }
    super.onCreate();
  }
}
