/*
 * Base activity that wires NomineeActivity into Hilt. A context-available listener registered in
 * the constructor runs injection once, through a component manager that obtainComponentManager
 * creates lazily under a lock. onCreate then takes the SavedStateHandleHolder from that manager
 * and onDestroy clears it. The default ViewModel factory is wrapped by Hilt's activity factory.
 */
package com.elsavo.dashboard.nominee.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.elsavo.mutualfund.scenes.MFBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NomineeActivity extends MFBaseActivity
    implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the double-checked lock in obtainComponentManager sees a fully built manager
   * from any thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Set before the injector call, so any later call to inject does nothing.
   */
  private boolean injected = false;

  public Hilt_NomineeActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits until the activity's context is available instead of running in the
    // constructor.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Only when the application is itself a component manager; otherwise the holder stays null and
    // onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      this.savedStateHandleHolder = obtainComponentManager().getSavedStateHandleHolder();
      // An invalid holder is given the default ViewModel creation extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public GeneratedComponentManager componentManager() {
    return obtainComponentManager();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return obtainComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((NomineeActivity_GeneratedInjector) generatedComponent()).injectNomineeActivity(UnsafeCasts.<NomineeActivity>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (this.savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public final ActivityComponentManager obtainComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again inside the lock so that two racing threads create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
