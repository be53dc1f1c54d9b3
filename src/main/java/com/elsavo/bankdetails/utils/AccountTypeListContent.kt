/*
 * Emits one lazy-list row for each account type string, in list order. Each row is marked selected
 * by building its label and comparing it with the selected type. The row then receives a
 * remembered select callback and is drawn by BankAccountTypesListItem.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember

private class AccountTypeListContent(private val content: List<String>, private val selectedType: String, private val onTypeSelected: (String) -> Unit) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        listScope.items(content.size, null, {
            null
        }) { index ->
            val type = content[index]
            // "Individual" accounts are labelled as "Single Account" in the selected type
            val bankAccountType = if (type == "Individual") "Single" else type
            // For example, "Individual" is selected only when selectedType is "Single Account",
            // and "Joint" only when it is "Joint Account".
            val isSelected = selectedType == bankAccountType + " Account"
            // Keying remember on onTypeSelected keeps the same wrapper across recompositions until
            // the callback itself changes.
            val onSelect = remember(onTypeSelected) { { it: String -> onTypeSelected(it) } }
            BankAccountTypesListItem(type, isSelected, onSelect)
        }
    }
}
