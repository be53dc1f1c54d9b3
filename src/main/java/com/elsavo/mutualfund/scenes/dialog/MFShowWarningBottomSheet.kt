/*
 * Shows a bottom sheet with an info text and an optional button, configured through the arguments
 * bundle that newInstance builds. onViewCreated reads that bundle in updateContent and fills the
 * views. A press on the button goes through the companion's onConfirmClick, which invokes the
 * callback set by setCallback with true. The callback has to be set before the user can press,
 * because a press with no callback does nothing. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.elsavo.mutualfund.scenes.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsavo.databinding.MfShowWarningBottomsheetBinding
import com.elsavo.utils.CrashlyticsUtils
import com.fiadvisor.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Warning sheet with an info text and an optional confirm button. The button reports true to the
 * callback; the caller decides whether to dismiss.
 */
class MFShowWarningBottomSheet : BottomSheetDialogFragment() {

    private var _binding: MfShowWarningBottomsheetBinding? = null
    /**
     * Throws if read outside the window from onCreateView to onDestroyView, where _binding is
     * null.
     */
    private val binding get() = _binding!!
    private var callback: ((Boolean) -> Unit)? = null

    companion object {
        val TAG: String = MFShowWarningBottomSheet::class.java.simpleName

        /**
         * canDismiss becomes isCancelable, so false keeps back presses and outside taps from
         * closing the sheet.
         */
        fun newInstance(canDismiss: Boolean, info: String, showButton: Boolean, buttonText: String) =
            MFShowWarningBottomSheet().apply {
                arguments = Bundle().apply {
                    putBoolean("keyDismiss", canDismiss)
                    putString("keyInfo", info)
                    putBoolean("keyShowButton", showButton)
                    putString("keyButtonText", buttonText)
                }
            }

        @JvmStatic
        fun onConfirmClick(sheet: MFShowWarningBottomSheet, view: View) {
            // Only true is ever passed, and nothing happens when no callback was set.
            sheet.callback?.invoke(true)
        }
    }

    fun setCallback(callBack: (Boolean) -> Unit) {
        this.callback = callBack
    }

    private fun updateContent() {
        try {
            arguments?.let { bundle ->
                isCancelable = bundle.getBoolean("keyDismiss")
                binding.tvInfo.text = bundle.getString("keyInfo")
                binding.btnText.text = bundle.getString("keyButtonText")
                binding.btnText.visibility =
                    if (bundle.getBoolean("keyShowButton")) View.VISIBLE else View.GONE
            }
        } catch (e: Exception) {
            // A failure while filling the views is logged and not rethrown, so the sheet still
            // shows with whatever was set.
            CrashlyticsUtils.logHandledException(e)
        }
        // Set outside the try, so the button is wired even when filling the content throws.
        binding.btnText.setOnClickListener { onConfirmClick(this, it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), R.style.Widget_Theme_BottomSheetDialogTransparent)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MfShowWarningBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the destroyed view hierarchy is not held until the fragment itself goes.
        _binding = null
    }
}
