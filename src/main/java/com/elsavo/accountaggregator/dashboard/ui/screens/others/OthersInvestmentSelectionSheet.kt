/*
 * A bottom sheet for adding or editing an "other" investment: its name, units, invested value per
 * unit and date of investment. Field edits go to OthersViewModel, and two of its flows drive the
 * screen. uiState sets the progress bar, the snackbar and the dismiss-on-success. formState sets
 * the error texts, the total and whether Save is enabled. The date comes from an overlay with
 * three number pickers, and a picked date is never later than today. Arguments are read in
 * onCreate, before onViewCreated fills the fields from them.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.others

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.clevertap.android.sdk.isNotNullAndBlank
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.data.network.model.response.InvestmentDetail
import com.elsavo.accountaggregator.dashboard.extensions.AlphaNumericInputFilter
import com.elsavo.accountaggregator.dashboard.extensions.DecimalDigitsInputFilter
import com.elsavo.accountaggregator.dashboard.extensions.DigitsInputFilter
import com.elsavo.accountaggregator.dashboard.extensions.formatAmount
import com.elsavo.accountaggregator.dashboard.extensions.formatIndianNumber
import com.elsavo.accountaggregator.dashboard.extensions.formatValue
import com.elsavo.accountaggregator.dashboard.extensions.toVisibility
import com.elsavo.accountaggregator.dashboard.utils.Utils
import com.elsavo.databinding.OthersBottomSheetLayoutBinding
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.hideKeyboardWithView
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * callback is called with "Others" after a successful save, just before the sheet dismisses
 * itself.
 */
