/*
 * Data-binding adapters for the mutual fund capital gains screens, each tied to an XML attribute
 * and run by the generated binding code when the bound value changes. Most map one value (a
 * Boolean, an amount, a loading status or an MFCapitalGainErrorViewState) onto the text, colour,
 * visibility, padding or drawable of a single view. One error state therefore drives the retry
 * button, primary call to action, message, sub-header, image and bottom padding through separate
 * adapters. The list adapters cast the RecyclerView's attached adapter to a specific type, so that
 * adapter must be set before binding runs.
 */
package com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.adapter.MFCapitalGainAdapter
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.adapter.MFCapitalGainDetailsAdapter
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.bottomsheet.MFCapitalGainsYearSelectionAdapter
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainErrorViewState
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainFYModel
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainListWrapper
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFCapitalGainsYearSelection
import com.elsavo.mutualfund.services.network.response.MFCapitalGainsSchemes
import com.elsavo.mutualfund.services.network.response.TaxDashboard
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.utils.Utils
import com.squareup.picasso.Picasso

/**
 * Chooses between the current-value and redeemed-value labels. A null value leaves the existing
 * text unchanged.
 */
@BindingAdapter("set_dynamic_text")
fun setDynamicText(view: AppCompatTextView?, value: Boolean?) {
    if (value != null) {
        if (value) view?.text = view?.context?.getString(R.string.cg_current_value)
        else view?.text = view?.context?.getString(R.string.redeemed_value)
    }

}

@BindingAdapter("rupee_formatter")
fun setRupeeFormat(view: AppCompatTextView?, value: Double?) {
    // Zero is treated like a missing amount, so both 0.0 and null show the single-hyphen string
    // instead of a formatted zero.
    val formatted = if (value != null && value != 0.0) {
        Utils.getDecimalRupeeFormattedString(view?.context, value)
    } else view?.context?.getString(R.string.single_hypen)
    view?.text = formatted
}

/**
 * Sets both colour and text from the sign of the amount. For example, 1500.0 becomes green with
 * formatted text, -200.0 becomes red with the formatted negative amount, and 0.0 or null becomes
 * black with a hyphen.
 */
@BindingAdapter("color_formatter")
fun setTextColorBasedOnValue(view: AppCompatTextView?, value: Double?) {
    if (view != null) {
        when {
            value != null && value != 0.0 -> {
                if (value > 0) {
                    view.setColor(R.color.very_light_green)
                    view.text = Utils.getDecimalRupeeFormattedString(view.context, value)
                } else {
                    view.setColor(R.color.red_error_indicator)
                    view.text = Utils.getDecimalRupeeFormattedString(view.context, value)
                }
            }

            else -> {
                view.setColor(R.color.black_color)
                view.text = view.context.getString(R.string.single_hypen)
            }
        }
    }
}


/**
 * Only a non-empty list reaches the adapter. A null or empty list leaves the adapter's previous
 * contents in place.
 */
@BindingAdapter("content")
fun setContent(recyclerview: RecyclerView?, items: List<TaxDashboard>?) {
    if (!items.isNullOrEmpty()) {
        val myDataList = items.map { MFCapitalGainListWrapper.MyDataItem(it) }

        // Create a mutable list and add footer items
        val mutableList = myDataList.toMutableList<MFCapitalGainListWrapper>()
        mutableList.add(MFCapitalGainListWrapper.FooterItem(MFUtils.getDisclaimerList()))

        // Add header item at the beginning
        val headerText = "Your Header Text" // Set your header text here
        // Inserting at index 0 shifts the data items and footer down by one. Three dashboard
        // entries therefore become five rows: header, three data items, then the disclaimer
        // footer.
        mutableList.add(0, MFCapitalGainListWrapper.HeaderItem(headerText))

        // Update the adapter with the new list
        (recyclerview?.adapter as MFCapitalGainAdapter).updateList(mutableList)
    }
}

