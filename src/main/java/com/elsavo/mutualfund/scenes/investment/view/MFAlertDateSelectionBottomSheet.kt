/*
 * Shows a bottom sheet where the user picks a month and year for an alert's start or end date on a
 * DatePicker whose day spinner is hidden. newInstance puts the index, date type and dismiss flag
 * into arguments, and onCreate copies them into fields. The index and date type are held in the
 * companion object, so they are shared by every instance. onCreateDialog builds the view, and
 * setDatePickerValue sets the picker's range and initial value from dates stored in the view
 * model. The owner must call setCallback before the select button is tapped, because
 * onDateConfirmClick calls that lateinit callback with the date type and an ISO string, then
 * dismisses.
 */
package com.elsavo.mutualfund.scenes.investment.view

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.fiadvisor.R
import com.elsavo.databinding.DialogSipDatePickerBinding
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.mutualfund.scenes.investment.viewmodel.MFInvestmentBasketViewModel
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.isVisible
import com.elsavo.scenes.visible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar

class MFAlertDateSelectionBottomSheet : BottomSheetDialogFragment() {

    companion object {

        val TAG = MFAlertDateSelectionBottomSheet::class.java.simpleName
        /**
         * Companion-level state, so the last sheet to run onCreate sets the index and date type
         * that every instance reads.
         */
        private var index = 0
        var dateType: String = ""
            private set

        fun newInstance(
            index: Int,
            dateType: String,
            canDismiss: Boolean,
        ): MFAlertDateSelectionBottomSheet {
            return MFAlertDateSelectionBottomSheet().apply {
                arguments = bundleOf(
                    "type_date" to dateType,
                    "index" to index,
                    "show_bottom_sheet" to canDismiss
                )
            }
        }
    }

