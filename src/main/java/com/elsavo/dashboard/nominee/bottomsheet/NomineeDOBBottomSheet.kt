/*
 * Shows a transparent bottom-sheet date picker for a nominee's date of birth and returns the
 * chosen date as a "dd MMM yyyy" string through a callback. newInstance passes in the current
 * value, which presets the picker unless it is blank or the nom_Select placeholder. The select
 * button formats the picker's date and invokes the callback. The sheet dismisses itself whenever
 * it is paused.
 */
package com.elsavo.dashboard.nominee.bottomsheet

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import com.fiadvisor.R
import com.elsavo.databinding.NomineeDobLayoutBinding
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class NomineeDOBBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: NomineeDobLayoutBinding
    private var callback: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.Widget_Theme_BottomSheetDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NomineeDobLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Because it dismisses on every pause, the sheet is gone when the user returns to the screen.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    /**
     * Sets the allowed range to the last 123 years up to today, presets the picker, then wires the
     * select button.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.datePicker.maxDate = System.currentTimeMillis()
        binding.datePicker.descendantFocusability =
            ViewGroup.FOCUS_BLOCK_DESCENDANTS // Make DatePicker unable to be edited
        // A copy of the current time moved back 123 years, so a day in year Y gives the same day
        // in year Y minus 123 as the earliest choice.
        binding.datePicker.minDate = (Calendar.getInstance().clone() as Calendar).run {
            add(Calendar.YEAR, -123)
            timeInMillis
        }
        try {
            arguments?.let {
                val selected = it.getString("keySelected").orEmpty()
                if (selected.isNotEmpty() &&
                    selected.isNotBlank() &&
                    selected != getString(R.string.nom_Select)
                ) {
                    // The string is parsed with the same pattern the select button writes, e.g.
                    // "05 Mar 1990" gives day 5, month 3 and year 1990. A string that fails to
                    // parse throws, is logged below, and leaves the picker at its default date.
                    val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                    val date = sdf.parse(selected)
                    val dateSdf = SimpleDateFormat("d", Locale.getDefault())
                    val monthSdf = SimpleDateFormat("M", Locale.getDefault())
                    val yearSdf = SimpleDateFormat("yyyy", Locale.getDefault())
                    date?.let {
                        val day = dateSdf.format(it)
                        val month = monthSdf.format(it)
                        val year = yearSdf.format(it)
                        binding.datePicker.updateDate(
                            year.toInt(),
                            month.toInt() - 1,
                            day.toInt()
                        )
                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
        binding.btnSelect.setOnClickListener {
            // With no callback set, tapping does nothing and the sheet stays open.
            callback?.let {
                val dayOfMonth = binding.datePicker.dayOfMonth
                val month = binding.datePicker.month
                val year = binding.datePicker.year
                val inputDateFormatString = "dd MMM yyyy"
                val sdf = SimpleDateFormat(inputDateFormatString, Locale.getDefault())

                // Construct a date object from year, month, and day
                val cal = Calendar.getInstance()
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, month)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                // Format the date according to the input format
                val formattedDate = sdf.format(cal.time)
                callback?.invoke(formattedDate)
                dismiss()
            }
        }
    }

    fun setCallback(callback: (String) -> Unit) {
        this.callback = callback
    }

    companion object {
        val TAG = NomineeDOBBottomSheet::class.java.simpleName

        /**
         * title is the text to preset the picker from: either a previous date string or the
         * placeholder.
         */
        fun newInstance(title: String): NomineeDOBBottomSheet {
            return NomineeDOBBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("keySelected", title)
                }
            }
        }
    }
}
