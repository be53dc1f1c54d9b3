/*
 * Bundles optional UPI addresses, a preferred address and mandate thresholds; every field defaults
 * to null, so decoding tolerates missing keys.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class MFUpiMandate(
    val vpa: List<String>? = null,
    val preferredVpa: String? = null,
    val thresholds: MFMandateThresholds? = null,
) : Parcelable
