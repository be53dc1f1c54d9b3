/*
 * Maps the provider strings "fi" and "mfc" to singleton subclasses. Serialization goes through
 * MFCProductKotlinXSerializer.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = MFCProductKotlinXSerializer::class)
sealed class CapitalGainReportProvider(val value:String){
    object FiProduct : CapitalGainReportProvider("fi")
    object MfcProduct : CapitalGainReportProvider("mfc")
    companion object{
        private const val FI = "fi"
        private const val MFC = "mfc"
        /**
         * Any other string, including a case variant, throws IllegalArgumentException. These
         * constants must match the values given to the two objects.
         */
        operator fun invoke(value:String) :CapitalGainReportProvider{
            return when(value){
                FI -> FiProduct
                MFC -> MfcProduct
                else -> throw IllegalArgumentException("Provider type is not valid")
            }
        }
    }
}
