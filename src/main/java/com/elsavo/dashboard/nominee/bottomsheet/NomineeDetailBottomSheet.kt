/*
 * Shows a fixed nominee-detail bottom sheet whose content comes only from its layout. The base
 * onCreateDialog builds a BottomSheetDialog with the transparent theme from getTheme. Once the
 * dialog is shown, it is passed to MFUtils.setBottomSheetDisableDragging, and the sheet closes
 * whenever the fragment pauses.
 */
package com.elsavo.dashboard.nominee.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.databinding.NomineeDetailBottomSheetBinding
import com.elsavo.mutualfund.utils.MFUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NomineeDetailBottomSheet : BottomSheetDialogFragment() {
    companion object {
        @JvmStatic
        fun onDialogShown(bottomSheetDialog: BottomSheetDialog, dialog: DialogInterface) {
            MFUtils.setBottomSheetDisableDragging(bottomSheetDialog)
        }
    }

    private var _binding: NomineeDetailBottomSheetBinding? = null
    private val binding get() = _binding!!
    override fun getTheme(): Int {
        return R.style.Widget_Theme_BottomSheetDialogTransparent
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because the BottomSheetDialogFragment base creates a BottomSheetDialog
        // using getTheme().
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { onDialogShown(dialog, it) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NomineeDetailBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy, so binding must not be read after this
        // point.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        dismiss()
    }
}
