/*
 * Draws a centred, ripple-free tappable label for one IPO stock; tapping it hands the stock's id
 * to the redirect callback. The class holds the callback and the stock, and invoking the instance
 * inside a composition draws the row. The click behaviour is delegated to a
 * RedirectToApplyButtonClick object rather than written inline.
 */
package com.elsavo.equity.scenes.ipo.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.equity.service.model.IPOStocks
import com.elsavo.extensions.noRippleClickable
import com.elsavo.theme.eqHeaderTextStyle

class ApplyButtonContent(
    private val redirectToApplyScreen: (id: String) -> Unit,
    private val data: IPOStocks
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The remember is keyed on both constructor values, so the same handler object survives
        // recompositions and is rebuilt only when the callback or the stock changes.
        val onClick = remember(redirectToApplyScreen, data) {
            RedirectToApplyButtonClick(redirectToApplyScreen, data)
        }
        val modifier = Modifier
            .wrapContentSize()
            .noRippleClickable(onClick)

        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only a preOpened of true selects the pre-apply label; any other value falls to the
            // plain apply label.
            val buttonText = when (data.preOpened) {
                true -> stringResource(id = R.string.eq_pre_apply_capitalised)
                else -> stringResource(id = R.string.eq_apply_capitalised)
            }
            Text(
                text = buttonText,
                textAlign = TextAlign.Center,
                style = eqHeaderTextStyle.copy(
                    color = Color.White,
                    fontSize = 12.sp
                )
            )
        }
    }
}
