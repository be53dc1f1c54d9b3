/*
 * Holds two composable lambdas in a singleton object, each passing its five arguments, in order,
 * to DefaultTrack or DefaultThumb.
 */
package com.elsavo.util

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

internal object ComposableSingletonsSliderValueHorizontalKt {
  /**
   * The arguments are forwarded unchanged and by position, so these parameter types must line up
   * with DefaultTrack's parameters.
   */
  var lambda_1: @Composable (Modifier, Float, MutableInteractionSource, List<Float>, Boolean) -> Unit =
      {
      modifier: Modifier,
      sliderPosition: Float,
      interactionSource: MutableInteractionSource,
      tickFractions: List<Float>,
      colors: Boolean ->
    DefaultTrack(modifier, sliderPosition, interactionSource, tickFractions, colors)
  }

  /**
   * Declared var, so the stored lambda can be replaced; callers reading it afterwards get the
   * replacement.
   */
  var lambda_2: @Composable (Modifier, Dp, MutableInteractionSource, Boolean, DpSize) -> Unit =
      {
      modifier: Modifier,
      thumbGap: Dp,
      interactionSource: MutableInteractionSource,
      textStyle: Boolean,
      thumbColor: DpSize ->
    DefaultThumb(modifier, thumbGap, interactionSource, textStyle, thumbColor)
  }
}
