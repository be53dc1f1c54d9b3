/*
 * Closed set of singleton markers naming which amount field an update refers to, so a when over it
 * needs no else branch.
 */
package com.elsavo.mutualfund.scenes.investment.enumeration

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
sealed class MFAmountType {
    @StabilityInferred(parameters = 1)
    object SchemeAmount : MFAmountType()
    @StabilityInferred(parameters = 1)
    object FlexiAmount : MFAmountType()
    @StabilityInferred(parameters = 1)
    object FlexiMaxAmount : MFAmountType()
    @StabilityInferred(parameters = 1)
    object StepUpSipAmount : MFAmountType()
}
