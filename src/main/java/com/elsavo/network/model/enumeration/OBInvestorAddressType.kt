/*
 * Models an investor address as one of two kinds, communication or permanent, each stored as a
 * lowercase wire string. The companion invoke maps the string back to its singleton for the paired
 * serializer.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = OBInvestorAddressTypeKotlinXSerializer::class)
sealed class OBInvestorAddressType(val value: String){
    object Communication: OBInvestorAddressType(COMMUNICATION)
    object Permanent: OBInvestorAddressType(PERMANENT)

    companion object{
        private const val COMMUNICATION = "communication"
        private const val PERMANENT = "permanent"

        /**
         * Only the two exact lowercase strings are accepted. Others, including an empty string,
         * throw IllegalArgumentException.
         */
        operator fun invoke(value: String): OBInvestorAddressType {
            return when (value) {
                COMMUNICATION -> Communication
                PERMANENT -> Permanent
                else -> throw IllegalArgumentException("OBInvestorAddressType type is not valid")
            }
        }
    }
}
