/*
 * Shows a bottom sheet about a missing nominee declaration and reports the user's actions to a
 * callback supplied by the caller. newInstance packs the description and cancel flag into
 * arguments. onViewCreated then logs the screen, copies those arguments into companion fields, and
 * builds the linked text and button listener from them. The host must call setCallback before the
 * user taps the link or button, because the lateinit callback throws if it is unset. The sheet
 * dismisses itself whenever it pauses.
 */
package com.elsavo.dashboard.nominee.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.databinding.FiNomineeDeclarationMissingSheetBinding
import com.elsavo.mutualfund.services.model.enumeration.FINomineeCallBacks
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FINomineeDeclarationMissingBottomSheet : BottomSheetDialogFragment() {
    private var _binding: FiNomineeDeclarationMissingSheetBinding? = null
    /**
     * Non-null accessor for _binding; it throws if used before onCreateView or after onDestroyView
     * clears it.
     */
    private val binding get() = _binding!!
    private lateinit var callBack: (FINomineeCallBacks) -> Unit

    companion object {
        val TAG = "FINomineeDeclarationMissingBottomSheet"
        /**
         * Companion fields are shared by all instances, and each sheet overwrites them when it
         * reads its own arguments.
         */
        private var description = ""
        private var iscancellable = true
        fun newInstance(
            _description: String,
            canDismiss: Boolean
        ): FINomineeDeclarationMissingBottomSheet {
            val fragment = FINomineeDeclarationMissingBottomSheet()
            val args = Bundle()
            args.putString("keyResDesc", _description)
            args.putBoolean("keyDismiss", canDismiss)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(
            requireContext(), R.style.Widget_Theme_BottomSheetDialogTransparent
        )
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FiNomineeDeclarationMissingSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Closes the sheet whenever the fragment pauses, for example when the app moves to the
        // background, so it is not shown again on return.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // Arguments must be read first, because updateContent uses description and iscancellable.
        getBundleArguments()
        updateContent()
    }

    private fun getBundleArguments() {
        try {
            val bundle: Bundle? = arguments
            if (bundle != null) {
                description = bundle.getString("keyResDesc", "")
                // Missing keys fall back to an empty description and a cancelable sheet.
                iscancellable = bundle.getBoolean("keyDismiss", true)
            }
        } catch (exception: Exception) {
            CrashlyticsUtils.logHandledException(exception)
        }
    }

    private fun setSebiGuidelines() {
        // Makes characters 12 to 27 of the description a clickable link
        binding.tvSebiContent.text = MFUtils.makeTextLink(
            requireContext(),
            description,
            binding.tvSebiContent,
            false,
            12,
            27
        ) {
            // Tapping the linked span reports IsSEBILinkClicked and leaves the sheet open.
            callBack.invoke(FINomineeCallBacks.IsSEBILinkClicked)
        }
    }

    private fun updateContent() {
        binding.apply {
            setSebiGuidelines()
            btnNo.setOnClickListener {
                // The callback runs before dismiss, so the host receives IsProceedClicked while
                // the sheet is still attached.
                callBack.invoke(FINomineeCallBacks.IsProceedClicked)
                dismiss()
            }
            isCancelable = iscancellable
        }
    }

    fun setCallback(callBack: (FINomineeCallBacks) -> Unit) {
        // Stores the listener used by both the link and btnNo. It is not saved in arguments, so
        // any instance the system recreates needs it set again.
        this.callBack = callBack
    }

}
