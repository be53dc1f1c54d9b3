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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.commonComponents.Environment
import com.elsavo.onboarding.mf.viewmodel.EnvironmentSelectionViewModel
import com.elsavo.theme.environmentTitleStyle

@Composable
fun MFEnvironment(
    viewModel: EnvironmentSelectionViewModel,
    environment: Environment?,
    setEnvironment: (Environment?) -> Unit
) {
    // The parent owns which section is expanded; null means every section is collapsed, so only
    // one environment section can be open at a time.
    val isSelected = environment == Environment.MUTUAL_FUND
    val context = LocalContext.current
    val mfEnvironments = viewModel.getMFEnvironments(context)
    // Runs on every recomposition, before selectedMFUrl is read on the next line.
    viewModel.getSelectedMFUrl(context, mfEnvironments)
    val selectedMFUrl = viewModel.selectedMFUrl
    viewModel.getCurrentCustomMFUrl(context)
    val mfCustomUrl  = viewModel.mfCustomUrl
    val showEditerDialog = remember {
        mutableStateOf(false)
    }
    if (showEditerDialog.value){
        // Saving stores the custom URL, re-reads it, then makes it the selected environment and
        // re-reads the selection, so both the dialog value and the highlighted item follow the new
        // URL.
        CustomApiEnvironmentDialog(
            currentUrl = mfCustomUrl.value ?: "",
            onDismiss = {
                showEditerDialog.value  = false
            },
            onCustomUrlEntered = { value ->
                viewModel.setCustomMFUrl(context,value)
                viewModel.getCurrentCustomMFUrl(context)
                viewModel.setMFSelectedEnvironments(context,value)
                viewModel.getSelectedMFUrl(context, mfEnvironments)
            }
        )
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            // Tapping the header expands this environment, or collapses it when already selected.
            modifier = Modifier.clickable {
                setEnvironment(if (!isSelected) Environment.MUTUAL_FUND else null)
            },
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = Environment.MUTUAL_FUND.getValue(),
                style = environmentTitleStyle
            )
            // The weighted spacer takes the leftover width and pushes the arrow to the row's end.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                contentDescription = "",
                painter = painterResource(
                    id =
                    if (isSelected) R.drawable.arrow_up
                    else R.drawable.arrow_down
                )
            )
        }
        AnimatedVisibility(
            visible = isSelected
        ) {
            Column(
                modifier = Modifier
                    .padding(bottom = 12.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // Every item's edit action opens the same single dialog, which always edits the
                // custom URL whichever item was tapped.
                mfEnvironments.forEach { env ->
                    val openCustomEditDialog = remember {
                        {
                            showEditerDialog.value = true
                        }
                    }
                    // Selecting an item saves its URL and then reloads the selection, so the
                    // comparison against selectedUrl moves the highlight.
                    EnvironmentItem(
                        environment = env,
                        url = viewModel.getMfUrl(env,context),
                        onEnvironmentSelected = { url ->
                            viewModel.setMFSelectedEnvironments(context, url)
                            viewModel.getSelectedMFUrl(context, mfEnvironments)
                        },
                        selectedUrl = selectedMFUrl,
                        openCustomEdit = openCustomEditDialog
                    )
                }
            }
        }
    }
}
