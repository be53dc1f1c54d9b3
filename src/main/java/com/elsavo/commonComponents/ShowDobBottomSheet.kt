package com.elsavo.commonComponents

import android.widget.DatePicker
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.primaryCtaBtnTextStyle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date-of-birth sheet: title, a date picker limited to dates between minimumYear and
 * isChangeInYear years before today and set to selected (unless it is blank or the hint), and the
 * cta, which reports the picked date as "dd MMM yyyy" to onSelection and closes through onDismiss.
 * A swipe down or a tap outside calls onDismiss as well.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowDobBottomSheet(
    title: String,
    minimumYear: Int,
    selected: String,
    hint: String,
    ctaText: String,
    isChangeInYear: Int,
    onSelection: (String) -> Unit,
    onDismiss: (Boolean) -> Unit
) {
    val dateView: MutableState<DatePicker?> = remember { mutableStateOf(null) }
    ModalBottomSheet(
        onDismissRequest = { onDismiss(false) },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = fi_milk_white_color,
        dragHandle = {}
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 20.dp, end = 20.dp)) {
            Text(text = title, style = primaryCtaBtnTextStyle.copy(color = fi_dark_black))
            AndroidView(
                factory = remember(isChangeInYear, minimumYear, selected, hint) {
                    DobLayoutFactory(isChangeInYear, minimumYear, selected, hint, dateView)
                },
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp, bottom = 10.dp)
            )
            PrimaryCTABtn(
                onClick = remember(onSelection, onDismiss) { DobSelectionAction(dateView, onSelection, onDismiss) },
                modifier = Modifier.fillMaxWidth(),
                text = ctaText
            )
            Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
        }
    }
}

/**
 * A date of birth as the sheet writes it ("dd MMM yyyy"); null when it is not in that form.
 */
internal fun parseDate(date: String): Date? =
    try {
        SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).parse(date)
    } catch (e: Exception) {
        null
    }
