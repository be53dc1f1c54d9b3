/*
 * Shows a modal bottom sheet explaining a PAN detail, with a title, a description and a sample
 * image stretched to a fixed height. It can also show a row of acceptable versus unacceptable name
 * examples and a tappable "get PAN" link. DigitapInfoBottomSheet hosts the sheet and passes its
 * DigiTapInfo and callbacks to the content composable, whose nameErrorVisibility and
 * panLinkVisibility flags decide which optional sections appear. Swiping or tapping outside the
 * sheet and pressing the OK button both call the same onDismiss, so the caller decides when the
 * sheet leaves the composition.
 */
package com.elsavo.onboarding.mf.panscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.theme.blazeOrange
import com.elsavo.theme.darkGreen
import com.elsavo.theme.darkSilver
import com.elsavo.theme.elsaVoFontFamily
import com.elsavo.theme.intermediateContentTextStyle
import com.elsavo.theme.mirageBlack
import com.elsavo.theme.panInfoDesTextStyle
import com.elsavo.theme.selectedContent
import com.elsavo.theme.trueBlue
import kotlinx.coroutines.launch

/**
 * Title text in the selectedContent style with a 22sp line height, aligned to the start.
 */
@Composable
fun BottomSheetHeader(textContent: String, modifier: Modifier = Modifier) {
    Text(
        text = textContent,
        modifier = modifier,
        style = selectedContent.copy(
            lineHeight = 22.sp
        ),
        textAlign = TextAlign.Start
    )
}

/**
 * Lays out the sheet body from top to bottom; getPan is only reachable when panLinkVisibility is
 * true, and onDismiss only from the OK button.
 */
@Composable
fun DigiTapFallbackNameInfoBottomSheetContent(
    digiTapInfo: DigiTapInfo,
    getPan: (() -> Unit)? = null,
    onDismiss: () -> Unit,
    ) {
    // Tied to this composable's lifetime; the button launches onDismiss in it instead of calling
    // it directly.
    val coroutineScope = rememberCoroutineScope()
    // Modifier order matters: clipping before background keeps the white fill inside the rounded
    // top corners, and padding after background lets the white extend under the padding. Bottom
    // corners stay square at 0 percent.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStartPercent = 5, topEndPercent = 5, bottomEndPercent = 0, bottomStartPercent = 0
                )
            )
            .background(Color.White)
            .padding(start = 25.dp, top = 35.dp, end = 25.dp, bottom = 20.dp),

        verticalArrangement = Arrangement.Top
    ) {

        BottomSheetHeader(
            textContent = digiTapInfo.title,
            modifier = Modifier
                .padding(bottom = 15.dp)
                .fillMaxWidth()
        )
        Text(
            text = digiTapInfo.description,
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(), textAlign = TextAlign.Start,
            style = panInfoDesTextStyle
        )

        // Height is the full screen width times 0.5625; on a 360dp-wide screen that is 202.5dp.
        // The image's width is the padded column width, and FillBounds stretches the picture to
        // that box without keeping its own aspect ratio.
        val height = LocalConfiguration.current.screenWidthDp.dp * 0.5625f
        Image(
            painter = painterResource(digiTapInfo.panInfoImage),
            contentDescription = "PAN sample image",
            modifier = Modifier
                .fillMaxWidth()
                .height(height),
            contentScale = ContentScale.FillBounds
        )
        // The spacers are inside the condition, so a hidden name section leaves no extra gap.
        if (digiTapInfo.nameErrorVisibility){
            Spacer(modifier = Modifier.height(20.dp))
            NameView()
            Spacer(modifier = Modifier.height(25.dp))
        }
        if (digiTapInfo.panLinkVisibility){
            // Wraps the nullable getPan in a non-null lambda; when no getPan is passed, tapping
            // the link does nothing.
            GetPanSpanView(modifier = Modifier.padding(top = 30.dp, bottom = 20.dp),
                getPan = { getPan?.invoke() })
        }
        // The 80dp horizontal padding narrows the button, and align centres it in the column.
        PrimaryCTABtn(
            onClick = {
                coroutineScope.launch {
                    onDismiss()
                }
            },
            modifier = Modifier
                .padding(horizontal = 80.dp)
                .align(Alignment.CenterHorizontally),
            text = MFUtils.capitalizeWord(stringResource(R.string.ok_cta))
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
}

@Composable
fun DigitapInfoBottomSheet(
    digiTapInfo: DigiTapInfo,
    getPan: (() -> Unit)? = null,
    onDismiss: () -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open straight to full height. The transparent
    // container and empty dragHandle leave the content's own rounded white background as the only
    // visible surface.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.navigationBarsPadding(),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = Color.Transparent,
        dragHandle = {}
    ) {
        DigiTapFallbackNameInfoBottomSheetContent(
            digiTapInfo = digiTapInfo, getPan = getPan, onDismiss = onDismiss
        )

    }
}

