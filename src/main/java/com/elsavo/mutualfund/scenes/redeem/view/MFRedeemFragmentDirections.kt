/*
 * Describes the navigation from the redeem screen to its confirmation step. The companion factory
 * returns a RedeemTypeToConfirmation, whose actionId names the navigation action. Its arguments
 * getter builds a fresh Bundle of the six values each time it is read.
 */
package com.elsavo.mutualfund.scenes.redeem.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import java.io.Serializable

class MFRedeemFragmentDirections {
    data class RedeemTypeToConfirmation(
        val investScheme: MFInvestedScheme,
        val redeemAmount: String?,
        val balanceAmount: String?,
        val redeemValue: String?,
        val redemptionBank: String?,
        val holdingProfileId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.redeem_type_to_confirmation

        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                // Nullable strings are put as they are, so a null amount is stored as a null value
                // under its key rather than left out.
                result.putString("redeemAmount", this.redeemAmount)
                result.putString("balanceAmount", this.balanceAmount)
                // investScheme is stored as Parcelable when its class implements it, otherwise as
                // Serializable. A class with neither throws UnsupportedOperationException when
                // arguments is read, not when the object is built.
                if (Parcelable::class.java.isAssignableFrom(MFInvestedScheme::class.java)) {
                    result.putParcelable("investScheme", this.investScheme as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MFInvestedScheme::class.java)) {
                    result.putSerializable("investScheme", this.investScheme as Serializable)
                } else {
                    throw UnsupportedOperationException(MFInvestedScheme::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("redeemValue", this.redeemValue)
                result.putString("redemptionBank", this.redemptionBank)
                result.putString("holdingProfileId", this.holdingProfileId)
                return result
            }
    }

    companion object {
        fun redeemTypeToConfirmation(
            investScheme: MFInvestedScheme,
            redeemAmount: String?,
            balanceAmount: String?,
            redeemValue: String?,
            redemptionBank: String?,
            holdingProfileId: String,
        ): NavDirections = RedeemTypeToConfirmation(investScheme, redeemAmount, balanceAmount,
        redeemValue, redemptionBank, holdingProfileId)
    }
}
