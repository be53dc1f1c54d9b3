/*
 * Shows a bottom sheet that reports a success, using the same layout as the failure sheet. When a
 * transaction date is given, it fills an extra line from the eq_transaction string; otherwise it
 * applies descriptionColor to the description. It closes on a main-looper timer, and callback runs
 * either from the timer or from the dismiss listener, depending on autoRedirection. On an
 * exception it closes the sheet and logs the error to Crashlytics.
 */
package com.elsavo.equity.scenes.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.fiadvisor.R
import com.elsavo.databinding.DialogOrderConfirmedBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils

class EQSuccessDialog(context: Context) :
    BottomSheetDialog(context, R.style.Widget_Theme_BottomSheetDialog) {

    private var mContext: Context = context
    private var _binding: DialogOrderConfirmedBinding? = null
    /**
     * This getter throws if _binding is null; init assigns it right after construction.
     */
    private val binding get() = _binding!!

    init {
        _binding = DialogOrderConfirmedBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun showSuccessDialog(
        message: String,
        description: String = "",
        descriptionColor: Int = R.color.dark_gray_color,
        transactionDate: String = "",
        canDismiss: Boolean = true,
        delayMills: Long = 4500,
        autoRedirection: Boolean = false,
        callback: () -> Unit
    ) {

        try {
            binding.tvSuccess.text = message

            binding.root

            binding.tvDescription.visible()

            binding.tvDescription.text = description
            // An empty transactionDate takes the else branch. When a date is present,
            // descriptionColor is not applied, so the description keeps the color the layout gives
            // it.
            if (transactionDate.isNotEmpty() && transactionDate != "") {
                binding.tvPledgeTransactionDate.visible()
                // String.format puts transactionDate into the placeholder of the eq_transaction
                // resource.
                binding.tvPledgeTransactionDate.text =
                    context.getString(R.string.eq_transaction).format(transactionDate)
            } else {
                binding.tvDescription.setColor(descriptionColor)
            }
            show()
            setCanceledOnTouchOutside(canDismiss)

            // Close automatically after the delay unless the host is already finishing
            Handler(Looper.getMainLooper()).postDelayed({
                // With the 4500 ms default and autoRedirection false, callback runs 4.5 s after
                // show, even if the user closed the sheet earlier.
                if (!Utils.isFinished(mContext)) {
                    dismiss()
                    if (!autoRedirection) {
                        callback()
                    }
                }
            }, delayMills)
        } catch (e: Exception) {
            // The dismiss listener is registered only after this block, so on a first call this
            // close does not invoke callback.
            dismiss()
            CrashlyticsUtils.logHandledException(e)
        }
        setOnDismissListener {
            if (autoRedirection) {
                callback()
            }
        }
    }
}
