package com.elsavo.bottomsheet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.elsavo.commonComponents.EnvironmentDropDownSelection
import com.elsavo.onboarding.mf.viewmodel.EnvironmentSelectionViewModel
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.mirageBlack

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EnvironmentItem(
    environment: String,
    url: String,
    onEnvironmentSelected: (String) -> Unit,
    selectedUrl: MutableState<String?>,
    openCustomEdit: () -> Unit
) {
    // Entries are matched by url, not by name, so any entries sharing a url all highlight
    // together. The chosen color is applied as the text color.
    val backgroundColor = if (url == selectedUrl.value) {
        brandeisBlue
    } else {
        mirageBlack
    }
    val text = "$environment - $url"
    // Remembered so the same source survives recomposition; with indication null, presses show no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Text(
        text = text,
        color = backgroundColor,
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onLongClick = {
                    // Only the custom environment can be edited
                    if (environment == "CUSTOM") {
                        // Long-press on any other entry does nothing, while a tap always selects,
                        // CUSTOM included.
                        openCustomEdit()
                    }
                },
                onClick = {
                    onEnvironmentSelected(url)
                }
            )
    )
}

@Composable
fun EnvironmentSelectionDialog(
    onDismiss: () -> Unit
) {
    // Kept apart from the UI so EnvironmentSelectionDialogUI can be handed a view model directly.
    val viewModel = EnvironmentSelectionViewModel()
    EnvironmentSelectionDialogUI(onDismiss, viewModel)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EnvironmentSelectionDialogUI(
    onDismiss: () -> Unit,
    viewModel: EnvironmentSelectionViewModel
) {
    val context = LocalContext.current

    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxSize(),
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.White),
            contentAlignment = Alignment.Center
        ) {
            EnvironmentDropDownSelection(viewModel)
        }
    }
}
