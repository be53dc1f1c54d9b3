/*
 * Sends an Equity register-events call with the literal "manual". It uses the reKYC key name when
 * isEquityREKYCFlow() is true and the plain address key otherwise.
 */
package com.elsavo.onboarding.equity

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

private class EqobRegisterAddressEvents(private val viewModel: EQOBUserFlowViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.doRegisterEventsAPI(
            "manual",
            FIProductNew.Equity,
            if (viewModel.isEquityREKYCFlow()) "selectedReKycAddressType" else "selectedAddressType"
        )
    }
}
