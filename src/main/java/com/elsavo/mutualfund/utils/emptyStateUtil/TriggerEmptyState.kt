/*
 * Shows the shared empty-state layout for triggers: it sets the title and description, plays a
 * looping Lottie animation from an asset name, and shows or hides a refresh button that runs the
 * caller's callback. showEmptyErrorState reveals and fills the layout, and hideEmptyErrorState
 * hides it again.
 */
package com.elsavo.mutualfund.utils.emptyStateUtil

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fiadvisor.R
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class TriggerEmptyState(
    val errorTitle: String,
    val errorDescription: String,
    val fileName: String,
    val isShowButton: Boolean,
    private val buttonText: String
) : ErrorState {

    override fun showEmptyErrorState(
        errorLayout: FrameLayout,
        callBack: () -> Unit
    ) {
        // These ids must all exist in the passed layout, because each lookup is assigned to a
        // non-null type.
        val tvTitle: TextView = errorLayout.findViewById(R.id.tv_empty_title)
        val tvDescription: TextView = errorLayout.findViewById(R.id.tv_empty_description)
        val lottieAnimation: LottieAnimationView = errorLayout.findViewById(R.id.iv_empty_state)
        val button: Button = errorLayout.findViewById(R.id.bt_refresh)
        tvDescription.visible()
        errorLayout.visibility = View.VISIBLE
        if (isShowButton)
            button.visible()
        else
            button.gone()
        // The click listener is set even when the button is gone; the callback only becomes
        // reachable when isShowButton is true.
        button.setOnClickListener{
            callBack()
        }
        tvTitle.text = errorTitle
        tvDescription.text = errorDescription
        lottieAnimation.setAnimation(fileName)
        // With INFINITE the animation keeps looping, and hiding the layout does not cancel it.
        lottieAnimation.repeatCount = LottieDrawable.INFINITE
        lottieAnimation.playAnimation()

    }


    /**
     * The layout is hidden only when it is currently VISIBLE, so a layout that is already
     * invisible or gone is left unchanged.
     */
    override fun hideEmptyErrorState(errorLayout: FrameLayout) {
        if (errorLayout.visibility == View.VISIBLE)
            errorLayout.gone()
    }

}
