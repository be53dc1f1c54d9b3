/*
 * Sealed event types that a consumer can match exhaustively: loader toggle, investor data
 * delivery, navigation to a route and snackbar message.
 */
package com.elsavo.onboarding.mf.kycdetails

import com.elsavo.network.model.request.OBInvestorInfo

sealed class FatcaApiResultEvents {

    data class ShowProgressLoader(val isLoading : Boolean) : FatcaApiResultEvents()

    /**
     * Built through the public constructor, which sets kycData; the private setter stops later
     * changes.
     */
    class SupplyDataToFatcaPage protected constructor() : FatcaApiResultEvents(){
        var kycData : OBInvestorInfo? = null
            private set

        constructor(kycData : OBInvestorInfo) : this() {
            this.kycData = kycData
        }

        /**
         * Equality and the hash depend only on kycData, as a data class would.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SupplyDataToFatcaPage) return false
            return kycData == other.kycData
        }

        override fun hashCode(): Int = kycData!!.hashCode()

        override fun toString(): String = "SupplyDataToFatcaPage(kycData=$kycData)"
    }

    data class RedirectToAnotherScreen(
        val route : String
    ) : FatcaApiResultEvents()

    data class ShowSnackBar(val message: String) : FatcaApiResultEvents()
}
