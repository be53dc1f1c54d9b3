/*
 * Shows a non-cancelable bottom sheet that reports a delete as succeeded or failed, optionally
 * with custom message text. onViewCreated reads the flag and the message from the arguments and
 * makes the matching text view visible. When MFSuccessBottomSheet.getAutoDismiss() is true, it
 * also posts a main-thread task that dismisses the sheet after 3500 ms. On success that task also
 * runs the callback from setCallback, so the callback must be set before the delay ends.
 */
package com.elsavo.mutualfund.scenes.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.databinding.DialogDeleteSuccessBinding
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFDeleteResultBottomSheet : BottomSheetDialogFragment() {

    private var _dynamicBottomSheetContainerBinding: DialogDeleteSuccessBinding? = null
    /**
     * Defaults to false here, but to true when it is read from arguments that lack the key.
     */
    private var isSuccess = false
    private var successCallback: (() -> Unit)? = null
    private var message = ""

    private val dynamicBottomSheetContainerBinding get() = _dynamicBottomSheetContainerBinding!!

    companion object {
        val TAG = MFDeleteResultBottomSheet::class.java.simpleName


        fun newInstance(_isDelete: Boolean, message:String = ""): MFDeleteResultBottomSheet {
            val bundle = Bundle()
            val fragment = MFDeleteResultBottomSheet()
            bundle.putBoolean("keySuccessDialog", _isDelete)
            // Must use the same key that getBundleArguments reads the message from.
            bundle.putString("", message)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun getBundleArguments() {
        try {
            val bundle = arguments
            if(bundle != null) {
                isSuccess = bundle.getBoolean("keySuccessDialog", true)
                message = bundle.getString("", "")
            }
        } catch (ex: Exception){
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.Widget_Theme_BottomSheetDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _dynamicBottomSheetContainerBinding = DialogDeleteSuccessBinding.inflate(inflater, container, false)
        return dynamicBottomSheetContainerBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _dynamicBottomSheetContainerBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleArguments()

        if(isSuccess) {
            // An empty message keeps the text the layout already has.
            if(message.isNotEmpty()) {
                dynamicBottomSheetContainerBinding.mfSuccess.text = message
            }
            dynamicBottomSheetContainerBinding.mfSuccess.visible()
        } else {
            if(message.isNotEmpty()) {
                dynamicBottomSheetContainerBinding.mfUnsuccess.text = message
            }
            dynamicBottomSheetContainerBinding.mfUnsuccess.visible()
        }
        // Back press and outside taps cannot close it. Only the delayed task or other code can.
        isCancelable = false
        if (MFSuccessBottomSheet.getAutoDismiss()) {
        Handler(Looper.getMainLooper()).postDelayed({

            // The task can fire after the sheet is gone, so it dismisses only when
            // Utils.isFinished(context) is false.
            if(!Utils.isFinished(context)) {
                // After state is saved, dismiss() would throw IllegalStateException, so
                // dismissAllowingStateLoss is used instead.
                if(!isStateSaved) {
                    dismiss()
                }
                else {
                    dismissAllowingStateLoss()
                }
            }
            // Runs even when dismissal was skipped, but only for a success result.
            if(isSuccess) {
                successCallback?.invoke()
            }

        }, 3500) }
    }

    fun setCallback(callBack: () -> Unit) {
        successCallback = callBack
    }

}
