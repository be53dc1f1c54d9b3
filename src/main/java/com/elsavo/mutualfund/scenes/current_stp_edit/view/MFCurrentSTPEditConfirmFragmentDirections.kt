/*
 * Provides one navigation action, stpToTerms, which builds argument-free directions for the
 * R.id.stp_to_terms action id.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R

class MFCurrentSTPEditConfirmFragmentDirections private constructor() {
    companion object {
        fun stpToTerms(): NavDirections = ActionOnlyNavDirections(R.id.stp_to_terms)
    }
}
