/*
 * Builds the UPI intent-flow ViewModel with a repository passed in, since the plain new-instance
 * factory can only call no-argument constructors.
 */
package com.elsavo.scenes.upi;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class UPIIntentFlowViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final UPIIntentFlowRepository upiIntentFlowRepository;

    public UPIIntentFlowViewModelFactory(UPIIntentFlowRepository repository) {
        this.upiIntentFlowRepository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // A UPIIntentFlowViewModel is built whatever class is requested. The cast is unchecked, so
        // asking for another type fails at the caller, not here.
        return (T) new UPIIntentFlowViewModel(upiIntentFlowRepository);
    }
}
