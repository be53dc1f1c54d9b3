/*
 * Hilt base class for BankDetailsActivity: it lazily builds an ActivityComponentManager, injects
 * the activity once when its context becomes available, and routes default view-model creation
 * through Hilt's activity factory. The constructor registers the context-available listener that
 * triggers injection. onCreate prepares the saved-state handle holder only when the application is
 * itself a generated component manager, and onDestroy clears that holder if one was set.
 */
package com.elsavo.bankdetails.presentation.fragment;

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

public abstract class Hilt_BankDetailsActivity extends BaseActivity implements GeneratedComponentManager {
  // Generated Component holder.
  private volatile ActivityComponentManager componentManager;

  /**
   * Stays null unless initSavedStateHandleHolder finds a Hilt application, which is why onDestroy
   * checks it before clearing.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  // Used to make sure the component is only created on the first call to componentManager().
  private final Object componentManagerLock = new Object();

  // Used to make sure we only inject the activity once.
  private boolean injected = false;

  public Hilt_BankDetailsActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Non-Hilt applications have no component to supply a holder, so setup is skipped entirely.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getActivityComponentManager().getSavedStateHandleHolder();
      // Extras are filled in only while the holder is invalid, so an already valid holder keeps
      // its existing state.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return getActivityComponentManager();
  }

  /**
   * Called at most once per activity, from getActivityComponentManager, so it should not be relied
   * on for repeated construction.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is kept as the fallback that Hilt's activity factory wraps.
    ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getActivityFactory(
        this,
        defaultViewModelProviderFactory);
  }

  public void inject() {
    // The flag is set before injecting, so a second context-available callback does nothing even
    // if injection is in progress.
    if (!injected) {
      injected = true;
      ((BankDetailsActivity_GeneratedInjector) generatedComponent()).injectBankDetailsActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /**
   * Lazily creates the component manager, using double-checked locking.
   */
  public final ActivityComponentManager getActivityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again inside the lock so a thread that waited on the lock does not build a
        // second manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
