/*
 * Start callback identical to InitialLoadingStartHandler: it calls updateLoading(true).
 */
package com.elsavo.onboarding.mf.nominee

class InitialLoadingStartHandler2(
    private val viewModel: NomineeViewModelNew
) : () -> Unit {

    override fun invoke() {
                viewModel.updateLoading(true)
    }
}
