/*
 * Implements the component hierarchy declared in AppApplication_HiltComponents with concrete
 * classes. SingletonCImpl is the root and holds the application context module and a cached
 * PharmacistRepository provider. The retained, activity and view-model components are each given a
 * reference to it. Each builder checks that its required input was set before it constructs its
 * component. View models come from ActivityCImpl, which pairs a key map with a ViewModelCBuilder;
 * ViewModelCImpl then maps each view-model class name to a SwitchingProvider that builds a new
 * instance on every call while reusing the single repository. The fragment, view and service
 * components hold no bindings.
 */
package com.cyrorio.pharmacy;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.cyrorio.pharmacy.module.usercenter.ui.Hilt_PharmacistActivity;
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistFormViewModel;
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistListViewModel;
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistRepository;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

@DaggerGenerated
public final class DaggerAppApplication_HiltComponents_SingletonC {

  /**
   * Holds no state; Hilt_AppApplication builds the root directly with the SingletonCImpl
   * constructor.
   */
  public static final class Builder {
  }

  /**
   * Builder for the retained component, created by SingletonCImpl.retainedComponentBuilder with
   * the root reference.
   */
  public static final class ActivityRetainedCBuilder implements AppApplication_HiltComponents.ActivityRetainedC.Builder {
    public SavedStateHandleHolder savedStateHandleHolder;

    public final SingletonCImpl singletonCImpl;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = savedStateHandleHolder;
      return this;
    }

