/*
 * Sets the view model's loading flag to true when identity collection reports loading.
 */
package com.elsavo.onboarding.mf.nominee

class IdentityLoadingOnStart(private val viewModel: NomineeViewModelNew) : () -> Unit {
    override fun invoke() {
        viewModel.updateLoading(true)
    }
}
