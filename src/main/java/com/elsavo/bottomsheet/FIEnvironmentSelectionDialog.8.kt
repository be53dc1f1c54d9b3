package com.elsavo.bottomsheet

import android.content.Context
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

/**
 * Expandable "MF Revamp" section that lists its environment URLs and lets the user pick one or
 * edit the custom URL.
 */
@Composable
fun MFRevampEnvironment(
    viewModel: EnvironmentSelectionViewModel,
    selectedEnvironment: Environment?,
    setEnvironment: (Environment?) -> Unit
) {
    val context = LocalContext.current
    val isMFRevampSelected = selectedEnvironment == Environment.MF_REVAMP

    // MF Revamp environments and URL selection
    val mfRevampUrls = viewModel.getMFRevampEnvironments(context)
    // Must run before the next line reads selectedMFRevampUrl, so the highlight reflects the
    // stored choice. It reruns on every recomposition.
    viewModel.getSelectedMFRevampUrl(context, mfRevampUrls)
    val mfRevampSelectedUrl = viewModel.selectedMFRevampUrl

    // MF Revamp custom URL
    viewModel.getCurrentCustomMFRevampUrl(context)
    val mfRevampCustomUrl = viewModel.mFRevampCustomUrl

    // Custom API Dialog for MF Revamp
    val showMFRevampEditorDialog = remember { mutableStateOf(false) }
    if (showMFRevampEditorDialog.value) {
        // A null custom URL opens the editor with an empty field.
        CustomApiEnvironmentDialog(
            (mfRevampCustomUrl.value?:""),
            onDismiss = {
                showMFRevampEditorDialog.value = false
            },
            onCustomUrlEntered = {
                viewModel.setCustomMFRevampUrl(context, it)
                viewModel.getCurrentCustomMFRevampUrl(context)
                // Select custom URL for MF Revamp when saved
                viewModel.setMFRevampSelectedEnvironments(context,it)
                viewModel.getSelectedMFRevampUrl(context, mfRevampUrls)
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
            modifier = Modifier.clickable {
                // Tapping the header toggles the section: if MF_REVAMP is already selected, the
                // selection is cleared to null, which collapses it.
                setEnvironment(if (isMFRevampSelected) null else Environment.MF_REVAMP)
            },
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = Environment.MF_REVAMP.getValue(),
                style = environmentTitleStyle
            )
            // Takes the remaining width so the arrow sits at the row's far end.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(if (isMFRevampSelected) R.drawable.arrow_up else R.drawable.arrow_down),
                contentDescription = ""
            )
        }

        AnimatedVisibility(visible = isMFRevampSelected) {
            Column(modifier = Modifier.padding(bottom = 12.dp)) {
                mfRevampUrls.forEach { env ->
                    val url = viewModel.getMfRevampUrl(env, context)
                    // Every item's edit action sets the same flag, so every item opens the one
                    // custom-URL dialog above.
                    val openEditorDialog = remember { { showMFRevampEditorDialog.value = true } }
                    // Selecting an item stores it, then re-reads the selected URL so the highlight
                    // updates.
                    EnvironmentItem(
                        environment = env,
                        url = url,
                        onEnvironmentSelected = { selectedUrl ->
                            viewModel.setMFRevampSelectedEnvironments(context, selectedUrl)
                            viewModel.getSelectedMFRevampUrl(context, mfRevampUrls)
                        },
                        selectedUrl = mfRevampSelectedUrl,
                        openCustomEdit = openEditorDialog
                    )
                }
            }
        }
    }
}
