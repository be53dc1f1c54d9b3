/*
 * Builds the Android NumberPicker for choosing a bank account and keeps two pieces of shared state
 * in step with it. Calling the factory with a Context creates the picker. The picker shows
 * bankDetailsFormattedArray, starts at index.element, and on every scroll writes the new position
 * into index and that bank's account number into selectedValue. index must be non-null before the
 * picker is created. bankDetailsFormattedArray needs one label per entry of availableBankDetails.
 */
package com.elsavo.mutualfund.compose.mandate.component

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFBank
import kotlin.jvm.internal.Ref

class MFMandateBankDetailsPickerFactory(
    val availableBankDetails: List<MFBank>,
    val bankDetailsFormattedArray: Array<String>,
    val index: Ref.ObjectRef<Int?>,
    val selectedValue: MutableState<String>,
) : (Context) -> NumberPicker {

  override fun invoke(context: Context): NumberPicker {
    return createPicker(context, availableBankDetails, bankDetailsFormattedArray, index, selectedValue)
  }

  companion object {
    fun onValueChanged(
        index: Ref.ObjectRef<Int?>,
        availableBankDetails: List<MFBank>,
        selectedValue: MutableState<String>,
        picker: NumberPicker?,
        oldVal: Int,
        newVal: Int,
    ) {
      // Storing the position lets a picker built later from the same index open where the user
      // left it.
      index.element = newVal
      // The account number, not the label, is stored, because MFMandateBankDetailsSelectAction
      // finds the MFBank again by matching accountNo.
      selectedValue.value = availableBankDetails[newVal].accountNo
    }

    private fun createPicker(
        context: Context,
        availableBankDetails: List<MFBank>,
        bankDetailsFormattedArray: Array<String>,
        index: Ref.ObjectRef<Int?>,
        selectedValue: MutableState<String>,
    ): NumberPicker {
      val picker = NumberPicker(context)
      with(picker) {
        wrapSelectorWheel = false
        minValue = 0
        // Positions map directly to list indices, so three banks give the range 0..2.
        maxValue = availableBankDetails.size - 1
        displayedValues = bankDetailsFormattedArray
        // The `!!` throws if no starting index was set; setting value does not fire the change
        // listener, so selectedValue must already match this index.
        value = index.element!!
        // Tint the platform's selection divider with the app's primary colour
        val divider: View? =
          findViewById(
            resources.getIdentifier("numberpicker_input_divider", "id", "android"),
          )
        // If the platform has no view with that id, getIdentifier returns 0, findViewById gives
        // null and the tint is skipped.
        divider?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_primary))

        setOnValueChangedListener { picker_, oldVal, newVal ->
          onValueChanged(
            index = index,
            availableBankDetails = availableBankDetails,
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
