/*
 * Shows a bottom sheet whose code only decides whether the user can dismiss it. newInstance stores
 * a dismiss flag and a title in the fragment arguments. After onCreateView inflates the binding,
 * onViewCreated reads the flag back and applies it to isCancelable.
 */
package com.elsavo.mutualfund.scenes.bottom_sheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsavo.databinding.FundManagerBottomSheetBinding
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FundManagerBottomSheet : BottomSheetDialogFragment() {
    private var _binding: FundManagerBottomSheetBinding? = null
    private lateinit var bottomSheetDialog: BottomSheetDialog

    companion object {
        val TAG: String = FundManagerBottomSheet::class.java.simpleName
        /**
         * Shared by every instance and overwritten each time a sheet reads its arguments.
         */
        private var canDismiss: Boolean = false

        fun newInstance(canDismiss: Boolean, title: String): FundManagerBottomSheet {


            val mFragment = FundManagerBottomSheet()
            val bundle = Bundle()

            bundle.apply {
                // These keys must match the ones getBundleArguments reads.
                putBoolean("keyDismiss", canDismiss)
                putString("keyResTitle", title)
            }
            mFragment.arguments = bundle
            return mFragment
        }
    }

    /**
     * Valid only after onCreateView has set the backing field; reading it earlier throws.
     */
    private val binding: FundManagerBottomSheetBinding
        get() = _binding!!

    private fun getBundleArguments() {
        try {
            arguments?.let {
                canDismiss = it.getBoolean("keyDismiss")
                // newInstance(false, title) gives a sheet that ignores back presses and outside
                // taps, so it closes only when dismissed from code.
                isCancelable = canDismiss
            }
        } catch (ex: Exception) {
            // A failure is logged and swallowed, leaving isCancelable at its default.
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FundManagerBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleArguments()
    }
}
