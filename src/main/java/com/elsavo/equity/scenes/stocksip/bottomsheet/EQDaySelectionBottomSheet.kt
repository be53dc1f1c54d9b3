/*
 * Shows a bottom sheet that lets the user choose a SIP weekday from a scrolling picker, reusing
 * the same layout as the date sheet. bind() reads the day options and the preselected day from the
 * arguments into companion-level fields, which every instance shares. It then fills the picker
 * with title-cased labels and positions it on the preselected day. A value-change listener tracks
 * the chosen index, and the debounced Select button maps that index back to the day list for the
 * callback. On view destruction, only the preselected day is reset to Monday.
 */
package com.elsavo.equity.scenes.stocksip.bottomsheet

import android.os.Bundle
import com.fiadvisor.R
import com.elsavo.databinding.EqDayDateSelectionBottomsheetBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.common.titleCaseFirstCharIfItIsUppercase
import com.elsavo.equity.service.model.EQStockSIPWeekDay
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.BottomSheetDialogFragmentX
import com.elsavo.utils.CrashlyticsUtils
import java.util.ArrayList

class EQDaySelectionBottomSheet :
    BottomSheetDialogFragmentX<EqDayDateSelectionBottomsheetBinding>(EqDayDateSelectionBottomsheetBinding::inflate) {

    companion object {
        /**
         * These companion values outlive any one sheet. onDestroyView resets only
         * selectedDaysPosition, so arrayOFDays and title keep the last sheet's values.
         */
        private var arrayOFDays = arrayListOf<EQStockSIPWeekDay>()
        private var title: String? = null
        private var selectedDaysPosition: EQStockSIPWeekDay = EQStockSIPWeekDay.Monday
        val TAG: String = EQDaySelectionBottomSheet::class.java.simpleName

        fun newInstance(
            arrayOFOptions: ArrayList<EQStockSIPWeekDay>,
            pickerFor: String,
            selectedDaysPosition: EQStockSIPWeekDay,
        ): EQDaySelectionBottomSheet {
            val args = Bundle()
            args.putSerializable("string_array", arrayOFOptions)
            args.putString("key_picker_for", pickerFor)
            args.putSerializable("key_picker_selected_value", selectedDaysPosition)
            val fragment = EQDaySelectionBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }

    private fun changeVisibility() {
        binding.dayPicker.visible()
        binding.fiCalender.gone()
    }

    /**
     * If either serializable key is missing, the cast of null to a non-null type throws. It is
     * caught and logged, leaving the picker unfilled.
     */
    private fun getBundleArguments() = arguments?.let {
        try {
            arrayOFDays = it.getSerializable("string_array") as ArrayList<EQStockSIPWeekDay>
            title = it.getString("key_picker_for")
            selectedDaysPosition = it.getSerializable("key_picker_selected_value") as EQStockSIPWeekDay
            setTitle()
            loadDayPicker()
            changeVisibility()
        } catch (exception: Exception) {
            CrashlyticsUtils.logHandledException(exception)
        }
    }

    /**
     * Labels use the same title-case transform as the indexOf lookup in setNumberPikerValues, so
     * the preselected day's label matches its list entry.
     */
    private fun getStringFromEnumArray(): Array<String> {
        val list = arrayListOf<String>()
        arrayOFDays.forEach {
            list.add(it.value.titleCaseFirstCharIfItIsUppercase())
        }
        return list.toTypedArray()
    }

    /**
     * The highest picker index is size minus one, so three days give indices 0 to 2.
     */
    private fun loadDayPicker() = setNumberPikerValues(
        getStringFromEnumArray(),
        arrayOFDays.size - 1,
    )

    private var callback: ((EQStockSIPWeekDay) -> Unit)? = null
    fun setCallback(callback: (EQStockSIPWeekDay) -> Unit) {
        this.callback = callback
    }

    var selectedIndex: Int = 0

    private fun onSelectClick() {
        // The check covers both -1 and an index past the list. When it fails, nothing is reported
        // and the sheet stays open.
        if (selectedIndex != -1 && selectedIndex < arrayOFDays.size) {
            callback?.invoke(arrayOFDays[selectedIndex])
            dismiss()
        }
    }

    /**
     * newVal is a position in displayedValues, which was built in arrayOFDays order, so it indexes
     * that list directly.
     */
    private fun onValueChangeListeners() = binding.dayPicker.setOnValueChangedListener { picker, oldVal, newVal ->
        selectedIndex = newVal
    }

    private fun setNumberPikerValues(daysList: Array<String>, maximumValue: Int) = with(binding) {
        dayPicker.displayedValues = daysList
        dayPicker.minValue = 0
        dayPicker.maxValue = maximumValue
        // For example, with options Monday, Wednesday and Friday and Wednesday preselected,
        // indexOf finds "Wednesday" at 1. A day not in the list yields -1.
        dayPicker.value = daysList.indexOf(selectedDaysPosition.value.titleCaseFirstCharIfItIsUppercase())
        // Keep the selection in step with the preselected day until the user scrolls
        selectedIndex = dayPicker.value
    }

    private fun setOnClickListener() = binding.btnSelect.setOnClickWithDebounce {
        onSelectClick()
    }

    private fun setTitle() {
        binding.tvStartDate.text = context?.getString(R.string.eq_sip_day)
    }

    /**
     * Arguments are loaded first so selectedIndex starts at the preselected day; the listener
     * registered afterwards overwrites it on each scroll.
     */
    override fun bind() {
        getBundleArguments()
        onValueChangeListeners()
        setOnClickListener()
    }

    /**
     * A later sheet whose arguments fail to load falls back to Monday rather than this sheet's
     * day.
     */
    override fun onDestroyView() {
        selectedDaysPosition = EQStockSIPWeekDay.Monday
        super.onDestroyView()
    }
}
