/*
 * Hilt dependency injection wired into the main mutual fund activity. The constructor registers a
 * context-available listener that calls inject(). inject() runs once, asks the lazily created
 * ActivityComponentManager for the generated component and hands this activity to that component's
 * injector. onCreate takes a SavedStateHandleHolder from the same manager when the application is
 * a generated component manager, and onDestroy clears it. The default ViewModel factory is wrapped
 * so that view models supplied by Hilt can be created.
 */
package com.elsavo.mutualfund.scenes;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MutualFundMainActivity extends MFBaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the double-checked creation in lazyComponentManager hands other threads a
     * fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public Hilt_MutualFundMainActivity() { _initHiltInternal(); }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) { inject(); }
        });
    }

    @CallSuper @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    private void initSavedStateHandleHolder() {
        // The holder is fetched only for a Hilt application; otherwise it stays null, which is why
        // onDestroy checks it before clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder =
                    lazyComponentManager().getSavedStateHandleHolder();

            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(
                        getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) { savedStateHandleHolder.clear(); }
    }

    @Override public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() { return lazyComponentManager(); }

    /**
     * The first null check skips the lock on every later call, and the second check inside the
     * lock stops two threads from each creating a manager.
     */
    public final ActivityComponentManager lazyComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) { componentManager = createComponentManager(); }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() { return new ActivityComponentManager(this); }

    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set before the injector runs, so a repeated context callback never injects
        // twice.
        if (!injected) {
            injected = true;
            ((MutualFundMainActivity_GeneratedInjector) generatedComponent())
                    .injectMutualFundMainActivity(((MutualFundMainActivity) UnsafeCasts.<MutualFundMainActivity>unsafeCast(this)));
        }
    }
}
