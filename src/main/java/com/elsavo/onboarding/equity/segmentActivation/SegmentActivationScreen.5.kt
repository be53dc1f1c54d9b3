package com.elsavo.onboarding.equity.segmentActivation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel

// Screen entry point: obtains the view model and passes it with the two callbacks to the UI function.
@Composable
fun SegmentActivationScreen(onNextPressed: () -> Unit, backAction: () -> Unit) {
    // hiltViewModel ties the instance to the nearest ViewModelStoreOwner, so recomposition reuses
    // it.
    val viewModel = hiltViewModel<SegmentActivationViewModel>()
    SegmentActivationScreenUI(viewModel, onNextPressed, backAction)
}
