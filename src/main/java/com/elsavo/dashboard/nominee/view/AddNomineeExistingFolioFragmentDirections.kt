/*
 * Describes the navigation action from the nominee screen to the OTP screen. The companion factory
 * only packs its ten arguments into the nested data class, and navigation reads actionId for the
 * destination and arguments for a Bundle built fresh on each access. Strings and the boolean go in
 * directly, while the three typed values are stored as Parcelable when their class implements it,
 * else as Serializable, and otherwise the getter throws.
 */
package com.elsavo.dashboard.nominee.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.network.request.MFCapitalGainOTPGenerateWorkFlow
import java.io.Serializable

class AddNomineeExistingFolioFragmentDirections {
  data class ActionCapitalGainToOtpFragmentFromNominee(
    val keyResTitle: String,
    val keyResDesc: String,
    val keyDismiss: Boolean,
    val idType: FIOtpIDType,
    val idTypeValue: FIOtpType,
    val workflow: MFCapitalGainOTPGenerateWorkFlow,
    val financialYear: String,
    val otpReferenceId: String,
    val route: String,
    val mfcReferenceID: String
  ) : NavDirections {
    /**
     * Every instance uses this same action id, whatever its arguments.
     */
    override val actionId: Int = R.id.action_capital_gain_to_otpFragment_from_nominee

    /**
     * Each cast below runs only after the matching isAssignableFrom check, so the compiler's
     * never-succeeds warning is silenced.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("keyResTitle", this.keyResTitle)
        result.putString("keyResDesc", this.keyResDesc)
        result.putBoolean("keyDismiss", this.keyDismiss)
        // The keys are the names the destination reads: idType is stored under "id_type" and
        // idTypeValue under "id_type_value", not under the property names.
        if (Parcelable::class.java.isAssignableFrom(FIOtpIDType::class.java)) {
          result.putParcelable("id_type", this.idType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FIOtpIDType::class.java)) {
          result.putSerializable("id_type", this.idType as Serializable)
        } else {
          throw UnsupportedOperationException(FIOtpIDType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(FIOtpType::class.java)) {
          result.putParcelable("id_type_value", this.idTypeValue as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FIOtpType::class.java)) {
          result.putSerializable("id_type_value", this.idTypeValue as Serializable)
        } else {
          throw UnsupportedOperationException(FIOtpType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(MFCapitalGainOTPGenerateWorkFlow::class.java)) {
          result.putParcelable("workflow", this.workflow as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFCapitalGainOTPGenerateWorkFlow::class.java)) {
          result.putSerializable("workflow", this.workflow as Serializable)
        } else {
          throw UnsupportedOperationException(MFCapitalGainOTPGenerateWorkFlow::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("financialYear", this.financialYear)
        // otpReferenceId is likewise stored under "otp_reference_id", while the other strings keep
        // their property names.
        result.putString("otp_reference_id", this.otpReferenceId)
        result.putString("route", this.route)
        result.putString("mfcReferenceID", this.mfcReferenceID)
        return result
      }
  }

  companion object {
    /**
     * Callers use this factory rather than the constructor, and it returns the result typed only
     * as NavDirections.
     */
    fun actionCapitalGainToOtpFragmentFromNominee(
      keyResTitle: String,
      keyResDesc: String,
      keyDismiss: Boolean,
      idType: FIOtpIDType,
      idTypeValue: FIOtpType,
      workflow: MFCapitalGainOTPGenerateWorkFlow,
      financialYear: String,
      otpReferenceId: String,
      route: String,
      mfcReferenceID: String
    ): NavDirections = ActionCapitalGainToOtpFragmentFromNominee(keyResTitle, keyResDesc,
        keyDismiss, idType, idTypeValue, workflow, financialYear, otpReferenceId, route,
        mfcReferenceID)
  }
}
