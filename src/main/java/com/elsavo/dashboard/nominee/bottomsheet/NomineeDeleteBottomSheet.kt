/*
 * Shows a confirm-or-cancel bottom sheet for deleting a nominee and reports the choice through a
 * callback. newInstance packs the texts and the cancel flag into the fragment arguments.
 * onViewCreated copies them into companion-level fields, and updateContent then puts them on the
 * views and wires both buttons. A tap goes through the companion's static handlers, which pass
 * true for delete or false for cancel to the callback and then dismiss. setCallback must be called
 * before either button is tapped, and every instance of this class shares the companion fields.
 */
package com.elsavo.dashboard.nominee.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.fiadvisor.R
import com.elsavo.databinding.DeleteNomineeBinding
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NomineeDeleteBottomSheet : BottomSheetDialogFragment() {
    companion object {
        val TAG = "NomineeDeleteBottomSheet"
        /**
         * Shared by all instances: each onViewCreated overwrites them from its own arguments, so
         * they hold the values of the most recently created view.
         */
        private var title: String = ""
        private var description: String = ""
        private var positiveButtonText: String = ""
        private var negativeButtonText: String = ""
        private var iscancellable = true

        @JvmStatic
        fun onCancelClicked(deleteBottomSheet: NomineeDeleteBottomSheet, it: View) {
            deleteBottomSheet.deleteCallBack(false)
            deleteBottomSheet.dismiss()
        }

        @JvmStatic
        fun onDeleteClicked(deleteBottomSheet: NomineeDeleteBottomSheet, it: View) {
            deleteBottomSheet.deleteCallBack(true)
            deleteBottomSheet.dismiss()
        }

        /**
         * canDismiss defaults to false here, while getBundleArguments falls back to true only when
         * the key is missing from the arguments.
         */
        fun newInstance(
            _title: String,
            _description: String,
            _positiveButtonText: String,
            _negativeButtonText: String,
            canDismiss: Boolean = false
        ): NomineeDeleteBottomSheet {
            val nomineeDeleteBottomSheet = NomineeDeleteBottomSheet()
            val args: Bundle = bundleOf(
                "keyResTitle" to _title,
                "keyResDesc" to _description,
                "keyPositiveText" to _positiveButtonText,
                "KeyNegativeText" to _negativeButtonText,
                "keyDismiss" to canDismiss
            )
            nomineeDeleteBottomSheet.arguments = args

            return nomineeDeleteBottomSheet
        }
    }

    private var _binding: DeleteNomineeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    /**
     * Invoking it before setCallback has run throws UninitializedPropertyAccessException.
     */
    private lateinit var deleteCallBack: (Boolean) -> Unit

    private fun getBundleArguments() {
        try {
            arguments?.let {
                title = it.getString("keyResTitle", "")
                description = it.getString("keyResDesc", "")
                positiveButtonText = it.getString("keyPositiveText", "")
                negativeButtonText = it.getString("KeyNegativeText", "")
                iscancellable = it.getBoolean("keyDismiss", true)
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun updateContent() {
        binding.apply {
            // An empty title or description leaves the layout's own text in place, whereas empty
            // button labels are applied as they are.
            if (!TextUtils.isEmpty(title)) {
                tvTitleText.text = title
            }
            if (!TextUtils.isEmpty(description)) {
                tvDescription.text = description
            }
            cancelBtn.text = negativeButtonText
            deleteBtn.text = positiveButtonText

            cancelBtn.setOnClickListener {
                onCancelClicked(this@NomineeDeleteBottomSheet, it)

            }
            deleteBtn.setOnClickListener {
                onDeleteClicked(this@NomineeDeleteBottomSheet, it)
            }
        }
        // Back press and outside touch close the sheet only when the stored flag is true.
        isCancelable = iscancellable
    }

    fun setCallback(_deleteCallBack: (Boolean) -> Unit) {
        this.deleteCallBack = _deleteCallBack
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.Widget_Theme_BottomSheetDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = DeleteNomineeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // A pause closes the sheet without calling the callback, so neither choice is reported in
        // that case.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)

        // The arguments must be read before updateContent, which uses the companion fields they
        // fill.
        getBundleArguments()
        updateContent()
    }


}
