/*
 * Zero-argument callback that registers a manual equity event through the view model. It sends the
 * re-KYC address key when isEquityREKYCFlow is true, and the plain address key otherwise.
 */
package com.elsavo.onboarding.equity

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

class EqOBFormSubmission23Lambda(
    private val viewModel: EQOBUserFlowViewModel,
) : () -> Unit {
    override fun invoke() {

        viewModel.doRegisterEventsAPI("manual",FIProductNew.Equity,if(viewModel.isEquityREKYCFlow()) "selectedReKycAddressType" else "selectedAddressType")
    }
}
