/*
 * Formats rupee amounts, empty values, dates and 4-place decimals as display strings, and applies
 * a fixed look to Material bottom sheets and snackbars. The object holds no state, so each method
 * stands alone and may be called in any order.
 */
package com.elsavo.gold.util

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.fiadvisor.R
import com.elsavo.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

object GoldUtils {

    /**
     * Null gives the zero amount in the eq formatter. Zero or more uses the rupees formatter. A
     * negative value formats its absolute value in the eq formatter, then prefixes a minus sign,
     * e.g. -12.5 is formatted as 12.5 and gets "-" in front. A NumberFormatException falls back to
     * the zero amount.
     */
    fun getDecimalRupeeFormattedString(context: Context, number: Double?) : String {
        return try {
            if (number == null) {
                String.format(
                    context.getString(R.string.eq_rupees_formatter_no_space),
                    0
                )
            } else {
                if (number >= 0)
                    String.format(
                        context.getString(R.string.rupees_formatter_no_space),
                        Utils.getFormattedDecimalNumber(number)
                    )
                else
                    "-" + String.format(
                        context.getString(R.string.eq_rupees_formatter_no_space),
                        Utils.getDecimalFormattedNumberStringWithZero(abs(number))
                    )
            }
        } catch (e: NumberFormatException) {
            String.format(
                context.getString(R.string.eq_rupees_formatter_no_space),
                0
            )
        }
    }

    fun handleEmptyValue(context: Context, value: Double?) : String {
        // Both null and 0.0 map to the zero string resource. Other values use Double.toString, so
        // 5.0 shows as "5.0" and 1.0E7 in exponent form.
        return if(value == 0.0 || value == null) context.getString(R.string.zero) else value.toString()
    }

    /**
     * input and output are SimpleDateFormat patterns built on each call with the default locale. A
     * null time, or one that fails to parse, yields an empty string.
     */
    fun parseDate(input: String, output: String, time: String?): String {
        val inputFormat = SimpleDateFormat(input, Locale.getDefault())
        val outputFormat = SimpleDateFormat(output, Locale.getDefault())
        return try {
            val date: Date? = time?.let { inputFormat.parse(it) }
            date?.let { outputFormat.format(it) } ?: ""
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    fun roundOffDecimal(number: Double): BigDecimal {
        // BigDecimal(Double) keeps the exact binary value of the double (0.1 is
        // 0.1000000000000000055...), so it is first rounded to 10 places: the ceiling below then
        // acts on the decimal value, and 0.1, or a sum such as 0.30000000000000004, is not pushed
        // up by 0.0001.
        val bigDecimal = BigDecimal(number).setScale(10, RoundingMode.HALF_UP)
        // CEILING rounds toward positive infinity, so 1.23451 becomes 1.2346 and -1.23459 becomes
        // -1.2345.
        val roundDecimal=bigDecimal.setScale(4, RoundingMode.CEILING)
        // Going back through a double drops trailing zeros, so 2.5000 is returned as 2.5 with
        // scale 1.
        return BigDecimal.valueOf(roundDecimal.toDouble())
    }

    /**
     * Does nothing if the dialog has no design_bottom_sheet view.
     */
    fun setBottomSheetBehaviour(bottomSheetDialog: BottomSheetDialog){
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // With skipCollapsed set, hiding goes straight from expanded to hidden. Setting the
            // expanded state opens the sheet at full height rather than at its peek height.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Shows a long-duration snackbar on the error-red background, with its text centred, styled by
     * style_snackbar and allowed up to 5 lines.
     */
    fun showSnackBar(context: Context, view: View, text: String) {
        val snackbar: Snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
        val snackBarView: View = snackbar.view
        val textView: TextView =
            snackBarView.findViewById<View>(R.id.snackbar_text) as TextView
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        TextViewCompat.setTextAppearance(textView, R.style.style_snackbar)
        textView.maxLines = 5
        snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red_error_indicator))
        snackbar.show()
    }
}
