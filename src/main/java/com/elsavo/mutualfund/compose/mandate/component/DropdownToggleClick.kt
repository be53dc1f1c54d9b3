/*
 * Click handler that flips the dropdown-open flag, guarded by three conditions captured at
 * construction.
 */
package com.elsavo.mutualfund.compose.mandate.component

import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.compose.mandate.uimodel.MFCreateMandateUIModel

class DropdownToggleClick(
    private val isEditAllowed: Boolean,
    private val pinLessAmount: Int?,
    private val mfCreateMandateUIModel: MFCreateMandateUIModel,
    private val isDisabled: Boolean,
    private val dropDownClicked: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Toggling requires isEditAllowed to be false.
        if (!isEditAllowed) {
            // A null pinLessAmount blocks it; e.g. 5000 against mandateAmount 4000 passes, against
            // 6000 does not.
            if (pinLessAmount != null && pinLessAmount >= mfCreateMandateUIModel.mandateAmount) {
                if (!isDisabled) {
                    dropDownClicked.value = !dropDownClicked.value
                }
            }
        }
    }
}