    @Override
    public final ActivityRetainedComponent build() {
      // Fails if savedStateHandleHolder was never set or was set to null; the holder itself is not
      // passed to the new component, only the root reference is.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Builder for an activity's component, created by an ActivityRetainedCImpl that passes both
   * ancestor components.
   */
  public static final class ActivityCBuilder implements AppApplication_HiltComponents.ActivityC.Builder {
    public Activity activity;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public final ActivityComponentBuilder activity(Activity activity) {
      this.activity = activity;
      return this;
    }

    @Override
    public final ActivityComponent build() {
      // Fails when activity() was not called or was given null; the activity itself is not stored
      // in the built ActivityCImpl.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl);
    }
  }

  /**
   * The fragment, view-in-fragment, view and service builders differ only in the object they
   * require; each one checks that object in build and returns a component without state.
   */
  public static final class FragmentCBuilder implements AppApplication_HiltComponents.FragmentC.Builder {
    public Fragment fragment;

    @Override
    public final FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = fragment;
      return this;
    }

    @Override
    public final FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl();
    }
  }

  public static final class ViewWithFragmentCBuilder implements AppApplication_HiltComponents.ViewWithFragmentC.Builder {
    public View view;

    @Override
    public final ViewWithFragmentComponentBuilder view(View view) {
      this.view = view;
      return this;
    }

    @Override
    public final ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl();
    }
  }

  public static final class ViewCBuilder implements AppApplication_HiltComponents.ViewC.Builder {
    public View view;

    @Override
    public final ViewComponentBuilder view(View view) {
      this.view = view;
      return this;
    }

    @Override
    public final ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl();
    }
  }

  /**
   * Collects the two inputs a view-model component needs; ActivityCImpl creates a new one on each
   * call to getHiltInternalFactoryFactory or getViewModelComponentBuilder.
   */
  public static final class ViewModelCBuilder implements AppApplication_HiltComponents.ViewModelC.Builder {
    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle retainedLifecycle;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = handle;
      return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      this.retainedLifecycle = lifecycle;
      return this;
    }

    @Override
    public final ViewModelComponent build() {
      // Both inputs must be set or build fails; only the SavedStateHandle reaches ViewModelCImpl,
      // where the form view model's provider reads it.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(retainedLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  public static final class ServiceCBuilder implements AppApplication_HiltComponents.ServiceC.Builder {
    public Service service;

    @Override
    public final ServiceComponentBuilder service(Service service) {
      this.service = service;
      return this;
    }

    @Override
    public final ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl();
    }
  }

  public static final class ViewWithFragmentCImpl extends AppApplication_HiltComponents.ViewWithFragmentC {
  }

  /**
   * No fragment is injected; a fragment's view models use the same factory as its activity's.
   */
  public static final class FragmentCImpl extends AppApplication_HiltComponents.FragmentC {
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      throw new UnsupportedOperationException("No fragment is an Android entry point");
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder();
    }
  }

  public static final class ViewCImpl extends AppApplication_HiltComponents.ViewC {
  }

  /**
   * Lives for one view model; its two providers are created up front but build nothing until get
   * is called.
   */
  public static final class ViewModelCImpl extends AppApplication_HiltComponents.ViewModelC {
    public final SavedStateHandle savedStateHandle;

    public final Provider<ViewModel> pharmacistFormViewModelProvider;

    public final Provider<ViewModel> pharmacistListViewModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandle) {
      this.savedStateHandle = savedStateHandle;
      // Ids 0 and 1 select the branch taken in SwitchingProvider.get, so changing an id here
      // without changing the switch would build the wrong view model.
      this.pharmacistFormViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 0);
      this.pharmacistListViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 1);
    }

    @Override
    public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are class names, which LazyClassKeyMap resolves when the map is looked up by Class.
      // For example, a lookup for PharmacistListViewModel.class finds
      // pharmacistListViewModelProvider, whose get runs case 1 and returns a new
      // PharmacistListViewModel.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>of(
          PharmacistFormViewModel.class.getName(), pharmacistFormViewModelProvider,
          PharmacistListViewModel.class.getName(), pharmacistListViewModelProvider));
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // No view model here uses assisted injection, so this map is empty.
      return ImmutableMap.of();
    }

    /**
     * Builds the view model chosen by id each time get is called; nothing is cached at this level,
     * so every get returns a new instance.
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
          // The form view model receives the shared repository, this component's SavedStateHandle
          // and the application Context from the root's context module.
          case 0: return (T) new PharmacistFormViewModel(singletonCImpl.repositoryProvider.get(),
              viewModelCImpl.savedStateHandle,
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // The list view model needs only the repository, which is the same object on every call
          // because repositoryProvider is wrapped in DoubleCheck.
          case 1: return (T) new PharmacistListViewModel(singletonCImpl.repositoryProvider.get());

          // Reached only for an id other than 0 or 1.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-level component that holds both ancestors so it can hand them to every view-model
   * builder it creates.
   */
  public static final class ActivityCImpl extends AppApplication_HiltComponents.ActivityC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // The factory factory receives the set of Hilt view-model classes and a new builder for
      // making view-model components.
      Map<Class<?>, Boolean> map = getViewModelKeys();
      ViewModelCBuilder builder = new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(map, builder);
    }

    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
      // Every value is TRUE; the keys name the same two classes as ViewModelCImpl's provider map
      // and must stay in step with it.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>of(
          PharmacistFormViewModel.class.getName(), Boolean.TRUE,
          PharmacistListViewModel.class.getName(), Boolean.TRUE));
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder();
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder();
    }
  }

  /**
   * Made once per retained activity scope; its activityRetainedCImpl field is just this and is
   * passed to each activity builder.
   */
  public static final class ActivityRetainedCImpl extends AppApplication_HiltComponents.ActivityRetainedC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public final Provider<ActivityRetainedLifecycle> retainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      SwitchingProvider<ActivityRetainedLifecycle> provider = new SwitchingProvider<>();
      // Lazily created once and then cached
      this.retainedLifecycleProvider = DoubleCheck.provider(provider);
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same RetainedLifecycleImpl on every call for this component instance.
      return retainedLifecycleProvider.get();
    }

    /**
     * Unlike the view-model SwitchingProvider it has no id, because it builds only one type.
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
   * Root implementation, made once per application through Hilt_AppApplication's component
   * manager.
   */
  public static final class SingletonCImpl extends AppApplication_HiltComponents.SingletonC {
    public final ApplicationContextModule applicationContextModule;

    public final SingletonCImpl singletonCImpl = this;

    /**
     * Shared by both view models; DoubleCheck makes every get after the first return the same
     * PharmacistRepository.
     */
    public final Provider<PharmacistRepository> repositoryProvider;

    public SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      SwitchingProvider<PharmacistRepository> provider = new SwitchingProvider<>();
      // Lazily created once and then cached
      this.repositoryProvider = DoubleCheck.provider(provider);
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder bound to this root.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder();
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
      // No module contributes to this flag set, so it is empty.
      return ImmutableSet.of();
    }

    /**
     * Creates a PharmacistRepository with its no-argument constructor and is reached only through
     * the DoubleCheck wrapper.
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
