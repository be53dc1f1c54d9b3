/*
 * Compile-time string constants naming the MF and EQ nominee V3 switches.
 */
package com.elsavo.mutualfund.services.network.response

object FeatureConstants {
     const val MF_NOMINEE_V3_ENABLE = "MFNomineeV3Enable"
     const val EQ_NOMINEE_V3_ENABLE = "EQNomineeV3Enable"
}
