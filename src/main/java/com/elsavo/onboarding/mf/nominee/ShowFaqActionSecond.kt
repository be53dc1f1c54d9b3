/*
 * No-argument callback that asks the view model to show the FAQ by passing true.
 */
package com.elsavo.onboarding.mf.nominee

internal class ShowFaqActionSecond(
    private val viewModel: NomineeViewModelNew
) : () -> Unit {
    override fun invoke() = viewModel.updateFAQUIState(true)
}
