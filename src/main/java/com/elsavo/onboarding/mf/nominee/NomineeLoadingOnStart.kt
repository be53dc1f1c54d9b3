/*
 * Sets the view model's loading flag to true when nominee-info collection reports loading.
 */
package com.elsavo.onboarding.mf.nominee

class NomineeLoadingOnStart(private val viewModel: NomineeViewModelNew) : () -> Unit {

    override fun invoke() {
        viewModel.updateLoading(true)
    }
}
