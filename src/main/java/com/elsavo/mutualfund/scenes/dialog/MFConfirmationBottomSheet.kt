/*
 * Shows a yes/no confirmation bottom sheet whose title, description and button labels come from
 * the arguments built by newInstance. In onViewCreated the arguments are copied into
 * companion-object fields, which all instances share. updateContent then reads those fields to
 * fill the layout, hide the empty parts and wire the buttons. A tap on either button reports AGREE
 * or DISAGREE to the callback given through setCallback, then dismisses the sheet.
 */
package com.elsavo.mutualfund.scenes.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsavo.databinding.DialogMfConfirmationBinding
import com.elsavo.equity.scenes.common.setViewText
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.scenes.gone
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFConfirmationBottomSheet : BottomSheetDialogFragment() {

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView, where it is cleared
     * so the fragment does not keep the old view hierarchy.
     */
    private var _binding: DialogMfConfirmationBinding? = null
    private lateinit var dialog: BottomSheetDialog
    /**
     * Throws if read while _binding is null, so it may be used only while the view exists.
     */
    private val binding get() = _binding!!

    companion object {
        val TAG = MFConfirmationBottomSheet::class.java.simpleName

        /**
         * These live in the companion object, so they are shared by every instance and hold
         * whatever the last getBundleArguments call wrote.
         */
        private var resDisAgree = 0
        private var resTitle: Int? = 0
        private var resAgree = 0
        private var resDescription = 0
        private var canDismiss: Boolean = false
        private var stringDesc: String = ""

        fun newInstance(
            resTitle: Int?, resDescription: Int, resAgree: Int, resDisAgree: Int,
            canDismiss: Boolean = false, stringDescription: String = ""
        ): MFConfirmationBottomSheet {
            val bundle = Bundle()
            val fragment = MFConfirmationBottomSheet()
            // A null title is not stored at all. getInt then returns 0 when it is read, and that 0
            // hides the title.
            resTitle?.let { bundle.putInt("keyResTitle", it) }
            bundle.putInt("keyResDesc", resDescription)
            bundle.putInt("keyResDisagree", resDisAgree)
            bundle.putInt("keyResAgree", resAgree)
            bundle.putBoolean("keyDismiss", canDismiss)
            bundle.putString("keyStringDesc", stringDescription)

            fragment.arguments = bundle
            return fragment
        }
    }

    private fun getBundleArguments() {
        try {
            val bundle = arguments
            if(bundle != null) {
                resTitle = bundle.getInt("keyResTitle")
                resDescription = bundle.getInt("keyResDesc")
                resAgree = bundle.getInt("keyResAgree")
                resDisAgree = bundle.getInt("keyResDisagree")
                canDismiss = bundle.getBoolean("keyDismiss")
                stringDesc = bundle.getString("keyStringDesc", "")
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
        }
    }


    private fun updateContent() {
        with(binding) {
            resTitle?.let {
                if(it != 0) {
                    tvTitle.setViewText(it)
                }
                else {
                    tvTitle.gone()
                }
            }
            // A nonzero description resource wins. Only when it is 0 does stringDescription show,
            // so newInstance(null, 0, yes, no, stringDescription = text) displays that text.
            if(resDescription != 0){
                tvDescription.text = getString(resDescription)
            }
            else {
                tvDescription.text = stringDesc
            }
            // A label id of 0 hides that button, so passing 0 for resDisAgree gives a
            // single-button sheet.
            if(resAgree == 0) {
                ilButtons.tvYes.gone()
            }
            else {
                ilButtons.tvYes.setViewText(resAgree)
            }
            if(resDisAgree == 0) {
                ilButtons.tvNo.gone()
            }
            else {
                ilButtons.tvNo.setViewText(resDisAgree)
            }

            // The callback runs before dismiss. If no callback was set, the sheet still dismisses
            // but nothing is reported.
            ilButtons.tvYes.setOnClickListener { view ->
                callBack?.invoke(DialogConfirmationStatus.AGREE)
                dismiss()
            }

            ilButtons.tvNo.setOnClickListener { view ->
                callBack?.invoke(DialogConfirmationStatus.DISAGREE)
                dismiss()
            }
        }
        // With the default false, back press and outside taps do nothing, so the user has to pick
        // a button.
        isCancelable = canDismiss
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogMfConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before updateContent, which reads only the companion fields this fills.
        getBundleArguments()
        updateContent()

    }
    private var callBack: ((DialogConfirmationStatus)->Unit)? = null
    fun setCallback(callBack: (DialogConfirmationStatus)->Unit) {
        this.callBack = callBack
    }

}
