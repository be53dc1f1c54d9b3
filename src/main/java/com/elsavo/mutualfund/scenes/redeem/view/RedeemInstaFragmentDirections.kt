/*
 * Describes the navigation action R.id.redeem_type_to_confirmation together with its arguments:
 * the chosen scheme and optional redemption strings. The companion factory builds a
 * RedeemTypeToConfirmation, and its arguments getter writes every field into a new Bundle, keyed
 * by property name.
 */
package com.elsavo.mutualfund.scenes.redeem.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import java.io.Serializable

/**
 * With a private constructor, the outer class serves only as a namespace for the action type and
 * its factory.
 */
class RedeemInstaFragmentDirections private constructor() {
  data class RedeemTypeToConfirmation(
    public val investScheme: MFInvestedScheme,
    public val redeemAmount: String? = null,
    public val balanceAmount: String? = null,
    public val redeemValue: String? = null,
    public val redemptionBank: String? = null,
    public val holdingProfileId: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.redeem_type_to_confirmation

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // A fresh Bundle is built on each read, and null strings are stored as null values under
        // their keys.
        val result = Bundle()
        result.putString("redeemAmount", this.redeemAmount)
        result.putString("balanceAmount", this.balanceAmount)
        // Chooses the Bundle entry type at runtime from what MFInvestedScheme implements, trying
        // Parcelable first. If it implements neither, reading arguments throws
        // UnsupportedOperationException.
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

  public companion object {
    /**
     * The defaults mirror the data class, so callers may pass only the scheme; holdingProfileId
     * then falls back to an empty string.
     */
    public fun redeemTypeToConfirmation(
      investScheme: MFInvestedScheme,
      redeemAmount: String? = null,
      balanceAmount: String? = null,
      redeemValue: String? = null,
      redemptionBank: String? = null,
      holdingProfileId: String = ""
    ): NavDirections = RedeemTypeToConfirmation(investScheme, redeemAmount, balanceAmount,
        redeemValue, redemptionBank, holdingProfileId)
  }
}
