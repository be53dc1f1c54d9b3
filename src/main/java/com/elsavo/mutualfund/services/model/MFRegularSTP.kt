/*
 * Holds a regular STP's installment count and frequency, passable between Android components as a
 * Parcelable and serializable with kotlinx.serialization.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequencyKotlinXSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Frequency is encoded by MFSTPFrequencyKotlinXSerializer; noOfInstallments accepts any Int, with
 * no range check.
 */
@Parcelize
@Serializable
data class MFRegularSTP(
    val noOfInstallments: Int,
    @Serializable(with = MFSTPFrequencyKotlinXSerializer::class)
    val frequency: MFSTPFrequency
): Parcelable
