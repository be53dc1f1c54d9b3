/*
 * Boolean callback that ignores its argument, which is named Unit, and registers a manual equity
 * event. It picks the re-KYC address key during re-KYC flows.
 */
package com.elsavo.onboarding.equity

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

class EqOBFormSubmission33Lambda(
    private val viewModel: EQOBUserFlowViewModel,
) : (Boolean) -> Unit {
    override fun invoke(Unit: Boolean) {
        viewModel.doRegisterEventsAPI("manual",FIProductNew.Equity,if(viewModel.isEquityREKYCFlow()) "selectedReKycAddressType" else "selectedAddressType")
    }
}
