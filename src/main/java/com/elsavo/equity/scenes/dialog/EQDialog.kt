/*
 * Builds a custom message dialog from the values passed in, applying every text, typeface, colour
 * and icon once in init. A zero header colour, description colour or icon keeps the layout's look
 * (the icon is hidden instead). The positive button's label and listener arrive later through
 * setPositive. Both clickable views get an EQDialogButtonListener holding the dialog and an index:
 * 0 for the positive button, 1 for the close icon.
 */
package com.elsavo.equity.scenes.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import com.elsavo.databinding.ActivityEqDialogBinding

/**
 * The equity message dialog that [EQDialogBuilder] builds (activity_eq_dialog layout): icon, title,
 * subtitle, the support e-mail and one positive button. The close icon dismisses it.
 */
class EQDialog(
    context: Context,
    backgroundColor: Int,
    private val emailTo: String?,
    title: String?,
    subtitle: String?,
    titleTf: Typeface?,
    subTitleTf: Typeface?,
    isCancelable: Boolean,
    customIcon: Int,
    headerTextColor: Int,
    descriptionTextColor: Int
) : Dialog(context) {

    /**
     * Inflated with no parent view, so its root becomes the dialog's whole content in init.
     */
    private val binding = ActivityEqDialogBinding.inflate(LayoutInflater.from(context))
    private var positiveListener: EQDialogClickListener? = null

    init {
        // Window features must be requested before setContentView; requesting one after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // backgroundColor is a colour resource id resolved through ContextCompat, unlike the two
        // text colours below, which are used as colour values.
        window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, backgroundColor)))
        // One flag governs both the back button and taps outside the window.
        setCancelable(isCancelable)
        setCanceledOnTouchOutside(isCancelable)

        binding.tv1.text = title.orEmpty()
        titleTf?.let { binding.tv1.typeface = it }
        // A header colour of 0, which would be fully transparent, leaves the layout's own text
        // colour in place.
        if (headerTextColor != 0) binding.tv1.setTextColor(headerTextColor)

        binding.tv2.text = subtitle.orEmpty()
        subTitleTf?.let { binding.tv2.typeface = it }
        if (descriptionTextColor != 0) binding.tv2.setTextColor(descriptionTextColor)

        // A null or empty address hides the summary view rather than showing a blank line.
        if (emailTo.isNullOrEmpty()) {
            binding.tvSummary.visibility = View.GONE
        } else {
            binding.tvSummary.text = emailTo
        }
        if (customIcon != 0) binding.viewIcon.setImageResource(customIcon) else binding.viewIcon.visibility = View.GONE

        binding.tvok.setOnClickListener(EQDialogButtonListener(this, 0))
        binding.ivBack.setOnClickListener(EQDialogButtonListener(this, 1))
    }

    /** Label and listener of the positive button; without a label the button is hidden. */
    fun setPositive(label: String?, listener: EQDialogClickListener?) {
        // The listener is kept even when the label hides the button.
        positiveListener = listener
        if (label.isNullOrEmpty()) {
            binding.tvok.visibility = View.GONE
        } else {
            binding.tvok.visibility = View.VISIBLE
            binding.tvok.text = label
        }
    }

    companion object {
        /** Positive button: the listener decides; without one the dialog just closes. */
        @JvmStatic
        fun onPrimaryButtonClick(dialog: EQDialog, view: View?) {
            // Read at click time, so a listener set after the dialog is shown still applies.
            val listener = dialog.positiveListener
            if (listener != null) listener.onClick(dialog) else dialog.dismiss()
        }

        /** Close icon. */
        @JvmStatic
        fun onSecondaryButtonClick(dialog: EQDialog, view: View?) {
            dialog.dismiss()
        }
    }
}
