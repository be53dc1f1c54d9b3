/*
 * Shows a redemption failure message as a bottom sheet that the user leaves through its buttons.
 * newInstance packs the title, description and two flags into the fragment arguments.
 * onViewCreated then reads them into companion fields, labels the footer buttons for the normal or
 * insta flow, fills the title and description and logs the screen. The dialog built in
 * onCreateDialog ignores back presses, key listeners and outside touches. A caller registers a
 * follow-up action with setCallback, which the proceed button runs only in the normal flow.
 */
package com.elsavo.mutualfund.scenes.redeem.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.databinding.MfRedeemFailureBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFRedeemFailure : BottomSheetDialogFragment() {

    /**
     * Action supplied through setCallback. It lives only in this instance, is invoked by the
     * positive button when instaRedeem is false, and does nothing while null.
     */
    private var callback: (() -> Unit)? = null
    private lateinit var binding: MfRedeemFailureBinding

    companion object {

        val TAG: String = MFRedeemFailure::class.java.simpleName
        /**
         * These values are copied from the arguments in getBundleArguments and live in the
         * companion object, so every instance of the sheet reads and writes the same copies.
         * instaRedeem can be read from outside but set only here.
         */
        private var resTitle = ""
        private var resDescription = ""
        private var canDismiss = false
        var instaRedeem = false
            private set
        private var holdingProfileID = ""

        fun newInstance(
            resTitle: String,
            resDescription: String,
            instaRedeem: Boolean,
            canDismiss: Boolean
        ): MFRedeemFailure {
            // The keys written here are the ones getBundleArguments reads back. A key renamed on
            // one side only leaves the boolean false and the text "null".
            val args = Bundle().apply {
                putString("keyResTitle", resTitle)
                putString("keyResDesc", resDescription)
                putBoolean("keyDismiss", canDismiss)
                putBoolean("instaRedeem", instaRedeem)
            }
            val fragment =
                MFRedeemFailure().apply {
                    arguments = args
                }
            return fragment
        }
    }

    /**
     * Must run after onCreateView, because besides copying the arguments it sets button and note
     * text through binding. With no arguments nothing is copied and the companion values stay as
     * they were.
     */
    private fun getBundleArguments() {
        try {
            arguments?.let {
                // toString() turns a missing string into the text "null", so resTitle is not empty
                // even without the key.
                resTitle = it.getString("keyResTitle").toString()
                resDescription = it.getString("keyResDesc").toString()
                canDismiss = it.getBoolean("keyDismiss")
                instaRedeem = it.getBoolean("instaRedeem")
                // Normal redemption shows the note and footer with proceed and cancel labels.
                // Insta redemption relabels the same buttons as retry and cancel without calling
                // visible() on the note or footer.
                if (!instaRedeem) {
                    binding.tvNote.text =
                        getString(R.string.mf_redemption_normal)
                    binding.tvNote.visible()
                    binding.btnProceedFooter.root.visible()
                    binding.btnProceedFooter.btnApplySort
                        .text = getString(R.string.proceed)
                    binding.btnProceedFooter.btnResetSort
                        .text = getString(R.string.cancel_title_case)
                } else {
                    binding.btnProceedFooter.btnResetSort
                        .text = getString(R.string.cancel)
                    binding.btnProceedFooter.btnApplySort
                        .text = getString(R.string.retry)
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun updateAnalytics() {
        if (instaRedeem){
            MFAnalytics.trackScreen(requireActivity(), getString(R.string.MFSuccessBottomSheet_insta_redemption_failed))
        }else{
            MFAnalytics.trackScreen(requireActivity(), getString(R.string.MFSuccessBottomSheet_redemption_failed))
        }
    }

    private fun updateContent() {
        binding.tvTitleText.text = resTitle
        if (resDescription.isNotEmpty()) {
            binding.tvDesc.text = resDescription
        }
        this.isCancelable = canDismiss
    }

    override fun getTheme(): Int {
        return R.style.Widget_Theme_BottomSheetDialogTransparent
    }

    /**
     * Back presses and setOnKeyListener calls are turned into no-ops, so neither the back key nor
     * a key listener can close the sheet. setBottomSheetDisableDragging runs in the show listener,
     * so it receives the dialog only once it is displayed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(
            requireContext(),
            theme,
        ) {
            override fun setOnKeyListener(onKeyListener: DialogInterface.OnKeyListener?) {
                // no key to listen
            }

            override fun onBackPressed() {
                // no back pressed
            }
        }.apply {
            setCanceledOnTouchOutside(false)
            setOnShowListener {
                MFUtils.setBottomSheetDisableDragging(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = MfRedeemFailureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be read before updateContent, since that copies the companion values into
        // the views.
        getBundleArguments()
        updateContent()
        binding.btnProceedFooter.btnResetSort.setOnClickWithDebounce(1200L) {
            dismiss()
        }
        binding.btnProceedFooter.btnApplySort.setOnClickWithDebounce(1200L) {
            // Only the normal flow runs the callback, before dismissing. In the insta flow the
            // button labelled retry just closes the sheet.
            if (!instaRedeem) {
                callback?.invoke()
                this.dismiss()
            } else {
                this.dismiss()
            }
        }
        updateAnalytics()
    }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

}
