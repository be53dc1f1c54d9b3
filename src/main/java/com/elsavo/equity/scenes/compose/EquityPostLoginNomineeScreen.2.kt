package com.elsavo.equity.scenes.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.elsavo.navigation.Destinations
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

// Entry point of the post-login nominee screen: wires its view models and navigation
// into the shared component screen.
@Composable
fun EquityPostLoginNomineeScreen(
    navController: NavController,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
    isEQNomineeV3Enabled: Boolean
) {
    // Hilt scopes both view models to the current ViewModelStoreOwner, so they outlive
    // recomposition.
    val userFlowViewModel = hiltViewModel<EQOBUserFlowViewModel>()
    val viewModel: EQPostLoginNomineeViewModel = hiltViewModel()
    // The constant key makes this run once when the screen enters composition. A later change to
    // isEQNomineeV3Enabled is not passed to the view model until the screen leaves and re-enters
    // composition.
    LaunchedEffect(true) {
        viewModel.fetchNomineeAndAddressInfo()
        viewModel.setV3State(isEQNomineeV3Enabled)
    }
    // Load the nominee relation lookup only when it is not cached yet
    LaunchedEffect(true) {
        if (viewModel.getLookupRelationShipsByKey(FILookupType.EQNomineeRelation.value) == null) {
            viewModel.fetchLookup(
                FILookUpRequest(
                    listOf(FILookupType.EQNomineeRelation.value)
                )
            )
        }
    }
    EquityComponentScreen(
        navController,
        userFlowViewModel,
        viewModel,
        showLogOutConfirmBottomSheet,
        { addSpouse, journeyType ->
            navController.navigate(
                route = Destinations.getNomineeChangeAddressRoute(
                    addSpouse,
                    journeyType
                )
            )
        }
    )
}
