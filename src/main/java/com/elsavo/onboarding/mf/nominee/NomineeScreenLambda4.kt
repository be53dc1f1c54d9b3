package com.elsavo.onboarding.mf.nominee

import android.org.apache.commons.codec.binary.a
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.elsavo.theme.brandeisBlue
import com.elsavo.util.ListenOnPressed
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function7
import kotlin.jvm.internal.Lambda

/**
 * Slider thumb: a white bordered, shadowed circle filled with the animated brand colour.
 */
internal object NomineeScreenLambda4 : Lambda<Unit>(7), Function7<Modifier, Dp, MutableInteractionSource, Boolean, DpSize, Composer, Int, Unit> {

    /**
     * Only modifier and mutableSource take part in change tracking. The thumb's look comes from
     * neither offset, enabled nor thumbSize.
     */
    override fun invoke(
        modifier: Modifier,
        offset: Dp,
        mutableSource: MutableInteractionSource,
        enabled: Boolean,
        thumbSize: DpSize,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // The modifier's bits are asked of the composer only when the caller left them at zero.
        if ((changed and 14) == 0) {
            dirty = (if (composer.changed(modifier)) 4 else 2) or changed
        }
        // Bits under 896 belong to mutableSource: 256 if it changed, 128 if not, and queried only
        // when the caller left them at zero.
        if ((changed and 896) == 0) {
            dirty = dirty or if (composer.changed(mutableSource)) 256 else 128
        }
        // The body is redrawn unless the recorded bits mark everything unchanged and the composer
        // may skip.
        if ((dirty and 328331) == 65666 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-561151422, dirty, -1, "com.elsavo.onboarding.mf.nominee.ComposableSingletons\$NomineeScreenKt.lambda-4.<anonymous> (NomineeScreen.kt:1403)")
            }
            // This group holds the two remembered slots in a fixed order. Swapping them would pair
            // each slot with the wrong value.
            composer.startReplaceableGroup(533635433)
            var rememberedState = composer.rememberedValue()
            // Composer.Empty means this slot has no value yet. The state is made once, so the
            // pressed flag survives recomposition.
            if (rememberedState == Composer.Empty) {
                rememberedState = mutableStateOf(false)
                composer.updateRememberedValue(rememberedState)
            }
            @Suppress("UNCHECKED_CAST")
            val isPressedDelegate = rememberedState as MutableState<Boolean>
            // The listener is remembered next to the state it writes, so ListenOnPressed gets the
            // same instance on every composition.
            var rememberedListener = a.d(composer, 533635514)
            if (rememberedListener == Composer.Empty) {
                rememberedListener = NomineeScreenLambda4Listener(isPressedDelegate)
                composer.updateRememberedValue(rememberedListener)
            }
            @Suppress("UNCHECKED_CAST")
            val onPressedChange = rememberedListener as Function1<Boolean, Unit>
            composer.endReplaceableGroup()
            // Moves mutableSource's bits into the first-argument slot. For example, dirty 128
            // gives 128 shr 6 = 2, then 2 and 14 = 2, then 2 or 48 = 50.
            ListenOnPressed(mutableSource, onPressedChange, composer, dirty shr 6 and 14 or 48)
            // Reading the state during composition registers this scope as a reader, so a press
            // change reruns the thumb.
            isPressed(isPressedDelegate)
            // Modifier order decides drawing. Reordering background, border and shadow changes how
            // the circle looks.
            Spacer(
                modifier
                    .background(
                        brandColor(
                            animateColorAsState(
                                brandeisBlue,
                                TweenSpec(200),
                                "",
                                null,
                                composer,
                                432,
                                8,
                            )
                        )
                    )
                    .border(7.dp, Color.White, CircleShape)
                    .shadow(10.dp, CircleShape),
                composer,
                0,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    private fun isPressed(isPressedDelegate: MutableState<Boolean>): Boolean = isPressedDelegate.value

    /**
     * Writes the state. Scopes that read it during composition are recomposed.
     */
    fun setPressed(isPressedDelegate: MutableState<Boolean>, pressed: Boolean) {
        isPressedDelegate.value = pressed
    }

    /**
     * Reading .value in composition subscribes to every animation frame of the colour.
     */
    private fun brandColor(brandColorDelegate: State<Color>): Color = brandColorDelegate.value
}
