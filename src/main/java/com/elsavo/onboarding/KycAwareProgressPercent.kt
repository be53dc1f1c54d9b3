/*
 * Progress callback that reports full progress (1.0) whenever the stored address mode is kyc. In
 * every other mode it reports the given percentage, so 0.4 stays 0.4.
 */
package com.elsavo.onboarding

import com.elsavo.network.repository.OBDataStore

private class KycAwareProgressPercent(private val updateProgressPercent: (Float) -> Unit) : (Float) -> Unit {
    override fun invoke(percentage: Float) {
        if (OBDataStore.getSelectedAddressMode() == "kyc") {
            updateProgressPercent(1.0f)
        } else {
            updateProgressPercent(percentage)
        }
    }
}
