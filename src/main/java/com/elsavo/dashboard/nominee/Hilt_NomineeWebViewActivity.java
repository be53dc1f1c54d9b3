package com.elsavo.dashboard.nominee;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class of NomineeWebViewActivity.
 * <p>
 * Contains a Dagger component to support injection of the Activity and a SavedStateHandleHolder.
 * Injection is triggered via {@link OnContextAvailableListener}.
 */
public abstract class Hilt_NomineeWebViewActivity extends AppCompatActivity
        implements GeneratedComponentManager {
    /**
     * Lazy component holder that creates the activity component when first used by the activity.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * A lock used for double-checked locking to create the component manager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Assigned only in initSavedStateHandleHolder when the application is a
     * GeneratedComponentManager. Otherwise it stays null, which onDestroy checks for.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public Hilt_NomineeWebViewActivity() {
        super();
        // Registered in the constructor so injection runs when the context becomes available,
        // before code after super.onCreate in subclasses.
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

    /**
     * Obtains the SavedStateHandleHolder and supplies it with the default creation extras when it is invalid.
     */
    private void initSavedStateHandleHolder() {
        // The holder is assigned inside the condition. An invalid holder receives the default
        // creation extras before any view model uses it.
        if (getApplication() instanceof GeneratedComponentManager
                && (savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Returns the generated component of this activity. This
     * component can be used to access the injector.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns the component manager that generates the component injector for Hilt.
     */
    public GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    public final ActivityComponentManager activityComponentManager() {
        // Double-checked locking on a volatile field, so at most one ActivityComponentManager is
        // created even with concurrent callers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models created for this activity can receive Hilt
        // injection.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set before injecting, so a repeated context-available callback never injects
        // twice.
        if (!injected) {
            injected = true;
            ((NomineeWebViewActivity_GeneratedInjector) generatedComponent()).injectNomineeWebViewActivity(UnsafeCasts.unsafeCast(this));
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
        // Clears the holder after super.onDestroy, and only when it was set in onCreate.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
