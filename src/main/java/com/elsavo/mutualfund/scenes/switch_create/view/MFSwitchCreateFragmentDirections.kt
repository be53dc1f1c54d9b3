/*
 * Describes three navigation actions out of the switch-create screen, one per data class, each
 * holding the arguments that its destination receives. Each class's arguments getter builds a
 * fresh Bundle on every read, storing each property under a key spelled the same as the property
 * name, so the receiving side must read those exact keys. Callers use the companion factories,
 * which build the data class and return it typed only as NavDirections.
 */
package com.elsavo.mutualfund.scenes.switch_create.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFFromSwitchScheme
import java.io.Serializable

class MFSwitchCreateFragmentDirections {
  data class ActionCreateSwitchFragmentToMFSebiRegulationWebViewContainerFragment(
    public val pdfurl: String? = null,
    public val title: String? = null
  ) : NavDirections {
    /**
     * Resource id of the navigation action that NavController follows when this direction is
     * navigated.
     */
    public override val actionId: Int =
        R.id.action_create_switch_Fragment_to_MFSebiRegulationWebViewContainerFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null pdfurl or title is still stored under its key, so the destination reads back null
        // rather than a missing key.
        result.putString("pdfurl", this.pdfurl)
        result.putString("title", this.title)
        return result
      }
  }

  data class ActionCreateSwitchToNominee(
    public val isFrom: String,
    public val mfHoldingProfileId: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_create_switch_to_nominee

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("isFrom", this.isFrom)
        result.putString("mfHoldingProfileId", this.mfHoldingProfileId)
        return result
      }
  }

  data class ActionSwitchListingToSwitchSetup(
    public val mfFromSwitchSchemeObject: MFFromSwitchScheme,
    public val holdingProfileId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_switch_listing_to_switch_setup

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check is on the declared class, not on the instance, so for a given
        // MFFromSwitchScheme type the same branch is taken on every call.
        if (Parcelable::class.java.isAssignableFrom(MFFromSwitchScheme::class.java)) {
          result.putParcelable("mfFromSwitchSchemeObject",
              this.mfFromSwitchSchemeObject as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFFromSwitchScheme::class.java)) {
          result.putSerializable("mfFromSwitchSchemeObject",
              this.mfFromSwitchSchemeObject as Serializable)
        } else {
          // Reached only when MFFromSwitchScheme implements neither Parcelable nor Serializable,
          // which makes every read of arguments fail.
          throw UnsupportedOperationException(MFFromSwitchScheme::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // holdingProfileId is non-null here, unlike the nominee action's mfHoldingProfileId.
        result.putString("holdingProfileId", this.holdingProfileId)
        return result
      }
  }

  /**
   * Factories take the same parameters, with the same defaults, as the data class constructors.
   */
  public companion object {
    public fun actionCreateSwitchFragmentToMFSebiRegulationWebViewContainerFragment(
      pdfurl: String? = null,
      title: String? = null
    ): NavDirections =
        ActionCreateSwitchFragmentToMFSebiRegulationWebViewContainerFragment(pdfurl, title)

    public fun actionCreateSwitchToNominee(isFrom: String, mfHoldingProfileId: String?):
        NavDirections = ActionCreateSwitchToNominee(isFrom, mfHoldingProfileId)

    public fun actionSwitchListingToSwitchSetup(mfFromSwitchSchemeObject: MFFromSwitchScheme,
        holdingProfileId: String): NavDirections =
        ActionSwitchListingToSwitchSetup(mfFromSwitchSchemeObject, holdingProfileId)
  }
}