@AndroidEntryPoint
internal class OthersInvestmentSelectionSheet(val callback: (String) -> Unit = {}) :
    Hilt_OthersInvestmentSelectionSheet() {

    // Set in onCreateView and cleared in onDestroyView, so binding is only usable between those
    // two calls; the getter throws outside them.
    private var _binding: OthersBottomSheetLayoutBinding? = null

    val binding: OthersBottomSheetLayoutBinding
        get() = _binding!!

    // Scoped to this fragment through viewModels(), so the sheet's own instance keeps the form
    // state across configuration changes.
    val viewmodel: OthersViewModel by viewModels()

    // Both fields are filled from the arguments in onCreate; investmentDetail stays null when
    // adding a new investment.
    private var bottomSheetTitle: String? = null
    private var investmentDetail: InvestmentDetail? = null

    // Called from the formState collector whenever the form is invalid; the alpha dims the button
    // as well as disabling it.
    internal fun disableSaveButton() {
        binding.btnSave.isEnabled = false
        binding.btnSave.alpha = 0.3f
    }

    internal fun enableSaveButton() {
        binding.btnSave.isEnabled = true
        binding.btnSave.alpha = 1f
    }

    /**
     * Returns the index just past the digitsBefore-th digit or decimal point, skipping commas and
     * the rupee sign.
     * For example, in "₹1,23,456" with digitsBefore 4 it returns 7, just after the "4". With
     * digitsBefore 0 it returns 1, after the first character. With too few digits it returns the
     * end.
     */
    internal fun calculateNewCursorPosition(formatted: String, digitsBefore: Int): Int {
        var count = 0
        for (i in formatted.indices) {
            // The dot is counted because the caller strips only the rupee sign and commas from its
            // count, so decimal points are part of digitsBefore.
            if (formatted[i].isDigit() || formatted[i] == '.') count++
            if (count == digitsBefore) return i + 1
        }
        return formatted.length
    }

    // Reading the arguments here makes them available before onViewCreated calls setTitle and
    // prepopulateDate.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            investmentDetail = it.getParcelable(ARG_INVESTMENT_DETAIL)
            bottomSheetTitle = it.getString(ARG_BOTTOM_SHEET_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = OthersBottomSheetLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // Order matters: prepopulateDate runs before the text watchers are attached, so its setText
    // calls do not reach the view model. It passes the detail in with updateModelWithData instead.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Expand the sheet to 70% of the screen height
        view.post {
            val parent = view.parent as View
            val behavior = BottomSheetBehavior.from(parent)
            // For example, a 2400 px tall display gives a sheet height of 1680 px.
            parent.layoutParams.height = (resources.displayMetrics.heightPixels * 0.7).toInt()
            parent.requestLayout()
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        setTitle()
        prepopulateDate()
        setUpFiltersView()
        setErrorStateListener()
        setOnClickListener()
        setUpTextWatchers()
        setEMIDoneListener()
    }

    private fun setOnClickListener() {
        // Hides the keyboard, shows the overlay, then seeds the pickers from the date already in
        // the field.
        binding.etDateOfInvestment.setOnClickListener {
            binding.root.hideKeyboardWithView()
            updatePickerView()
            setupPickersWithPrepopulatedDate()
        }
        // With wrapping off, a NumberPicker clamps programmatic values to its min and max instead
        // of wrapping them.
        binding.numberPickerMonth.wrapSelectorWheel = false
        binding.numberPickerDay.wrapSelectorWheel = false
        binding.numberPickerYear.wrapSelectorWheel = false
        // Only starts validation; the outcome comes back through uiState and formState.
        binding.btnSave.setOnClickListener { viewmodel.validateFields() }
        binding.closebutton.setOnClickListener { removePickerView() }
    }

    private fun setTitle() {
        binding.tvHeader.text = bottomSheetTitle
    }

    // Narrows the day range to the month and year now on the pickers and pulls the day down if it
    // no longer fits. For example, day 31 becomes 30 when the month moves to April. In the current
    // month of the current year the cap is today's day.
    private fun updateDayPicker() {
        val daysInMonth = getDaysInMonth(
            binding.numberPickerMonth.value, binding.numberPickerYear.value
        )
        val currentDay = binding.numberPickerDay.value

        binding.numberPickerDay.minValue = 1
        binding.numberPickerDay.maxValue = daysInMonth

        if (currentDay > daysInMonth) {
            binding.numberPickerDay.value = daysInMonth
        }
    }

    // Name and units forward their raw text on every change. The per-unit field goes through the
    // currency watcher, seeded with the detail's value as a plain string, so a value printing as
    // 1.0E7 seeds "10000000".
    private fun setUpTextWatchers() {

        binding.etInvestmentName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewmodel.onInvestmentNameChanged(s.toString())
            }
        })
        binding.etUnits.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewmodel.onUnitsChanged(s.toString())
            }
        })
        setupCurrencyTextWatcher(binding.etInvestedValueUnit,
            investmentDetail?.investedValuePerUnit?.let { BigDecimal(it.toString()).toPlainString() } ?: "") { rawInput ->
            viewmodel.onInvestedAmountPerUnitsChanged(rawInput)
        }
    }

    // Runs after setupCurrencyTextWatcher and replaces the editor-action listener it set on the
    // same field, because a view keeps only one. Here Done clears focus, which also switches the
    // field to its unfocused text, and hides the keyboard.
    private fun setEMIDoneListener() {
        binding.etInvestedValueUnit.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                view.clearFocus()
                binding.root.hideKeyboardWithView()
                true
            } else {
                false
            }
        }
    }

    // Keeps two texts for one field. userRawInput holds the clean digits typed while focused and
    // comes back on focus. formattedInput holds formatValue of the same number and is shown on
    // blur. While typing, the text is reshown with a rupee sign and grouping, and the clean value
    // goes to onValueChanged.
    private fun setupCurrencyTextWatcher(
        editText: EditText, userInput: String, onValueChanged: (String) -> Unit,
    ) {
        var userRawInput = userInput
        var formattedInput = ""

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The watcher detaches itself so the setText below does not call afterTextChanged
                // again; it is re-attached on both exit paths.
                editText.removeTextChangedListener(this)

                val inputRaw = s?.toString() ?: ""
                val cleanString =
                    inputRaw.replace("\u20b9", "").replace(",", "").trim()

                // Only typed input updates the raw copy; the setText done on blur runs unfocused
                // and leaves it alone.
                if (editText.hasFocus()) {
                    userRawInput = cleanString
                }

                // Counts digits and dots left of the cursor, so the cursor can be placed after the
                // same digit once commas move. For example, "₹1,234" with the cursor at the end
                // gives 4.
                val digitsBeforeCursor = inputRaw.substring(0, editText.selectionStart)
                    .replace("\u20b9", "")
                    .replace(",", "").length

                val formatted = when {
                    cleanString.isEmpty() -> {
                        "\u20b9"
                    }

                    // A leading dot still works: ".5" has an empty whole part, which parses as
                    // null and falls back to 0.
                    cleanString.contains(".") -> {
                        val (wholePart, decimalPart) = cleanString.split(
                            ".", limit = 2
                        ) + listOf("")
                        val formattedWhole = (wholePart.toLongOrNull() ?: 0L).formatIndianNumber()
                        "\u20b9$formattedWhole.$decimalPart"
                    }

                    else -> {
                        // Text that is not a whole number, or is too large for a Long, is left as
                        // typed. The watcher is re-attached, and nothing is formatted or reported.
                        val number = cleanString.toLongOrNull() ?: run {
                            editText.addTextChangedListener(this)
                            return
                        }
                        val formatted = number.formatIndianNumber()
                        "\u20b9$formatted"
                    }
                }
                formattedInput = cleanString.toDoubleOrNull().formatValue()
                editText.setText(formatted)
                // For example, typing 5 at the end of "₹1,234" gives "₹1,2345" and a count of 5;
                // if that is reformatted as "₹12,345", the cursor lands at index 7, after the 5.
                val newCursorPos = calculateNewCursorPosition(formatted, digitsBeforeCursor)
                editText.setSelection(newCursorPos.coerceAtMost(formatted.length))
                editText.addTextChangedListener(this)
                // An empty field is not reported. Text containing L, Cr or K is also skipped, so
                // only typed numbers reach the view model, as cleanString without the rupee sign
                // or commas.
                if (!s.isNullOrEmpty() && !s.contains("L") && !s.contains("Cr") && !s.contains("K")) {
                    onValueChanged(cleanString)
                }
            }
        })
        // On focus, a field that has text but no recorded raw value is cleared. This covers a
        // prepopulated value without a seed. Otherwise the raw digits come back, and the watcher
        // then reformats them.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (editText.length() > 0 && userRawInput.isEmpty()) {
                    editText.setText("")
                } else {
                    editText.setText(userRawInput)
                    editText.setSelection(userRawInput.length)
                }
            } else {
                editText.setText(formattedInput)
            }
        }
        // Next and Done clear focus, which makes the focus listener swap in the formatted value.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                editText.clearFocus()
                true
            } else {
                false
            }
        }
    }

    // Called each time the picker opens, so todayCal is taken at opening and each listener below
    // replaces the previous one. If the field text fails to parse, the failure is logged and the
    // pickers start at today.
    private fun setupPickersWithPrepopulatedDate() {
        val monthNames = arrayOf(
            "Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
        )
        val selectedCal = Calendar.getInstance()
        val todayCal = Calendar.getInstance()

        val prepopulatedDate = binding.etDateOfInvestment.text.toString().trim()
        try {
            if (prepopulatedDate.isNotEmpty()) {
                // SimpleDateFormat is lenient by default, so "31/02/2024" rolls into 2 March
                // instead of failing.
                val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                sdf.parse(prepopulatedDate)?.let {
                    selectedCal.time = it
                    if (selectedCal.after(todayCal)) {
                        selectedCal.time = todayCal.time
                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }

        val selectedYear = selectedCal.get(Calendar.YEAR)
        // Calendar months run 0 to 11, while the month picker uses 1 to 12 so its values index
        // monthNames from Jan.
        val selectedMonth = selectedCal.get(Calendar.MONTH) + 1
        val selectedDay = selectedCal.get(Calendar.DAY_OF_MONTH)

        // Year picker: 1900 to current year
        binding.numberPickerYear.minValue = 1900
        binding.numberPickerYear.maxValue = todayCal.get(Calendar.YEAR)
        binding.numberPickerYear.value = selectedYear

        // Month picker: dynamically limit if selected year is the current year
        binding.numberPickerMonth.minValue = 1
        // In the current year the months stop at today's month; for example, if today is in May,
        // the cap is 5.
        binding.numberPickerMonth.maxValue = if (selectedYear == todayCal.get(Calendar.YEAR)) {
            todayCal.get(Calendar.MONTH) + 1
        } else {
            12
        }
        binding.numberPickerMonth.displayedValues = monthNames
        binding.numberPickerMonth.value = selectedMonth

        // Day picker: dynamically limit based on month and year
        updateDayPicker()
        // With wrapping off, the picker would clamp this to the range just set by updateDayPicker.
        binding.numberPickerDay.value = selectedDay

        // Update days if month/year change manually
        binding.numberPickerDay.setOnValueChangedListener { _, oldDay, newDay ->
            handleDayChange(oldDay, newDay)
        }

        // The year bump covers a month move from Dec to Jan or back. The day range is then
        // recomputed for the new month.
        binding.numberPickerMonth.setOnValueChangedListener { _, oldMonth, newMonth ->
            if (oldMonth == 12 && newMonth == 1) {
                binding.numberPickerYear.value += 1
            } else if (oldMonth == 1 && newMonth == 12) {
                binding.numberPickerYear.value -= 1
            }
            updateDayPicker()
        }

        // Lowering maxValue also lowers a month above it. For example, August of an earlier year
        // becomes May when moving to a current year whose cap is 5, and then the days are
        // recomputed.
        binding.numberPickerYear.setOnValueChangedListener { _, _, newYear ->
            // If we move to current year, ensure month doesn't exceed current month
            val maxMonth = if (newYear == todayCal.get(Calendar.YEAR)) {
                todayCal.get(Calendar.MONTH) + 1
            } else {
                12
            }
            binding.numberPickerMonth.maxValue = maxMonth
            updateDayPicker()
        }

        // The month goes back to 0-based for Calendar. set keeps the current time of day, so
        // picking today compares as later than todayCal and is reset to todayCal's time on the
        // same date.
        binding.btnSelect.setOnClickListener {
            val year = binding.numberPickerYear.value
            val month = binding.numberPickerMonth.value - 1
            val day = binding.numberPickerDay.value
            val pickedCal = Calendar.getInstance()
            pickedCal.set(year, month, day)
            // Never allow a date after today
            if (pickedCal.after(todayCal)) {
                pickedCal.time = todayCal.time
            }
            val formattedDate = Utils.getFormattedDate(pickedCal.time)
            viewmodel.updateDateOfInvestment(formattedDate)
            binding.etDateOfInvestment.setText(formattedDate)
            removePickerView()
        }
    }

    // Month is 1-based. In the current month of the current year the result is today's day, for
    // example 14 on the 14th, so later days cannot be picked; any month outside 1 to 12 gives 30.
    private fun getDaysInMonth(month: Int, year: Int): Int {
        val cal = Calendar.getInstance()
        val currentYear = cal.get(Calendar.YEAR)
        val currentMonth = cal.get(Calendar.MONTH) + 1 // Calendar.MONTH is 0-indexed
        val currentDay = cal.get(Calendar.DAY_OF_MONTH)

        // If it's the same year and month, restrict to current day
        if (year == currentYear && month == currentMonth) {
            return currentDay
        }

        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31 // Jan, Mar, May, Jul, Aug, Oct, Dec
            4, 6, 9, 11       -> 30              // Apr, Jun, Sep, Nov
            2                 -> if (isLeapYear(year)) 29 else 28 // Feb
            else              -> 30
        }
    }

    // Gregorian rule: 1900 is not a leap year, 2000 is.
    private fun isLeapYear(year: Int): Boolean =
        (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)

    // The year picker clamps at its maximum, the current year, so moving past December of that
    // year stays in that year.
    private fun incrementMonth() {
        if (binding.numberPickerMonth.value == 12) {
            binding.numberPickerMonth.value = 1
            binding.numberPickerYear.value += 1
        } else {
            binding.numberPickerMonth.value += 1
        }
        updateDayPicker()
    }

    private fun decrementMonth() {
        if (binding.numberPickerMonth.value == 1) {
            binding.numberPickerMonth.value = 12
            binding.numberPickerYear.value -= 1
        } else {
            binding.numberPickerMonth.value -= 1
        }
        updateDayPicker()
    }

    // Detects a day scroll across a month boundary using the month length from before the change.
    // It then moves the month and refits the day range.
    fun handleDayChange(oldDay: Int, newDay: Int) {
        val daysInMonth = getDaysInMonth(
            binding.numberPickerMonth.value,
            binding.numberPickerYear.value
        )

        // If we scrolled from the last day to day 1, increment month
        if (oldDay == daysInMonth && newDay == 1) {
            incrementMonth()
        }
        // If we scrolled from day 1 to the last day, decrement month
        else if (oldDay == 1 && newDay == daysInMonth) {
            decrementMonth()
        }

        updateDayPicker()
    }

    // Only when editing: fills the fields from the detail. The per-unit field shows its formatted
    // text, while the raw value goes to the currency watcher separately. Finally the whole detail
    // is handed to the view model.
    private fun prepopulateDate() {
        investmentDetail?.let {
            binding.etInvestmentName.setText(it.investmentName)
            binding.etUnits.setText(it.unitsFormatted)
            if (it.investedValuePerUnit != null) {
                binding.etInvestedValueUnit.setText(it.investedValuePerUnitFormatted)
            }
            if (it.dateOfInvestment != null) {
                binding.etDateOfInvestment.setText(Utils.getFormattedDateString(it.dateOfInvestment))
            }
            viewmodel.updateModelWithData(it)
        }
    }

    private fun setUpFiltersView() {
        // Assigning an array replaces any filters set in the layout.
        binding.etUnits.filters = arrayOf(DecimalDigitsInputFilter(9, 8))
        binding.etInvestedValueUnit.filters = arrayOf(DigitsInputFilter(10,2))
        binding.etInvestmentName.filters= arrayOf(AlphaNumericInputFilter())
    }

    // Both collectors run in the fragment's lifecycleScope. Each writes btnSave.isEnabled, so
    // whichever emits last decides the button state.
    private fun setErrorStateListener() {
        lifecycleScope.launch {
            viewmodel.uiState.collect { state ->
                when (state) {
                    is OthersUiState.Loading -> {
                        binding.progressBar.visible()
                        binding.btnSave.isEnabled = false
                        binding.clView.isEnabled = false
                    }
                    is OthersUiState.Success -> {
                        binding.progressBar.gone()
                        // The callback runs before dismiss, while the sheet is still shown.
                        callback("Others")
                        dismiss()
                    }
                    is OthersUiState.Error -> {
                        binding.progressBar.gone()
                        binding.btnSave.isEnabled = true
                        binding.clView.isEnabled = true
                        showSnackBar(state.message)
                    }
                    else -> {
                        binding.progressBar.gone()
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewmodel.formState.collect { state ->
                binding.apply {
                    // The !! relies on this check excluding null. A blank total leaves the
                    // previous text in place, and BigDecimal throws on a non-numeric string.
                    if (state.totalInvestment.isNotNullAndBlank()) {
                        etTotalInvestment.setText(
                            BigDecimal(state.totalInvestment!!).formatAmount()
                        )
                    }

                    tvInvestmentErrorView.visibility = state.nameValidation.toVisibility()
                    tvInvestmentErrorView.text =
                        if (state.nameValidation == ValidationState.ERROR) {
                            getString(R.string.error_only_letters_numbers)
                        } else ""

                    tvUnitErrorView.visibility = state.unitsValidation.toVisibility()
                    // Non-numeric or negative input and a zero value show different messages;
                    // ZERO_ERROR uses the general validation text.
                    tvUnitErrorView.text = when (state.unitsValidation) {
                        ValidationState.ERROR -> getString(R.string.error_only_positive_numbers)
                        ValidationState.ZERO_ERROR -> getString(R.string.error_validation)
                        else -> ""
                    }

                    tvInvestedErrorView.visibility = state.investedUnitsValidation.toVisibility()
                    tvInvestedErrorView.text = when (state.investedUnitsValidation) {
                        ValidationState.ERROR -> getString(R.string.error_only_positive_numbers)
                        ValidationState.ZERO_ERROR -> getString(R.string.error_validation)
                        else -> ""
                    }
                    tvTotalInvestmentView.visibility =
                        state.totalInvestmentValidation.toVisibility()
                    tvTotalInvestmentView.text = if (state.totalInvestmentValidation == ValidationState.ERROR) {
                        getString(R.string.error_total_investment_limit)
                    } else ""

                    // The save button follows formState's validity.
                    if (state.isFormValid()) {
                        enableSaveButton()
                    } else disableSaveButton()
                }

            }
        }
    }

    // Anchored to the dialog window's decor view so the snackbar shows over the sheet; nothing is
    // shown when there is no dialog or window.
    internal fun showSnackBar(errorMessage: String) {
        dialog?.window?.decorView?.let { decor ->
            decor.let {
                MFUtils.showMFCustomSnackBar(requireContext(), it, errorMessage)
            }
        }
    }

    companion object {
        private const val ARG_INVESTMENT_DETAIL = "investment_detail"
        private const val ARG_BOTTOM_SHEET_TITLE = "title"

        /**
         * The detail and title go through arguments and are read back in onCreate. The callback is
         * held by the constructor; a sheet the system re-creates (after a rotation) gets the empty
         * default.
         */
        fun newInstance(
            investmentDetail: InvestmentDetail?, title: String, callback: (String) -> Unit
        ): OthersInvestmentSelectionSheet {
            // The callback is wrapped in a new lambda, and the arguments bundle carries everything
            // else.
            return OthersInvestmentSelectionSheet { callback(it) }.apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_INVESTMENT_DETAIL, investmentDetail)
                    putString(ARG_BOTTOM_SHEET_TITLE, title)
                }
            }
        }
    }

    // Undoes updatePickerView: stops swallowing touches, re-enables the form and hides the
    // overlay. Called by the close button and after a date is selected.
    fun removePickerView() {
        binding.overlayView.setOnTouchListener(null)
        binding.clView.isEnabled = true
        binding.cardOverlay.gone()
        binding.overlayView.gone()
    }

    // Shows the picker card and a touch-swallowing overlay, and disables clView, so the form
    // behind cannot be used while a date is picked.
    private fun updatePickerView() {
        binding.cardOverlay.visible()
        binding.overlayView.visible()
        // Swallow touches on the overlay while the picker is shown
        binding.overlayView.setOnTouchListener { _, _ -> true }
        binding.clView.isEnabled = false
    }
}
