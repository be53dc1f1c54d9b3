/*
 * Backs a list where each nominee's whole-number share can be typed or stepped with minus and plus
 * buttons, and reports every accepted change through `onAction` by row position. The adapter keeps
 * its own copy of the list and swaps in a new copy on each edit, so `items` reflects local edits
 * until the owner calls `update`. Each bind installs a text watcher and two click handlers that
 * all capture the same `nominee` variable. The watcher is stored as a view tag so that the next
 * bind of the holder removes it before writing new text.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fiadvisor.R
import com.elsavo.onboarding.mf.nominee.bottomSheets.bottomsheetviewmodel.NomineeDetailsBottomSheetState.NomineePercentageBottomSheetEvent
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData

class NomineePercentageAdapter(
    items: List<NomineeData>,
    private val onAction: (NomineePercentageBottomSheetEvent) -> Unit
) : RecyclerView.Adapter<NomineePercentageAdapter.NomineePercentageViewHolder>() {

    /**
     * Readable by the owner but only reassigned here. Edits build a fresh list rather than
     * mutating the current one.
     */
    var items: List<NomineeData> = items
        private set

    inner class NomineePercentageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvPercentage: AppCompatEditText = view.findViewById(R.id.tvPercentage)
        val btnMinus: Button = view.findViewById(R.id.btnMinus)
        val btnPlus: Button = view.findViewById(R.id.btnPlus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NomineePercentageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_nominee_percentage, parent, false)
        return NomineePercentageViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Redraws every row, which rebinds all holders and reinstalls their watchers.
     */
    fun update(newItems: List<NomineeData>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: NomineePercentageViewHolder, position: Int) {
        // A `var` because the watcher and both click lambdas capture it. An edit from any of them
        // updates the value the others compare against.
        var nominee = items[position]

        holder.tvName.text = nominee.name.name

        // The buttons' enabled state reflects the share at bind time only. For example, a share of
        // 5 disables minus and a share of 95 disables plus; anything in between enables both.
        if (nominee.share.share > 5) {
            holder.btnMinus.isEnabled = true
            holder.btnMinus.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.cta_blue
                )
            )
        } else {
            holder.btnMinus.isEnabled = false
            holder.btnMinus.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.gray_color
                )
            )
        }

        if (nominee.share.share < 95) {
            holder.btnPlus.isEnabled = true
            holder.btnPlus.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.cta_blue
                )
            )
        } else {
            holder.btnPlus.isEnabled = false
            holder.btnPlus.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.gray_color
                )
            )
        }

        // Remove previous watcher if exists
        val oldTagWatcher = holder.tvPercentage.getTag(R.id.tvPercentage)
        (oldTagWatcher as? TextWatcher)?.let {
            holder.tvPercentage.removeTextChangedListener(it)
        }
        // Written once the earlier bind's watcher is gone, so it reports nothing for that position.
        holder.tvPercentage.setText("${nominee.share.share}")

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Blank or non-numeric text is ignored, and typed values are not clamped. Typing
                // 120 reports ManualChange(position, 120).
                val newValue = s?.toString()?.trim()?.toIntOrNull()
                if (newValue != null && newValue != nominee.share.share) {
                    nominee = nominee.copy(
                        share = nominee.share.copy(share = newValue)
                    )
                    // `position` is the value captured when this row was bound, not looked up
                    // again at edit time.
                    items = items.toMutableList().apply {
                        set(position, nominee)
                    }
                    onAction.invoke(
                        NomineePercentageBottomSheetEvent.ManualChange(
                            position,
                            newValue
                        )
                    )
                }
            }
        }
        holder.tvPercentage.addTextChangedListener(watcher)
        // Keep the watcher on the view so it can be removed when the holder is rebound
        holder.tvPercentage.setTag(R.id.tvPercentage, watcher)

        // - Button
        holder.btnMinus.setOnClickListener {

            val currentText =
                holder.tvPercentage.text.toString().trim()
            val parsedShare = currentText.toIntOrNull()
            // This result is only used by the else branch. Traces: "40" becomes 39; "5" becomes 4,
            // which is raised to 5; blank or "abc" becomes 5; "200" becomes 199, which is capped
            // to 95.
            var currentShare = (parsedShare ?: 5) - 1

            currentShare = when {
                currentText.isEmpty() -> 5         // if empty, start at 5
                parsedShare == null -> 5           // not a number, start at 5
                currentShare < 5 -> 5              // ensure minimum
                currentShare > 95 -> 95            // cap at 95
                else -> currentShare               // otherwise the decreased value
            }

            // Update the object
            nominee = nominee.copy(share = nominee.share.copy(share = currentShare))

            // Replace in adapter's list
            val mutable = items.toMutableList()
            // `nominee` is changed before the `setText` below. The watcher then sees an equal
            // value and sends no ManualChange on top of Decrease.
            mutable[position] = nominee
            items = mutable

            // Update UI
            holder.tvPercentage.setText(currentShare.toString())
            // Puts the cursor after the new digits, for example at index 2 for "39".
            holder.tvPercentage.setSelection(currentShare.toString().length)

            // The event carries only the position. The new share is found in `items`, not in the
            // event.
            onAction.invoke(NomineePercentageBottomSheetEvent.Decrease(position))
        }

        // + Button
        holder.btnPlus.setOnClickListener {

            val currentText =
                holder.tvPercentage.text.toString().trim()
            val parsedShare = currentText.toIntOrNull()
            // Traces: "94" becomes 95; "95" becomes 96, which is capped to 95; "3" becomes 4,
            // which is raised to 5; blank or non-numeric text becomes 5.
            var currentShare = (parsedShare ?: 5) + 1

            currentShare = when {
                currentText.isEmpty() -> 5         // if empty, start at 5
                parsedShare == null -> 5           // not a number, start at 5
                currentShare < 5 -> 5              // ensure minimum
                currentShare > 95 -> 95            // cap at 95
                else -> currentShare               // otherwise the increased value
            }

            // Update the object
            nominee = nominee.copy(share = nominee.share.copy(share = currentShare))

            // Replace in adapter's list
            val mutable = items.toMutableList()
            // As with minus, the list and `nominee` are updated before the text changes, so the
            // watcher stays silent for this step.
            mutable[position] = nominee
            items = mutable

            // Update UI
            holder.tvPercentage.setText(currentShare.toString())
            holder.tvPercentage.setSelection(currentShare.toString().length)

            // Sent even when the capped value equals the old one, for example when pressing plus
            // at 95.
            onAction.invoke(NomineePercentageBottomSheetEvent.Increase(position))
        }
    }
}
