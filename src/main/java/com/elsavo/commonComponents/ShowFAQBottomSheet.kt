/*
 * Shows the FAQ list in a modal sheet. Three activity launchers are registered here and handed,
 * with the context, to ShowFAQBottomSheetLazyColumnContent, which builds the rows and opens mail,
 * dialer or browser through them. Expansion state lives with the caller: this sheet only passes
 * the tapped index to onItemClicked and redraws from the itemsState it receives.
 */
package com.elsavo.commonComponents

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.services.network.response.FAQ
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.primaryCtaBtnTextStyle

/**
 * The FAQ sheet: a title with a close icon over the list of itemsState. Tapping a question calls
 * onItemClicked with its index (the caller toggles its expansion); a link in an answer opens the
 * mail app, the dialer or the browser. The close icon and a swipe down call onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowFAQBottomSheet(
    onDismiss: () -> Unit,
    itemsState: List<FAQ>,
    onItemClicked: (Int) -> Unit
) {
    // The context is needed by the row content to build the intents its launchers start.
    val context = LocalContext.current
    // The launchers are registered during composition, before the sheet, so they exist whenever
    // the rows call them; their results go to the ShowFAQBottomSheet…Launcher callbacks.
    val emailLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), ShowFAQBottomSheetEmailLauncher)
    val openBrowser = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), ShowFAQBottomSheetOpenBrowserLauncher)
    val dialerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), ShowFAQBottomSheetDialerLauncher)
    // skipPartiallyExpanded opens the sheet fully, and the empty dragHandle removes the default
    // handle.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = fi_milk_white_color,
        dragHandle = {}
    ) {
        Box(modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 20.dp, end = 20.dp, bottom = 10.dp)) {
            Text(
                text = "Frequently asked questions",
                style = primaryCtaBtnTextStyle.copy(color = fi_dark_black),
                modifier = Modifier.align(Alignment.CenterStart)
            )
            // The close icon and a swipe both go through onDismiss; the sheet does not hide
            // itself.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close",
                modifier = Modifier.align(Alignment.CenterEnd).size(24.dp).noRippleClickable(onDismiss)
            )
        }
        // Keyed on all six inputs, so a new itemsState, for example after the caller toggles an
        // answer, rebuilds the content and the rows redraw.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            content = remember(itemsState, onItemClicked, context, emailLauncher, openBrowser, dialerLauncher) {
                ShowFAQBottomSheetLazyColumnContent(itemsState, onItemClicked, context, emailLauncher, openBrowser, dialerLauncher)
            }
        )
        // Keeps the last FAQ row above the system navigation bar.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
    }
}
