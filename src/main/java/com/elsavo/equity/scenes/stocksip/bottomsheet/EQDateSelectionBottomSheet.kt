/*
 * Shows a bottom sheet that lets the user pick a date on a calendar view, with market holidays
 * passed in. bind() reads the preselected date and holiday list from the fragment arguments and
 * copies them into companion-level fields, which every instance shares. It then pushes them into
 * the calendar and shows the calendar while hiding the day picker and its title. The debounced
 * Select button hands the calendar's current date to the callback registered through setCallback,
 * then closes the sheet.
 */
package com.elsavo.equity.scenes.stocksip.bottomsheet

import android.os.Bundle
import com.elsavo.databinding.EqDayDateSelectionBottomsheetBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.service.model.enumeration.EQMarketHoliday
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.BottomSheetDialogFragmentX
import com.elsavo.utils.CrashlyticsUtils
import java.util.ArrayList

class EQDateSelectionBottomSheet :
    BottomSheetDialogFragmentX<EqDayDateSelectionBottomsheetBinding>(EqDayDateSelectionBottomsheetBinding::inflate) {

    companion object {
        /**
         * Stays 2 only when the fragment has no arguments bundle at all; if the bundle lacks the
         * key, getInt still yields 0.
         */
        private var selectedDate: Int = 2
        val TAG: String = EQDateSelectionBottomSheet::class.java.simpleName
        private var holidaysList: ArrayList<EQMarketHoliday>? = null

        fun newInstance(
            selectedDate: Int,
            holidaysLists: ArrayList<EQMarketHoliday>,
        ): EQDateSelectionBottomSheet {
            val args = Bundle()
            args.putInt("key_picker_selected_value", selectedDate)
            args.putParcelableArrayList("key_holiday_list", holidaysLists)
            val fragment = EQDateSelectionBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The calendar setup and visibility changes run inside the same try as the reads, so a failed
     * read skips both and only logs the exception.
     */
    private fun getBundleArguments() = arguments?.let {
        try {
            selectedDate = it.getInt("key_picker_selected_value")
            holidaysList = it.getParcelableArrayList("key_holiday_list")
            setDefaultDateForCalenderView()
            updateUIViews()
        } catch (exception: Exception) {
            CrashlyticsUtils.logHandledException(exception)
        }
    }

    private var callback: ((Int) -> Unit)? = null
    fun setCallback(callback: (Int) -> Unit) {
        this.callback = callback
    }

    private fun onSelectClick() {
        // Returns the calendar's live selection rather than the preselected value, so any change
        // the user made is reported. With no callback set, the sheet still dismisses.
        callback?.invoke(binding.fiCalender.selectedDate)
        dismiss()
    }

    private fun setDefaultDateForCalenderView() {
        binding.fiCalender.selectedDate = selectedDate
        // Without a holiday list, the calendar keeps whatever holidays it already had.
        holidaysList?.let {
            binding.fiCalender.setHolidaysList(it.toMutableList())
        }
    }

    private fun setOnClickListener() = binding.btnSelect.setOnClickWithDebounce {
        onSelectClick()
    }

    private fun updateUIViews() {
        binding.dayPicker.gone()
        binding.fiCalender.visible()
        binding.tvStartDate.gone()
    }

    /**
     * Arguments must be applied before the listener is attached, so the calendar is populated
     * before Select can fire.
     */
    override fun bind() {
        getBundleArguments()
        setOnClickListener()
    }
}
