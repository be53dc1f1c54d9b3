/*
 * Shows a bottom sheet with two nominee actions, "edit" and "details", built from a list of
 * options passed in through the fragment arguments. newInstance stores the options, onViewCreated
 * reads them back and binds the two views, and each tap looks up the matching option again. The
 * tap reports that option to the listener set by the host and then closes the sheet. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.elsavo.dashboard.nominee.view

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.fiadvisor.R
import com.elsavo.dashboard.nominee.model.BottomSheetOption
import com.elsavo.databinding.BottomSheetNomineeActionsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NomineeActionsBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetNomineeActionsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private val options = mutableListOf<BottomSheetOption>()
    /**
     * Kept only in this instance, unlike the options, which come from the arguments, so the host
     * must set it again on any new instance.
     */
    private var optionSelectedListener: ((BottomSheetOption) -> Unit)? = null

    companion object {
        private const val ARG_OPTIONS = "arg_options"

        fun newInstance(options: List<BottomSheetOption>): NomineeActionsBottomSheet {
            val fragment = NomineeActionsBottomSheet()
            val args = Bundle()
            // The list is copied into an ArrayList because putParcelableArrayList needs one;
            // keeping it in the arguments lets onViewCreated rebuild the sheet.
            args.putParcelableArrayList(ARG_OPTIONS, ArrayList(options))
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetNomineeActionsBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get options from arguments
        arguments?.getParcelableArrayList<BottomSheetOption>(ARG_OPTIONS)?.let { optionsList ->
            options.clear()
            // Clearing first stops a second onViewCreated on the same instance from adding the
            // options twice.
            options.addAll(optionsList)
            // Views are bound only when the arguments hold a list, but click listeners are set
            // either way; with no options, taps do nothing.
            setupOptionsView()
        }
        setupClickListeners()
    }

    private fun setupOptionsView() {
        // Bind option titles, icon and enabled state
        options.find { it.id == "edit" }?.let { editOption ->
            binding.tvEdit.text = editOption.title
            // Only the edit option sets its start icon; the details view keeps any drawable from
            // the layout.
            binding.tvEdit.setCompoundDrawablesWithIntrinsicBounds(editOption.iconResId, 0, 0, 0)
            updateOptionState(binding.tvEdit, editOption.isEnabled)
        }

        options.find { it.id == "details" }?.let { detailsOption ->
            binding.tvDetails.text = detailsOption.title
            updateOptionState(binding.tvDetails, detailsOption.isEnabled)
        }
    }

    private fun updateOptionState(optionView: TextView, isEnabled: Boolean) {
        optionView.isEnabled = isEnabled
        if (isEnabled) {
            optionView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
            // Index 0 is the left drawable; it is null when the view has none, and then tinting is
            // skipped.
            optionView.compoundDrawables[0]?.setTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
            )
        } else {
            optionView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_grey
                )
            )
            optionView.compoundDrawables[0]?.setTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black_grey
                    )
                )
            )
        }
    }

    private fun setupClickListeners() {
        binding.apply {
            tvEdit.setOnClickListener {
                // Checking isEnabled keeps a disabled option from reaching the listener.
                if (tvEdit.isEnabled) {
                    options.find { it.id == "edit" }?.let { option ->
                        optionSelectedListener?.invoke(option)
                        // The listener runs before dismiss, and the sheet closes only when the
                        // option was found.
                        this@NomineeActionsBottomSheet.dismiss()
                    }
                }
            }
            tvDetails.setOnClickListener {
                if (tvDetails.isEnabled) {
                    options.find { it.id == "details" }?.let { option ->
                        optionSelectedListener?.invoke(option)
                        this@NomineeActionsBottomSheet.dismiss()
                    }
                }
            }
        }
    }

    /**
     * If this is never called, taps on enabled options still close the sheet but report nothing.
     */
    fun setOptionSelectedListener(listener: (BottomSheetOption) -> Unit) {
        this.optionSelectedListener = listener
    }
}
