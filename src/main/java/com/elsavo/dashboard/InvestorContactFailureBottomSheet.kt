/*
 * Shows a bottom sheet that reports a failed investor contact step. It has a title, an optional
 * description, a failure animation and one button. newInstance packs the three values into the
 * arguments bundle. onViewCreated copies them into companion-level fields and then applies them to
 * the inflated view, so the copy must run before updateContent. The button dismisses the sheet and
 * then runs any callback passed to setCallback.
 */
package com.elsavo.dashboard

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.databinding.OtpResendBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class InvestorContactFailureBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val TAG = "InvestorContactFailureBottomSheet"

        /**
         * These values live in the companion object, so every instance shares them instead of each
         * sheet keeping its own.
         */
        private var resTitle : String? = null
        private var resDescription : String? = null
        private var canDismiss  : Boolean = false

        fun newInstance(resTitle: String, resDescription : String, canDismiss : Boolean): InvestorContactFailureBottomSheet {
            val bundle = bundleOf()
            bundle.apply {
                putString("keyResTitle", resTitle)
                putString("keyResDesc", resDescription)
                putBoolean("keyDismiss", canDismiss)
            }
            return InvestorContactFailureBottomSheet().apply {
                arguments = bundle
            }
        }
    }
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var binding: OtpResendBinding
    private var dismissCallback : (() -> Unit)? = null


    /**
     * If the title or description is missing, the companion value from the last read stays in
     * place. A missing dismiss flag reads as false.
     */
    private fun getBundleArguments(){
        try {
            arguments?.also {
                it.getString("keyResTitle")?.let { title ->
                    resTitle = title
                }
                it.getString("keyResDesc")?.let { desc ->
                    resDescription = desc
                }
                canDismiss = it.getBoolean("keyDismiss")
            }
        }catch (e : Exception){
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun updateContent() {
        binding.run {
                tvTitleText.text = resTitle
                resDescription?.let { tvDesc.text = it }
            }
        // When canDismiss is false, back presses and outside touches do not close the sheet, so
        // the button is the way out.
        isCancelable = canDismiss
    }

    override fun getTheme(): Int {
        return R.style.Widget_Theme_BottomSheetDialogTransparent
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Dragging is disabled in the show listener, so it only takes effect once the dialog is
        // displayed.
        bottomSheetDialog.setOnShowListener {
            MFUtils.setBottomSheetDisableDragging(bottomSheetDialog)
        }

        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OtpResendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MyApplication.getInstance().getAnalyticsManager().trackScreen(requireActivity(), TAG)
        getBundleArguments()
        updateContent()
        binding.verifyBtn.text = getString(R.string.mf_okay)
        val animationToPlay = getString(R.string.json_failure)
        binding.floatingTickIcon.setAnimation(animationToPlay)
        binding.floatingTickIcon.playAnimation()

        binding.verifyBtn.text = getString(R.string.mf_okay)
        // Taps are debounced with 1200, and the callback runs after dismiss() is requested.
        binding.verifyBtn.setOnClickWithDebounce (1200) {
            dismiss()
            dismissCallback?.let { it() }

        }


    }

    /**
     * The callback is kept only in this field, not in the arguments, so a sheet the system
     * recreates has no callback until this is called again.
     */
    fun setCallback(callBack: (() -> Unit)){
        dismissCallback = callBack
    }




}
