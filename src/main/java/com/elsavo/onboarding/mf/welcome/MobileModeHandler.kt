/*
 * Passes the selected mode string to updateMode and then calls doRegisterEventsAPI, so the mode is
 * updated before the events call.
 */
package com.elsavo.onboarding.mf.welcome

import com.elsavo.onboarding.mf.viewmodel.OTPVerificationViewModel

internal class MobileModeHandler(private val viewModel: OTPVerificationViewModel): (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updateMode(it)
        viewModel.doRegisterEventsAPI()
    }
}
