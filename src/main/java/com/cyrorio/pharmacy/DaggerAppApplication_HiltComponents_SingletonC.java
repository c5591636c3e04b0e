package com.cyrorio.pharmacy;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.cyrorio.pharmacy.module.usercenter.ui.Hilt_PharmacistActivity;
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistFormViewModel;
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistListViewModel;
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistRepository;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

/**
 * Parent chain: SingletonCImpl, then ActivityRetainedCImpl, then ActivityCImpl and ViewModelCImpl.
 * Each child holds references to its parents, so a singleton provider is shared by every component
 * below it.
 */
@DaggerGenerated
public final class DaggerAppApplication_HiltComponents_SingletonC {

  public static final class Builder {
  }

  public static final class ActivityRetainedCBuilder implements AppApplication_HiltComponents.ActivityRetainedC.Builder {
    public SavedStateHandleHolder savedStateHandleHolder;

    public final SingletonCImpl singletonCImpl;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Stores the holder and returns this, so the call can be chained before build().
     */
    @Override
    public final ActivityRetainedComponentBuilder a(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = savedStateHandleHolder;
      return this;
    }

    @Override
    public final ActivityRetainedComponent build() {
      Preconditions.a(SavedStateHandleHolder.class, savedStateHandleHolder);
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  public static final class ActivityCBuilder implements AppApplication_HiltComponents.ActivityC.Builder {
    public Hilt_PharmacistActivity activity;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public final ActivityComponentBuilder a(Hilt_PharmacistActivity activity) {
      this.activity = activity;
      return this;
    }

    @Override
    public final ActivityComponent build() {
      Preconditions.a(Activity.class, activity);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl);
    }
  }

  public static final class FragmentCBuilder implements AppApplication_HiltComponents.FragmentC.Builder {
  }

  public static final class ViewWithFragmentCBuilder implements AppApplication_HiltComponents.ViewWithFragmentC.Builder {
  }

  public static final class ViewCBuilder implements AppApplication_HiltComponents.ViewC.Builder {
  }

  /**
   * A new builder is made for each ViewModel component. Both a SavedStateHandle and a retained
   * lifecycle must be set before build().
   */
  public static final class ViewModelCBuilder implements AppApplication_HiltComponents.ViewModelC.Builder {
    public SavedStateHandle savedStateHandle;

    public RetainedLifecycleImpl retainedLifecycle;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public final ViewModelComponentBuilder a(SavedStateHandle handle) {
      this.savedStateHandle = handle;
      return this;
    }

    @Override
    public final ViewModelComponentBuilder b(RetainedLifecycleImpl lifecycle) {
      this.retainedLifecycle = lifecycle;
      return this;
    }

    @Override
    public final ViewModelComponent build() {
      Preconditions.a(SavedStateHandle.class, savedStateHandle);
      Preconditions.a(ViewModelLifecycle.class, retainedLifecycle);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  public static final class ServiceCBuilder implements AppApplication_HiltComponents.ServiceC.Builder {
  }

  public static final class ViewWithFragmentCImpl extends AppApplication_HiltComponents.ViewWithFragmentC {
  }

  public static final class FragmentCImpl extends AppApplication_HiltComponents.FragmentC {
  }

  public static final class ViewCImpl extends AppApplication_HiltComponents.ViewC {
  }

  /**
   * One instance exists per ViewModel, so savedStateHandle belongs to that single ViewModel only.
   */
  public static final class ViewModelCImpl extends AppApplication_HiltComponents.ViewModelC {
    public final SavedStateHandle savedStateHandle;

    public final Provider pharmacistFormViewModelProvider;

    public final Provider pharmacistListViewModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandle) {
      this.savedStateHandle = savedStateHandle;
      // The int is the case label in SwitchingProvider.get(): 0 builds PharmacistFormViewModel and
      // 1 builds PharmacistListViewModel. Renumbering one side without the other builds the wrong
      // class or hits the AssertionError.
      this.pharmacistFormViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 0);
      this.pharmacistListViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 1);
    }

