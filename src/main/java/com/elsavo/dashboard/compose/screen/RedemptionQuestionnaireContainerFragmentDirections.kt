/*
 * Packages the arguments for two navigation actions that leave a redemption questionnaire screen:
 * one leads to a redeem screen and one to an instant-redeem screen. Each companion factory builds
 * an immutable action object that pairs a navigation resource id with the values to pass. The
 * arguments Bundle is built afresh each time it is read, by writing every field under a fixed
 * string key. Equality and hashing cover every field, so two actions built from equal values count
 * as the same destination request.
 */
package com.elsavo.dashboard.compose.screen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import java.io.Serializable

@Suppress("NAME_SHADOWING", "ClassName")
class RedemptionQuestionnaireContainerFragmentDirections {
  public companion object {
    /**
     * Returns the action as the NavDirections interface, so callers depend only on actionId and
     * arguments. questionnaireId may be null.
     */
    public fun actionRedemptionQuestionnaireFragmentToMFRedeemFragment(
      investScheme: MFInvestedScheme,
      redemptionBank: String,
      questionnaireId: String?,
      holdingProfileId: String
    ): NavDirections = ActionRedemptionQuestionnaireFragmentToMFRedeemFragment(investScheme,
        redemptionBank, questionnaireId, holdingProfileId)

    public fun
        actionInstaRedemptionQuestionnaireFragmentToInstaRedeemFragment(investScheme: MFInvestedScheme,
        redemptionBank: String, questionnaireId: String?, holdingProfileId: String, nav: String):
        NavDirections = ActionInstaRedemptionQuestionnaireFragmentToInstaRedeemFragment(investScheme,
        redemptionBank, questionnaireId, holdingProfileId, nav)
  }

  /**
   * Holds four values that travel to the redeem screen. The class is final by Kotlin default,
   * which keeps the exact-class check in equals meaningful.
   */
  class ActionRedemptionQuestionnaireFragmentToMFRedeemFragment(
    private val investScheme: MFInvestedScheme,
    private val redemptionBank: String,
    private val questionnaireId: String?,
    private val holdingProfileId: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_RedemptionQuestionnaireFragment_to_MFRedeemFragment

    /**
     * Builds a new Bundle on every read, so changes made to one returned Bundle never reach later
     * reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type test runs on the declared class, not the instance. If the class is both
        // Parcelable and Serializable, the Parcelable branch wins. If it is neither, every read of
        // arguments throws.
        if (Parcelable::class.java.isAssignableFrom(MFInvestedScheme::class.java)) {
          result.putParcelable("investScheme", this.investScheme as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFInvestedScheme::class.java)) {
          result.putSerializable("investScheme", this.investScheme as Serializable)
        } else {
          throw UnsupportedOperationException(MFInvestedScheme::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("redemptionBank", this.redemptionBank)
        // A null questionnaireId is still written, so the key is present with a null value.
        result.putString("questionnaireId", this.questionnaireId)
        result.putString("holdingProfileId", this.holdingProfileId)
        return result
      }

    /**
     * Two actions are equal only when they have the same runtime class and all four fields are
     * equal. questionnaireId is compared null-safely by ==.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionRedemptionQuestionnaireFragmentToMFRedeemFragment

      if (investScheme != other.investScheme) return false
      if (redemptionBank != other.redemptionBank) return false
      if (questionnaireId != other.questionnaireId) return false
      if (holdingProfileId != other.holdingProfileId) return false

      return true
    }

    /**
     * Mixes the field hashes in declaration order with a multiplier of 31, and a null
     * questionnaireId adds 0. For example, field hashes 1, 2, null and 3 give ((1·31+2)·31+0)·31+3
     * = 31716. Large values wrap around on Int overflow.
     */
    public override fun hashCode(): Int {
      var result = investScheme.hashCode()
      result = 31 * result + redemptionBank.hashCode()
      result = 31 * result + (questionnaireId?.hashCode() ?: 0)
      result = 31 * result + holdingProfileId.hashCode()
      return result
    }

    public override fun toString(): String {
      return "ActionRedemptionQuestionnaireFragmentToMFRedeemFragment(investScheme=$investScheme, redemptionBank=$redemptionBank, questionnaireId=$questionnaireId, holdingProfileId=$holdingProfileId)"
    }
  }

  /**
   * Same as the redeem action, plus nav, which is passed as a plain string to the instant-redeem
   * screen.
   */
  class ActionInstaRedemptionQuestionnaireFragmentToInstaRedeemFragment(
    private val investScheme: MFInvestedScheme,
    private val redemptionBank: String,
    private val questionnaireId: String?,
    private val holdingProfileId: String,
    private val nav: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_InstaRedemptionQuestionnaireFragment_to_InstaRedeemFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Uses the same rule as the first action: Parcelable is chosen before Serializable, and a
        // class that is neither throws on every read.
        if (Parcelable::class.java.isAssignableFrom(MFInvestedScheme::class.java)) {
          result.putParcelable("investScheme", this.investScheme as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFInvestedScheme::class.java)) {
          result.putSerializable("investScheme", this.investScheme as Serializable)
        } else {
          throw UnsupportedOperationException(MFInvestedScheme::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("redemptionBank", this.redemptionBank)
        result.putString("questionnaireId", this.questionnaireId)
        result.putString("holdingProfileId", this.holdingProfileId)
        // nav is written last under its own key. Key order does not matter for Bundle lookup.
        result.putString("nav", this.nav)
        return result
      }

    /**
     * Adds nav to the four-field comparison of the first action, so actions that differ only in
     * nav are unequal.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionInstaRedemptionQuestionnaireFragmentToInstaRedeemFragment

      if (investScheme != other.investScheme) return false
      if (redemptionBank != other.redemptionBank) return false
      if (questionnaireId != other.questionnaireId) return false
      if (holdingProfileId != other.holdingProfileId) return false
      if (nav != other.nav) return false

      return true
    }

    /**
     * Continues the same 31-based chain with nav as the fifth term. This keeps hashCode consistent
     * with equals.
     */
    public override fun hashCode(): Int {
      var result = investScheme.hashCode()
      result = 31 * result + redemptionBank.hashCode()
      result = 31 * result + (questionnaireId?.hashCode() ?: 0)
      result = 31 * result + holdingProfileId.hashCode()
      result = 31 * result + nav.hashCode()
      return result
    }

    public override fun toString(): String {
      return "ActionInstaRedemptionQuestionnaireFragmentToInstaRedeemFragment(investScheme=$investScheme, redemptionBank=$redemptionBank, questionnaireId=$questionnaireId, holdingProfileId=$holdingProfileId, nav=$nav)"
    }
  }
}
