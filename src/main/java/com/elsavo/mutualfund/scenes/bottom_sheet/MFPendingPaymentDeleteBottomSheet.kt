/*
 * Shows a two-button confirmation bottom sheet and reports the user's choice through a boolean
 * callback. newInstance packs the texts and a cancellable flag into the fragment arguments.
 * onViewCreated logs the screen, copies those arguments into companion fields, and then
 * updateContent binds them to the views and wires the buttons. The binding exists only between
 * onCreateView and onDestroyView. The caller must call setCallback before any button is tapped,
 * and the sheet closes itself whenever the fragment pauses.
 */
package com.elsavo.mutualfund.scenes.bottom_sheet

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.databinding.MfDeletePendingTransactionBinding
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFPendingPaymentDeleteBottomSheet : BottomSheetDialogFragment() {
    companion object {
        /**
         * Also passed to analytics as the screen name.
         */
        val TAG = MFPendingPaymentDeleteBottomSheet::class.java.simpleName
        /**
         * Companion fields give one copy for all instances; getBundleArguments refills them from
         * the arguments before updateContent reads them.
         */
        private var title: String = ""
        private var description: String = ""
        private var positiveButtonText: String = ""
        private var negativeButtonText: String = ""
        private var iscancellable = true
        /**
         * canDismiss becomes isCancelable; each key must match the one read in getBundleArguments,
         * including the capital K of the negative-text key.
         */
        fun newInstance(_title: String, _description: String,_positiveButtonText:String,_negativeButtonText: String,canDismiss:Boolean): MFPendingPaymentDeleteBottomSheet {
            return MFPendingPaymentDeleteBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("keyResTitle",_title)
                    putString("keyResDesc", _description)
                    putString("keyPositiveText",_positiveButtonText)
                    putString("KeyNegativeText",_negativeButtonText)
                    putBoolean("keyDismiss",canDismiss)
                }
            }
        }
    }

    /**
     * Receives true from the delete button and false from cancel; being lateinit, a tap before
     * setCallback throws UninitializedPropertyAccessException.
     */
    private lateinit var deleteCallBack:(Boolean) ->Unit
    private fun getBundleArguments(){
        try {
            // With no arguments the fields keep their current values, which start as empty strings
            // and true.
            arguments?.let { bundle ->
                title = bundle.getString("keyResTitle","")
                description = bundle.getString("keyResDesc","")
                positiveButtonText = bundle.getString("keyPositiveText","")
                negativeButtonText = bundle.getString("KeyNegativeText","")
                iscancellable = bundle.getBoolean("keyDismiss",true)
            }
        }
        catch (e:Exception){
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private var _mfDeletePendingTransactionBinding: MfDeletePendingTransactionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val mfDeletePendingTransactionBinding: MfDeletePendingTransactionBinding
        get() = _mfDeletePendingTransactionBinding!!

    private fun updateContent(){
        mfDeletePendingTransactionBinding.run {
            // An empty title or description leaves the layout's own text in place, while both
            // button labels are always overwritten, even with an empty string.
            if(!TextUtils.isEmpty(title)) {
                tvTitleText.text = title
            }
            if(!TextUtils.isEmpty(description)) {
                tvDescription.text = description
            }
            cancelBtn.text = negativeButtonText
            deleteBtn.text = positiveButtonText

            cancelBtn.setOnClickListener {
                // The callback runs before dismiss, so the caller sees the choice while the sheet
                // is still attached.
                deleteCallBack.invoke(false)
                dismiss()
            }
            deleteBtn.setOnClickListener {
                deleteCallBack.invoke(true)
                dismiss()
            }
            // When false, back presses and taps outside no longer close the sheet; only the two
            // buttons do.
            isCancelable = iscancellable
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.Widget_Theme_BottomSheetDialogTransparent)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _mfDeletePendingTransactionBinding = MfDeletePendingTransactionBinding.inflate(inflater, container, false)
        return mfDeletePendingTransactionBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the inflated layout can be released with the view.
        _mfDeletePendingTransactionBinding = null
    }

    override fun onPause() {
        super.onPause()
        // Any pause, such as the app going to the background, closes the sheet without invoking
        // the callback.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().also {
            MFAnalytics.trackScreen(it, TAG)
        }
        // Arguments must be copied first, because updateContent reads the companion fields.
        getBundleArguments()
        updateContent()

    }

    fun setCallback(_deleteCallBack: (Boolean) -> Unit) {
        this.deleteCallBack = _deleteCallBack
    }
}
