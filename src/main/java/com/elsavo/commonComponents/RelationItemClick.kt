/*
 * Handles a tap on one relation option by updating shared Compose state for the others text, its
 * error flag, the others dialog and the selected value, then deciding whether to report the
 * selection. Only a value other than the others and guardian values reaches onSelection and
 * onDismiss.
 */
package com.elsavo.commonComponents

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.request.FICommonLookupValue

class RelationItemClick(
    private val item: FICommonLookupValue,
    private val othersValue: String,
    private val others: MutableState<String>,
    private val showError: MutableState<Boolean>,
    private val selectedItem: Pair<String, String>,
    private val showOthersDialog: MutableState<Boolean>,
    private val selectedValue: MutableState<String>,
    private val guardianValue: String,
    private val onSelection: (Pair<String, String>) -> Unit,
    private val onDismiss: (Boolean) -> Unit,
) : () -> Unit {

    override fun invoke() {
        // Choosing others seeds the text from the current selection's second part, and any other
        // choice clears that text and the error.
        if (item.value == othersValue){
            others.value = selectedItem.second
        } else {
            others.value = ""
            showError.value = false

        }

        if (item.value == othersValue) showOthersDialog.value =
            !showOthersDialog.value
        selectedValue.value = item.value

        // Nothing is decided while the others dialog is open after the toggle, so a tap on others
        // that opens the dialog stops here.
        if (selectedValue.value.isNotEmpty() && !showOthersDialog.value) {
            when {
                selectedValue.value == othersValue &&
                        others.value == "" -> {
                    showError.value = true
                }

                selectedValue.value == othersValue ||
                        selectedValue.value == guardianValue -> {
                    showError.value = true
                }

                else -> {
                    showError.value = false
                    onSelection(Pair(selectedValue.value, others.value))
                    onDismiss(false)
                }
            }
        }
    }
}
