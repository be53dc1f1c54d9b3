/*
 * Shows a bottom sheet with a title, a description, and one of two button layouts: a positive and
 * a negative button, or one update button with an image. Callers create it through the two
 * companion factories. Each factory puts the texts and a mode flag into the fragment arguments and
 * stores the click callbacks on the instance. In onViewCreated the arguments are first read into
 * fields and then written to the binding, so reading must come before updating. Each button runs
 * its callback and then dismisses the sheet.
 */
package com.elsavo.mutualfund.scenes.investment.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.fiadvisor.R
import com.elsavo.databinding.MfNomineeInfoBottomSheetBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFNomineeInfoBottomSheet : BottomSheetDialogFragment() {

    /**
     * No-op defaults let a button whose callback was never set still dismiss the sheet without
     * failing, as happens for the negative callback in update mode.
     */
    private var positiveCallbackInternal: () -> Unit = {}
    private var negativeCallbackInternal: () -> Unit = {}
    private lateinit var title: String
    private lateinit var description: String
    private lateinit var positiveText: String
    /**
     * Nullable because the update factory never stores a negative text, and getString with no
     * default then returns null.
     */
    private var negativeText: String? = null
    private var isFromUpdate: Boolean = false
    private lateinit var binding: MfNomineeInfoBottomSheetBinding

    /**
     * Assigns every lateinit text field. A missing key falls back to the given default instead of
     * leaving the field unassigned.
     */
    private fun getBundleArguments() {
        arguments?.apply {
            title = getString(ARG_TITLE, "")
            description = getString(ARG_DESCRIPTION, "")
            isFromUpdate = getBoolean(ARG_IS_FROM_UPDATE, false)
            positiveText = getString(ARG_POSITIVE_TEXT, "")
            negativeText = getString(ARG_NEGATIVE_TEXT)
        }
    }

    private fun updateContent() {
        isCancelable = true
        with(binding) {
            tvInfoTitle.text = title
            tvInfoDescription.text = description

            // Update mode shows the image and the update button. Info mode hides both and shows
            // the two action buttons. In update mode the action buttons keep the visibility the
            // layout gives them.
            if (isFromUpdate) {
                infoImage.visibility = View.VISIBLE
                btnUpdate.visibility = View.VISIBLE
            } else {
                infoImage.gone()
                btnUpdate.gone()
                btnNegativeAction.visibility = View.VISIBLE
                btnPositiveAction.visibility = View.VISIBLE
            }
            // Both texts are set in either mode; in update mode negativeText is null.
            btnNegativeAction.text = negativeText
            btnPositiveAction.text = positiveText
            // The update button reuses the positive callback, so update mode needs only one
            // callback.
            btnUpdate.setOnClickWithDebounce {
                positiveCallbackInternal()
                dismiss()
            }
            btnPositiveAction.setOnClickWithDebounce {
                positiveCallbackInternal()
                dismiss()
            }
            btnNegativeAction.setOnClickWithDebounce {
                negativeCallbackInternal()
                dismiss()
            }
        }
    }

    override fun getTheme(): Int = R.style.Widget_Theme_BottomSheetDialogTransparent

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Set inside the show listener, so MFUtils runs on the dialog once it is displayed rather
        // than when it is created.
        dialog.setOnShowListener { MFUtils.setBottomSheetDisableDragging(dialog) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // updateContent in onViewCreated reads this binding, so it must be assigned here first.
        binding = MfNomineeInfoBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleArguments()
        updateContent()
    }

    companion object {
        val TAG = "MFNomineeInfoBottomSheet"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_DESCRIPTION = "arg_description"
        private const val ARG_IS_FROM_UPDATE = "arg_is_from_update"
        private const val ARG_POSITIVE_TEXT = "arg_positive_text"
        private const val ARG_NEGATIVE_TEXT = "arg_negative_text"

        fun newInstanceForInfo(
            title: String,
            description: String,
            positiveText: String,
            negativeText: String,
            positiveCallBack: () -> Unit,
            negativeCallBack: () -> Unit,
        ) = MFNomineeInfoBottomSheet().apply {
            val bundle = bundleOf(
                ARG_TITLE to title,
                ARG_DESCRIPTION to description,
            )
            // false selects the two-button info layout in updateContent.
            bundle.putBoolean(ARG_IS_FROM_UPDATE, false)
            bundle.putString(ARG_POSITIVE_TEXT, positiveText)
            bundle.putString(ARG_NEGATIVE_TEXT, negativeText)
            arguments = bundle
            // The callbacks are kept only on this instance, not in the arguments Bundle.
            positiveCallbackInternal = positiveCallBack
            negativeCallbackInternal = negativeCallBack
        }

        fun newInstanceForUpdate(
            title: String,
            description: String,
            positiveText: String,
            positiveCallBack: () -> Unit,
        ) = MFNomineeInfoBottomSheet().apply {
            val bundle = bundleOf(
                ARG_TITLE to title,
                ARG_DESCRIPTION to description,
            )
            // true selects update mode; this factory sets no negative text or negative callback.
            bundle.putBoolean(ARG_IS_FROM_UPDATE, true)
            bundle.putString(ARG_POSITIVE_TEXT, positiveText)
            arguments = bundle
            positiveCallbackInternal = positiveCallBack
        }
    }
}
