/*
 * Five parameterless composable lambdas, each held as an internal top-level value and emitting one
 * small piece of UI: an edit icon, an invisible bottom-sheet drag handle, a password label and two
 * eye icons. None remembers state, so any caller can pass the same instance to a composable slot.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.compose.foundation.layout.size
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.theme.fi_text_dividerColor
import com.elsavo.theme.outlineTextStyle

internal val welcomeLambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_ob_edit),
        contentDescription = "",
        tint = fi_text_dividerColor,
        modifier = Modifier.size(15.dp)
    )
}

/**
 * The transparent color hides the handle but still leaves its space in the sheet.
 */
internal val welcomeLambda2: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle(
        color = Color.Transparent
    )
}

internal val welcomeLambda3: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.onboarding_password), modifier = Modifier, style = outlineTextStyle)
}

/**
 * Both eye icons use the same 18 dp size, so swapping one for the other keeps the layout
 * unchanged.
 */
internal val welcomeLambda4: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_pwd_eye_open), contentDescription = "", modifier = Modifier.size(18.dp))
}

internal val welcomeLambda5: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_pwd_eye_close), contentDescription = "", modifier = Modifier.size(18.dp))
}
