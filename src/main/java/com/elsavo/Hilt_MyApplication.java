/*
 * Base for the application class that builds the app-wide Dagger component on demand and injects
 * the application's own dependencies once, at the start of onCreate. The component manager holds a
 * supplier that creates the singleton component from this application's context.
 * hiltInternalInject casts that component to the injector and hands it this instance.
 */
package com.elsavo;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_MyApplication extends Application implements GeneratedComponentManager {
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerMyApplication_HiltComponents_SingletonC.builder().applicationContextModule(new ApplicationContextModule(Hilt_MyApplication.this)).build();
        }
    });
    /**
     * Set on the first inject so that a repeated hiltInternalInject call does nothing.
     */
    private boolean injected = false;

    public void hiltInternalInject() {
        if (!this.injected) {
            this.injected = true;
            ((MyApplication_GeneratedInjector) generatedComponent()).injectMyApplication((MyApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Injection runs before super.onCreate, so injected fields are already set for the rest of
        // startup.
        hiltInternalInject();
        super.onCreate();
    }

    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
