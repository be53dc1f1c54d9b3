/*
 * Defines the navigation actions that leave the STP screen. Each nested data class pairs a fixed
 * action id with the arguments it carries, and rebuilds those arguments into a Bundle each time
 * they are read. The companion functions create these classes and return them typed as plain
 * NavDirections.
 */
package com.elsavo.mutualfund.scenes.stp.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fiadvisor.R

class STPFragmentDirections {
    data class ActionPowerSTPToMFSebiRegulationWebViewContainerFragment(
        val pdfurl: String? = null,
        val title: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_powerSTP_to_MFSebiRegulationWebViewContainerFragment

        /**
         * A fresh Bundle is built on every read, and a null pdfurl or title is still stored under
         * its key as a null string.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("pdfurl", this.pdfurl)
                result.putString("title", this.title)
                return result
            }
    }

    data class ActionCreateStpToNominee(
        val isFrom: String,
        val mfHoldingProfileId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_create_stp_to_nominee

        /**
         * isFrom cannot be null, while mfHoldingProfileId may be; each is written under a key
         * spelled like its property.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("isFrom", this.isFrom)
                result.putString("mfHoldingProfileId", this.mfHoldingProfileId)
                return result
            }
    }

    companion object {
        fun actionPowerSTPToMFSebiRegulationWebViewContainerFragment(pdfurl: String? = null,
                title: String? = null): NavDirections =
                ActionPowerSTPToMFSebiRegulationWebViewContainerFragment(pdfurl, title)

        fun actionCreateStpToNominee(isFrom: String, mfHoldingProfileId: String?):
                NavDirections = ActionCreateStpToNominee(isFrom, mfHoldingProfileId)
    }
}
