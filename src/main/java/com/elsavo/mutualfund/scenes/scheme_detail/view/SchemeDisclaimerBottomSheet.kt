/*
 * Shows a bottom sheet with a title and a description passed in as arguments, inside a dialog that
 * uses a transparent bottom-sheet style. newInstance packs the cancel flag, title and description
 * into the argument Bundle. onCreateView inflates and stores the binding, and onViewCreated then
 * copies the arguments into the views. The copy has to run after inflation because it writes
 * through binding.
 */
package com.elsavo.mutualfund.scenes.scheme_detail.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.databinding.FragmentSchemeDisclaimerInfoBinding
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 *  A [BottomSheetDialogFragment] subclass which displays the "Disclosures" for:
 *
 * - **Scheme Detail Screen**
 */

class SchemeDisclaimerBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentSchemeDisclaimerInfoBinding

    companion object {

        private const val TAG = "SchemeDisclaimerBottomSheet"
        private const val KEY_DISMISS = "keyDismiss"
        private const val KEY_RES_TITLE = "keyResTitle"
        private const val KEY_RES_DESC = "keyResDesc"

        /**
         * Lives in the companion object, so all instances share it. Each sheet overwrites it from
         * its own arguments when its view is created.
         */
        private var canDismiss = false

        fun newInstance(canDismiss: Boolean, title: String, desc: String) =
            SchemeDisclaimerBottomSheet().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_DISMISS, canDismiss)
                    putString(KEY_RES_TITLE, title)
                    putString(KEY_RES_DESC, desc)
                }
            }
    }

    /**
     * A missing string reads as null and clears the text. A missing flag reads as false, which
     * makes the sheet non-cancelable. Any exception is logged to Crashlytics, and the steps after
     * the failing one are skipped.
     */
    private fun getBundleArguments() {
        try {
            val bundle = arguments
            bundle?.apply {
                canDismiss = bundle.getBoolean(KEY_DISMISS)
                binding.tvTitle.text = bundle.getString(KEY_RES_TITLE)
                binding.tvInfo.text = bundle.getString(KEY_RES_DESC)
                setCancelable(canDismiss)
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Returning a BottomSheetDialog keeps the bottom-sheet behaviour while applying the
        // transparent style to the dialog.
        return BottomSheetDialog(requireContext(), R.style.Widget_Theme_BottomSheetDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentSchemeDisclaimerInfoBinding.inflate(inflater, container, false).run {
        binding = this
        root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreate because the binding only exists once onCreateView has
        // returned.
        getBundleArguments()
    }
}
