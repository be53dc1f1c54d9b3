/*
 * Fills fixed child views of a caller-supplied FrameLayout to show an SIP empty panel with a
 * title, description, looping Lottie animation and optional action button. SIPEmptyStateFactory
 * supplies the texts, animation name and button label. showEmptyErrorState always makes the
 * description visible and wires the button to the caller's callback, and hideEmptyErrorState hides
 * the panel again.
 */
package com.elsavo.mutualfund.utils.emptyStateUtil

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

class SIPEmptyState(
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
        // This undoes any earlier hiding of the description view, for instance one left by
        // PortfolioEmptyState on the same layout.
        emptyErrorDescription.visible()
        if (isShowButton) {
            if (emptyErrorbutton.isVisible.not()) {
                emptyErrorbutton.visible()
            }
        }
        else {
            emptyErrorbutton.gone()
        }
        // An empty buttonText leaves the button's current label in place.
        if(buttonText.isNotEmpty()){
            emptyErrorbutton.text = buttonText
        }
        // setOnClickListener replaces any earlier listener, so each click fires the callback once.
        emptyErrorbutton.setOnClickListener {
            callBack.invoke()
        }

        emptyErrorTitle.text = errorTitle

        emptyErrorDescription.text = errorDescription
        emptyErrorImageView.apply {
            setAnimation(fileName)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }

    }
}
