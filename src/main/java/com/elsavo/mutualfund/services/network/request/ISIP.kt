/*
 * Carries one ISIP record between Android components as a Parcelable and through
 * kotlinx.serialization, with frequency handled by its own serializer.
 */
package com.elsavo.mutualfund.services.network.request

import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFSIPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSIPFrequencyKotlinXSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Input may omit bank, bankAccountNo and frequency, which then default to null, but the other five
 * fields have no default and must be present.
 */
@Parcelize
@Serializable
data class ISIP(
    val urnCode: String,
    val amount: Double,
    val startDate: String,
    val endDate: String,
    val status: String,
    val bank: String? = null,
    val bankAccountNo: String? = null,
    @Serializable(with = MFSIPFrequencyKotlinXSerializer::class)
    val frequency: MFSIPFrequency? = null
) : Parcelable
