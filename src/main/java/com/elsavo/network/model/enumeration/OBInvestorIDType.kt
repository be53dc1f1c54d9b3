/*
 * Models investor ID types as three singletons that hold their wire strings, plus a lookup that
 * turns a received string back into its singleton.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

/**
 * ID type of an investor: clientId, investorId or holdingProfileId.
 */

@Serializable(with = OBInvestorIDTypeKotlinXSerializer::class)
sealed class OBInvestorIDType(val value: String) {
    object ClientID : OBInvestorIDType("clientId")
    object InvestorID : OBInvestorIDType("investorId")
    object HoldingProfileID : OBInvestorIDType("holdingProfileId")

    companion object {
        private const val INVESTORID = "investorId"
        private const val CLIENTID = "clientId"
        private const val HOLDINGPROFILEID = "holdingProfileId"

        /**
         * The constants are declared in a different order from the subclasses, but each must still
         * equal its subclass string; "clientId" gives ClientID, while "clientID" throws.
         */
        operator fun invoke(value: String): OBInvestorIDType {
            return when(value) {
                INVESTORID -> InvestorID
                CLIENTID -> ClientID
                HOLDINGPROFILEID -> HoldingProfileID
                else -> throw IllegalArgumentException("OBInvestorIDType is not valid")
            }

        }

    }
}
