/*
 * Declares a single method that injects dependencies into an MFCapitalGainFragment instance.
 */
package com.elsavo.mutualfund.scenes.portfolio.captial_gains.view;

public interface MFCapitalGainFragment_GeneratedInjector {
    void injectMFCapitalGainFragment(MFCapitalGainFragment fragment);
}