/**
 * The same button carries three labels: Retry for a client error, Refresh while data is
 * processing, and Invest now for the unrealised state. Every other state hides it, and null leaves
 * it as it was.
 */
@BindingAdapter("set_retry_visibility")
fun setButtonVisibility(view: AppCompatButton?, errorState: MFCapitalGainErrorViewState?) {
    if (errorState != null) {
        when (errorState) {
            is MFCapitalGainErrorViewState.OnClientError -> {
                view?.visibility = View.VISIBLE
                view?.text = view?.context?.getString(R.string.retry)
            }
            is MFCapitalGainErrorViewState.OnDataProcessing -> {
                view?.visibility = View.VISIBLE
                view?.text = view?.context?.getString(R.string.refresh)
            }
            is MFCapitalGainErrorViewState.UnRealizedErrorState -> {
                view?.visibility = View.VISIBLE
                view?.text = view?.context?.getString(R.string.invest_now)
            }
            else -> view?.visibility = View.GONE
        }
    }
}

/**
 * The primary call to action is visible only for the zero-state landing page error, where it shows
 * the fetch text. Other non-null states hide it.
 */
@BindingAdapter("set_primary_cta_visibility")
fun setPrimaryCTAVisibility(view: AppCompatTextView?, errorState: MFCapitalGainErrorViewState?) {
    if (errorState !=null){
        when(errorState){
            is MFCapitalGainErrorViewState.OnZeroStateLandingPageError ->{
                view?.visibility = View.VISIBLE
                view?.text = view?.context?.getString(R.string.fetch_capital_gain)

            }
            else ->view?.visibility = View.GONE
        }
    }
}

/**
 * Changes only the bottom padding and keeps the view's other three padding values. The zero-state
 * landing error gets 100 dp, and any other state, including null, gets 40 dp.
 */
@BindingAdapter("marginBottom")
fun setMarginBottom(view: View, errorViewState: MFCapitalGainErrorViewState?) {
    val bottomPaddingInDp = when (errorViewState){
        is MFCapitalGainErrorViewState.OnZeroStateLandingPageError ->100
        else ->40
    }
    val bottomPadding = bottomPaddingInDp.dpToPx(view.context)
    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding)
}

private fun Int.dpToPx(context: Context): Int {
    // Multiplies by the screen density and truncates through toInt. For example, 40 dp at density
    // 2.625 gives 105.0, which becomes 105 px, and 100 dp at density 1.5 gives 150 px.
    return (this * context.resources.displayMetrics.density).toInt()
}

/**
 * Picks the headline message for each state and falls back to the zero-state text. A null state
 * leaves the current text unchanged.
 */
@BindingAdapter("set_error_text")
fun setErrorText(view: AppCompatTextView, errorState: MFCapitalGainErrorViewState?) {
    if (errorState != null) {
        view.text = when (errorState) {
            is MFCapitalGainErrorViewState.OnDataProcessing -> {
                view.context.getString(R.string.data_processing_error_message)
            }
            is MFCapitalGainErrorViewState.OnClientError -> {
                view.context.getString(R.string.capital_gain_failure_header)
            }
            is MFCapitalGainErrorViewState.UnRealizedErrorState -> {
                view.context.getString(R.string.capital_gain_no_realsied_error_found)
            }
            // This branch has no is, so it matches by equality with that single value rather than
            // by type.
            MFCapitalGainErrorViewState.OnNoRedemptionError -> {
                view.context.getString(R.string.capital_gain_no_redemption_found)
            }
            is MFCapitalGainErrorViewState.OnZeroStateLandingPageError -> {
                view.context.getString(R.string.capital_gain_zero_state)
            }
            is MFCapitalGainErrorViewState.OnJointHolderState -> {
                // The holder name is appended in parentheses directly after the string with no
                // space between them. The minor-holder branch below does the same.
                view.context.getString(R.string.capital_gain_joint_holder_state)+"("+errorState.holderName+")"
            }
            is MFCapitalGainErrorViewState.OnMinorHolderState -> {
                view.context.getString(R.string.capital_gain_minor_holder_state)+"("+errorState.holderName+")"
            }
            is MFCapitalGainErrorViewState.OnAllSelected -> {
                view.context.getString(R.string.error_holdingprofile_selection)
            }
            else ->view.context.getString(R.string.capital_gain_zero_state)
        }
    }
}

