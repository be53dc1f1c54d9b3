/*
 * Start callback that calls updateLoading(true) on the held view model.
 */
package com.elsavo.onboarding.mf.nominee

class InitialLoadingStartHandler(
    private val viewModel: NomineeViewModelNew
) : () -> Unit {

    override fun invoke() {
                viewModel.updateLoading(true)
    }
}
