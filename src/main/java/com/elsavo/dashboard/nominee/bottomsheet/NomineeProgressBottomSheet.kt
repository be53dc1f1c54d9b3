/*
 * Shows a two-button bottom sheet built by newInstance, which packs the title, description, button
 * texts and cancellability into the fragment arguments under fixed keys. onViewCreated reads those
 * keys back into companion-object fields. updateContent copies the fields into the binding and
 * wires the buttons: No reports false and Yes reports true to callBack, and each then dismisses.
 * The callback must be assigned, directly or through setCallback, before a tap. Pausing dismisses
 * the sheet.
 */
package com.elsavo.dashboard.nominee.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.databinding.NomineeProgressLayoutBinding
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NomineeProgressBottomSheet : BottomSheetDialogFragment() {

    private val binding get() = _binding!!
    /**
     * A button tap before this is assigned throws, because the property is lateinit.
     */
    lateinit var callBack: (Boolean) -> Unit

    private var _binding: NomineeProgressLayoutBinding? = null

    companion object {
        val TAG = NomineeProgressBottomSheet::class.java.simpleName

        /**
         * These fields are shared by every instance, and each onViewCreated overwrites them from
         * that instance's arguments just before updateContent uses them.
         */
        private var title: String = ""
        private var description: String = ""
        private var positiveButtonText: String = ""
        private var negativeButtonText: String = ""
        private var iscancellable: Boolean = true


        fun newInstance(
            _title: String,
            _description: String,
            _positiveButtonText: String,
            _negativeButtonText: String,
            canDismiss: Boolean
        ): NomineeProgressBottomSheet {
            return NomineeProgressBottomSheet()
                .apply {
                    // These keys must match those read in getBundleArguments exactly, including
                    // the capitalised KeyNegativeText; for example, canDismiss false makes the
                    // sheet ignore back presses and outside taps.
                    arguments = Bundle().apply {
                        putString("keyResTitle", _title)
                        putString("keyResDesc", _description)
                        putString("keyPositiveText", _positiveButtonText)
                        putString("KeyNegativeText", _negativeButtonText)
                        putBoolean("keyDismiss", canDismiss)
                    }
                }

        }
    }

    private fun getBundleArguments() {
        try {
            arguments?.let {
                // A missing key yields the given default, so a sheet with no arguments shows empty
                // button texts and stays cancellable.
                title = it.getString("keyResTitle", "")
                description = it.getString("keyResDesc", "")
                positiveButtonText = it.getString("keyPositiveText", "")
                negativeButtonText = it.getString("KeyNegativeText", "")
                iscancellable = it.getBoolean("keyDismiss", true)
            }
        }catch (ex:Exception){
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    private fun updateContent() {
        // An empty title or description keeps the layout's default text; the button texts are
        // assigned even when empty.
        if (!TextUtils.isEmpty(title))
            binding.tvBottomSheetHeader.text = title
        if (!TextUtils.isEmpty(description))
            binding.tvContent.text = description
        binding.btnNo.text = negativeButtonText
        binding.btnYes.text = positiveButtonText

        binding.btnNo.setOnClickListener {
            callBack(false)
            dismiss()
        }
        binding.btnYes.setOnClickListener {
            callBack(true)
            dismiss()
        }
        // This is set after the dialog exists, so the flag from the arguments governs whether back
        // presses and outside taps close the sheet.
        isCancelable = iscancellable
    }

    fun setCallback(callBack: (Boolean) -> Unit) {
        // This is equivalent to assigning callBack directly and must run before the user can tap a
        // button.
        this.callBack = callBack
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.Widget_Theme_BottomSheetDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is usable only until onDestroyView clears it; any access after that throws
        // through the !! getter.
        _binding = NomineeProgressLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Moving the host to the background closes the sheet without calling callBack, so the
        // caller gets no answer in that case.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)

        getBundleArguments()

        updateContent()
    }
}
