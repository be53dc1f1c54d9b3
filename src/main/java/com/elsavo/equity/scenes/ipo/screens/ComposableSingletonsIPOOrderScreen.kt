/*
 * Holds three composable lambdas as fields of a singleton object, so each is created once when the
 * object is first used and the same instance is returned on every read. The first draws a centred,
 * padded white label inside a row and has a RowScope receiver, so it can only be invoked from a
 * row-scoped content slot. The other two each draw the help icon at its natural size. The lambdas
 * share no state and can be read in any order.
 */
package com.elsavo.equity.scenes.ipo.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.theme.eqHeaderTextStyle

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsIPOOrderScreen {
    /**
     * The inner row wraps its content and centres it on both axes. The 20 dp side and 5 dp
     * vertical padding make the label 40 dp wider and 10 dp taller than its text.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit =
        {
            Row(
                modifier = Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.eq_apply_capitalised),
                    modifier =
                        Modifier.padding(
                            start = 20.dp,
                            top = 5.dp,
                            end = 20.dp,
                            bottom = 5.dp,
                        ),
                    style =
                        eqHeaderTextStyle.copy(
                            color = Color.White,
                            fontSize = 16.sp,
                        ),
                    textAlign = TextAlign.Center,
                )
            }
        }

    /**
     * With contentDescription null, the icon is treated as decorative and accessibility services
     * announce nothing for it. lambda-3 is identical, so a change here likely belongs there too.
     */
    internal val `lambda-2`: @Composable () -> Unit =
        {
            Image(
                painter = painterResource(R.drawable.help_icon),
                contentDescription = null,
                modifier =
                    Modifier
                        .wrapContentSize(),
            )
        }

    internal val `lambda-3`: @Composable () -> Unit =
        {
            Image(
                painter = painterResource(R.drawable.help_icon),
                contentDescription = null,
                modifier =
                    Modifier
                        .wrapContentSize(),
            )
        }
}
