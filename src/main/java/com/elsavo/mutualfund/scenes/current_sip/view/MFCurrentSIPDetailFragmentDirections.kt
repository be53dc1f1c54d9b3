/*
 * Builds navigation actions out of the SIP detail screen: one to the change-fund screen with no
 * arguments, and one to a terms screen that carries a PDF URL and a title.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R

@StabilityInferred(parameters = 1)
class MFCurrentSIPDetailFragmentDirections private constructor() {
  public data class SipDetailsToTerms(
    public val pdfurl: String,
    public val title: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.sip_details_to_terms

    /**
     * A new Bundle is built on each read; the keys pdfurl and title must match the argument names
     * the destination reads.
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
    public fun actionMFCurrentSIPListDetailFragmentToMFCurrentSIPChangeFundFragment():
        NavDirections =
      ActionOnlyNavDirections(R.id.action_MFCurrentSIPListDetailFragment_to_MFCurrentSIPChangeFundFragment)

    public fun sipDetailsToTerms(pdfurl: String, title: String): NavDirections =
        SipDetailsToTerms(pdfurl, title)
  }
}
