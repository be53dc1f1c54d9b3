/*
 * Formats the date held by the DatePicker in dateView as "dd MMM yyyy" in the default locale,
 * passes it to onSelection, then calls onDismiss(false). While dateView is null, neither callback
 * fires.
 */
package com.elsavo.commonComponents

import android.widget.DatePicker
import androidx.compose.runtime.MutableState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class DobSelectionAction(
    private val dateView: MutableState<DatePicker?>,
    private val onSelection: (String) -> Unit,
    private val onDismiss: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        dateView.value?.let { date ->
            val day = date.dayOfMonth
            // DatePicker months are 0-based like Calendar.MONTH, so no shift is needed.
            val month = date.month
            val year = date.year
            val formatter = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            val selectedDate = formatter.format(calendar.time)
            onSelection(selectedDate)
            onDismiss(false)
        }
    }
}
