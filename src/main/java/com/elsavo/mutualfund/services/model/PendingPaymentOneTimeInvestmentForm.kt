/*
 * Holds a pending one-time investment's total amount, optional investment type and scheme list. It
 * can be passed between Android components as a Parcelable and encoded with kotlinx.serialization.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable

import com.elsavo.mutualfund.services.model.enumeration.MFPendingPaymentInvestmentType
import com.elsavo.mutualfund.services.model.enumeration.MFPendingPaymentInvestmentTypeKotlinXSerializer
import com.elsavo.mutualfund.services.network.request.MFOneTimeInvestmentScheme

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The investment type is encoded through a custom serializer and may be null. Schemes defaults to
 * an empty list when omitted.
 */
@Parcelize
@Serializable
data class PendingPaymentOneTimeInvestmentForm(
    val totalAmount: Double,
    @Serializable(with = MFPendingPaymentInvestmentTypeKotlinXSerializer::class)
    val investmentType: MFPendingPaymentInvestmentType?,
    val schemes: List<MFOneTimeInvestmentScheme> = listOf()
) : Parcelable
