/*
 * Holds two parcelable singletons whose strings read "New Investment" or "Existing Investment";
 * unlike its neighbours, it has no string lookup or serializer.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class FIPowerStpInvestment private constructor(
    val value: String,
) : Parcelable {

    companion object {
        const val NEW_INVESTMENT = "New Investment"
        const val EXISTING_INVESTMENT = "Existing Investment"

    }

    @Parcelize
    object NewInvestment : FIPowerStpInvestment(NEW_INVESTMENT)

    @Parcelize
    object ExistingInvestment : FIPowerStpInvestment(EXISTING_INVESTMENT)



}
