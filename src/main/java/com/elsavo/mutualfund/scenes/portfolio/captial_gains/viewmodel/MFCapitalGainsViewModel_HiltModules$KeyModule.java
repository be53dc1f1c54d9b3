/*
 * Returns the fully qualified class name of MFCapitalGainsViewModel as a constant string.
 */
package com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel;

public final class MFCapitalGainsViewModel_HiltModules$KeyModule {
    public static String provide() {
        return "com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel";
    }
}
