package com.elsavo.mutualfund.scenes.investment.view

import android.widget.NumberPicker
import kotlin.jvm.internal.Ref

/**
 * Forwards picker value changes to the fragment handler chosen by [index].
 */
class PickerValueListener(
    val variable: Ref.IntRef,
    val index: Int
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // Index 0 goes to the dividend type handler, 1 to the value-changed handler, and any other
        // index to the value-selected handler.
        when (index) {
            0 -> MFInvestmentBasketFragment.onDividendTypePickerChanged(variable, picker, oldVal, newVal)
            1 -> MFInvestmentBasketFragment.onPickerValueChanged(variable, picker, oldVal, newVal)
            else -> MFInvestmentBasketFragment.onPickerValueSelected(variable, picker, oldVal, newVal)
        }
    }
}
