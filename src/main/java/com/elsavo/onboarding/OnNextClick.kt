/*
 * No-argument click callback whose only action is calling onNextPressed on the view model.
 */
package com.elsavo.onboarding

import com.elsavo.onboarding.mf.viewmodel.FormViewModel

internal class OnNextClick(private val viewModel: FormViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onNextPressed()
    }
}
