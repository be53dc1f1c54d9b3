/*
 * Mutable holder for the chosen source scheme; null means none is picked yet.
 */
package com.elsavo.mutualfund.scenes.power_stp.model

import com.elsavo.mutualfund.services.model.MFPowerSTPFromScheme

data class MFPowerSTPFromSchemeSelected(
    var selectedPowerSTPFromScheme: MFPowerSTPFromScheme? = null
)
