/*
 * Holds four reusable composable lambdas for a nominee screen: two identical text-field decoration
 * boxes and two identical round slider thumbs. Each decoration box wraps the field in a 60dp-wide
 * Row with a dark grey rounded background and border, 5dp top and bottom padding, and the field
 * pushed to the end. Each thumb listens for presses on the interaction source it receives and
 * draws a Spacer with a white-ringed circle in brandeisBlue. The lambdas share no state with each
 * other. Each thumb keeps its own remembered press flag per call site.
 */
package com.elsavo.equity.scenes.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.Dark_Grey
import com.elsavo.util.ListenOnPressed

/**
 * Each member is an internal var, so code in the module can reassign it, and every later use sees
 * the new lambda. The thumb lambdas ignore their offset, enabled and thumbSize arguments. The
 * thumb's size and position therefore come only from the modifier the caller passes. The shadow is
 * chained after background and border, so it is applied outside them.
 */
object `ComposableSingletons$EquityPostLoginNomineeScreenKt` {

   // Text field decoration box: a bordered 60dp box that aligns the field to the end.
   internal var `lambda-1`: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
      Row(
         modifier = Modifier
            .width(60.dp)
            .background(Dark_Grey, RoundedCornerShape(5.dp))
            .border(2.dp, Dark_Grey, RoundedCornerShape(5.dp))
            .padding(0.dp, 5.dp, 0.dp, 5.dp),
         horizontalArrangement = Arrangement.End
      ) {
         // A decoration box must invoke innerTextField for the field's text and cursor to appear.
         // Background is applied before padding, so it fills the full 60dp, and the padding only
         // insets the field vertically.
         innerTextField()
      }
   }

   // Round thumb drawn for the horizontal slider.
   internal var `lambda-2`: @Composable (modifier: Modifier, offset: Dp, mutableSource: MutableInteractionSource, enabled: Boolean, thumbSize: DpSize) -> Unit =
      { modifier, _, mutableSource, _, _ ->
         var isPressed by remember { mutableStateOf(false) }
         ListenOnPressed(mutableSource) { isPressed = it }
         // Reading the state subscribes the thumb to press changes.
         @Suppress("UNUSED_VARIABLE")
         val pressed = isPressed
         val thumbColor by animateColorAsState(
            targetValue = brandeisBlue,
            animationSpec = TweenSpec(durationMillis = 200),
            label = ""
         )
         Spacer(
            modifier
               .background(thumbColor, CircleShape)
               .border(7.dp, Color.White, CircleShape)
               .shadow(10.dp, CircleShape)
         )
      }

   // Text field decoration box: a bordered 60dp box that aligns the field to the end.
   internal var `lambda-3`: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
      Row(
         modifier = Modifier
            .width(60.dp)
            .background(Dark_Grey, RoundedCornerShape(5.dp))
            .border(2.dp, Dark_Grey, RoundedCornerShape(5.dp))
            .padding(0.dp, 5.dp, 0.dp, 5.dp),
         horizontalArrangement = Arrangement.End
      ) {
         // Same layout as lambda-1, but a separate instance, so changing or reassigning one leaves
         // the other untouched.
         innerTextField()
      }
   }

   // Round thumb drawn for the horizontal slider.
   internal var `lambda-4`: @Composable (modifier: Modifier, offset: Dp, mutableSource: MutableInteractionSource, enabled: Boolean, thumbSize: DpSize) -> Unit =
      { modifier, _, mutableSource, _, _ ->
         var isPressed by remember { mutableStateOf(false) }
         ListenOnPressed(mutableSource) { isPressed = it }
         // Reading the state subscribes the thumb to press changes.
         @Suppress("UNUSED_VARIABLE")
         val pressed = isPressed
         val thumbColor by animateColorAsState(
            targetValue = brandeisBlue,
            animationSpec = TweenSpec(durationMillis = 200),
            label = ""
         )
         Spacer(
            modifier
               .background(thumbColor, CircleShape)
               .border(7.dp, Color.White, CircleShape)
               .shadow(10.dp, CircleShape)
         )
      }
}
