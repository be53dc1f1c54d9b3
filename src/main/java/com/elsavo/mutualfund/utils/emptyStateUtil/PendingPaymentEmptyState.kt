/*
 * Fills fixed child views of a caller-supplied FrameLayout to show a pending-payment empty panel
 * with a title, description, looping Lottie animation and optional action button. All texts and
 * the animation name arrive through the constructor, which PendingPaymentEmptyStateFactory fills
 * from string resources. showEmptyErrorState makes the panel visible and wires the button to the
 * caller's callback, and hideEmptyErrorState hides the panel again.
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

class PendingPaymentEmptyState(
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
        // An empty buttonText, which the factory passes, leaves the label the button already had.
        if(buttonText.isNotEmpty()){
            emptyErrorbutton.text = buttonText
        }
        // setOnClickListener replaces any earlier listener, so repeated show calls still fire the
        // callback once per click.
        emptyErrorbutton.setOnClickListener {
            callBack.invoke()
        }

        emptyErrorTitle.text = errorTitle

        // Description visibility is not touched here, so it stays as earlier code left it.
        emptyErrorDescription.text = errorDescription
        emptyErrorImageView.apply {
            setAnimation(fileName)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }

    }
}
