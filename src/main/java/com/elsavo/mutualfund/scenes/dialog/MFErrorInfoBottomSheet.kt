/*
 * Shows a bottom sheet with one line of info text that closes itself after three seconds. A caller
 * builds it with newInstance, which puts a dismiss flag and the text into the arguments. After
 * onCreateView inflates the binding, onViewCreated writes the text into the view, applies the flag
 * as isCancelable and starts a main-thread coroutine that dismisses the sheet. Going to the
 * background cancels that coroutine and dismisses the sheet at once. The flag lives in the
 * companion object, so every instance of the class shares it.
 */
package com.elsavo.mutualfund.scenes.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fiadvisor.R
import com.elsavo.databinding.FragmentRedeemInfoDialogBinding
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MFErrorInfoBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentRedeemInfoDialogBinding

    /**
     * Main-dispatcher scope owned by this instance. onPause cancels it, which also stops the
     * dismiss loop, and a cancelled scope starts no new coroutines.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    companion object {
        val TAG: String = MFErrorInfoBottomSheet::class.java.simpleName

        private var canDismiss = false

        fun newInstance(canDismiss: Boolean, info: String) =
            MFErrorInfoBottomSheet().apply {
                arguments = Bundle().apply {
                    putBoolean("keyDismiss", canDismiss)
                    putString("URL", info)
                }
            }
    }

    /**
     * Must run after onCreateView because it writes into binding. Any exception while reading the
     * arguments or setting the text is logged, and the rest of the method is skipped.
     */
    private fun getBundleArguments() {
        try {
            arguments?.let { bundle ->
                canDismiss = bundle.getBoolean("keyDismiss")
                binding.tvInfo.text = bundle.getString("URL")

                updateContent()
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    // Dismisses the sheet every 3 seconds while the scope is active
    private fun launchCoroutineScope(): Job =
        coroutineScope.launch {
            while (isActive) {
                delay(3000)
                dismiss()
            }
        }

    private fun updateContent() {
        isCancelable = canDismiss
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.Widget_Theme_BottomSheetDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRedeemInfoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        coroutineScope.cancel()
        // The state-loss variant does not throw if the fragment's state has already been saved.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleArguments()

        launchCoroutineScope()
    }
}
