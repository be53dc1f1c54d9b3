/*
 * Base activity that connects EQNomineeActivity to Dagger Hilt. The constructor registers a
 * context listener that injects the activity once, and the component manager is created lazily
 * under a lock. onCreate sets up the holder Hilt uses for saved state handles and onDestroy clears
 * it. The default view model factory is wrapped by Hilt's activity factory.
 */
package com.elsavo.equity.scenes.compose;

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

public abstract class Hilt_EQNomineeActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the double-checked lazy creation in getActivityComponentManager publishes a
   * fully built manager to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  // Set once the activity has been injected, so injection runs only once.
  private boolean injected = false;

  public Hilt_EQNomineeActivity() {
    _initHiltInternal();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  private void _initHiltInternal() {
    // ComponentActivity dispatches this listener during its onCreate, so fields are injected
    // before subclass code that runs after super.onCreate.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public GeneratedComponentManager componentManager() {
    return getActivityComponentManager();
  }

  public final ActivityComponentManager getActivityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void initSavedStateHandleHolder() {
    // The holder is set up only when the application is itself a Hilt component manager; otherwise
    // the field stays null, which onDestroy checks for.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getActivityComponentManager().getSavedStateHandleHolder();
      // An invalid holder is given this activity's default view model creation extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag is set before injecting, so a second call, even one made during injection, does
    // nothing.
    if (!injected) {
      injected = true;
      ((EQNomineeActivity_GeneratedInjector) this.generatedComponent())
          .injectEQNomineeActivity(UnsafeCasts.<EQNomineeActivity>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point injection has already happened through the context
    // listener.
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
