/*
 * Base activity that gives PharmacistActivity its Hilt plumbing. A lazily created
 * ActivityComponentManager backs both componentManager() and generatedComponent(), and the default
 * ViewModel factory is wrapped by DefaultViewModelFactories.getActivityFactory. onCreate takes the
 * SavedStateHandleHolder from that manager and keeps it so onDestroy can clear it. A
 * context-available listener registered in the constructor runs its body at most once per
 * instance, guarded by the injected flag.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.util.Objects;

public abstract class Hilt_PharmacistActivity extends FragmentActivity implements GeneratedComponentManagerHolder {

    public Hilt_PharmacistActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                Hilt_PharmacistActivity self = Hilt_PharmacistActivity.this;
                // The flag is set before the component is fetched, so a later context callback
                // skips this block.
                if (!self.injected) {
                    self.injected = true;
                    // The cast requires the manager's component to implement
                    // PharmacistActivity_GeneratedInjector; any other component type throws
                    // ClassCastException here.
                    PharmacistActivity_GeneratedInjector injector = (PharmacistActivity_GeneratedInjector) self.generatedComponent();
                    PharmacistActivity activity = (PharmacistActivity) self;
                }
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegateFactory = super.getDefaultViewModelProviderFactory();
        // requireNonNull throws NullPointerException if the superclass returns no factory, instead
        // of handing null to the Hilt wrapper.
        return DefaultViewModelFactories.getActivityFactory(this, Objects.requireNonNull(delegateFactory));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the second check under the lock stops two threads that both saw null from creating two
        // managers.
        if (cachedComponentManager == null) {
            Object lock;
            lock = this.componentManagerLock;
            synchronized (lock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SavedStateHandleHolder holder = this.getComponentManager().getSavedStateHandleHolder();
        this.savedStateHolder = holder;
        // Extras are stored only once, while the holder has none.
        if (holder.isInvalid()) {
            CreationExtras extras = this.getDefaultViewModelCreationExtras();
            holder.setExtras(extras);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null only when onCreate never stored a holder, in which case there is nothing to clear.
        SavedStateHandleHolder holder = this.savedStateHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    /**
     * Written in onCreate and read in onDestroy.
     */
    public SavedStateHandleHolder savedStateHolder;
    /**
     * Volatile so a thread that skips the lock in getComponentManager sees a fully constructed
     * manager.
     */
    public volatile ActivityComponentManager cachedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Never reset, so the listener body runs at most once per instance.
     */
    public boolean injected = false;
}
