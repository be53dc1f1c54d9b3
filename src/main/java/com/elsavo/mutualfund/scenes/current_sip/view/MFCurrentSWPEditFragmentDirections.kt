/*
 * Builds the single navigation action from the SWP edit screen to the confirm screen. It carries
 * the profile and SWP IDs, the changed amount, installment, date and day, the scheme object, and
 * its AMC code, frequency and name. ActionSwpToConfirm pairs R.id.action_swp_to_confirm with a
 * Bundle rebuilt on each read of arguments. Callers create it only through actionSwpToConfirm,
 * because the outer class's constructor is private.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import java.io.Serializable

class MFCurrentSWPEditFragmentDirections private constructor() {
  public data class ActionSwpToConfirm(
    public val profileId: String,
    public val swpId: String,
    public val changeAmount: Int,
    public val changeInstallment: Int,
    public val changeSWPDate: Int,
    public val changeDay: String,
    public val currentSWPScheme: MFCurrentSWPScheme,
    public val amcCode: String,
    public val frequency: String,
    public val schemeName: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_swp_to_confirm

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // The String and Int values are stored exactly as given, under keys equal to their
        // property names. The change values get no range or sign check.
        val result = Bundle()
        result.putString("profileId", this.profileId)
        result.putString("swpId", this.swpId)
        result.putInt("changeAmount", this.changeAmount)
        result.putInt("changeInstallment", this.changeInstallment)
        result.putInt("changeSWPDate", this.changeSWPDate)
        result.putString("changeDay", this.changeDay)
        // If MFCurrentSWPScheme is neither Parcelable nor Serializable, reading arguments throws
        // UnsupportedOperationException after the first six values are put. In that case amcCode,
        // frequency and schemeName are never added.
        if (Parcelable::class.java.isAssignableFrom(MFCurrentSWPScheme::class.java)) {
          result.putParcelable("currentSWPScheme", this.currentSWPScheme as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFCurrentSWPScheme::class.java)) {
          result.putSerializable("currentSWPScheme", this.currentSWPScheme as Serializable)
        } else {
          throw UnsupportedOperationException(MFCurrentSWPScheme::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("amcCode", this.amcCode)
        result.putString("frequency", this.frequency)
        result.putString("schemeName", this.schemeName)
        return result
      }
  }

  public companion object {
    /**
     * All ten parameters are required and none has a default. They are passed to the
     * ActionSwpToConfirm constructor in the same order.
     */
    public fun actionSwpToConfirm(
      profileId: String,
      swpId: String,
      changeAmount: Int,
      changeInstallment: Int,
      changeSWPDate: Int,
      changeDay: String,
      currentSWPScheme: MFCurrentSWPScheme,
      amcCode: String,
      frequency: String,
      schemeName: String,
    ): NavDirections =
        ActionSwpToConfirm(profileId, swpId, changeAmount, changeInstallment, changeSWPDate,
        changeDay, currentSWPScheme, amcCode, frequency, schemeName)
  }
}
