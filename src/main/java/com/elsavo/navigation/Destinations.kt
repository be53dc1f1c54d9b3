/*
 * Builds navigation route strings by putting arguments into fixed route templates. Only
 * getUserTypeJourneyRoute URL-encodes an argument; the others insert values as they are.
 * isFromRestartAbilityAddressFlow does not affect the returned route.
 */
package com.elsavo.navigation

import android.net.Uri

object Destinations {

    /**
     * Both arguments follow a '?' separator, for example
     * "equityaddresschange?nomineeindex=2?isfromguardianflow=true".
     */
    fun getNomineeChangeAddressRoute(isGuardian: Boolean, selectedNomineeIndex: Int): String =
        "equityaddresschange?nomineeindex=${selectedNomineeIndex}?isfromguardianflow=${isGuardian}"

    fun getUserTypeJourneyRoute(
        blockName: String,
        selectedData: String = "",
        isFromRestartAbilityAddressFlow: Boolean = false,
    ): String {
        // selectedData is URL encoded before it is appended.
        return "usertype_based_journey_start?blockName=$blockName?selectedData="+Uri.encode(selectedData)

    }

    fun getEQUserTypeJourneyRoute(blockName: String, selectedData: String): String {
        // Joins the arguments with '&' and appends selectedData without encoding.
        return "eq_usertype_based_journey_start?blockName=$blockName&selectedData="+selectedData
    }

    fun getMobileVerificationRoute(rekyc: Boolean): String {
        return "MobileVerificationRoute?rekyc=$rekyc"
    }

}
