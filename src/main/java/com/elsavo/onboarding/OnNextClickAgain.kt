/*
 * Behaves exactly like OnNextClick: a no-argument callback that only calls onNextPressed.
 */
package com.elsavo.onboarding

import com.elsavo.onboarding.mf.viewmodel.FormViewModel

internal class OnNextClickAgain(private val viewModel: FormViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onNextPressed()
    }
}
