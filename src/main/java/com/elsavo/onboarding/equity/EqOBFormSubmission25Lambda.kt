/*
 * Zero-argument callback that calls doRegisterEventsAPI with "manual" and Equity. It chooses
 * between the re-KYC and plain address keys by calling isEquityREKYCFlow on each invocation.
 */
package com.elsavo.onboarding.equity

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

class EqOBFormSubmission25Lambda(
    private val viewModel: EQOBUserFlowViewModel,
) : () -> Unit {
    override fun invoke() {

        viewModel.doRegisterEventsAPI("manual",FIProductNew.Equity,if(viewModel.isEquityREKYCFlow()) "selectedReKycAddressType" else "selectedAddressType")
    }
}
