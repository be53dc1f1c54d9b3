/*
 * Shows a bottom sheet with an optional header and a description. newInstance stores the title,
 * the description, a cancel flag and a font flag in the arguments. Once the view is inflated,
 * onViewCreated copies them into companion fields, and updateContent then fills the views from
 * those fields, so the two calls must run in that order. The fields belong to the companion
 * object, so every instance shares them and reads the values stored last. The binding is only held
 * between onCreateView and onDestroyView.
 */
package com.elsavo.mutualfund.scenes.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elsavo.databinding.MfDialogInfoBinding
import com.elsavo.equity.scenes.common.setFontRegular
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFInfoBottomSheet : BottomSheetDialogFragment() {

    private var _dialogInfoBinding: MfDialogInfoBinding? = null
    /**
     * Non-null view of the binding. Reading it before onCreateView or after onDestroyView throws,
     * so it is only used from onViewCreated.
     */
    private val dialogInfoBinding: MfDialogInfoBinding get() = _dialogInfoBinding!!

    private lateinit var bottomSheetDialog: BottomSheetDialog

    companion object {
        val TAG: String = MFInfoBottomSheet::class.java.simpleName

        private var resTitle = ""
        private var resDescription = ""
        private var canDismiss = false
        private var changeFontStyle = false

        fun newInstance(
            resTitle: String, resDescription: String, canDismiss: Boolean = false,
            changeFontStyle: Boolean = true
        ) =
            MFInfoBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("keyResTitle", resTitle)
                    putString("keyResDesc", resDescription)
                    putBoolean("keyDismiss", canDismiss)
                    putBoolean("keyShowButton", changeFontStyle)
                }
            }
    }

    private fun getBundleArguments() {
        try {
            arguments?.let { bundle ->
                resTitle = bundle.getString("keyResTitle")!!
                resDescription = bundle.getString("keyResDesc")!!
                canDismiss = bundle.getBoolean("keyDismiss")
                changeFontStyle = bundle.getBoolean("keyShowButton")
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun updateContent() {

        with(dialogInfoBinding) {

            if (resTitle.isEmpty()) {
                tvHeader.visibility = View.GONE
            } else {
                tvHeader.visibility = View.VISIBLE
                tvHeader.text = resTitle
            }

            tvDescription.text = resDescription

            // The font flag defaults to true in newInstance, so callers that leave it out get 16sp
            // regular description text.
            if (changeFontStyle) {
                tvDescription.run {
                    textSize = 16f
                    setFontRegular()
                }
            }

            isCancelable = canDismiss
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _dialogInfoBinding = MfDialogInfoBinding.inflate(inflater, container, false)
        return dialogInfoBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree, because the view can be destroyed while the
        // fragment itself is still alive.
        _dialogInfoBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleArguments()

        updateContent()
    }
}