/**
 * Sets the drawable as the view's background, not its image source. The zero-state, no-redemption
 * and unrealised states share one drawable, and the joint-holder, minor-holder and all-selected
 * states share another. A state matched by no branch keeps the previous background.
 */
@BindingAdapter("set_error_drawable")
fun setErrorContent(imageView: AppCompatImageView?, errorState: MFCapitalGainErrorViewState?) {
    if (imageView != null && errorState != null) {
        when (errorState) {
            is MFCapitalGainErrorViewState.OnDataProcessing -> {
                imageView.setBackgroundResource(R.drawable.ic_capital_gains_dataprocessing)
            }

            is MFCapitalGainErrorViewState.OnClientError -> {
                imageView.setBackgroundResource(R.drawable.ic_captial_gains_error_view)
            }

            is MFCapitalGainErrorViewState.OnZeroStateLandingPageError,
            MFCapitalGainErrorViewState.OnNoRedemptionError,MFCapitalGainErrorViewState.UnRealizedErrorState -> {
                imageView.setBackgroundResource(R.drawable.ic_capital_gain_zero_state)
            }
            is MFCapitalGainErrorViewState.OnJointHolderState,
            MFCapitalGainErrorViewState.OnAllSelected -> {
                imageView.setBackgroundResource(R.drawable.ic_capital_gain_joint_holder)
            }
            is MFCapitalGainErrorViewState.OnMinorHolderState -> {
                imageView.setBackgroundResource(R.drawable.ic_capital_gain_joint_holder)
            }
        }
    }
}

@BindingAdapter("set_sub_header_text")
fun setSubHeaderText(view: AppCompatTextView, errorState: MFCapitalGainErrorViewState?) {
    if (errorState != null) {
        // The view is made visible before the state is checked, and the else branch hides it
        // again. For example, a joint-holder state ends up with the sub-header gone.
        view.visibility = View.VISIBLE
        when (errorState) {
            is MFCapitalGainErrorViewState.OnZeroStateLandingPageError -> {
                view.text = view.context.getString(R.string.capital_gain_zero_subheader)
            }
            is MFCapitalGainErrorViewState.OnNoRedemptionError -> {
                view.text =
                    view.context.getString(R.string.capital_gain_no_redemption_found_sub_header)
            }
            is MFCapitalGainErrorViewState.OnDataProcessing -> {
                view.text = view.context.getString(R.string.data_processing_sub_header)
            }
            is MFCapitalGainErrorViewState.UnRealizedErrorState -> {
                view.text =
                    view.context.getString(R.string.capital_gain_no_realsied_error__found_sub_header)
            }
            is MFCapitalGainErrorViewState.OnClientError -> {
                view.text = view.context.getString(R.string.capital_gain_failure)
            }
            else -> view.visibility = View.GONE
        }
    }
}

@BindingAdapter("set_background")
fun setBackground(layout: ConstraintLayout?, toggleEnabled: Boolean) {
    if (toggleEnabled) {
        layout?.setBackgroundResource(R.drawable.bg_blue_rounded_white)
    } else {
        layout?.setBackgroundResource(R.drawable.bg_white_rounded_corner)
    }
}

@BindingAdapter("name_formatter")
fun setAssetClassFormat(view: AppCompatTextView?, value: String?) {
    if (view != null) {
        if (value != null) {
            // The exact value "non_equity" maps to a dedicated string, and any other value goes
            // through MFUtils.snakeToCapitalizeWords. A null value shows a hyphen.
            view.text = when (value) {
                "non_equity" -> {
                    view.context.getString(R.string.non_equity_ui)
                }

                else -> MFUtils.snakeToCapitalizeWords(value)
            }
        } else {
            view.text = view.context.getString(R.string.single_hypen)
        }
    }
}

