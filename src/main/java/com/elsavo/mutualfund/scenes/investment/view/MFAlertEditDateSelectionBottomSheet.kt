/*
 * Shows a bottom sheet where the user picks a month and year for an alert's start or end date,
 * then hands the choice to a callback. newInstance packs the inputs into fragment arguments, and
 * onCreate copies them into companion fields. onCreateDialog then inflates the binding, hides the
 * number picker and duration group, sets the header, anchors the divider under the date picker and
 * sets the picker's range and initial value. setCallback must run before the user taps select. The
 * binding exists only from onCreateDialog until onDestroyView.
 */
package com.elsavo.mutualfund.scenes.investment.view

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import com.fiadvisor.R
import com.elsavo.databinding.DialogSipDatePickerBinding
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.isVisible
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar

class MFAlertEditDateSelectionBottomSheet : BottomSheetDialogFragment() {

    private var _viewBinding: DialogSipDatePickerBinding? = null
    /**
     * When true, a touch outside the sheet cancels it. It stays false when no arguments were
     * supplied.
     */
    private var canDismiss = false

    /**
     * The select handler calls this directly, so tapping select before setCallback has run throws
     * an uninitialized-property error.
     */
    private lateinit var dateSelectionCallback: (String, String) -> Unit

    /**
     * Throws IllegalStateException if read before onCreateDialog or after onDestroyView.
     */
    private val viewBinding get() = checkNotNull(_viewBinding)

    private fun hideViews() {
        MFUtils.viewGone(listOf(viewBinding.numberPicker, viewBinding.grpDuration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These targets live in the companion object, so every instance shares them and the last
        // sheet created overwrites the values of any earlier one.
        arguments?.let { args ->
            dateType = args.getString(TYPE_DATE, "")
            startDateValue = args.getString(ALERT_START_DATE, "")
            selectedDateValue = args.getString(KEY_ALERT_SELECTED_DATE, "")
            endDateValue = args.getString(KEY_ALERT_END_DATE, "")
            canDismiss = args.getBoolean(SHOW_BOTTOM_SHEET)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        _viewBinding = DialogSipDatePickerBinding.inflate(layoutInflater)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        dialog.setContentView(viewBinding.root)
        dialog.setCanceledOnTouchOutside(canDismiss)
        hideViews()
        updateInfoText()
        setConstraint()
        setDatePickerValue()
        // Toggles the explanation text. The text is fetched again each time it is shown.
        viewBinding.ivInfoicon.setOnClickListener {
            with(viewBinding.tvInfo) {
                if (isVisible()) {
                    gone()
                } else {
                    visible()
                    text = getInfoText().orEmpty()
                }
            }
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    private fun getInfoText(): String? {
        // Any date type other than "AlertStartDate" falls through to the end-date text.
        // updateInfoText applies the same split to the header.
        return if (dateType == "AlertStartDate") {
            context?.getString(R.string.info_alert_sip_start_date)
        } else {
            context?.getString(R.string.info_alert_sip_end_date)
        }
    }

    private fun updateInfoText() {
        viewBinding.tvHeader.text =
            if (dateType == "AlertStartDate") {
                context?.getString(R.string.mf_alert_sip_start_date)
            } else {
                context?.getString(R.string.mf_alert_sip_end_date)
            }
    }

    /**
     * Clones the layout's current constraints so only the divider's top edge changes, pinning it
     * to the picker's bottom with no margin.
     */
    private fun setConstraint() {
        with(viewBinding) {
            val set = ConstraintSet()
            set.clone(constraintLayout)
            set.connect(
                R.id.view_divider, ConstraintSet.TOP,
                R.id.date_picker, ConstraintSet.BOTTOM, 0
            )
            set.applyTo(constraintLayout)
        }
    }

    fun setCallback(callback: (String, String) -> Unit) {
        this.dateSelectionCallback = callback
    }

    /**
     * Any exception during setup, such as a date that fails to parse, is logged and swallowed. The
     * picker may then be left only partly configured.
     */
    private fun setDatePickerValue() = try {
        viewBinding.apply {
            val datePicker = datePicker
            datePicker.visible()
            val c = java.util.Calendar.getInstance()
            // Looks up the platform's day column by resource name. If it is not found, day is null
            // and the day column stays visible.
            val day = datePicker.findViewById<View>(Resources.getSystem().getIdentifier("android:id/day", null, null))
            tvSelect.setOnClickListener {
                // Sends DatePicker's zero-based month and its year to MFUtils, then returns the
                // result together with the date type.
                val yearMonth = MFUtils.getAlertEndDateIso(
                    datePicker.month to datePicker.year
                )
                dateSelectionCallback(
                    dateType, yearMonth
                )
                dismiss()
            }
            if (day!=null){
                day.visibility = View.GONE
            }
            // Stops focus from reaching the picker's inner fields, so values can't be typed in.
            datePicker.descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS
            val startDate = MFUtils.getDate(startDateValue, "yyyy-MM-dd")
            val date = MFUtils.getMonthYearFromISO(selectedDateValue)
            val startDateCalender = Calendar.getInstance()
            startDateCalender.time = startDate
            // The minimum is the later of start date plus six months and now. A start three months
            // ago gives a floor three months ahead. A start one year ago gives now.
            startDateCalender.add(Calendar.MONTH, 6)
            val currentCalender = Calendar.getInstance()
            if (currentCalender.before(startDateCalender)) {
                datePicker.minDate = startDateCalender.timeInMillis
            } else {
                datePicker.minDate = currentCalender.timeInMillis
            }
            // This calendar still holds start plus six months, so the maximum is always start plus
            // six months plus 22 years, whichever branch set the minimum.
            startDateCalender.add(java.util.Calendar.YEAR, 22)
            datePicker.maxDate = startDateCalender.timeInMillis
            // first is used as DatePicker's zero-based month and second as the year.
            datePicker.updateDate(date.second.toInt(), date.first.toInt(), 0)
        }
    } catch (exception: Exception) {
        CrashlyticsUtils.logHandledException(exception)
    }


    companion object {

        private const val TYPE_DATE = "type_date"
        private const val ALERT_START_DATE = "keyAlertStartDate"
        /**
         * Used as the screen name sent to analytics.
         */
        val TAG: String = MFAlertEditDateSelectionBottomSheet::class.java.simpleName
        private var dateType: String = ""
        private var startDateValue: String = ""
        private var endDateValue: String = ""
        private var selectedDateValue: String = ""
        private const val KEY_ALERT_SELECTED_DATE = "keyAlertSelectedDate"
        private const val KEY_ALERT_END_DATE = "keyAlertEndDate"


        private const val SHOW_BOTTOM_SHEET = "show_bottom_sheet"

        fun newInstance(
            dateType: String,
            startDate: String,
            defaultDate: String,
            endDate: String,
            canDismiss: Boolean
        ) = MFAlertEditDateSelectionBottomSheet().apply {
            arguments = bundleOf(
                TYPE_DATE to dateType,
                ALERT_START_DATE to startDate,
                KEY_ALERT_SELECTED_DATE to defaultDate,
                KEY_ALERT_END_DATE to endDate,
                SHOW_BOTTOM_SHEET to canDismiss
            )
        }
    }
}
