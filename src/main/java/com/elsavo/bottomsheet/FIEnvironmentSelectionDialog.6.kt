package com.elsavo.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.commonComponents.Environment
import com.elsavo.onboarding.mf.viewmodel.EnvironmentSelectionViewModel
import com.elsavo.theme.environmentTitleStyle

// Equity web socket section of the environment selection dialog: it lists the environments,
// opens the custom URL editor and reports the chosen environment.
@Composable
fun EquityWebSocketEnvironment(
    viewModel: EnvironmentSelectionViewModel,
    selectedEnvironment: Environment?,
    setEnvironment: (Environment?) -> Unit
) {
    val equityWebSocketEnvironment = Environment.EQUITY_WEB_SOCKET
    val isEquityWebSocketSelected = selectedEnvironment == equityWebSocketEnvironment
    val context = LocalContext.current
    val equityWebSocketEnvironments = viewModel.getEquityWSEnvironments(context)
    // This two-argument call runs before the selection is read on the next line; the same pairing
    // follows every change below.
    viewModel.getSelectedEquityWSUrl( context, equityWebSocketEnvironments)
    val equityWebSocketSelectedOption = viewModel.selectedEquityWSUrl
    viewModel.getCurrentCustomEquityWSUrl( context)
    // A null value reaches the editor as an empty string.
    val showEquityWebSocketEditerDialog = viewModel.equityWSCustomUrl

    var showEquityWebSocketUrlEditDialog by remember { mutableStateOf(false) }

    // The editor stays open until its dismiss lambda resets this flag.
    if (showEquityWebSocketUrlEditDialog) {
        CustomApiEnvironmentDialog(
            showEquityWebSocketEditerDialog.value ?: "",
            remember { { showEquityWebSocketUrlEditDialog = false } },
            {
                // The order matters: store the custom URL, reload it, make it the selected option,
                // then refresh the selection so the list shows it.
                viewModel.setCustomWSEquityUrl(context, it)
                viewModel.getCurrentCustomEquityWSUrl( context)
                viewModel.setEquityWSSelectedEnvironments(context, it)
                viewModel.getSelectedEquityWSUrl( context,  equityWebSocketEnvironments)

            }
        )
    }
    // Environment selection for Selected Url
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 16.dp, 16.dp, 0.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Tapping the header selects this section, or passes null if it is already selected, so a
        // second tap collapses it. The click lambda is remembered with both values as keys so it
        // never acts on a stale selection state.
        Row(
            modifier = Modifier.clickable(onClick = remember(setEnvironment, isEquityWebSocketSelected) {
                { setEnvironment(if (!isEquityWebSocketSelected) equityWebSocketEnvironment else null) }
            }),
            horizontalArrangement = Arrangement.Start
        ) {
            // Environment title
            Text(text = equityWebSocketEnvironment.getValue(), style = environmentTitleStyle)

            // Spacer to push the icon to the right
            Spacer(modifier = Modifier.weight(1f))

            // Dropdown image
            Image(
                painter = painterResource(
                    id = if (isEquityWebSocketSelected) R.drawable.arrow_up else R.drawable.arrow_down
                ),
                contentDescription = ""
            )
        }

        // URL selection
        AnimatedVisibility(visible = isEquityWebSocketSelected) {
            Column(
                modifier = Modifier.padding(bottom = 12.dp),
                verticalArrangement = Arrangement.Top
            ) {
                equityWebSocketEnvironments.forEach {
                    val currentlyAddedUrl = viewModel.getEquityWSUrl(it, context)
                    // Every item's edit action only opens the shared editor; it does not pass the
                    // item along.
                    val openCustomEditDialog = remember { { showEquityWebSocketUrlEditDialog = true } }
                    EnvironmentItem(
                        it,
                        currentlyAddedUrl,
                        { environment ->
                            viewModel.setEquityWSSelectedEnvironments(context, environment)
                            // The selection is refreshed after each pick so the highlighted option
                            // follows the stored choice.
                            viewModel.getSelectedEquityWSUrl(context, equityWebSocketEnvironments)
                        },
                        equityWebSocketSelectedOption,
                        openCustomEditDialog
                    )
                }

            }
        }
    }

}
