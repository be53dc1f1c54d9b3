/*
 * Disposable effect result that calls clearData on the view model when Compose disposes the
 * effect, such as when its host leaves composition.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

import androidx.compose.runtime.DisposableEffectResult

import com.elsavo.onboarding.mf.viewmodel.FewMoreViewModel

internal class ClearDataOnDispose(
    private val viewModel: FewMoreViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.clearData()
    }
}
