/*
 * Renders a calendar grid in a RecyclerView: the first seven positions show the weekday letters
 * and every later position shows datesArray[position - 7]. Zero entries become blank, disabled
 * cells, numbers found in marketHolidays are greyed and disabled, and the cell at
 * selectedDateIndex gets the primary-colour background. Taps on date cells pass the adapter
 * position to callback. The owner then calls updateSelectedIndex, which stores that position and
 * rebinds every cell.
 */
package com.elsavo.customviews.fICustomCalender

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.RowCalendarTextLayoutBinding
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.setColor

class FICustomCalenderAdapter(
    private val context: Context,
    private val daysArray: List<String>,
    private val datesArray: List<Int>,
    private var selectedDateIndex: Int,
    private var marketHolidays : List<Int>,
    private val callback: ((Int) -> Unit),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Header cells get type -1 and date cells get -2; onCreateViewHolder throws for any other
     * value.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < 7) -1 else -2
    }

    /**
     * selectedDateIndex is an adapter position that includes the header offset. A full rebind is
     * used because both the old and the new highlighted cells must be redrawn.
     */
    private fun getIndexForSelectedDate(position: Int) {

        if (position != 1) {
            selectedDateIndex = position
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -1 -> {
                DaysViewHolder(
                    RowCalendarTextLayoutBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                )
            }
            -2 -> {
                DateViewHolder(
                    RowCalendarTextLayoutBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                )
            }
            else -> {
                throw ClassCastException("Unknown viewType $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is DaysViewHolder -> {
                val view = holder.textView
                view.text = daysArray[position]
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.transparant
                    )
                )
                view.setPadding(10, 0, 0, 10)
                view.setColor(R.color.grey_color)
            }

            is DateViewHolder -> {
                val view = holder.textView

                view.setPadding(15, 10, 15, 10)
                // Reports the adapter position, not the date, so the owner subtracts 7 to find the
                // day.
                view.setOnClickListener {
                    callback(position)
                }
                // The background is reset on every bind because holders are reused; without this,
                // a cell that once held the highlight would keep it.
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.transparant
                    )
                )

                // Skips the seven header positions, so position 7 reads datesArray[0].
                val index = position - 7


                if (datesArray[index] != 0) {
                    view.text = datesArray[index].toString()

                    // Matching is by day number only. A holiday cell is never highlighted, even
                    // when its position equals selectedDateIndex.
                    if (marketHolidays.contains(datesArray[index])) {
                        holder.textView.setColor(R.color.grey_color)
                        holder.textView.disable()
                    } else {

                        view.setColor(R.color.mf_black)
                        view.enable()
                        if (position == selectedDateIndex) {
                            view.setBackgroundColor(
                                ContextCompat.getColor(
                                    view.context,
                                    R.color.color_primary
                                )
                            )
                        }
                    }
                } else {
                    // The text is cleared because a reused holder may still show an earlier
                    // number. Pads are disabled so that taps on them do not reach the click
                    // listener.
                    view.text = ""
                    view.isEnabled = false
                }
            }
        }
    }

    /**
     * Counts header and date cells together, for example 7 + 35 = 42 for a 35-entry grid.
     */
    override fun getItemCount(): Int {
        return datesArray.size + daysArray.size
    }

    inner class DaysViewHolder(binding: RowCalendarTextLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val textView: TextView = binding.tvCalendar
    }

    inner class DateViewHolder(binding: RowCalendarTextLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val textView: TextView = binding.tvCalendar
    }

    fun updateSelectedIndex(position: Int) {
        getIndexForSelectedDate(position)
    }
}