    private var _viewBinding: DialogSipDatePickerBinding? = null
    /**
     * Throws if read before onCreateDialog inflates the binding.
     */
    private val viewBinding get() = _viewBinding!!
    private val viewModel: MFInvestmentBasketViewModel by viewModels()
    private var canDismiss: Boolean = false
    private lateinit var dateSelectionCallback: (String, String) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing type becomes an empty string; only the exact value "AlertStartDate"
            // chooses start-date behaviour, so any other value takes the end-date paths.
            dateType = it.getString("type_date", "")
            index = it.getInt("index")
            canDismiss = it.getBoolean("show_bottom_sheet")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        _viewBinding = DialogSipDatePickerBinding.inflate(layoutInflater)
        dialog.setContentView(viewBinding.root)
        dialog.setCanceledOnTouchOutside(canDismiss)
        hideViews()
        updateInfoText()
        setConstraint()
        setDatePickerValue()
        viewBinding.ivInfoicon.setOnClickListener {
            if (viewBinding.tvInfo.isVisible()) {
                viewBinding.tvInfo.gone()
            } else {
                viewBinding.tvInfo.visible()
                // The text is set each time it is shown because infoText depends on dateType.
                viewBinding.tvInfo.text = infoText.orEmpty()
            }
        }
        return dialog
    }

    private fun hideViews() {
        MFUtils.apply {
            // Only the date picker is used in this sheet, so the number picker and duration group
            // are hidden.
            viewGone(listOf(viewBinding.numberPicker, viewBinding.grpDuration))
        }
    }

    private fun setConstraint() {
        val constraintSet = ConstraintSet().apply {
            clone(viewBinding.constraintLayout)
            // Ties the divider's top to the date picker's bottom with zero margin, replacing the
            // constraint the layout gave it.
            connect(
                R.id.view_divider, ConstraintSet.TOP, R.id.date_picker, ConstraintSet.BOTTOM, 0
            )
        }
        constraintSet.applyTo(viewBinding.constraintLayout)
    }

    private fun setDatePickerValue() {
        try {
            val datePicker = viewBinding.datePicker
            datePicker.visible()
            val calendar = Calendar.getInstance()
            val resource: Resources = Resources.getSystem()
            // Hide the day spinner so only month and year can be picked
            val day = resource.getIdentifier("android:id/day", null, null)
            val daySpinner = datePicker.findViewById<View>(day)
            if (daySpinner != null) daySpinner.visibility = View.GONE
            // Blocks focus on the picker's child views, so the spinner fields cannot be edited by
            // typing.
            datePicker.descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS
            // The pair holds a 1-based month first and the year second, which is why updateDate
            // subtracts 1: March 2025 gives (3, 2025) and then updateDate(2025, 2, 1).
            val calendarItem = viewModel.getSelectedAlertStartDate(index)?.let {
                MFUtils.getMonthYearFromISO(it)
            }
            viewBinding.tvSelect.setOnClickListener {
                onDateConfirmClick(datePicker, this)
            }
            if (dateType == "AlertStartDate") {
                // Start dates run from now to 24 months ahead: a current month of January 2025
                // gives a maximum of January 2027.
                datePicker.minDate = calendar.timeInMillis
                calendar.add(Calendar.MONTH, 24)
                datePicker.maxDate = calendar.timeInMillis
                calendarItem?.let {
                    datePicker.updateDate(
                        it.second, it.first - 1, 1
                    )
                }
            } else {

                val listOfEndDates = viewModel.getSelectedAlertEndDate(index)?.let {
                    MFUtils.getMonthYearFromISO(it)
                }
                // Preselects the stored end date before the range is limited.
                if (listOfEndDates != null) {
                    datePicker.updateDate(
                        listOfEndDates.second,
                        listOfEndDates.first - 1,
                        1
                    )
                }
                if (calendarItem != null) {
                    // Calendar months are 0-based, so a 1-based start month plus 5 is six months
                    // after the start: March (3) gives 8, which is September. A lenient Calendar
                    // rolls a value above 11 into the next year, so October 2025 gives 15, which
                    // is April 2026. The maximum is 22 years after that minimum.
                    calendar[Calendar.MONTH] = calendarItem.first + 5
                    calendar[Calendar.YEAR] = calendarItem.second
                    datePicker.minDate = calendar.timeInMillis
                    calendar.add(Calendar.YEAR, 22)
                    datePicker.maxDate = calendar.timeInMillis
                }
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed, and the dialog is still returned.
            EquityLogger.logHandledException(e)
        }
    }

    private val infoText: String?
        get() = if (dateType == "AlertStartDate") {
            context?.getString(R.string.info_alert_sip_start_date)
        } else {
            context?.getString(R.string.info_alert_sip_end_date)
        }

    private fun updateInfoText() {
        viewBinding.tvHeader.text = if (dateType == "AlertStartDate") {
            context?.getString(R.string.mf_alert_sip_start_date)
        } else {
            context?.getString(R.string.mf_alert_sip_end_date)
        }
    }

    private fun onDateConfirmClick(datePicker: DatePicker, view: MFAlertDateSelectionBottomSheet) {
        var startDate: String
        if (dateType == "AlertStartDate") {
            startDate =
                MFUtils.getAlertStartDateStringIso(Pair(datePicker.month, datePicker.year))

            val alertEndDate = view.viewModel.getSelectedAlertEndDate(index)
            if (alertEndDate != null) {
                // Both pairs are (year, 0-based month), so the stored end date's 1-based month is
                // lowered by 1. When the result is below 5, an end date derived from the new start
                // is written back to the view model.
                val difference = MFUtils.calculateDifferenceInDate(
                    Pair(datePicker.year, datePicker.month),
                    MFUtils.getMonthYearFromISO(alertEndDate).let { Pair(it.second, it.first - 1) }
                )
                if (difference < 5) {
                    val correctedEnd = MFUtils.getAlertEndDateIso(
                        MFUtils.getAlertEndDate(datePicker.month, datePicker.year)
                    )
                    view.viewModel.updateAlertEndDateAfterStartDate(
                        index, correctedEnd
                    )
                }
            }
        } else {
            startDate = MFUtils.getAlertEndDateIso(Pair(datePicker.month, datePicker.year))
        }
        // For the end-date branch, startDate holds the end-date ISO string.
        view.dateSelectionCallback(dateType, startDate)
        view.dismiss()
    }

    fun setCallback(callback: (String, String) -> Unit) {
        // This must be called before the select button is tapped, or the lateinit callback access
        // throws.
        this.dateSelectionCallback = callback
    }

}
