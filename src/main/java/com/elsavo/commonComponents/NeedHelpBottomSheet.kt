/*
 * Shows a modal sheet whose two help rows are fixed here. NeedHelpListContent supplies the list
 * body and its click handling, and is given the rows, the application object and the three
 * callbacks.
 */
package com.elsavo.commonComponents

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elsavo.MyApplication
import com.elsavo.extensions.noRippleClickable
import com.elsavo.network.model.enumeration.CommonNeedHelpData
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.primaryCtaBtnTextStyle
import com.fiadvisor.R

/**
 * The "Need help" sheet of the onboarding screens: a title with a close icon over two rows,
 * "Frequently asked questions" and "Chat Support" (NeedHelpListContent handles their clicks).
 * The FAQ row calls onFAQClicked when FAQs were loaded (OBDataStore.faqList), else onFAQEmpty (the
 * caller fetches them); Chat Support opens the SalesIQ chat when enabled and dismisses. The close
 * icon and a swipe down call onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NeedHelpBottomSheet(
    onDismiss: () -> Unit,
    onFAQClicked: () -> Unit,
    onFAQEmpty: () -> Unit
) {
    // The cast assumes the app's Application class is MyApplication and throws ClassCastException
    // otherwise; the instance goes to NeedHelpListContent.
    val application = LocalContext.current.applicationContext as MyApplication
    // Built once and kept across recompositions; the remember keys of the list content below
    // include it.
    val helpItems = remember {
        listOf(
            CommonNeedHelpData(R.drawable.help_icon, "Frequently asked questions"),
            CommonNeedHelpData(R.drawable.icon_email_box, "Chat Support")
        )
    }
    // skipPartiallyExpanded opens the sheet fully at once, and an empty dragHandle removes the
    // default handle.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = fi_milk_white_color,
        dragHandle = {}
    ) {
        Box(modifier = Modifier.fillMaxWidth().padding(start = 15.dp, top = 20.dp, end = 20.dp, bottom = 10.dp)) {
            Text(
                text = stringResource(R.string.need_help),
                style = primaryCtaBtnTextStyle.copy(color = fi_dark_black),
                modifier = Modifier.align(Alignment.CenterStart)
            )
            // The close icon calls the same onDismiss as a swipe or an outside tap.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close",
                modifier = Modifier.align(Alignment.CenterEnd).size(24.dp).noRippleClickable(onDismiss)
            )
        }
        // NeedHelpListContent serves as the LazyListScope content. Remembering it under all its
        // inputs means a new instance is made only when one of them changes, such as a new
        // callback passed in.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            content = remember(helpItems, application, onDismiss, onFAQClicked, onFAQEmpty) {
                NeedHelpListContent(helpItems, application, onDismiss, onFAQClicked, onFAQEmpty)
            }
        )
        // Keeps the last row above the system navigation bar.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
    }
}
