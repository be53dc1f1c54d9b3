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
fun ToolsEnvironment(
    viewModel: EnvironmentSelectionViewModel,
    selectedEnvironment: Environment?,
    setEnvironment: (Environment?) -> Unit,
) {
    val context = LocalContext.current
    val toolsEnvironments = viewModel.getToolsEnvironments(context)
    // Loads the stored selection into the view model; the read on the next line depends on this
    // running first. Both run again on every recomposition.
    viewModel.getSelectedToolsUrl(context, toolsEnvironments)
    val selectedUrl = viewModel.selectedToolsUrl
    // Same load-then-read order for the custom URL that prefills the dialog.
    viewModel.getCurrentCustomToolsUrl(context)
    val customToolsUrl = viewModel.toolsCustomUrl
    val openCustomApiEnvDialog = remember { mutableStateOf(false) }
    if (openCustomApiEnvDialog.value)
        // Prefilled with the saved custom URL, or empty when none is saved. Confirming saves the
        // URL, reloads it, makes it the selection and then refreshes the selected URL, in that
        // order.
        CustomApiEnvironmentDialog(
            currentUrl = customToolsUrl.value ?: "",
            onDismiss = { openCustomApiEnvDialog.value = false },
            onCustomUrlEntered = { customUrl ->
                viewModel.setCustomToolsUrl(context, customUrl)
                viewModel.getCurrentCustomToolsUrl(context)
                viewModel.setToolsSelectedEnvironment(context, customUrl)
                viewModel.getSelectedToolsUrl(context, toolsEnvironments)
            }
        )
    val tools = Environment.TOOLS
    val isToolsSelected = selectedEnvironment == tools
    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(modifier = Modifier.clickable {
            // Tapping an expanded header passes null, which collapses it. Otherwise TOOLS becomes
            // the selected section.
            setEnvironment(if (isToolsSelected.not()) tools else null)
        }, horizontalArrangement = Arrangement.Start) {
            Text(
                text = tools.getValue(),
                style = environmentTitleStyle
            )
            // Takes the leftover width so the arrow sits at the row's end.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painterResource(id = if (isToolsSelected) R.drawable.arrow_up else R.drawable.arrow_down),
                contentDescription = ""
            )
        }
        AnimatedVisibility(visible = isToolsSelected) {
            Column(Modifier.padding(bottom = 12.dp), verticalArrangement = Arrangement.Top) {
                toolsEnvironments.forEach {
                    val envUrl = viewModel.getToolsUrl(it, context)
                    // Every item opens the same shared custom-URL dialog.
                    val openCustomEditDialog = { openCustomApiEnvDialog.value = true }
                    EnvironmentItem(
                        it,
                        envUrl,
                        { selected ->
                            viewModel.setToolsSelectedEnvironment(context, selected)
                            // Re-reads the selection so the highlighted item matches the new
                            // choice.
                            viewModel.getSelectedToolsUrl(context, toolsEnvironments)
                        },
                        selectedUrl,
                        openCustomEditDialog
                    )
                }
            }
        }
    }
}
