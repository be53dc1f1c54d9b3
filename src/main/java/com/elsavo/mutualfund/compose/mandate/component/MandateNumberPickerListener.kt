/*
 * Forwards a NumberPicker value change to one of two picker factories, chosen by pickerKind. It
 * passes the shared selection ref, option list and Compose state along with the picker and its old
 * and new values. The generic arguments are cast to the concrete types each factory expects, so
 * callers must supply matching options and state.
 */
package com.elsavo.mutualfund.compose.mandate.component

import android.widget.NumberPicker
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import com.elsavo.mutualfund.services.model.MFBank

/**
 * Generic casts are erased at runtime, so nothing is checked at this point.
 */
@Suppress("UNCHECKED_CAST")
class MandateNumberPickerListener<T>(
    private val selectedRef: Ref.ObjectRef<T?>,
    private val options: List<T>,
    private val pickerState: MutableState<T?>,
    // 0 routes to the bank details picker, anything else to the validity picker
    private val pickerKind: Int
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        when (pickerKind) {
            // The bank branch expects MFBank options and the other branch expects String options;
            // both write into the same Int ref and String state.
            0 -> MFMandateBankDetailsPickerFactory.onValueChanged(
                selectedRef as Ref.ObjectRef<Int?>,
                options as List<MFBank>,
                pickerState as MutableState<String>,
                picker,
                oldVal,
                newVal
            )

            else -> MFMandateValidityPickerFactory.onValueChanged(
                selectedRef as Ref.ObjectRef<Int?>,
                options as List<String>,
                pickerState as MutableState<String>,
                picker,
                oldVal,
                newVal
            )
        }
    }
}
