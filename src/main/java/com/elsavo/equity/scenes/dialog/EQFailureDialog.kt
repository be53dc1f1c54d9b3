/*
 * Shows a bottom sheet that reports a failure. It fills the order-confirmed layout with the
 * message in red, a description in the given color and a red failure icon, then shows the sheet
 * and schedules an automatic close on the main looper. The caller's callback runs from one of two
 * places: the timer runs it directly when autoRedirection is false, and the dismiss listener runs
 * it when autoRedirection is true. Exceptions thrown while filling or showing the sheet are logged
 * to Crashlytics instead of being thrown.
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

class EQFailureDialog(context: Context) :
    BottomSheetDialog(context, R.style.Widget_Theme_BottomSheetDialog) {

    private val mContext: Context = context
    private var _binding: DialogOrderConfirmedBinding? = null
    /**
     * This getter throws if _binding is null; init assigns it, so it is set for the whole life of
     * the dialog.
     */
    private val binding get() = _binding!!

    init {
        _binding = DialogOrderConfirmedBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun showFailureDialog(
        message: String,
        description: String = "",
        descriptionColor: Int = R.color.dark_gray_color,
        canDismiss: Boolean = true,
        delayMills: Long = 3200,
        autoRedirection: Boolean = false,
        callback: () -> Unit
    ) {
        try {
            binding.tvSuccess.text = message
            binding.tvSuccess.setColor(R.color.light_red_color)

            // The description view is made visible on every call, even with the default empty
            // description.
            binding.tvDescription.visible()

            binding.tvDescription.setColor(descriptionColor)
            binding.tvDescription.text = description

            binding.mvSuccess.setImageResource(R.drawable.ic_failure_red)

            // Passing false for canDismiss only stops taps outside the sheet from closing it; the
            // back button can still cancel it.
            setCanceledOnTouchOutside(canDismiss)
            show()

            // Close automatically after the delay unless the host is already finishing
            Handler(Looper.getMainLooper()).postDelayed({
                // An earlier manual close does not cancel the timer, so after delayMills callback
                // runs whenever the host is alive (through the dismiss listener when autoRedirection is set).
                if (!Utils.isFinished(mContext)) {
                    dismiss()
                    if (!autoRedirection) {
                        callback()
                    }
                }
            }, delayMills)
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }

        // This listener is registered outside the try, so it is attached even when filling the
        // sheet failed. With autoRedirection set, every dismissal, whether manual or timed,
        // invokes callback.
        setOnDismissListener {
            if (autoRedirection) {
                callback()
            }
        }
    }
}