    @Override
    public final LazyClassKeyMap a() {
      ImmutableMap map = ImmutableMap.m(pharmacistFormViewModelProvider, pharmacistListViewModelProvider);
      return new LazyClassKeyMap<>(map);
    }

    @Override
    public final Map b() {
      return ImmutableMap.l();
    }

    /**
     * One provider class serves several bindings by switching on id, so no separate class is
     * needed per binding.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public final T get() {
        switch (id) {
          // Every call builds a new ViewModel. The repository, however, comes from the cached
          // singleton provider, so all ViewModels share one PharmacistRepository.
          case 0: return (T) new PharmacistFormViewModel(singletonCImpl.repositoryProvider.get(),
              viewModelCImpl.savedStateHandle, singletonCImpl.applicationContextModule.a);

          case 1: return (T) new PharmacistListViewModel(singletonCImpl.repositoryProvider.get());

          // Reached only if an id other than 0 or 1 was passed to the constructor.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  public static final class ActivityCImpl extends AppApplication_HiltComponents.ActivityC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory a() {
      LazyClassKeyMap map = b();
      ViewModelCBuilder builder = new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
      return new DefaultViewModelFactories.InternalFactoryFactory(map, builder);
    }

    @Override
    public final LazyClassKeyMap b() {
      ImmutableMap map = ImmutableMap.m(Boolean.TRUE, Boolean.TRUE);
      return new LazyClassKeyMap<>(map);
    }

    @Override
    public final ViewModelComponentBuilder c() {
      // Returns a fresh builder on every call, so state set on one builder cannot carry over into
      // another ViewModel component.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }
  }

  /**
   * The lifecycle provider is wrapped so that each instance of this component gets exactly one
   * RetainedLifecycleImpl.
   */
  public static final class ActivityRetainedCImpl extends AppApplication_HiltComponents.ActivityRetainedC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public final Provider<ActivityRetainedLifecycle> retainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      SwitchingProvider<ActivityRetainedLifecycle> provider = new SwitchingProvider<>();
      // Lazily created once and then cached
      DoubleCheck check = new DoubleCheck<>();
      check.b = DoubleCheck.c;
      check.a = provider;
      this.retainedLifecycleProvider = check;
    }

    @Override
    public final ActivityComponentBuilder a() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public final ActivityRetainedLifecycle b() {
      // Returns the same cached RetainedLifecycleImpl on every call for this component instance.
      return retainedLifecycleProvider.get();
    }

    /**
     * Has no id and no switch, because this component has only one lazily built binding.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      @SuppressWarnings("unchecked")
      @Override
      public final T get() {
        return (T) new RetainedLifecycleImpl();
      }
    }
  }

  public static final class ServiceCImpl extends AppApplication_HiltComponents.ServiceC {
  }

  /**
   * Root component. applicationContextModule provides the Application context that case 0 passes
   * to PharmacistFormViewModel.
   */
  public static final class SingletonCImpl extends AppApplication_HiltComponents.SingletonC {
    public final ApplicationContextModule applicationContextModule;

    public final SingletonCImpl singletonCImpl = this;

    public final Provider<PharmacistRepository> repositoryProvider;

    public SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      SwitchingProvider<PharmacistRepository> provider = new SwitchingProvider<>();
      // Lazily created once and then cached
      DoubleCheck check = new DoubleCheck<>();
      check.b = DoubleCheck.c;
      check.a = provider;
      this.repositoryProvider = check;
    }

    @Override
    public final ActivityRetainedComponentBuilder a() {
      // Each call returns a new builder tied to this root component.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Builds a new PharmacistRepository on each get(). Only the DoubleCheck wrapper in the
     * constructor makes it one shared instance, so it must not be called directly.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      @SuppressWarnings("unchecked")
      @Override
      public final T get() {
        return (T) new PharmacistRepository();
      }
    }
  }
}
