package com.elsavo;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Per-view-model component that exposes the view model factory map.
 */
public abstract class MyApplication_HiltComponents$ViewModelC
                 implements ViewModelComponent,
                HiltViewModelFactory.ViewModelFactoriesEntryPoint,
                GeneratedComponent {
}
