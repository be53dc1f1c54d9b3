/*
 * Shows a developer screen with one configuration section for each environment kind, plus an Apply
 * button that opens the dashboard. EnvironmentDropDownSelection holds a single
 * selected-environment state and passes it, with its setter, to every row. EnvironmentURLUI maps
 * each Environment value to its own section composable. The view model is shared by every section
 * and supplies the access token that gates the Apply button.
 */
package com.elsavo.commonComponents

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.elsavo.bottomsheet.AccessTokenUI
import com.elsavo.bottomsheet.CommunicationEnvironment
import com.elsavo.bottomsheet.EquityEnvironment
import com.elsavo.bottomsheet.EquityWebSocketEnvironment
import com.elsavo.bottomsheet.MFEnvironment
import com.elsavo.bottomsheet.MFRevampEnvironment
import com.elsavo.bottomsheet.ToolsEnvironment
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.onboarding.mf.viewmodel.EnvironmentSelectionViewModel
import com.elsavo.theme.errorTextStyle

@Composable
fun EnvironmentDropDownSelection(viewModel: EnvironmentSelectionViewModel) {
    var selectedIndex by remember { mutableStateOf(0) }
    // The order of this array sets the row order in the list, with one row per entry.
    val environments = arrayOf(
        Environment.MUTUAL_FUND,
        Environment.EQUITY,
        Environment.EQUITY_WEB_SOCKET,
        Environment.MF_REVAMP,
        Environment.TOOLS,
        Environment.COMMUNICATION,
        Environment.ACCESS_TOKEN
    )
    // Starts at environments[0], Environment.MUTUAL_FUND, because selectedIndex is 0 and is never
    // changed in this function.
    var selectedEnvironment by remember { mutableStateOf<Environment?>(environments[selectedIndex]) }
    // Remembered so the same setter instance reaches every row across recompositions; a call from
    // any row updates the one selection that all rows read.
    val setEnvironment = remember { { it: Environment? -> selectedEnvironment = it } }

    // This call sits directly in the composable body, so it runs on every recomposition of this
    // function rather than once.
    viewModel.getMFAccessToken()

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        LazyColumn{
            items(environments) { environment ->
                EnvironmentURLUI(
                    environment,
                    viewModel,
                    selectedEnvironment,
                    setEnvironment
                )
            }
        }
        // Drawn after the list inside the Box, so it sits on top of the list at the bottom edge.
        Column(

            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top // Arrange items at the top of the column
        ) {
            // Read here because the onClick lambda is not composable and cannot read LocalContext
            // itself.
            val dashboardContext = LocalContext.current
            // Enabled only while the view model's access token value is non-empty; a click starts
            // FIDashboardActivity from the current context.
            Button(
                onClick = {
                    viewModel.accessToken.value
                    dashboardContext.startActivity(Intent(dashboardContext, FIDashboardActivity::class.java))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                enabled = viewModel.accessToken.value.isNotEmpty()
            ) {
                Text("Apply")
            }
            Text(
                text = "*** Please restart the app once you set the environment urls. \nApply button only for the access token *** ",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                style = errorTextStyle
            )
        }
    }

}

@Composable
fun EnvironmentURLUI(
    environment: Environment,
    viewModel: EnvironmentSelectionViewModel,
    selectedEnvironment: Environment?,
    setEnvironment: (Environment?) -> Unit
) {

    // Each case passes the same three arguments to its section composable; any Environment value
    // not listed falls to else and renders nothing.
    when (environment) {
        Environment.MUTUAL_FUND -> {
            MFEnvironment(
                viewModel,
                selectedEnvironment,
                setEnvironment
            )
        }

        Environment.EQUITY -> {
            EquityEnvironment(
                viewModel,
                selectedEnvironment,
                setEnvironment
            )
        }

        Environment.EQUITY_WEB_SOCKET -> {
            EquityWebSocketEnvironment(
                viewModel,
                selectedEnvironment,
                setEnvironment
            )
        }

        Environment.MF_REVAMP -> {
            MFRevampEnvironment(
                viewModel,
                selectedEnvironment,
                setEnvironment
            )
        }

        Environment.TOOLS -> {
            ToolsEnvironment(
                viewModel,
                selectedEnvironment,
                setEnvironment
            )
        }

        Environment.COMMUNICATION -> {
            CommunicationEnvironment(
                viewModel,
                selectedEnvironment,
                setEnvironment
            )
        }
        Environment.ACCESS_TOKEN -> {
            AccessTokenUI(
                viewModel,
                selectedEnvironment,
                setEnvironment
            )
        }

        else -> {}
    }
}
