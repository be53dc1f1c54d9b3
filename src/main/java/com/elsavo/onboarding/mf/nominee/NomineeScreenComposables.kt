/*
 * Holds four composable function values for the nominee screen. Two wrap a given inner text field
 * in a fixed-width framed row, and two draw a circular thumb from a modifier, offset, interaction
 * source, enabled flag and size. Each value forwards its arguments unchanged to the invoke
 * operator of one body object.
 */
package com.elsavo.onboarding.mf.nominee

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

/**
 * The screen's shared composable lambdas, each built once around its body object.
 */
object NomineeScreenComposables {
    /**
     * Declared as var, so it can be reassigned at runtime; any replacement must keep this exact
     * composable signature.
     */
    internal var lambda_1: @Composable (@Composable () -> Unit) -> Unit =
        { innerTextField -> NomineeScreenLambda1(innerTextField) }
    /**
     * The five arguments are passed through in the same order the body object's invoke declares
     * them.
     */
    internal var lambda_2: @Composable (Modifier, Dp, MutableInteractionSource, Boolean, DpSize) -> Unit =
        { modifier, offset, source, enabled, thumbSize -> NomineeScreenLambda2(modifier, offset, source, enabled, thumbSize) }
    internal var lambda_3: @Composable (@Composable () -> Unit) -> Unit =
        { innerTextField -> NomineeScreenLambda3(innerTextField) }
    internal var lambda_4: @Composable (Modifier, Dp, MutableInteractionSource, Boolean, DpSize) -> Unit =
        { modifier, offset, source, enabled, thumbSize -> NomineeScreenLambda4(modifier, offset, source, enabled, thumbSize) }
}
