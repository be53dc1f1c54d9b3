package com.elsavo.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.commonComponents.Environment
import com.elsavo.onboarding.mf.viewmodel.EnvironmentSelectionViewModel
import com.elsavo.theme.environmentTitleStyle

// Equity environment section of the environment selection dialog: its title row, which toggles
// the equity environment, and the list of equity URLs shown when it is expanded.
@Composable
fun EquityEnvironment(
    viewModel: EnvironmentSelectionViewModel,
    environment: Environment?,
    setEnvironment: (Environment?) -> Unit
) {
    val context = LocalContext.current
    val isEquitySelected = environment == Environment.EQUITY
    val equityList = viewModel.getEquityEnvironments(context)
    // These getters run on every recomposition and are called before the matching property is
    // read, so selectedEquityUrl and equityCustomUrl are refreshed from the context first.
    viewModel.getSelectedEquityUrl(context, equityList)
    val selectedEquityUrl = viewModel.selectedEquityUrl
    viewModel.getCurrentCustomEquityUrl(context)
    val equityCustomUrl = viewModel.equityCustomUrl
    // This flag is local to this composable and resets to false when it leaves composition.
    val showEditDialog = remember { mutableStateOf(false) }

    if (showEditDialog.value) {
        // On confirm, the custom URL is stored and reread, then made the selected equity
        // environment, and the selected URL is refreshed so the list highlights it.
        CustomApiEnvironmentDialog(
            currentUrl = equityCustomUrl.value ?: "",
            onDismiss = { showEditDialog.value = false },
            onCustomUrlEntered = { customUrl ->
                viewModel.setCustomEquityUrl(context, customUrl)
                viewModel.getCurrentCustomEquityUrl(context)
                viewModel.setEquitySelectedEnvironments(context, customUrl)
                viewModel.getSelectedEquityUrl(context, equityList)
            },
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(modifier = Modifier.clickable {
            // Tapping the title toggles: it selects EQUITY, or clears the selection to null when
            // EQUITY is already selected, which collapses the list.
            setEnvironment(
                if (environment != Environment.EQUITY) Environment.EQUITY else null
            )
        }) {
            Text(text = Environment.EQUITY.getValue(), style = environmentTitleStyle)
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = if (isEquitySelected) R.drawable.arrow_up else R.drawable.arrow_down),
                contentDescription = ""
            )
        }

        AnimatedVisibility(isEquitySelected) {
            Column(modifier = Modifier.padding(bottom = 12.dp), verticalArrangement = Arrangement.Top) {
                equityList.forEach {
                    val url = viewModel.getEquityUrl(it, context)
                    // This lambda is remembered at this position in the loop, so each
                    // recomposition passes the same onEdit instance, and every item opens the one
                    // shared edit dialog.
                    val openCustomEditDialog = remember { { showEditDialog.value = true } }
                    EnvironmentItem(
                        environment = it,
                        url = url,
                        onEnvironmentSelected = { selected ->
                            viewModel.setEquitySelectedEnvironments(context, selected)
                            viewModel.getSelectedEquityUrl(context, equityList)
                        },
                        selectedUrl = selectedEquityUrl,
                        openCustomEdit = openCustomEditDialog
                    )
                }
            }
        }
    }
}
