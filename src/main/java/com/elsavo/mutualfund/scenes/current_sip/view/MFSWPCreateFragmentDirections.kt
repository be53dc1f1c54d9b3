/*
 * Describes the navigation from the SWP create screen to its confirm screen: actionSwpToConfirm
 * wraps ten values in an ActionSwpToConfirm, from which the navigation component takes actionId
 * and arguments. The Bundle keys written here must match the ones
 * MFSWPCreateConfirmFragmentArgs.fromBundle reads, or that method throws when the confirm screen
 * parses its arguments.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import java.io.Serializable

class MFSWPCreateFragmentDirections {
  data class ActionSwpToConfirm(
    val profileId: String,
    val swpId: String,
    val changeAmount: Int,
    val changeInstallment: Int,
    val changeSWPDate: Int,
    val changeDay: String,
    val currentSWPScheme: MFCurrentSWPScheme,
    val amcCode: String,
    val frequency: String,
    val schemeName: String
  ) : NavDirections {
    /**
     * Fixed for the class, so every instance navigates along the same action whatever its
     * arguments are.
     */
    override val actionId: Int = R.id.action_swp_to_confirm

    /**
     * Builds a new Bundle on each read, so changes made to a returned bundle do not carry over to
     * later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("profileId", this.profileId)
        result.putString("swpId", this.swpId)
        result.putInt("changeAmount", this.changeAmount)
        result.putInt("changeInstallment", this.changeInstallment)
        result.putInt("changeSWPDate", this.changeSWPDate)
        result.putString("changeDay", this.changeDay)
        // Parcelable is tried before Serializable, so a scheme class that implements both is
        // written as a Parcelable; the reader uses an untyped get and accepts either form.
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

  companion object {
    /**
     * Returns the NavDirections interface type, so callers see only actionId and arguments, not
     * the properties of ActionSwpToConfirm.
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
    ): NavDirections = ActionSwpToConfirm(profileId, swpId, changeAmount, changeInstallment,
        changeSWPDate, changeDay, currentSWPScheme, amcCode, frequency, schemeName)
  }
}
