/*
 * Shows a full-height modal bottom sheet holding an FAQ: a header with a close icon, a first step
 * with a tappable span, three plain steps and a looping Lottie animation.
 * ShowDigitapFaqBottomSheet hosts the sheet and passes one Boolean callback down through
 * DigiTapFaqBottomSheetContent. The callback gets false from the close icon or a sheet dismiss
 * request, and true only from a tap on the span in StepWithClickableComponent. The sheet's own
 * container is transparent, so the white rounded surface comes entirely from the content column.
 */
package com.elsavo.onboarding.mf.panscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fiadvisor.R
import com.elsavo.onboarding.commoncomponent.ClickableSpanComponent
import com.elsavo.theme.black_dark
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.textFieldContentStyle
import com.elsavo.theme.trueBlue

/**
 * Puts the close icon at the right end above the header text. The icon's callback takes no
 * argument, so the caller decides which Boolean a close reports.
 */
@Composable
fun BottomSheetHeaderView(onDismiss: () -> Unit) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 20.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 20.dp
            ),
        verticalArrangement = Arrangement.Top
    ) {


        // Padding comes before clickable in the chain, so the tap area covers only the icon itself
        // and not its 15dp top and end padding.
        Icon(
            painter = painterResource(R.drawable.ic_close_new),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 0.dp, top = 15.dp, end = 15.dp, bottom = 0.dp)
                .align(alignment = Alignment.End)
                .clickable {
                    onDismiss()
                },
            tint = trueBlue


        )

        BottomSheetHeader(
            stringResource(id = R.string.digitap_faq_header), modifier = Modifier
                .padding(start = 0.dp, end = 0.dp, top = 5.dp)
                .fillMaxWidth()
        )
    }
}

@Composable
fun DigiTapFaqBottomSheetContent(onDismiss: (Boolean) -> Unit) {
    // Clip comes before background so the white fill follows the rounded top corners. The percent
    // is taken from the shorter side, so a 360dp-wide, taller column gets 18dp corners. The bottom
    // corners stay square.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStartPercent = 5,
                    topEndPercent = 5,
                    bottomEndPercent = 0,
                    bottomStartPercent = 0
                )
            )
            .background(fi_white_color),
        verticalArrangement = Arrangement.Top
    ) {
        // Closing from the header always reports false.
        BottomSheetHeaderView(
            onDismiss = { onDismiss(false) }
        )

        // Passes the span's true straight up, so the sheet's caller can tell a span tap from a
        // plain close.
        StepWithClickableComponent(onDismiss = { onDismiss(it) })
        FaqStep(R.string.digitap_faq_step2, R.string.digitap_faq_step2_content)
        FaqStep(R.string.digitap_faq_step3, R.string.digitap_faq_step3_content)
        FaqStep(R.string.digitap_faq_step4, R.string.digitap_faq_step4_content)


        // The composition is null until the raw resource loads, and LottieAnimation draws nothing
        // until then.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(resId = R.raw.digitapfaq))

        // Fills whatever height is left below the steps. FillBounds stretches the animation to
        // that box without keeping its aspect ratio.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(vertical = 20.dp, horizontal = 0.dp),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.FillBounds
        )


    }
}


/**
 * Shows a step label and its text side by side with a 10dp gap. Both arguments are string resource
 * IDs.
 */
@Composable
fun FaqStep(stepTitleRes: Int, stepContentRes: Int) {
    Row(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp, top = 0.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.Start
    ) {

        Text(
            text = stringResource(id = stepTitleRes),
            style = textFieldContentStyle.copy(color = black_dark)
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = stringResource(id = stepContentRes),
            style = textFieldContentStyle.copy(color = black_dark)
        )
    }
}


@Composable
fun ShowDigitapFaqBottomSheet(
    onDismiss: (Boolean) -> Unit
) {
    // Skipping the partial state makes the sheet open straight to full height and close without
    // stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Swiping down, pressing back or tapping outside all go through onDismissRequest and report
    // false. The empty dragHandle removes the default handle, so the header's close icon is the
    // only visible control.
    ModalBottomSheet(
        onDismissRequest = { onDismiss(false) },
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        sheetState = sheetState,
        containerColor = Color.Transparent,
        dragHandle = {}
    ) {
        DigiTapFaqBottomSheetContent(onDismiss = { onDismiss(it) })
    }
}


@Composable
fun StepWithClickableComponent(
    onDismiss: (Boolean) -> Unit
) {
    // Builds a single pair for ClickableSpanComponent: the span text from
    // digitap_faq_clickable_component, paired with the internal_faq_clicked string.
    val clickSpans = listOf(
        stringResource(id = R.string.digitap_faq_clickable_component) to stringResource(
            R.string.internal_faq_clicked
        )
    )
    Row(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp, top = 0.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // Unlike FaqStep, this label sets a 1.5em line height.
        Text(
            text = stringResource(id = R.string.digitap_faq_step1),
            style = textFieldContentStyle.copy(color = black_dark, lineHeight = 1.5.em)
        )
        Spacer(modifier = Modifier.width(10.dp))

        // The click handler ignores which span was hit and always reports true. With one span and
        // no between-span text, that is the only tappable part.
        ClickableSpanComponent(
            initialString = stringResource(id = R.string.digitap_faq_initial_component),
            clickableSpans = clickSpans,
            betweenSpansText = emptyList(),
            onSpanClick = { onDismiss(true) },
            modifier = Modifier.fillMaxWidth()
        )

    }
}
