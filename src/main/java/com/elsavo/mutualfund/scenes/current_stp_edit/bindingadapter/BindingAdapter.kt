/*
 * Data binding adapters that fill the current STP edit screen from an MFSTPFrequency value. Each
 * frequency picks the amount title, shows or hides the divider and the date row, and chooses
 * whether the date value is a day name or text built from a day-of-month number. One adapter loads
 * a scheme logo by name into an image view, and another switches the source scheme text between a
 * clickable, highlighted style and a plain one.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.bindingadapter

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.fiadvisor.R
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setCompoundDrawableEnd
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.squareup.picasso.Picasso

@BindingAdapter("loadimage")
fun loadImage(imageView: ImageView?, imageName: String?) {
    var bankImageURI =  "https://assets.example/amc_logo/"
    bankImageURI+= "$imageName.png"
    // The same drawable is shown while the image loads and when loading fails; fit and centerCrop
    // scale the image to the view's bounds.
    Picasso.get().load(bankImageURI).noFade().fit().centerCrop().placeholder(R.drawable.ic_bank_loading).error(R.drawable.ic_bank_loading).into(imageView)
}

@BindingAdapter("set_amount_title")
fun setAmountTitleBasedOnFrequency(view: AppCompatTextView?, mfStpFrequency: MFSTPFrequency?) {
    // A null frequency, or any frequency other than the three handled here, clears the title to an
    // empty string.
    view?.text = when(mfStpFrequency){
        is MFSTPFrequency.Daily -> {view?.context?.getString(R.string.mf_daily_amount)}
        is MFSTPFrequency.Monthly -> {view?.context?.getString(R.string.mf_monthly_amount)}
        is MFSTPFrequency.Weekly -> {view?.context?.getString(R.string.mf_weekly_amount)}
        else -> ""
    }
}

@BindingAdapter("set_divider_line")
fun setDividerLine(view: View?, mfStpFrequency: MFSTPFrequency?) {
    // Daily hides the divider, and Weekly and Monthly show it; for null or other values the view's
    // visibility stays as it was.
    when(mfStpFrequency){
        is MFSTPFrequency.Daily -> {view?.gone()}
        is MFSTPFrequency.Weekly ->{view?.visible()}
        is MFSTPFrequency.Monthly ->{view?.visible()}
        else -> {}
    }
}
@BindingAdapter("set_stp_date_text")
fun setSTPDateText(view: AppCompatTextView?, mfStpFrequency: MFSTPFrequency?) {
    val context  = view?.context
    // Daily hides the label, while Weekly and Monthly only set its text and leave visibility as it
    // is.
    when(mfStpFrequency){
        is MFSTPFrequency.Daily -> {view?.gone()}
        is MFSTPFrequency.Weekly ->{view?.text = context?.getString(R.string.mf_stp_edit_stp_day)}
        is MFSTPFrequency.Monthly ->{view?.text = context?.getString(R.string.mf_stp_edit_stp_date)}
        else -> {}
    }
}

/**
 * With the default requireAll of BindingAdapter, this runs only when all three attributes are
 * bound. Weekly shows the capitalized day name and Monthly shows the date formatted by MFUtils,
 * and a null value sets the text to null.
 */
@BindingAdapter("set_stp_date_text_value","set_date_value" ,"set_day_value")
fun setSTPDateTextValue(view: AppCompatTextView?, mfStpFrequency: MFSTPFrequency?,stp_date: Int?,stp_day: String?) {
    when(mfStpFrequency){
        is MFSTPFrequency.Daily ->{view?.gone()}
        is MFSTPFrequency.Weekly ->{
            view?.visible()
            view?.text = stp_day?.let { MFUtils.capitalizeFirstChar(it) }
        }
        is MFSTPFrequency.Monthly ->{
            view?.text = stp_date?.let { MFUtils.getSipDateText(it) }
            view?.visible()
        }
        else -> {}
    }
}

// Highlights the scheme text and makes it clickable only when editing is allowed

@BindingAdapter("set_source_scheme_color")
fun setSourceSchemeColor(view: AppCompatTextView?, doAllowSourceSchemeEdit: Boolean?){
    // A null flag is handled the same as false.
    if (doAllowSourceSchemeEdit == true){
        view?.setColor(R.color.color_primary)
        view?.isClickable = true
        view?.setCompoundDrawableEnd(R.drawable.ic_power_stp_edit)
    } else {
        view?.setColor(R.color.mf_black)
        view?.isClickable = false
        // Clearing all four compound drawables also removes the end icon set in the editable
        // branch.
        view?.setCompoundDrawables(null, null, null, null)
    }
}
