/*
 * Connects AccountAggregatorActivity to Hilt. The constructor registers a listener, so field
 * injection runs once the activity first gets a context. The component manager is created lazily
 * and shared by injection and generatedComponent. onCreate attaches a SavedStateHandleHolder when
 * the application hosts a Hilt component, and onDestroy clears it. The view-model factory is
 * wrapped so that Hilt view models can be built.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.elsavo.abstracts.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AccountAggregatorActivity extends BaseActivity implements GeneratedComponentManager {
  /**
   * Volatile so that the unlocked null check in lazyComponentManager sees a fully built manager
   * created on another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so any later or re-entrant inject call returns early.
   */
  private boolean injected = false;

  public Hilt_AccountAggregatorActivity() {
    // Registering in the constructor puts the listener in place before the activity receives a
    // context.
    _initHiltInternal();
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle bundle) {
    super.onCreate(bundle);
    initSavedStateHandleHolder();
  }

  private void initSavedStateHandleHolder() {
    // When the application does not implement GeneratedComponentManager, this is skipped and the
    // holder stays null, which onDestroy checks for.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder =lazyComponentManager().getSavedStateHandleHolder();
      // A holder without extras gets the activity's default creation extras, so saved-state
      // handles can be built for view models.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(Hilt_AccountAggregatorActivity.this.getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  /**
   * Called from lazyComponentManager while holding the lock.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  public final ActivityComponentManager lazyComponentManager() {
    // Double-checked locking: the outer check avoids the lock once the manager exists, and the
    // inner check stops two threads that both saw null from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((AccountAggregatorActivity_GeneratedInjector) generatedComponent()).injectAccountAggregatorActivity(UnsafeCasts.<AccountAggregatorActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the activity's own factory so Hilt-provided view models come from the component, with
    // the original factory as the fallback.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
