/*
 * Holds a bank name and account number, each possibly null, and is both kotlinx-serializable and
 * Parcelable.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class MFRedemptionBankDetail(
    val bankName: String?,
    val bankAccountNumber: String?
) : Parcelable
