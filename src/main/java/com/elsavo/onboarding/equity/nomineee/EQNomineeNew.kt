/*
 * Renders the equity onboarding nominee step. It reuses NomineeUI with two Hilt view models: one
 * prepares nominee data for Equity and the other drives the onboarding flow. On completion it
 * marks the Nominee block done and moves the flow forward.
 */
package com.elsavo.onboarding.equity.nomineee

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import androidx.hilt.navigation.compose.hiltViewModel

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel
import com.elsavo.onboarding.mf.nominee.NomineeUI
import com.elsavo.onboarding.mf.nominee.NomineeViewModelNew
import com.elsavo.onboarding.mf.nominee.nomineeState.EnableDisableUIState

@Composable
fun EQNomineeScreenNew(navController: NavController, showLogOutConfirmBottomSheet: (open: Boolean) -> Unit){
    val viewModel: NomineeViewModelNew = hiltViewModel()
    val formViewModel : EQOBUserFlowViewModel = hiltViewModel()

    // The handler is registered with enabled set to false, so system back is not intercepted here.
    BackHandler(false) {
        showLogOutConfirmBottomSheet.invoke(true)
    }
    // Keyed on Unit, so this runs once when the screen enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.updateGuardianMandatory(FIProductNew.Equity)
        viewModel.doInitialApiCalls(FIProductNew.Equity)
    }

    // Passes false to EnableDisableUIState, and the lambda runs when NomineeUI reports completion.
    NomineeUI(viewModel, EnableDisableUIState(false), {
        formViewModel.updateProfileBlockComplete(OBBlockName.Nominee)
        formViewModel.onNextPressed()
    }, FIProductNew.Equity)
}
