/*
 * Shows a bottom sheet with an optional header, a description and a close label. newInstance packs
 * the title, the description, a cancel flag and a further flag into the arguments. onViewCreated
 * copies them into companion fields, and updateContent then applies those fields to the inflated
 * views. Because the fields are in the companion object, every instance shares the last values
 * read. The binding exists only between onCreateView and onDestroyView, and the non-null getter
 * throws outside that window.
 */
package com.elsavo.mutualfund.scenes.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elsavo.databinding.MfInfoViewBottomsheetBinding
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFInfoViewBottomSheet : BottomSheetDialogFragment() {

    private var _dialogInfoBinding: MfInfoViewBottomsheetBinding? = null
    private val dialogInfoBinding: MfInfoViewBottomsheetBinding get() = _dialogInfoBinding!!

    private lateinit var bottomSheetDialog: BottomSheetDialog

    companion object {
        val TAG: String = MFInfoViewBottomSheet::class.java.simpleName

        private var resTitle = ""
        private var resDescription = ""
        private var canDismiss = false
        private var changeFontStyle = false

        fun newInstance(
            resTitle: String, resDescription: String, canDismiss: Boolean = false,
            changeFontStyle: Boolean = true
        ) =
            MFInfoViewBottomSheet().apply {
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
                resTitle = bundle.getString("keyResTitle") ?: ""
                resDescription = bundle.getString("keyResDesc") ?: ""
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

            // The close label calls dismiss directly, so it closes the sheet even when canDismiss
            // is false and back press or outside taps do not.
            tvNo.setOnClickListener {
                dismiss()
            }

            // When false, back press and taps outside the sheet no longer cancel the dialog.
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
        _dialogInfoBinding =
            MfInfoViewBottomsheetBinding.inflate(inflater, container, false)
        return dialogInfoBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the views, because the view lifecycle can end while the
        // fragment lives on.
        _dialogInfoBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleArguments()

        updateContent()
    }
}
