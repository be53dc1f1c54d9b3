/*
 * Keeps two resident types for the screen, both starting as OBResidentType.Ind.
 */
package com.elsavo.onboarding.mf.panscreen.panstates

import com.elsavo.network.model.enumeration.OBResidentType

data class ResidentTypePersistentUIState(
    val residentType: OBResidentType = OBResidentType.Ind,
    val selectedResidentType: OBResidentType = OBResidentType.Ind
)
