/*
 * Shows a modal sheet with a title over a LazyColumn of FICommonLookupValue rows. The ticked entry
 * is held in a local state, seeded from selectedValue. The list body comes from
 * AnnualIncomeLazyListContent, which is handed the entries, that state, onItemSelected and
 * onDismiss.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.light_white
import com.elsavo.theme.primaryCtaBtnTextStyle

/**
 * Single-choice sheet over lookup values (annual income, relationship): the entry whose value is
 * selectedValue is ticked; a tap selects the entry, reports it through onItemSelected and then
 * dismisses the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AnnualIncomeBottomSheet(
    title: String,
    onDismiss: () -> Unit,
    content: List<FICommonLookupValue>,
    selectedValue: String?,
    onItemSelected: (FICommonLookupValue) -> Unit
) {
    // Keyed on content and selectedValue, so a new list or a new selection from the caller reseeds
    // the state; otherwise it survives recomposition. When no entry's value equals selectedValue,
    // including a null selectedValue, a default-constructed FICommonLookupValue is held, so the
    // state never holds null.
    val selectedButtonState = remember(content, selectedValue) {
        mutableStateOf(content.firstOrNull { it.value == selectedValue } ?: FICommonLookupValue())
    }
    // skipPartiallyExpanded opens the sheet at full height. dragHandle null draws no handle, and
    // navigationBarsPadding keeps the rows above the navigation bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.navigationBarsPadding(),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = light_white,
        contentColor = fi_milk_white_color,
        dragHandle = null
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 20.dp, top = 35.dp, end = 20.dp, bottom = 5.dp),
            color = fi_dark_black,
            fontSize = 20.sp,
            style = primaryCtaBtnTextStyle
        )
        Spacer(modifier = Modifier.height(5.dp))
        // The content lambda is rebuilt on each recomposition, but it always gets the same
        // remembered state holder.
        LazyColumn(
            modifier = Modifier.padding(start = 5.dp, end = 10.dp, bottom = 20.dp),
            content = AnnualIncomeLazyListContent(content, selectedButtonState, onItemSelected, onDismiss)
        )
    }
}
