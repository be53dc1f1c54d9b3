/*
 * Collects a portfolio name for a create or a rename and hands the trimmed name to the caller.
 * newInstance packs the mode, the current name and the names already in use into the arguments,
 * and onViewCreated copies them into fields and sets up the texts. The yes button goes through
 * onButtonClick to submit. submit checks the text with validate and either shows the error inline
 * or invokes the callback and dismisses. The callback must be set before the user saves, because a
 * save with no callback just closes the sheet.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.databinding.DialogRenamePortfolioBinding
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks for the name of a new portfolio, or a new name for an existing one. The name must not be
 * blank and must not repeat (ignoring case and surrounding spaces) one of the names passed in;
 * a rename may keep the current name's spelling apart from case.
 */
class MFPortfolioCreateRenameBottomSheet : BottomSheetDialogFragment() {

    private var _binding: DialogRenamePortfolioBinding? = null
    /**
     * Throws if read while _binding is null, which is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private var callback: ((String, Boolean) -> Unit)? = null
    /**
     * These defaults, create mode with an empty name and no taken names, apply when the sheet has
     * no arguments.
     */
    private var isCreate = true
    private var currentName = ""
    private var existingNames: List<String> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogRenamePortfolioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            isCreate = it.getBoolean(KEY_IS_CREATE, true)
            currentName = it.getString(KEY_PORTFOLIO_NAME, "")
            // A missing list reads as empty, so no name then counts as taken.
            existingNames = it.getStringArrayList(KEY_NAMES) ?: arrayListOf()
        }
        binding.tvHeader.text =
            getString(if (isCreate) R.string.mf_create_portfolio else R.string.mf_rename_portfolio)
        binding.tvMaxCharHint.text = getString(R.string.mf_portfolio_name_max_char, MAX_NAME_LENGTH)
        // The filter also applies to the rename's setText below, so a current name longer than 30
        // characters shows cut to 30.
        binding.etPortfolioName.filters = arrayOf(InputFilter.LengthFilter(MAX_NAME_LENGTH))
        if (!isCreate) {
            binding.etPortfolioName.setText(currentName)
            // Puts the cursor after the prefilled name.
            binding.etPortfolioName.setSelection(binding.etPortfolioName.text?.length ?: 0)
        }
        gone(binding.tvErrorPortfolioName)
        binding.ilButtons.tvYes.text = getString(if (isCreate) R.string.mf_create else R.string.mf_rename)
        binding.ilButtons.tvNo.text = getString(R.string.mf_cancel)
        binding.ilButtons.tvYes.setOnClickListener { onButtonClick(this, it) }
        binding.ilButtons.tvNo.setOnClickListener { dismiss() }
        // The whole name area acts as a tap target for the field.
        binding.clPortfolioRename.setOnClickListener { onRenameClick(binding, this, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setCallback(callback: (portfolioName: String, isCreate: Boolean) -> Unit) {
        this.callback = callback
    }

    /**
     * Returns the error to show for [name], or null when it can be saved.
     */
    internal fun validate(name: String): Int? {
        val trimmed = name.trim()
        if (trimmed.isEmpty()) return R.string.mf_portfolio_name_empty
        // For example, with names ["Growth", "Tax "], a create with "  growth " is taken. A rename
        // from "Growth" to "GROWTH" passes as unchanged, while a rename from "Growth" to "tax" is
        // rejected.
        val taken = existingNames.any { it.trim().equals(trimmed, ignoreCase = true) }
        val unchangedRename = !isCreate && currentName.trim().equals(trimmed, ignoreCase = true)
        return if (taken && !unchangedRename) R.string.mf_portfolio_name_exists else null
    }

    private fun submit() {
        // A null text becomes "", which validate rejects as empty.
        val name = binding.etPortfolioName.text?.toString().orEmpty()
        val error = validate(name)
        if (error != null) {
            binding.tvErrorPortfolioName.text = getString(error)
            visible(binding.tvErrorPortfolioName)
            return
        }
        gone(binding.tvErrorPortfolioName)
        // The caller gets the trimmed name. The field itself keeps the untrimmed text.
        callback?.invoke(name.trim(), isCreate)
        dismiss()
    }

    companion object {
        val TAG: String = MFPortfolioCreateRenameBottomSheet::class.java.simpleName
        private const val KEY_IS_CREATE = "isCreate"
        private const val KEY_PORTFOLIO_NAME = "portfolioName"
        private const val KEY_NAMES = "portfolioNames"
        /**
         * Used for both the hint text and the input filter, so the two stay in step.
         */
        const val MAX_NAME_LENGTH = 30

        fun newInstance(
            isCreate: Boolean,
            portfolioName: String,
            names: ArrayList<String>
        ): MFPortfolioCreateRenameBottomSheet {
            val sheet = MFPortfolioCreateRenameBottomSheet()
            sheet.arguments = Bundle().apply {
                putBoolean(KEY_IS_CREATE, isCreate)
                putString(KEY_PORTFOLIO_NAME, portfolioName)
                putStringArrayList(KEY_NAMES, names)
            }
            return sheet
        }

        /** The save button: validates the name and hands it to the callback. */
        @JvmStatic
        fun onButtonClick(sheet: MFPortfolioCreateRenameBottomSheet, view: View) {
            sheet.submit()
        }

        /** A tap on the name area focuses the field for typing. */
        @JvmStatic
        fun onRenameClick(
            binding: DialogRenamePortfolioBinding,
            sheet: MFPortfolioCreateRenameBottomSheet,
            view: View
        ) {
            binding.etPortfolioName.requestFocus()
            // Also hides any error left from an earlier save.
            gone(binding.tvErrorPortfolioName)
        }
    }
}
