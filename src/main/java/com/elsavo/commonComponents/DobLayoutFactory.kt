/*
 * Inflates the date-of-birth layout and configures its DatePicker when called with a Context. The
 * picker is limited to dates between minimumYear and isChangeInYear years before today. It
 * preselects the date that parseDate reads from selected, unless selected is blank or equals hint,
 * and is then stored in dateView. DobSelectionAction reads that same dateView, so this factory
 * must run before a selection can be made.
 */
package com.elsavo.commonComponents

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import androidx.compose.runtime.MutableState
import com.fiadvisor.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class DobLayoutFactory(
    private val isChangeInYear: Int,
    private val minimumYear: Int,
    private val selected: String,
    private val hint: String,
    private val dateView: MutableState<DatePicker?>
) : (Context) -> View {
    override fun invoke(it: Context): View {
        val dobDateView = LayoutInflater.from(it).inflate(R.layout.dob_layout, null, false)
        val dobiewDatePicker = dobDateView.findViewById<DatePicker>(R.id.datePicker)
        val currentCalendar = Calendar.getInstance().clone() as Calendar
        dobiewDatePicker.init(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), DatePicker.OnDateChangedListener { _, _, _, _ -> })

        // With isChangeInYear = 18, the latest selectable day is today's date 18 years back.
        currentCalendar.add(Calendar.YEAR, -isChangeInYear)
        dobiewDatePicker.maxDate = currentCalendar.timeInMillis
        // Keeps the keyboard from opening on the picker's text fields
        dobiewDatePicker.descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS

        val minimumCalendar = Calendar.getInstance().clone() as Calendar
        minimumCalendar.add(Calendar.YEAR, -minimumYear)
        dobiewDatePicker.minDate = minimumCalendar.timeInMillis

        if (selected.isNotEmpty() && selected.isNotBlank() && selected != hint) {
            val date = parseDate(selected)
            val dayFormat = SimpleDateFormat("d", Locale.getDefault())
            val monthFormat = SimpleDateFormat("M", Locale.getDefault())
            val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())

            if (date != null) {
                val day = dayFormat.format(date)
                val month = monthFormat.format(date)
                val year = yearFormat.format(date)
                // The "M" pattern gives 1 to 12, but DatePicker months run 0 to 11, so "3" becomes
                // 2.
                dobiewDatePicker.updateDate(year.toInt(), month.toInt() - 1, day.toInt())
            }
        }
        dateView.value = dobiewDatePicker
        return dobDateView
    }
}
