package com.elsavo.commonComponents

import androidx.compose.runtime.Composable
import com.elsavo.network.model.request.FICommonLookupValue

/**
 * Relation picker over a lookup list. The pair holds the selected relation and a typed "other"
 * relation; a pick from the list comes back with an empty second value. Dismissal reports false
 * (the sheet is no longer visible).
 */
@Composable
fun ShowRelationBottomSheet(
    value: Pair<String, String>,
    label: String,
    list: List<FICommonLookupValue>,
    onValueSelected: (Pair<String, String>) -> Unit,
    onDismiss: (Boolean) -> Unit
) {
    EqNomineeRelationshipBS(
        selectedItem = value.first,
        title = label,
        items = list,
        onSelection = { selected -> onValueSelected(Pair(selected, "")) },
        onDismiss = { onDismiss(false) }
    )
}
