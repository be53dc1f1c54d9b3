package com.elsavo;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Root application-wide component. It injects MyApplication and builds activity-retained
 * components.
 */
public abstract class MyApplication_HiltComponents$SingletonC implements MyApplication_GeneratedInjector,
                FragmentGetContextFix.FragmentGetContextFixEntryPoint,
                HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
                GeneratedComponent {
}
