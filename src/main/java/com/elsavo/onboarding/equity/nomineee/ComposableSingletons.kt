package com.elsavo.onboarding.equity.nomineee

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
 * ComposableSingletons class is a singleton class that provides instances of composable functions to be used in the application.
 */
object ComposableSingletons {
    /**
     * Decoration for a text field: a 60dp wide, rounded, grey-bordered row holding the inner text field at its end.
     */
    val lambda1: @Composable (@Composable () -> Unit) -> Unit = { innerTextField: @Composable () -> Unit ->
        Row(
            modifier = Modifier
                .width(60.dp)
                .background(Dark_Grey, RoundedCornerShape(5.dp))
                .border(2.dp, Dark_Grey, RoundedCornerShape(5.dp))
                 .padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 5.dp),
            horizontalArrangement = Arrangement.End
        ) { innerTextField() }

    }

    /**
     * Slider thumb: a shadowed circle in the brand colour with a white border, tracking whether it is pressed.
     */
    val lambda2: @Composable (Modifier, Dp, MutableInteractionSource, Boolean, DpSize) -> Unit = { modifier: Modifier, size: Dp, mutableSource: MutableInteractionSource, enabled: Boolean, thumbSize: DpSize ->

        val isPressed = remember { mutableStateOf(false) }

        ListenOnPressed(mutableSource, remember { { pressed: Boolean -> isPressed.value = pressed } })

        Spacer(modifier = modifier
            .background(
                animateColorAsState(
                    brandeisBlue,
                    TweenSpec(200),
                    label = ""
                ).value,
                CircleShape
            )
            .border(7.dp, Color.White, CircleShape)
            .shadow(10.dp, CircleShape)
        )
    }


    /**
     * Decoration for a text field: a 60dp wide, rounded, grey-bordered row holding the inner text field at its end.
     */
    val lambda3: @Composable (content: @Composable () -> Unit) -> Unit = { innerTextField: @Composable () -> Unit ->
        Row(
            modifier = Modifier
                .width(60.dp)
                .background(Dark_Grey, RoundedCornerShape(5.dp))
                .border(2.dp, Dark_Grey, RoundedCornerShape(5.dp))
                .padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 5.dp),
            horizontalArrangement = Arrangement.End
        ) { innerTextField() }

    }

    /**
     * Slider thumb: a shadowed circle in the brand colour with a white border, tracking whether it is pressed.
     */
    val lambda4: @Composable (Modifier, Dp, MutableInteractionSource, Boolean, DpSize) -> Unit = { modifier: Modifier, size: Dp, mutableSource: MutableInteractionSource, enabled: Boolean, thumbSize: DpSize ->

        val isPressed = remember { mutableStateOf(false) }

        ListenOnPressed(mutableSource, remember { { pressed: Boolean -> isPressed.value = pressed } })
        Spacer(
            modifier = modifier
                .background(
                    animateColorAsState(
                        brandeisBlue,
                        TweenSpec(200),
                        label = ""
                    ).value
                )
                .border(7.dp, Color.White, CircleShape)
                .shadow(10.dp, CircleShape)
        )
    }
}
