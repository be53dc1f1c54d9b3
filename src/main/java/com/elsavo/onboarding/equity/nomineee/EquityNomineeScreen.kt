package com.elsavo.onboarding.equity.nomineee

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.fiadvisor.R
import com.elsavo.commonComponents.findActivity
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.navigation.Destinations
import com.elsavo.network.model.enumeration.NomineeScreenState
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel
import kotlinx.coroutines.flow.collectLatest

@Composable
fun EquityComponentScreen(
    formViewModel: EQOBUserFlowViewModel,
    viewModel: EquityNomineeViewModel,
    changeAddressRedirection: (Boolean, Int) -> Unit
) {
    val context = LocalContext.current
    val isNavigation = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    var nomineeScreenState by remember {
        mutableStateOf(NomineeScreenState(emptyList(), false, false, ""))
    }
    // Keyed on a constant, so collection starts once and lasts for the life of this composition.
    // collectLatest cancels an unfinished handleFlowEvent when a newer event arrives.
    LaunchedEffect(key1 = true, block = {
        viewModel.sharedFlow.collectLatest { event ->
            handleFlowEvent(
                isLoading,
                viewModel,
                isNavigation,
                formViewModel,
                nomineeScreenState,
                event
            )
        }
    })

    PopulateData(
        nomineeScreenState,
        viewModel,
        isNavigation.value,
        isLoading.value,
        { isSelected: Boolean ->
            viewModel.setOPTIN(!isSelected)
            if (isSelected) {
                val activity = context.findActivity()
                val event = context.getString(R.string.onboarding_equity_nominee_optout)
                MFAnalytics.trackScreen(activity, event)
                nomineeScreenState = nomineeScreenState.copy(
                    isOPTIN = true,
                    isNavigation = false,
                    updateCancel = ""
                )
            } else {
                val activity = context.findActivity()
                val event = context.getString(R.string.onboarding_equity_nominee_optin)
                MFAnalytics.trackScreen(activity, event)
                // With no nominees, the view model is asked to add one and local state is left as
                // it is.
                if (nomineeScreenState.nomineeInfoList.isEmpty()) {
                    viewModel.addNominee()
                } else {
                    nomineeScreenState = nomineeScreenState.copy(
                        nomineeInfoList = nomineeScreenState.nomineeInfoList,
                        isOPTIN = false,
                        isNavigation = false,
                        updateCancel = ""
                    )
                }
            }
        },
        remember(changeAddressRedirection) {
            { isSelected: Boolean, id: Int ->
                changeAddressRedirection(isSelected, id)
            }
        },
        remember {
            { navigation: Boolean ->
                nomineeScreenState = nomineeScreenState.copy(
                    isNavigation = navigation
                )
            }
        }
    )
}

@Composable
fun EquityNomineeScreen(
    navController: NavController,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit
) {
    val formViewModel: EQOBUserFlowViewModel = hiltViewModel()
    val viewModel: EquityNomineeViewModel = hiltViewModel()
    // Runs once when this screen enters composition, not on recomposition.
    LaunchedEffect(key1 = true, block = {
        viewModel.fetchNomineeAndAddressInfo()
    })
    // Back press does not pop the route. It records the back flow, then asks for the logout
    // confirmation sheet.
    BackHandler {
        viewModel.updateBackFlow()
        showLogOutConfirmBottomSheet(true)
    }
    return EquityComponentScreen(
        formViewModel = formViewModel,
        viewModel = viewModel,
        changeAddressRedirection = { state, id ->
            navController.navigate(Destinations.getNomineeChangeAddressRoute(state, id))
        }
    )
}
