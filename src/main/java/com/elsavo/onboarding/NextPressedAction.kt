/*
 * Adapts the view model's next-press handling into a callback that takes no arguments.
 */
package com.elsavo.onboarding

import com.elsavo.onboarding.mf.viewmodel.FormViewModel

private class NextPressedAction(private val viewModel: FormViewModel) : (() -> Unit) {
    override fun invoke() {
        viewModel.onNextPressed()
    }
}