@BindingAdapter("loadimage")
fun loadImage(imageView: ImageView, imageName: Int?) {
    // The logo path is built from the integer id. A null id is interpolated as the text "null"
    // into the file name.
    val url = "https://assets.example/amc_logo/${imageName}.png"
    // Placeholder and error use the same drawable, so an image still loading looks the same as a
    // failed one. Picasso's fit() waits until the view has been measured, and centerCrop fills
    // those bounds by cropping.
    Picasso.get()
        .load(url)
        .noFade()
        .fit()
        .centerCrop()
        .placeholder(R.drawable.ic_bank_loading)
        .error(R.drawable.ic_bank_loading)
        .into(imageView)
}

/**
 * A non-null list is handed straight to the details adapter's setList. A null list changes
 * nothing.
 */
@BindingAdapter("listitems")
fun setListitems(recyclerview: RecyclerView, items: List<MFCapitalGainsSchemes>?) {
    if (items != null) {
        (recyclerview.adapter as MFCapitalGainDetailsAdapter).setList(items)
    }
}


@BindingAdapter("setitem_content")
fun setItemContent(recyclerview: RecyclerView, items: List<MFCapitalGainFYModel>?) {
    items?.let {
        (recyclerview.adapter as MFCapitalGainsYearSelectionAdapter).updateData(it.toMutableList())
    }

}

@BindingAdapter("set_text_year")
fun setTextContentWithYear(view: AppCompatRadioButton, value: MFCapitalGainsYearSelection) {
    // Each option shows its display value followed by a space and the matching financial-year
    // string from MFUtils, previous or current.
    when (value) {
        MFCapitalGainsYearSelection.Previous -> {
            view.text =
                "${value.displayValue} ${MFUtils.getPreviousFinancialYear()}"
        }

        MFCapitalGainsYearSelection.Current -> {
            view.text =
                "${value.displayValue} ${MFUtils.getCurrentFinancialYear()}"
        }
    }
}

@BindingAdapter("set_text_content")
fun setTextContent(view: AppCompatTextView, value: MFCapitalGainsYearSelection) {
    // Shows only the display value, without the year suffix.
    view.text = value.displayValue
}

@BindingAdapter("isToggleEnabled")
fun setToggleEnabled(view: AppCompatCheckBox?, value: Boolean) {
    // Enables or disables the checkbox directly from the bound flag.
    view?.isEnabled = value
}

/**
 * Both attributes are required by default, so this runs only when a layout sets both. When
 * enabled, the view gets the primary colour and shows Unrealised if checked or Realised (with four
 * leading spaces) if not. When disabled, only the colour turns gray and the text is left as it
 * was.
 */
@BindingAdapter("set_color_text_for_un_realised", "toggleEnabled")
fun setColorTextForUnRealised(textView: AppCompatTextView?, isChecked: Boolean, toggleEnabled: Boolean) {
    if (textView != null) {
        if (toggleEnabled) {
            textView.setColor(R.color.color_primary)
            if (isChecked) textView.text = textView.context.getString(R.string.unrealised)
            else textView.text = "    "+textView.context.getString(R.string.realised)
        } else textView.setColor(R.color.spanish_gray)
    }
}

/**
 * Written as an extension, so the image view is the receiver. It is visible only while the status
 * is Loading, every other status hides it, and null leaves it untouched.
 */
@BindingAdapter("showOnLoading")
fun AppCompatImageView.showOnLoading(responseState: FINetworkLoadingStatus?) {
    if (responseState != null) {
        this.visibility = when (responseState) {
            is FINetworkLoadingStatus.Loading -> View.VISIBLE
            else -> View.GONE
        }
    }

}
