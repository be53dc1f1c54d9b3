/*
 * Base activity that wires Hilt dependency injection into FIDashboardActivity. A listener
 * registered in the constructor calls inject once the context is available; inject casts the
 * lazily created activity component to FIDashboardActivity_GeneratedInjector and fills the
 * subclass's fields. onCreate then takes the saved-state holder from the same component manager,
 * and onDestroy clears it. View models come from a factory that wraps the inherited default one.
 */
package com.elsavo.dashboard.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.elsavo.mutualfund.scenes.announcement.view.AnnouncementActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FIDashboardActivity extends AnnouncementActivity implements
        GeneratedComponentManager<Object> {
  /**
   * Created on first use by componentManager; volatile so the unlocked first check sees a fully
   * built instance.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so a second context-available callback does not inject fields a second time.
   */
  private boolean injected = false;

  public Hilt_FIDashboardActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // ComponentActivity dispatches this callback inside its onCreate, so the fields are set by the
    // time super.onCreate returns to subclass code.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((FIDashboardActivity_GeneratedInjector) generatedComponent()).injectFIDashboardActivity(UnsafeCasts.<FIDashboardActivity>unsafeCast(this));
    }
  }

private SavedStateHandleHolder savedStateHandleHolder;
  private void initSavedStateHandleHolder() {
    // Runs only when the Application exposes a Hilt component; otherwise savedStateHandleHolder
    // stays null and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is handed this activity's default view-model creation extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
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
}
