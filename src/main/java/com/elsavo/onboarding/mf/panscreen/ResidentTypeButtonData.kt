/*
 * Holds one resident-type button: an Int label, the OBResidentType it selects, and whether it is
 * enabled.
 */
package com.elsavo.onboarding.mf.panscreen

import com.elsavo.network.model.enumeration.OBResidentType

data class ResidentTypeButtonData(
    val labelName : Int,
    val investorType : OBResidentType,
    val isEnabled : Boolean
)
