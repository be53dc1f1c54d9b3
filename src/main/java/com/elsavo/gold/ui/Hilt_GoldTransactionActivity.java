/*
 * Hilt base class for GoldTransactionActivity. It builds the activity's component lazily and
 * injects the activity once, when the context-available callback registered by the constructor
 * fires. onCreate then prepares the SavedStateHandle holder, onDestroy clears it, and ViewModels
 * come from a factory wrapped by Hilt.
 */
package com.elsavo.gold.ui;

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

public abstract class Hilt_GoldTransactionActivity extends MFBaseActivity implements GeneratedComponentManager {
    /**
     * volatile so the unlocked null check in componentManager() sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Makes inject() run the injection only once, even if the context-available callback fires
     * again.
     */
    private boolean injected = false;

    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_GoldTransactionActivity() {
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
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Only an invalid holder is given the activity's default ViewModel creation extras; a
            // valid one keeps what it has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from each building one.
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
            // Set before injecting, so a call made again during injection does nothing.
            injected = true;
            ((GoldTransactionActivity_GeneratedInjector) generatedComponent()).injectGoldTransactionActivity(UnsafeCasts.<GoldTransactionActivity>unsafeCast(this));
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
        // The holder stays null when the application is not a GeneratedComponentManager, because
        // initSavedStateHandleHolder then never assigns it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Wraps the superclass factory with Hilt's, so ViewModels known to the component are built
     * through it and others fall back to the wrapped factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
