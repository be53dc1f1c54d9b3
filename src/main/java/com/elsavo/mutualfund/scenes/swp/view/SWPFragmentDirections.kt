/*
 * Builds navigation requests from the SWP screen. Each data class pairs a fixed action id with a
 * Bundle of string arguments, and the companion functions create them and return them typed as
 * NavDirections.
 */
package com.elsavo.mutualfund.scenes.swp.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fiadvisor.R

public class SWPFragmentDirections {
  public data class ActionCreateswpToNominee(
    public val isFrom: String,
    public val mfHoldingProfileId: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_createswp_to_nominee

    /**
     * A new Bundle is built on every read. A null mfHoldingProfileId is still stored under its key
     * as a null string, so the receiver sees the key with no value.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("isFrom", this.isFrom)
        result.putString("mfHoldingProfileId", this.mfHoldingProfileId)
        return result
      }
  }

  public data class ActionSWPFragmentToMFSebiRegulationWebViewContainerFragment(
    public val pdfurl: String? = null,
    public val title: String? = null,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_SWPFragment_to_MFSebiRegulationWebViewContainerFragment

    /**
     * Both arguments default to null and are always written, so a default-built instance yields a
     * Bundle with two null entries.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("pdfurl", this.pdfurl)
        result.putString("title", this.title)
        return result
      }
  }

  public companion object {
    public fun actionCreateswpToNominee(isFrom: String, mfHoldingProfileId: String?): NavDirections
        = ActionCreateswpToNominee(isFrom, mfHoldingProfileId)

    /**
     * The defaults mirror the class constructor, so calling this with no arguments produces the
     * same Bundle as the constructor with no arguments.
     */
    public fun actionSWPFragmentToMFSebiRegulationWebViewContainerFragment(pdfurl: String? = null,
        title: String? = null): NavDirections =
        ActionSWPFragmentToMFSebiRegulationWebViewContainerFragment(pdfurl, title)
  }
}
