/*
 * Shows a bottom-sheet dialog with a NumberPicker for choosing a SIP, SWP or STP date, day or
 * duration, and passes the picker's value to a lambda the caller supplies. newInstance packs the
 * range, mode, default and label lists into the fragment's arguments. onCreate copies them into
 * companion-level fields, and onCreateDialog reads those fields to set up the picker, header and
 * info text for the chosen mode. setCallback must be called on the instance before the user taps
 * select, or the selection goes nowhere. The number 999 means "until cancelled" in the duration
 * modes, both as the incoming default and as the reported result.
 */
package com.elsavo.mutualfund.scenes.investment.view

import android.app.Dialog
import android.os.Bundle
import android.widget.NumberPicker
import com.fiadvisor.R
import com.elsavo.databinding.DialogSipDatePickerBinding
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.scenes.gone
import com.elsavo.scenes.isVisible
import com.elsavo.scenes.visible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFDateSelectionBottomSheet : BottomSheetDialogFragment() {

    /**
     * Held only in memory and not in the arguments, so after the fragment is recreated it is null
     * and the safe call in the select handler does nothing.
     */
    private var dateSelectionCallback: ((Int) -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These fields live in the companion object, so every instance shares them and the most
        // recently created sheet's arguments win. Bundle.getInt returns 0 for a missing key.
        arguments?.let {
            try {
                minValue = it.getInt(ARG_MIN_VALUE)
                maxValue = it.getInt(ARG_MAX_VALUE)
                pickerFor = it.getInt(ARG_DATA_TYPE)
                defaultSelection = it.getInt(ARG_DEFAULT_VALUE)
                // getIntArray can return null; the mode branches below reach this field only
                // through safe calls.
                sipDates = it.getIntArray(ARG_SIP_DATES)
                canDismiss = it.getBoolean(ARG_SHOW_BOTTOM_SHEET)
                sipDays = it.getStringArrayList(ARG_SIP_DAYS)
                // Passing the current field as the default keeps true when the key is absent.
                isSip = it.getBoolean(ARG_IS_SIP, isSip)
            } catch (err: Exception) {
                EquityLogger.logHandledException(err)
            }
        }
    }

    private var canDismiss: Boolean = false
    private var isSip: Boolean = true
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        val binding: DialogSipDatePickerBinding = DialogSipDatePickerBinding.inflate(layoutInflater)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        dialog.setContentView(binding.root)
        // When false, taps outside the sheet leave it open, so the select button is the way this
        // code closes it.
        dialog.setCanceledOnTouchOutside(canDismiss)
        val numberPicker: NumberPicker = binding.numberPicker
        val rbUntilCancelled = binding.rbUntilCancelled

        // Set before displayedValues and value, because NumberPicker clamps the value to this
        // range and needs displayedValues to hold at least maxValue - minValue + 1 entries.
        numberPicker.apply {
            minValue = MFDateSelectionBottomSheet.minValue
            maxValue = MFDateSelectionBottomSheet.maxValue
        }
        // Chosen per mode below and captured by the info icon's click listener. It stays null in
        // the STP modes, whose icon is hidden.
        var infoText: String? = null


        when (pickerFor) {
            // The labels come from sipDates, while the reported value stays the picker position.
            // For example, range 1..3 with dates [5, 10, 15] and default 2 shows "10" and reports
            // 2.
            ARG_SIP_DATE -> {
                binding.grpDuration.gone()
                sipDates?.let {
                    if (it.isNotEmpty()) {
                        numberPicker.displayedValues = it.map { it.toString() }.toTypedArray()
                    }
                }
                numberPicker.value = defaultSelection
                if(isSip){
                    binding.tvHeader.text = context?.getString(R.string.mf_sip_available_dates)
                } else {
                    binding.tvHeader.text = context?.getString(R.string.mf_swp_available_dates)
                    binding.ivInfoicon.gone()
                }
                
                
                infoText = context?.getString(R.string.info_sip_date_selection)
            }

            ARG_SIP_DURATION, ARG_SIP_DURATION_MODIFY -> {
                binding.grpDuration.visible()
                // 999 restores an earlier "until cancelled" choice: the radio is checked and the
                // picker disabled, instead of giving 999 to the picker, which would clamp it to
                // maxValue.
                if (defaultSelection == 999) {
                    rbUntilCancelled.setColor(R.color.light_black)
                    rbUntilCancelled.isChecked = true
                    numberPicker.isEnabled = false
                } else {
                    numberPicker.value = defaultSelection
                }
                binding.tvHeader.text = context?.getString(R.string.mf_sip_duration)

                // Keeps the picker enabled only while the radio is unchecked, and recolors the
                // radio to show its state.
                rbUntilCancelled.setOnCheckedChangeListener { compoundButton, b ->
                    numberPicker.isEnabled = !b

                    if (b) {
                        rbUntilCancelled.setColor(R.color.light_black)
                    } else {
                        rbUntilCancelled.setColor(R.color.bermuda_grey)
                    }
                }
                infoText = context?.getString(R.string.info_sip_duration)
                // The modify mode overrides the header and info text set just above and forces the
                // info icon visible.
                if (pickerFor == ARG_SIP_DURATION_MODIFY) {
                    binding.tvHeader.text = context?.getString(R.string.extend_sip)
                    binding.ivInfoicon.visible()
                    infoText = context?.getString(R.string.extend_sip_info_message)
                } else {
                    binding.tvHeader.text = context?.getString(R.string.mf_sip_duration)
                }
            }

            // Works like the date branch, but the labels are the sipDays strings, and isSip picks
            // the SIP or SWP header.
            ARG_SIP_DAY -> {
                binding.grpDuration.gone()
                sipDays?.let {
                    numberPicker.displayedValues = it.map { it }.toTypedArray()
                }
                numberPicker.value = defaultSelection
                
                
                if(isSip){
                    binding.tvHeader.text = context?.getString(R.string.mf_sip_available_days)
                } else {
                    binding.tvHeader.text = context?.getString(R.string.mf_swp_available_days)
                    
                }
                
                infoText = context?.getString(R.string.info_sip_day_selection)
            }


            // STP days use the sipDays labels, hide the duration group and show no info text.
            ARG_STP_DAYS -> {
                binding.grpDuration.gone()
                sipDays?.let {
                    numberPicker.displayedValues = it.map { it }.toTypedArray()
                }
                numberPicker.value = defaultSelection
                binding.tvHeader.text = context?.getString(R.string.mf_stp_available_days)
                infoText = null
                binding.ivInfoicon.gone()


            }

            // STP dates mirror the SIP date branch, with their own header and the info icon
            // hidden.
            ARG_STP_DATES -> {
                binding.grpDuration.gone()
                sipDates?.let {
                    if (it.isNotEmpty()) {
                        numberPicker.displayedValues = it.map { it.toString() }.toTypedArray()
                    }
                }
                numberPicker.value = defaultSelection
                binding.tvHeader.text = context?.getString(R.string.mf_stp_available_dates)
                infoText = null
                binding.ivInfoicon.gone()

            }

        }


        // Toggles the info text; on each show it sets the text captured when the dialog was built.
        binding.ivInfoicon.setOnClickListener {
            val infoTextView = binding.tvInfo

            if (infoTextView.isVisible()) {
                infoTextView.gone()
            } else {
                infoTextView.visible()
                infoTextView.text = infoText
            }
        }
        binding.tvSelect.setOnClickListener {

            // A checked radio wins: it sends 999 whatever the picker shows.
            if (rbUntilCancelled.isChecked) {
                dateSelectionCallback?.invoke(999)
            } else {
                // This is the picker position within minValue..maxValue, not the displayed label.
                val index = numberPicker.value
                dateSelectionCallback?.invoke(index)
            }

            // Runs after the callback, so the caller gets the value before the dialog closes.
            dialog.dismiss()
        }

        return dialog
    }


    /**
     * Call this on the instance that will be shown. The lambda receives the picker value or 999.
     */
    fun setCallback(callback: (Int) -> Unit) {
        this.dateSelectionCallback = callback
    }


    companion object {
        val TAG: String = MFDateSelectionBottomSheet::class.java.simpleName

        private const val ARG_DATA_TYPE = "data_type"
        private const val ARG_SIP_DATES = "sip_dates"
        private const val ARG_SIP_DAYS = "sip_days"


        /**
         * Mode code read from ARG_DATA_TYPE and matched in onCreateDialog against the codes 101 to
         * 106.
         */
        private var pickerFor: Int = 0


        /**
         * Mode codes for pickerFor. They are private, so callers outside this class pass the raw
         * numbers.
         */
        private const val ARG_SIP_DATE = 101
        private const val ARG_SIP_DURATION = 102
        private const val ARG_SIP_DURATION_MODIFY = 103

        private const val ARG_SIP_DAY = 104

        private const val ARG_STP_DAYS = 105

        private const val ARG_STP_DATES = 106

        // For list of dates (SIP dates or STP dates)
        private var sipDates: IntArray? = null

        // For list of days (SIP days or STP days)
        private var sipDays: List<String>? = null

        // For NumberPicker range values
        private var minValue: Int = 1
        private var maxValue: Int = 28

        /**
         * Initial picker value. In the duration modes, 999 selects "until cancelled".
         */
        private var defaultSelection: Int = 1


        private const val ARG_SHOW_BOTTOM_SHEET = "show_bottom_sheet"
        private const val ARG_MIN_VALUE = "min_value"
        private const val ARG_MAX_VALUE = "max_value"
        private const val ARG_DEFAULT_VALUE = "default_value"

        private const val ARG_IS_SIP = "isSip"


        /**
         * Builds the sheet with every setting in its arguments Bundle, so the settings survive
         * recreation. sipDays defaults to an empty list and isSip to true.
         */
        fun newInstance(
            minValue: Int,
            maxValue: Int,
            pickerFor: Int,
            defaultSelection: Int,
            sipDates: IntArray,
            canDismiss: Boolean = false,
            sipDays: ArrayList<String> = arrayListOf(),
            isSip: Boolean = true
        ): MFDateSelectionBottomSheet {
            val fragment = MFDateSelectionBottomSheet()
            val args = Bundle().apply {
                putInt(ARG_MIN_VALUE, minValue)
                putInt(ARG_MAX_VALUE, maxValue)
                putInt(ARG_DATA_TYPE, pickerFor)
                putInt(ARG_DEFAULT_VALUE, defaultSelection)
                // In the date modes, an empty array leaves the picker showing its plain numbers.
                putIntArray(ARG_SIP_DATES, sipDates)
                putBoolean(ARG_SHOW_BOTTOM_SHEET, canDismiss)
                putStringArrayList(ARG_SIP_DAYS, sipDays)
                putBoolean(ARG_IS_SIP, isSip)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
