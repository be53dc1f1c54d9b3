/*
 * RecyclerView adapter that shows one page per NomineeData through a data-binding layout, sharing
 * one viewmodel and two guardian flags with every page. createMeasuredView and
 * NomineeViewHolder.bind set the same five binding variables, so the two must be kept in step.
 * updateNomineeAt writes into the caller-owned mutable list and refreshes a single page.
 * onCreateViewHolder sets the address label text and the guardian name input filter once for each
 * holder, and binding later does not touch them.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.fiadvisor.R
import com.elsavo.databinding.NomineeDetailsPagerItemBinding
import com.elsavo.onboarding.mf.nominee.NomineeDetailsBottomsheetViewmodel
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData

class NomineeDetailsPagerAdapter(
    private val nomineeList: MutableList<NomineeData>,
    private val nomineeviewmodel: NomineeDetailsBottomsheetViewmodel,
    private val isGuardianMandatory: Boolean,
    private val isGuardianAdditionalDataRequired: Boolean
) : RecyclerView.Adapter<NomineeDetailsPagerAdapter.NomineeViewHolder>() {

    /**
     * A single filter instance is shared by the guardian name field of every holder.
     */
    private val alphabetInputFilter = AlphabetInputFilter()

    /**
     * Builds a detached, fully bound view for one position without going through a ViewHolder.
     * attachToRoot is false, so the parent is used only for layout params. There is no bounds
     * check here, so an invalid position throws.
     */
    fun createMeasuredView(context: Context, parent: ViewGroup, position: Int): View {
        val binding = DataBindingUtil.inflate<NomineeDetailsPagerItemBinding>(
            LayoutInflater.from(context), R.layout.nominee_details_pager_item, parent, false
        )
        val nominee = nomineeList[position]
        // Bind data to the layout
        binding.viewmodel = nomineeviewmodel
        binding.nominee = nominee
        binding.isGuardianMandatory = isGuardianMandatory
        // isMinor is read from the nominee, while both guardian flags are the same for every page.
        binding.isMinor = nominee.isMinor
        binding.isGuardianAdditionalFieldRequired = isGuardianAdditionalDataRequired

        // Ensure the layout is inflated and bound
        binding.executePendingBindings()

        return binding.root  // Return the root view for measurement and layout
    }

    /**
     * The list belongs to the caller, so changes it makes directly are not announced to the
     * adapter.
     */
    override fun getItemCount(): Int = nomineeList.size

    override fun onBindViewHolder(holder: NomineeViewHolder, position: Int) {
        val nominee = nomineeList[position]
        holder.bind(nominee)
    }

    /**
     * An out-of-range position is ignored without any error. For example, with 2 nominees,
     * position 2 does nothing.
     */
    fun updateNomineeAt(position: Int, updatedData: NomineeData) {
        if (position >= 0 && position < nomineeList.size) {
            nomineeList[position] = updatedData
            // Only this page is rebound, and the rest keep their views.
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NomineeViewHolder {
        // Inflate the layout using DataBinding
        val binding = DataBindingUtil.inflate<NomineeDetailsPagerItemBinding>(
            LayoutInflater.from(parent.context), R.layout.nominee_details_pager_item, parent, false
        )
        // Set SpannableString for the address field
        val text = "Use your same address for nominee or add address"
        val underlineText = "add address"
        val spannableString = SpannableStringBuilder(text)
        val color = Color.parseColor("#0066CD")
        // indexOf finds "add address" at 37, so end is 48, which is the end of the text. The
        // earlier word "address" does not match because the search is for the whole phrase.
        val start = text.indexOf(underlineText)
        val end = start + underlineText.length
        // The span only changes the color. Because it is EXCLUSIVE_EXCLUSIVE, text inserted at
        // either edge is not colored.
        spannableString.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // This is set only here, so recycled holders keep the label and bind does not need to
        // reset it.
        binding.nomineeAddressView.tvAddressEmptyLabel.text = spannableString

        // Apply the filter to EditText fields
        binding.etGuardianName.filters = arrayOf(alphabetInputFilter)

        // Set SpannableString for the address field
        val guardiantText = "Use your same address for guardian or add address"
        val guardianunderlineText = "add address"
        val guardianspannableString = SpannableStringBuilder(guardiantText)
        val guarcolor = Color.parseColor("#0066CD")
        val guardianstart = guardiantText.indexOf(guardianunderlineText)
        val guardianend = guardianstart + guardianunderlineText.length
        guardianspannableString.setSpan(
            ForegroundColorSpan(guarcolor),
            guardianstart,
            guardianend,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return NomineeViewHolder(binding)
    }

    /**
     * Inner class, so it can read the adapter's viewmodel and guardian flags.
     */
    inner class NomineeViewHolder(private val binding: NomineeDetailsPagerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: NomineeData) {
            binding.viewmodel = nomineeviewmodel
            binding.nominee = data
            binding.isGuardianMandatory = isGuardianMandatory
            binding.isMinor = data.isMinor
            binding.isGuardianAdditionalFieldRequired = isGuardianAdditionalDataRequired

            // Applies the bindings right away so a recycled holder does not briefly show the
            // previous nominee's values.
            binding.executePendingBindings()
        }
    }
}
