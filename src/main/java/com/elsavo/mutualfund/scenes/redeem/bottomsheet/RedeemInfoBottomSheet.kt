/*
 * Shows a transparent bottom sheet holding one line of text from its arguments. When the arguments
 * allow it, the sheet closes itself three seconds after it starts. newInstance packs the dismiss
 * flag and the text into the arguments. onViewCreated copies them into the view and into the
 * companion-level canDismiss, which onStart then checks, so the fragment lifecycle's order of
 * onViewCreated before onStart is what makes the flag current.
 */
package com.elsavo.mutualfund.scenes.redeem.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.fiadvisor.R
import com.elsavo.databinding.FragmentRedeemInfoDialogBinding
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RedeemInfoBottomSheet : BottomSheetDialogFragment() {


    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var binding: FragmentRedeemInfoDialogBinding


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            R.style.Widget_Theme_BottomSheetDialogTransparent
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRedeemInfoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // canDismiss lives in the companion object, so every instance shares it; if no arguments
        // were set it keeps whatever value the last instance wrote.
        if (canDismiss) {
            // Dismissible sheets close themselves after a short delay
            lifecycleScope.launch {
                // The coroutine is bound to the fragment's lifecycle, and isAdded is checked again
                // because the sheet may already be gone after the 3000 ms wait;
                // dismissAllowingStateLoss lets it close even after state was saved.
                delay(3000)
                if (isAdded)
                    dismissAllowingStateLoss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleArguments()
    }


    private fun getBundleArguments() {
        try {
            arguments?.let {
                canDismiss = it.getBoolean("keyDismiss")
                val string = it.getString("URL")
                binding.tvInfo.text = string

                updateContent()
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    private fun updateContent() {

        // With canDismiss false, back presses and taps outside do not close the sheet, so only
        // code can dismiss it.
        isCancelable = canDismiss
    }

    companion object {
        val TAG: String = RedeemInfoBottomSheet::class.java.simpleName

        private var canDismiss = false

        fun newInstance(
            canDismiss: Boolean,
            info: String
        ): RedeemInfoBottomSheet {
            return RedeemInfoBottomSheet().apply {
                arguments = Bundle().apply {
                    putBoolean("keyDismiss", canDismiss)
                    putString("URL", info)
                }
            }
        }
    }
}
