/*
 * Fills fixed child views of a caller-supplied FrameLayout to show a portfolio empty panel with a
 * title, an optional description, a looping Lottie animation and an optional action button.
 * PortfolioEmptyStateFactory supplies the texts, animation name and button label. Unlike the other
 * states here, it hides the description view whenever the description is empty.
 * hideEmptyErrorState hides the whole panel again.
 */
package com.elsavo.mutualfund.utils.emptyStateUtil

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fiadvisor.R
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class PortfolioEmptyState(
    val errorTitle: String,
    val errorDescription: String,
    val fileName: String,
    val isShowButton: Boolean,
    val buttonText: String,
    ) : ErrorState {
    /**
     * Acts only when the layout is VISIBLE, so an INVISIBLE layout is left as it is.
     */
    override fun hideEmptyErrorState(errorLayout: FrameLayout) {
        if (errorLayout.isVisible) {
            errorLayout.gone()
        }
    }

    override fun showEmptyErrorState(errorLayout: FrameLayout, callBack: () -> Unit) {
        // The layout must hold all four ids; a missing one makes findViewById return null and this
        // non-null assignment throw.
        val emptyErrorTitle: TextView = errorLayout.findViewById(R.id.tv_empty_title)
        val emptyErrorDescription: TextView = errorLayout.findViewById(R.id.tv_empty_description)
        val emptyErrorImageView: LottieAnimationView = errorLayout.findViewById(R.id.iv_empty_state)
        val emptyErrorbutton: Button = errorLayout.findViewById(R.id.bt_refresh)

        errorLayout.visibility = View.VISIBLE
        if (isShowButton) {
            if (emptyErrorbutton.isVisible.not()) {
                emptyErrorbutton.visible()
            }
        }
        else {
            emptyErrorbutton.gone()
        }
        // The factory passes a label resource here, so a non-empty value replaces the button's
        // text on each show.
        if(buttonText.isNotEmpty()){
            emptyErrorbutton.text = buttonText
        }
        // setOnClickListener replaces any earlier listener, so repeated show calls do not stack
        // callbacks.
        emptyErrorbutton.setOnClickListener {
            callBack.invoke()
        }

        emptyErrorTitle.text = errorTitle

        // TextUtils.isEmpty is true for null or zero length: "" clears the text and hides the
        // view, while a one-character description is set and shown.
        if (!TextUtils.isEmpty(errorDescription)) {
            emptyErrorDescription.text = errorDescription
            emptyErrorDescription.visible()
        }
        else{
            // The text is still set so no stale description remains behind the hidden view.
            emptyErrorDescription.text = errorDescription
            emptyErrorDescription.gone()
        }

        // setAnimation takes the animation file name, and INFINITE keeps it looping until
        // something stops it.
        emptyErrorImageView.apply {
            setAnimation(fileName)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }

    }
}
