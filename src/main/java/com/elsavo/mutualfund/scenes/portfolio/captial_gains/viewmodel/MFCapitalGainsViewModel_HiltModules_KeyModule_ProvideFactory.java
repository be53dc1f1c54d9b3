/*
 * Exposes that view model's class-name string as a Dagger Provider. Both get() and the static
 * provide() return it after passing it through Dagger's null check for provided values.
 */
package com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MFCapitalGainsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
    @Override
    public String get() {
        return provide();
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(MFCapitalGainsViewModel_HiltModules$KeyModule.provide());
    }
}
