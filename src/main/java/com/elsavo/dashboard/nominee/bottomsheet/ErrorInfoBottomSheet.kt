/*
 * Shows an informational bottom sheet whose text and cancelability come from fragment arguments.
 * The dialog uses a transparent bottom-sheet theme. onCreateView inflates the binding, and only
 * afterwards does onViewCreated read the arguments, so the lateinit binding exists before tvInfo
 * is written.
 */
package com.elsavo.dashboard.nominee.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.databinding.FragmentInfoBottomsheetBinding
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ErrorInfoBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentInfoBottomsheetBinding

    companion object {
        private const val TAG = "ErrorInfoBottomSheet"
        /**
         * Held in the companion object, so the value is shared by every instance and keeps
         * whatever was read last from any sheet's arguments.
         */
        private var canDismiss = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(), R.style.Widget_Theme_BottomSheetDialogTransparent
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentInfoBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleArguments()
    }

    private fun getBundleArguments() {
        try {
            val bundle = arguments
            if (bundle != null) {
                // getBoolean returns false when keyDismiss is absent, so by default the sheet
                // cannot be cancelled by back press or outside touch; a missing URL string gives
                // null, which leaves tvInfo empty.
                canDismiss = bundle.getBoolean("keyDismiss")
                binding.tvInfo.text = bundle.getString("URL")
                updateContent()
            }
        } catch (exception: Exception) {
            // Any exception while reading arguments is logged and swallowed, leaving the sheet
            // with its inflated layout and earlier cancel setting.
            CrashlyticsUtils.logHandledException(exception)
        }
    }

    private fun updateContent() {
        isCancelable = canDismiss
    }

}
