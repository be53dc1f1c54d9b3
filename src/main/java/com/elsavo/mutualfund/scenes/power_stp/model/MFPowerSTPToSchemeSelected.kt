/*
 * Mutable holder for the chosen target scheme; null means none is picked yet.
 */
package com.elsavo.mutualfund.scenes.power_stp.model

import com.elsavo.mutualfund.services.model.MFPowerSTPToScheme

data class MFPowerSTPToSchemeSelected(
    var selectedPowerSTPToScheme: MFPowerSTPToScheme? = null
)
