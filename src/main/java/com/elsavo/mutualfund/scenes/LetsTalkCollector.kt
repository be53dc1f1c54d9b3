/*
 * Collects optional let's-talk settings and shows or hides the activity's animation view to match.
 * When the settings are enabled, it widens the view, picks a male or female animation name from
 * string resources and starts playback. Otherwise, the view is hidden.
 */
package com.elsavo.mutualfund.scenes

import android.content.Context
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFLetsTalk
import com.elsavo.mutualfund.services.model.MFLetsTalkGender
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import kotlinx.coroutines.flow.FlowCollector

internal class LetsTalkCollector(private val activity: MutualFundMainActivity) :
    FlowCollector<MFLetsTalk?> {
    override suspend fun emit(value: MFLetsTalk?) {
        with(activity.binding) {
            with(letsTalkLottieAnimation) {
                val context: Context = this@LetsTalkCollector.activity
                // A null value counts as disabled, so it also hides the view.
                if (value?.enabled == true) {
                    visible()
                    with(layoutParams) {
                        // The width comes from a fixed dimension resource and is written into the
                        // view's existing layout params.
                        width = resources.getDimensionPixelSize(R.dimen._110sdp)
                    }
                    setAnimation(
                        context.getString(
                            if (value.gender == MFLetsTalkGender.Male) R.string.lets_talk_male else R.string.lets_talk_female
                        )
                    )
                    playAnimation()
                } else {
                    gone()
                }
            }
        }
    }
}
