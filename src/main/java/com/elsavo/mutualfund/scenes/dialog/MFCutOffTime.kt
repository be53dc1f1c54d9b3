/*
 * Shows a titled bottom sheet whose cut-off time text arrives as HTML, is rewritten, and is
 * rendered into a scrollable TextView. newInstance stores the title, the text and a cancel flag as
 * arguments. onViewCreated copies these into companion-object fields shared by all instances,
 * renders the text, then sets the title and the cancel behaviour. getBundleArguments writes to
 * binding, so it has to run after onCreateView has inflated it.
 */
package com.elsavo.mutualfund.scenes.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.databinding.MfDialogCutoffBinding
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFCutOffTime : BottomSheetDialogFragment() {
    private lateinit var binding: MfDialogCutoffBinding
    private lateinit var bottomSheetDialog: BottomSheetDialog

    companion object{
        val TAG = MFCutOffTime::class.java.simpleName

        /**
         * Shared by every instance. A missing argument leaves the value written for an earlier
         * sheet.
         */
        private var resTitle: String = ""
        private var resDesc: String = ""
        private var canDismiss: Boolean = false

        fun newInstance(resTitle: String, data: String, canDismiss: Boolean): MFCutOffTime {
            val bundle = Bundle()
            val fragment = MFCutOffTime()
            bundle.putString("keyResTitle", resTitle)
            bundle.putString("keyResDesc", data)
            bundle.putBoolean("keyDismiss", canDismiss)

            fragment.arguments = bundle
            return fragment
        }
    }

    private fun getBundleArguments() {
        try {
            val bundle = arguments
            if(bundle != null) {
                bundle.getString("keyResTitle")?.let {
                    resTitle = it
                }
                canDismiss = bundle.getBoolean("keyDismiss")
                // For example, <span style="color:red;">x</span> becomes <font
                // color='red'>x</font> after the three replacements.
                bundle.getString("keyResDesc")?.let {
                    // Turns span color styles into font tags for HTML rendering
                    resDesc = it.replace("span style=\"color:", "font color='")
                        .replace(";\"", "'").replace("</span>", "</font>")
                }
                binding.tvCutofftime.text = MFUtils.fromHtml(resDesc)
                // Lets the TextView scroll its own text when the text is longer than the view.
                binding.tvCutofftime.movementMethod = ScrollingMovementMethod()
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    override fun getTheme(): Int = R.style.Widget_Theme_BottomSheetDialogTransparent

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the theme from getTheme, which is the transparent bottom-sheet style.
        bottomSheetDialog = object : BottomSheetDialog(requireContext(), theme) {
        }
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.setCancelable(true)
        // The drag lock is applied in the show listener, so it runs each time the dialog is shown.
        bottomSheetDialog.setOnShowListener {
            MFUtils.setBottomSheetDisableDragging(bottomSheetDialog)
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MfDialogCutoffBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleArguments()
        updateContent()

    }
    private fun updateContent() {
        with(binding) {
            tvTitleText.text = resTitle
        }
        // This runs after onCreateDialog, and DialogFragment passes it on to the existing dialog.
        // So canDismiss overrides the setCancelable(true) set there.
        isCancelable = canDismiss
    }

}
