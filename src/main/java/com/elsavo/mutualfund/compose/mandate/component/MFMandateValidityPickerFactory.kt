/*
 * Builds the Android NumberPicker for choosing a mandate validity period and mirrors the choice
 * into shared state. Calling the factory with a Context creates the picker. It starts at
 * index.element and shows each validityFormattedArray entry as a year label. Each scroll stores
 * the new position in index and the raw, unlabelled entry in selectedValue. index must be non-null
 * before the picker is created. validityFormattedArray must be as long as availableValidity,
 * because the range comes from one list and the labels from the other.
 */
package com.elsavo.mutualfund.compose.mandate.component

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFLookUpValues
import kotlin.jvm.internal.Ref

class MFMandateValidityPickerFactory(
    val availableValidity: List<MFLookUpValues>,
    val validityFormattedArray: List<String>,
    val index: Ref.ObjectRef<Int?>,
    val selectedValue: MutableState<String>,
) : (Context) -> NumberPicker {

  override fun invoke(context: Context): NumberPicker {
    return createPicker(context, availableValidity, validityFormattedArray, index, selectedValue)
  }

  companion object {
    fun onValueChanged(
        index: Ref.ObjectRef<Int?>,
        validityFormattedArray: List<String>,
        selectedValue: MutableState<String>,
        picker: NumberPicker?,
        oldVal: Int,
        newVal: Int,
    ) {
      // Keeping the position here lets a later picker built from the same index reopen at this
      // choice.
      index.element = newVal
      // The raw entry, for example "5" rather than " 5 Years", is stored, because
      // MFMandateValiditySelectAction compares selectedValue with MFLookUpValues.value.
      selectedValue.value = validityFormattedArray[newVal]
    }

    private fun createPicker(
        context: Context,
        availableValidity: List<MFLookUpValues>,
        validityFormattedArray: List<String>,
        index: Ref.ObjectRef<Int?>,
        selectedValue: MutableState<String>,
    ): NumberPicker {
      val picker = NumberPicker(context)
      with(picker) {
        wrapSelectorWheel = false
        minValue = 0
        maxValue = availableValidity.size - 1
        // Each label gets a leading space and a " Years" suffix, so "5" displays as " 5 Years".
        displayedValues = validityFormattedArray.map { validityArray -> " $validityArray Years" }.toTypedArray()
        // The `!!` throws when no starting index exists; assigning value does not notify the
        // listener, so selectedValue is not updated here.
        value = index.element!!
        // Tint the platform's selection divider with the app's primary colour
        val divider: View? =
            findViewById(
                resources.getIdentifier("numberpicker_input_divider", "id", "android"),
            )
        divider?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_primary))

        setOnValueChangedListener { picker_, oldVal, newVal ->
          onValueChanged(
            index = index,
            validityFormattedArray = validityFormattedArray,
            selectedValue = selectedValue,
            picker = picker_,
            oldVal = oldVal,
            newVal = newVal,
          )
        }
      }
      return picker
    }
  }
}
