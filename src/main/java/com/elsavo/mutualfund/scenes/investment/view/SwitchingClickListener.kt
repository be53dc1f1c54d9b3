package com.elsavo.mutualfund.scenes.investment.view

import android.view.View
import android.widget.DatePicker
import com.elsavo.databinding.DialogSipDatePickerBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * kind picks the handler: 0, 1, 2, and any other value goes to investor selection. primary and
 * secondary must have the types that handler casts to. Otherwise the click throws
 * ClassCastException.
 */
class SwitchingClickListener(
    val primary: Any,
    val secondary: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> MFAlertDateSelectionBottomSheet.onDateConfirmClick(
                primary as DatePicker,
                secondary as MFAlertDateSelectionBottomSheet,
                v
            )
            1 -> MFAlertEditDateSelectionBottomSheet.confirmDateSelection(
                primary as DatePicker,
                secondary as MFAlertEditDateSelectionBottomSheet,
                v
            )
            2 -> MFDateSelectionBottomSheet.toggleInfoVisibility(
                primary as DialogSipDatePickerBinding,
                secondary as kotlin.jvm.internal.Ref.ObjectRef<*>,
                v
            )
            else -> MFInvestmentBasketFragment.onInvestorSelectionNextClick(
                primary as BottomSheetDialog,
                secondary as MFInvestmentBasketFragment,
                v
            )
        }
    }
}
