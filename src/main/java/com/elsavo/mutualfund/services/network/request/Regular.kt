/*
 * Holds an installment count and optional frequency as a Parcelable, kotlinx-serializable request
 * body.
 */
package com.elsavo.mutualfund.services.network.request

import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequencyKotlinXSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Frequency defaults to null; when present it goes through MFSTPFrequencyKotlinXSerializer.
 */
@Parcelize
@Serializable
data class Regular(
    val noOfInstallments: Int,
    @Serializable(MFSTPFrequencyKotlinXSerializer::class)
    val frequency: MFSTPFrequency? = null
) : Parcelable
