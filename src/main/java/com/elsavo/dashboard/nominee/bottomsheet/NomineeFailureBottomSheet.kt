/*
 * Shows a nominee failure message as a bottom sheet that can close itself after a delay.
 * newInstance stores the title, description, detail text and two flags in the arguments.
 * onViewCreated copies them into companion fields, and updateContent fills the views and sets
 * cancelability. When auto-dismiss is on, updateContent also schedules dismissAfterDelay on the
 * main looper. Both that delayed path and onStop can run the optional callback, and
 * isCallbackCalled stops onStop from running it again once the delayed path has. Every instance
 * shares the companion fields.
 */
package com.elsavo.dashboard.nominee.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.fiadvisor.R
import com.elsavo.databinding.NomineeFailureLayoutBinding
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NomineeFailureBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private val TAG = "NomineeFailureBottomSheet"
        private var title: String = ""
        private var description: String = ""
        private var detail: String = ""
        private var iscancellable = true
        private var autoDismiss = true

        /**
         * Returns early when Utils.isFinished reports true for the sheet's context. It skips
         * dismiss once state is saved but still runs the callback and records that it ran.
         */
        private fun dismissAfterDelay(nomineeFailureBottomSheet: NomineeFailureBottomSheet) {
            if (Utils.isFinished(nomineeFailureBottomSheet.context)) return
            nomineeFailureBottomSheet.apply {
                if (!isStateSaved) dismiss()
                // run makes the lambda the receiver, so invoke() calls it, and the flag is set
                // only after it returns.
                callBack?.run {
                    invoke()
                    isCallbackCalled = true
                }
            }
        }
        fun newInstance(
            autoDismiss: Boolean,
            _title: String,
            _description: String,
            detail: String,
            canDismiss: Boolean
        ): NomineeFailureBottomSheet {
            val nomineeFailureBottomSheet = NomineeFailureBottomSheet()
            val args: Bundle = bundleOf(
                "keyResTitle" to _title,
                "keyResDesc" to _description,
                "keyResDesc" to _description,
                "keySelected" to detail,
                "keyDismiss" to canDismiss,
                "keyAutoDismiss" to autoDismiss
            )

            nomineeFailureBottomSheet.arguments = args
            return nomineeFailureBottomSheet
        }
    }

    private val binding get() = _binding!!
    private var _binding: NomineeFailureLayoutBinding? = null
    private var callBack: (() -> Unit)? = null
    /**
     * Only dismissAfterDelay sets this; onStop reads it but never sets it.
     */
    private var isCallbackCalled = false

    private fun getBundleArguments() {
        try {
            arguments?.let {
                title = it.getString("keyResTitle", "")
                description = it.getString("keyResDesc", "")
                detail = it.getString("keySelected", "")
                iscancellable = it.getBoolean("keyDismiss", true)
                // Missing keys default to true. When arguments is null, the values left by the
                // previously created instance stay in place.
                autoDismiss = it.getBoolean("keyAutoDismiss", true)
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun updateContent() {
        binding.apply() {
            // Empty strings keep whatever text the layout already has.
            if (!TextUtils.isEmpty(title)) {
                tvTitleText.text = title
            }
            if (!TextUtils.isEmpty(description)) {
                tvDescription.text = description
            }
            if(!TextUtils.isEmpty(detail)) {
                tvContent.text = detail
            }
        }
        isCancelable = iscancellable
        // Close the sheet on its own a few seconds after it is shown
        if(autoDismiss)
            // The delay is 3500 ms. The runnable is not removed if the sheet closes sooner, so it
            // still runs against this instance later.
            Handler(Looper.getMainLooper()).postDelayed({ dismissAfterDelay(this@NomineeFailureBottomSheet) }, 3500)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            R.style.Widget_Theme_BottomSheetDialogTransparent
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = NomineeFailureLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onStop() {
        super.onStop()
        // dismiss() fails after onSaveInstanceState, so the state-loss variant is used once state
        // is saved.
        if(!isStateSaved)
            dismiss() else dismissAllowingStateLoss()
        // Runs the callback here unless dismissAfterDelay already did, so a stop before the timer
        // fires still reports the close.
        callBack?.run {
            if(!isCallbackCalled) invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)

        getBundleArguments()
        updateContent()
    }
}
