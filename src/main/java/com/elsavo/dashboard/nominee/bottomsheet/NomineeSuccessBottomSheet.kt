/*
 * Shows a short-lived confirmation bottom sheet with a title, description and detail text read
 * from the arguments. The sheet closes itself after 3.5 seconds and then runs the optional
 * callBack. onStop also closes it, and runs callBack if the timer has not already done so;
 * isCallbackCalled records that the timer made the call. Every call to callBack is guarded by an
 * isInitialized check, so the sheet works when no callback was assigned.
 */
package com.elsavo.dashboard.nominee.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.databinding.NomineeSuccessLayoutBinding
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NomineeSuccessBottomSheet : BottomSheetDialogFragment() {

    companion object {
        val TAG: String = NomineeSuccessBottomSheet::class.java.simpleName
        /**
         * These are held in the companion object, so all instances share them. autoDismiss starts
         * true, and no code here assigns it, so the timed close is always set up.
         */
        private var title = ""
        private var description = ""
        private var detail = ""
        private var iscancellable = true
        private var autoDismiss = true
    }

    private var _binding: NomineeSuccessLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var callBack: () -> Unit

    private var isCallbackCalled = false

    private fun getBundleArguments() {
        try {
            arguments?.let {
                // A missing key yields an empty string, which updateContent treats as "keep the
                // layout's own text".
                title = it.getString("keyResTitle","")
                description = it.getString("keyResDesc","")
                detail = it.getString("keySelected","")
                iscancellable = it.getBoolean("keyDismiss", true)
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            R.style.Widget_Theme_BottomSheetDialogTransparent
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = NomineeSuccessLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy, which the fragment can outlive.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        dismiss()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MFAnalytics.trackScreen(requireActivity(), TAG)
       getBundleArguments()


        updateContent()
    }

    private fun updateContent() {
        with(binding) {
            // Each text view is overwritten only when its value is non-empty.
            if (title.isNotEmpty()) {
                tvTitleText.text = title
            }

            if (description.isNotEmpty()) {
                tvDescription.text = description
            }

            if (detail.isNotEmpty()) {
                tvContent.text = detail
            }

            isCancelable = iscancellable

            if (autoDismiss) {
                // After 3500 ms on the main thread, the sheet is dismissed only if state has not
                // been saved, since dismissing after that point would throw. The callback runs
                // whenever the context is not finished.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!Utils.isFinished(context)) {
                        if (!isStateSaved) {
                            dismiss()
                        }

                        if (::callBack.isInitialized) {
                            callBack()
                            isCallbackCalled = true
                        }
                    }
                }, 3500)
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // dismiss is used while state is unsaved; once state is saved, only
        // dismissAllowingStateLoss is allowed.
        if (!isStateSaved) {
            dismiss()
        } else {
            dismissAllowingStateLoss()
        }

        // This is the fallback for the case where the sheet stops before the 3.5 second timer has
        // called callBack.
        if (::callBack.isInitialized && !isCallbackCalled) {
            callBack()
        }
    }

}
