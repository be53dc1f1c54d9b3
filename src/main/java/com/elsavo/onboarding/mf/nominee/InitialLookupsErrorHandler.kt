/*
 * Throwable callback that ignores its argument and only calls updateLoading(false).
 */
package com.elsavo.onboarding.mf.nominee

class InitialLookupsErrorHandler(
    private val viewModel: NomineeViewModelNew
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
                viewModel.updateLoading(false)
    }
}
