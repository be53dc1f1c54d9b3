package com.elsavo.equity.scenes.compose

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fiadvisor.R
import com.elsavo.equity.scenes.model.ProfileNominee
import com.elsavo.network.model.enumeration.NomineeScreenState
import com.elsavo.onboarding.equity.postlogin.view.CustomTopBar
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel
import kotlinx.coroutines.flow.collectLatest

// Equity nominee screen entry point: wires the back handler, the state
// collection, the navigation on a saved nominee, and the scaffold layout.
@Composable
fun EquityComponentScreen(
    navController: NavController,
    formViewModel: EQOBUserFlowViewModel,
    viewModel: EQPostLoginNomineeViewModel,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
    changeAddressRedirection: (Boolean, Int) -> Unit
) {
    val nomineeScreenState = remember {
        mutableStateOf(NomineeScreenState(emptyList(), false, true, ""))
    }

    // The screen must be hosted directly by an Activity; any other context makes this cast throw.
    val context = LocalContext.current as Activity

    // System back closes the whole activity instead of popping the navigation stack. finish() only
    // schedules the close, so the two calls after it still run.
    BackHandler {
        context.finish()
        viewModel.updateBackFlow()
        showLogOutConfirmBottomSheet(true)
    }

    // The constant key starts the collector once and keeps it across recompositions. collectLatest
    // cancels the handling of an earlier emission when a new one arrives.
    LaunchedEffect(true) {
        viewModel.sharedFlow.collectLatest {
            when (it) {
                is NomineeScreenState -> {
                    nomineeScreenState.value = it
                }

                is ProfileNominee -> {
                    viewModel.updateNomineeList(it.nominees)
                    // A null nominee list is stored as an empty list.
                    formViewModel.setProfileNominees(it.nominees ?: emptyList())
                    // The id and nomination status come from the last nominee in the list, and the
                    // status falls back to 0.
                    it.nominees?.last()?.id?.toInt()
                        ?.let { it1 -> formViewModel.setNomineeId(it1) }
                    formViewModel.navigateToNominee(
                        it.nominees?.last()?.nominationStatus?.toInt() ?: 0
                    )
                }

                else -> {
                }
            }
        }
    }

    viewModel.updateNominee.observeAsState().value?.let {
        if (it.nominees?.isNotEmpty() == true)
            // Clearing the whole graph means back from the success screen cannot return here.
            navController.navigate("equitynomineesuccessscreen") {
                popUpTo(navController.graph.id) { inclusive = true }
            }
    }

    Scaffold(
        topBar = {
            CustomTopBar(
                stringResource(id = R.string.add_nominee),
                navController,
                true,
                true,
                false,
                20,
                0,
                3,
                onBackClick = {},
                onCrossClick = {
                    context.finish()
                }
            )
        },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .padding(
                        start = 20.dp,
                        top = it.calculateTopPadding(),
                        end = 20.dp
                    )
            ) {
                val nomineeScreenData = nomineeScreenState.value
                PopulateData(nomineeScreenData, viewModel, changeAddressRedirection)
            }
        })

}
