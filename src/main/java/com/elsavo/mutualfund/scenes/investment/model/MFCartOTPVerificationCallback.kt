/*
 * Immutable record of an OTP-verification action that tells whether remove or send-OTP was clicked
 * and which contact and folio group it applies to.
 */
package com.elsavo.mutualfund.scenes.investment.model

import androidx.compose.runtime.internal.StabilityInferred

import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentContactInfoGroup

@StabilityInferred(parameters = 0)
data class MFCartOTPVerificationCallback(
    val isRemoveClicked: Boolean,
    val isSendOTPClicked: Boolean,
    val selectedContactAndFolio: MFInvestmentContactInfoGroup
)
