/*
 * Supplies one fixed composable used as row content: a horizontally centred, vertically centred
 * row with a share icon followed by a share label. Both the icon and the label come from app
 * resources.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.primaryCtaBtnTextStyle

@Suppress("FunctionName")
internal object ComposableSingletonsBottomsheetComponents1 {
    /**
     * The lambda is typed with RowScope as its receiver, so a caller must invoke it inside a
     * Row-like scope, such as a button's content slot.
     */
    internal val componentsContent1: @Composable() (RowScope.() -> Unit) =
        @Composable {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Padding is applied after size, so the image keeps a 24dp box but draws in 16dp
                // of width (24 − 8) and the full 24dp of height. The null content description
                // means accessibility services do not announce the icon.
                Image(
                    painterResource(R.drawable.ic_bank_qr_share),
                    null,
                    modifier =
                        Modifier
                            .size(24.dp)
                            .padding(end = 8.dp),
                )

                // The label copies the shared button text style but overrides the colour to the
                // milk-white theme colour and the size to 17sp.
                Text(
                    stringResource(R.string.qr_action_share),
                    modifier = Modifier.wrapContentSize(),
                    textAlign = TextAlign.Center,
                    style = primaryCtaBtnTextStyle.copy(color = fi_milk_white_color, fontSize = 17.sp),
                )
            }
        }
}
