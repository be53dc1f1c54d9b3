/*
 * Makes exactly the same register-events call as EqobRegisterAddressEvents ("manual", Equity, and
 * the key chosen by isEquityREKYCFlow()), so invoking it resends that same event.
 */
package com.elsavo.onboarding.equity

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

private class EqobRegisterAddressEventsRetry(private val viewModel: EQOBUserFlowViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.doRegisterEventsAPI(
            "manual",
            FIProductNew.Equity,
            if (viewModel.isEquityREKYCFlow()) "selectedReKycAddressType" else "selectedAddressType"
        )
    }
}
