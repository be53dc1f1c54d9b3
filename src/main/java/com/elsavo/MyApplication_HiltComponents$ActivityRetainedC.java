package com.elsavo;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Component that survives configuration changes. It builds activity components and exposes the
 * retained lifecycle.
 */
public abstract class MyApplication_HiltComponents$ActivityRetainedC implements ActivityRetainedComponent,
                ActivityComponentManager.ActivityComponentBuilderEntryPoint,
                HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
                GeneratedComponent {
}
