/*
 * Shows a bottom sheet reporting the outcome of a mutual fund action: a title, a description, an
 * animation picked by outcome, and an optional button. newInstance packs the options into the
 * arguments bundle, and onViewCreated copies them into companion-object fields before
 * updateContent builds the view from those fields. The caller's callback, set through setCallback,
 * runs from the button or from the 3.5-second auto-dismiss timer, and each of these sets
 * isCallbackCalled; onStop runs the callback only while that flag is still false. Because the
 * options live in the companion object, all instances share them.
 */
package com.elsavo.mutualfund.scenes.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.fiadvisor.R
import com.elsavo.databinding.MfDialogSucessBinding
import com.elsavo.equity.utils.Utils
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@StabilityInferred(parameters = 0)
class MFSuccessBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set through setCallback; it stays null until then, so every invoke site is null-safe.
     */
    private var gotoDashboardCallback: (() -> Unit)? = null
    private lateinit var binding: MfDialogSucessBinding
    /**
     * Records that the button or the timer has already run the callback, so onStop does not run it
     * when the flag is true.
     */
    private var isCallbackCalled: Boolean = false
    private var tagName: String = TAG

    /**
     * These fields are shared by every instance and are overwritten each time a sheet reads its
     * arguments.
     */
    companion object {
        private var resTitle = ""
        private var resDescription = ""
        private var showGotoDashboardButton = false
        private var buttonText = ""
        /**
         * Reports the auto-dismiss flag of whichever sheet last read its arguments, or true if no
         * sheet has read any yet.
         */
        fun getAutoDismiss(): Boolean {
            return iSAutoDismiss
        }

        private var iSDismiss = true
        val TAG: String = MFSuccessBottomSheet::class.java.simpleName
        private var isSuccessDialog = true
        private var isPartialSuccessDialog = false
        private var isTransactionProcess = false
        private var iSAutoDismiss = true

        /**
         * Every option is written to the bundle, including the defaults, so the fallbacks in
         * getBundleArguments apply only when the arguments come from somewhere else.
         */
        fun newInstance(
            resTitle: String,
            resDescription: String,
            showButton: Boolean,
            showButtonText: String? = "",
            canDismiss: Boolean = false,
            autoDismiss: Boolean = false,
            isSuccess: Boolean = true,
            isPartialSuccess: Boolean = false,
            isTransactionProcessing: Boolean = false
        ): MFSuccessBottomSheet {
            val fragment = MFSuccessBottomSheet()
            val bundle = Bundle().apply {
                putString("keyResTitle", resTitle)
                putString("keyResDesc", resDescription)
                putBoolean("keyShowButton", showButton)
                putBoolean("keySuccessDialog", isSuccess)
                putString("keyShowText", showButtonText)
                putBoolean("keyDismiss", canDismiss)
                putBoolean("keyAutoDismiss", autoDismiss)
                putBoolean("keyPartialSuccessDialog", isPartialSuccess)
                putBoolean("KeyTransactionProcessDialog", isTransactionProcessing)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Uses a transparent bottom-sheet theme instead of the default dialog from super.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.Widget_Theme_BottomSheetDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MfDialogSucessBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    /**
     * The arguments must be copied into the companion fields before updateContent reads them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleArguments()
        updateContent()
    }

    private fun getBundleArguments() {
        try {
            arguments?.let {
                // A missing title or description throws here; the catch logs it, and this field
                // and the ones after it keep their previous values.
                resTitle = it.getString("keyResTitle")!!
                resDescription = it.getString("keyResDesc")!!
                showGotoDashboardButton = it.getBoolean("keyShowButton")
                // If the key is absent, the previous shared buttonText is kept.
                buttonText = it.getString("keyShowText", buttonText)
                iSDismiss = it.getBoolean("keyDismiss", true)
                iSAutoDismiss = it.getBoolean("keyAutoDismiss", true)
                isSuccessDialog = it.getBoolean("keySuccessDialog", true)
                isPartialSuccessDialog = it.getBoolean("keyPartialSuccessDialog", false)
                isTransactionProcess = it.getBoolean("KeyTransactionProcessDialog", false)
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    private fun updateContent() {
        binding.apply {
            // An empty title falls back to the congratulations string.
            if (!TextUtils.isEmpty(resTitle))
                tvTitleText.text = resTitle
            else
                tvTitleText.text = context?.getString(com.fiadvisor.R.string.sucess_congratulations)

            // Animation priority: processing beats failure, and failure beats partial or full
            // success. For example, isTransactionProcess=false, isSuccess=false and isPartial=true
            // gives the failure animation.
            val animation = if (isPartialSuccessDialog) getString(R.string.json_transaction) else getString(R.string.json_congratulations)
            val failureAnimation = if (isSuccessDialog) animation else getString(R.string.json_failure)

            val loaderAnimation = if (isTransactionProcess) {
               getString(R.string.json_transaction_processing)
            } else failureAnimation

            floatingTickIcon.setAnimation(loaderAnimation)
            floatingTickIcon.playAnimation()
            tvDescription.text = resDescription
            // The button starts out in its layout's default visibility and is only ever switched
            // to VISIBLE here, never hidden.
            if (showGotoDashboardButton) {
                goToDashboardBtn.setVisibility(View.VISIBLE)
            }
            if (buttonText.isNotEmpty()) {
                goToDashboardBtn.text = buttonText
            }
            // A processing sheet always shows the button labelled close, overriding any custom
            // text.
            if (isTransactionProcess) {
                goToDashboardBtn.setVisibility(View.VISIBLE)
                goToDashboardBtn.text = getString(R.string.close)
            }
            setCancelable(iSDismiss)
            // dismiss() is skipped once state is saved, because that call would throw; the
            // callback still runs either way.
            goToDashboardBtn.setOnClickListener {
                if (!isStateSaved) {
                    dismiss()
                }
                gotoDashboardCallback?.invoke()
                isCallbackCalled = true
            }
            // After 3500 ms, the sheet closes and runs the callback, but only if
            // Utils.isFinished(context) returns false.
            if (iSAutoDismiss) {
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!Utils.isFinished(context)) {
                        if (!isStateSaved) {
                            dismiss()
                        }
                        gotoDashboardCallback?.invoke()
                        isCallbackCalled = true
                    }
                }, 3500)
            }
        }
    }

    /**
     * Call this before the sheet is shown or closed, so that the button, the timer and onStop can
     * run it.
     */
    fun setCallback(callBack: () -> Unit) {
        gotoDashboardCallback = callBack
    }

    /**
     * Closes the sheet whenever it stops, using dismissAllowingStateLoss once state is saved so
     * that no exception is thrown.
     */
    override fun onStop() {
        super.onStop()
        if (!isStateSaved) {
            dismiss()
        } else {
            dismissAllowingStateLoss()
        }
        // This path runs the callback without setting isCallbackCalled.
        gotoDashboardCallback?.let {
            if (!isCallbackCalled) {
                gotoDashboardCallback?.invoke()

            }
        }
    }
}
