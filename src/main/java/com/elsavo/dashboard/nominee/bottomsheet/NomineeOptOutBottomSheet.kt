/*
 * Shows a yes/no confirmation bottom sheet whose texts and cancellability come from the fragment
 * arguments, and reports the choice through callBack. onViewCreated reads the arguments into
 * companion-object fields. updateContent then copies those fields into the inflated binding and
 * wires both buttons. Each button passes its answer to callBack and then dismisses the sheet. The
 * caller must set the arguments and callBack before the view is created and tapped.
 */
package com.elsavo.dashboard.nominee.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.databinding.NomineeOptOutConfirmationBinding
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NomineeOptOutBottomSheet : BottomSheetDialogFragment() {

    private var _binding: NomineeOptOutConfirmationBinding? = null

    companion object {
        val TAG = NomineeOptOutBottomSheet::class.java.simpleName
        /**
         * These values live in the companion object, so every instance shares them; each
         * onViewCreated overwrites them from that instance's arguments.
         */
        private var title = ""
        private var description = ""
        private var positiveButtonText = ""
        private var negativeButtonText = ""
        private var iscancellable = true
    }

    /**
     * Must be assigned before either button is tapped, because reading an unassigned lateinit
     * property throws.
     */
    lateinit var callBack: (Boolean) -> Unit

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    private fun getBundleArguments() {
        try {
            arguments?.let {
                // A missing key falls back to the given default, so absent arguments give empty
                // texts and a cancellable sheet.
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
        // An empty title or description keeps the layout's own text, while the button texts are
        // set even when empty.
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
        isCancelable = iscancellable
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.Widget_Theme_BottomSheetDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NomineeOptOutConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground closes the sheet without calling callBack.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        getBundleArguments()
        updateContent()
    }
}
