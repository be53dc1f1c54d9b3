/*
 * Keeps the selected deep-dive index as Compose int state, starting at 0; callers change its
 * value, not the reference.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.viewModel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel

class PortfolioDeepDiveViewModel : ViewModel() {
    var selectedPortfolioDeepDiveIndex: MutableIntState = mutableIntStateOf(0)
        private set
}
