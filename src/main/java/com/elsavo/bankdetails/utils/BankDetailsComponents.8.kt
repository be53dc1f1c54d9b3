package com.elsavo.bankdetails.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import com.fiadvisor.R
import com.elsavo.theme.dark_grey_color
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.light_black_color
import com.elsavo.theme.mfMandateHeaderStyle

/**
 * Empty state for when no bank is listed. onAddBank runs each time the call-to-action is tapped.
 */
@Composable
fun EmptyBankView(
    modifier: Modifier,
    onAddBank: () -> Unit,
) {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = 25.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The caller's modifier is applied here, not to the Box, so the Box always fills the
        // screen. Padding comes before background, so the milk-white fill starts 25dp inside the
        // Box's own 25dp padding, 50dp from each side.
        Column(
            modifier =
                modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 25.dp, top = 0.dp, end = 25.dp, bottom = 0.dp)
                    .background(fi_milk_white_color),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_empty_bank),
                contentDescription = "Bank Icon",
                modifier =
                    Modifier
                        .wrapContentSize(),
            )

            // Heading Text
            Text(
                text = stringResource(R.string.no_bank),
                modifier =
                    Modifier
                        .padding(start = 3.dp, top = 30.dp, end = 3.dp, bottom = 5.dp),
                style =
                    mfMandateHeaderStyle.copy(
                        color = light_black_color,
                        fontSize = 17.sp,
                    ),
                textAlign = TextAlign.Center,
            )

            // Subtext
            Text(
                text = stringResource(R.string.no_bank_message),
                modifier =
                    Modifier
                        .padding(start = 25.dp, top = 10.dp, end = 25.dp, bottom = 5.dp),
                style =
                    mfMandateHeaderStyle.copy(
                        color = dark_grey_color,
                        fontSize = 15.sp,
                    ),
                textAlign = TextAlign.Center,
            )
        }
        // Bottom padding adds the system-bar inset to the fixed 30dp because the Box fills the
        // whole screen. Without it, the button can sit under the navigation or gesture bar. For
        // example, a 48dp bar places the button 78dp above the screen edge.
        val systemBarsPadding = WindowInsets.systemBars.asPaddingValues()
        // The button is a sibling of the Column, aligned independently to the Box's bottom, so it
        // stays pinned there whatever height the centred Column takes.
        PrimaryBankButton(
            stringResource(R.string.add_bank_cta),
            { onAddBank() },
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        PaddingValues(
                            bottom = 30.dp + systemBarsPadding.calculateBottomPadding(),
                        ),
                    ),
        )
    }
}