/**
 * Builds one text that is plain black followed by a blue, tappable segment, and calls getPan only
 * when a tap lands on the blue segment.
 */
@Composable
fun GetPanSpanView(modifier: Modifier = Modifier, getPan: () -> Unit) {
    val baseStyle = SpanStyle(
        color = Color.Black, fontSize = 15.sp, fontWeight = FontWeight.SemiBold,
        fontFamily = elsaVoFontFamily
    )

    val annotatedText = buildAnnotatedString {
        withStyle(baseStyle) {
            append(stringResource(R.string.text_no_pan))
        }

        withStyle(baseStyle.copy(color = trueBlue)) {
            // The annotation opened here covers only the text appended before pop(), so the
            // leading "no PAN" text carries no tag.
            pushStringAnnotation(
                tag = "ACTION",
                annotation = "GET_PAN"
            )
            append(stringResource(R.string.text_get_pan))
            pop()
        }
    }

    // The tap handler asks for annotations tagged ACTION whose range contains the tapped character
    // offset. Taps on the first segment return an empty list, so firstOrNull yields null and
    // nothing runs.
    ClickableText(
        text = annotatedText,
        modifier = modifier,
        style = TextStyle(fontSize = 16.sp),
        onClick = { offset ->
            annotatedText.getStringAnnotations("ACTION", offset, offset)
                .firstOrNull()?.let {
                    if (it.item == "GET_PAN") {
                        getPan()
                    }
                }
        }
    )
}

/**
 * Two-column comparison: a header row of labels in medium grey, then an example row in semibold
 * black with a tick icon on the left and a warning icon on the right.
 */
@Composable
fun NameView() {
    Column() {
        TwoTextRow(
            startText = stringResource(R.string.text_acceptable),
            centerText = stringResource(R.string.text_unacceptable),
            textStyle = intermediateContentTextStyle.copy(
                color = darkSilver,
                fontWeight = FontWeight.Medium
            )
        )
        Spacer(modifier = Modifier.height(12.dp))
        TwoTextRow(
            startText = stringResource(R.string.text_right_name),
            centerText = stringResource(R.string.text_wrong_name),
            textStyle = intermediateContentTextStyle.copy(
                color = mirageBlack,
                fontWeight = FontWeight.SemiBold
            ),
            startIcon = painterResource(R.drawable.ic_tick_green_circle),
            endIcon = painterResource(R.drawable.ic_error_warning)
        )
    }
}

/**
 * Splits the width into two equal-weight halves so both columns start at the same x position
 * whatever the text lengths. Each half shows an optional 16dp icon followed by its text.
 */
@Composable
fun TwoTextRow(
    startText: String,
    centerText: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    startIcon: Painter? = null,
    endIcon: Painter? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.Top
        ) {
            // The 5dp spacer is added only with the icon, so text without an icon starts at the
            // column edge. The tint is fixed at darkGreen, overriding the painter's own colours.
            startIcon?.let {
                Icon(
                    painter = it,
                    contentDescription = "",
                    modifier = Modifier.size(16.dp),
                    tint = darkGreen
                )
                Spacer(modifier = Modifier.width(5.dp))
            }
            Text(
                text = startText,
                style = textStyle
            )
        }
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Same as the start column, but with a fixed blazeOrange tint.
            endIcon?.let {
                Icon(
                    painter = it,
                    contentDescription = "",
                    modifier = Modifier.size(16.dp),
                    tint = blazeOrange
                )
                Spacer(modifier = Modifier.width(5.dp))
            }
            Text(
                text = centerText,
                style = textStyle
            )
        }
    }
}
