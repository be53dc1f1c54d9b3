/*
 * Shows an e-sign failure as a bottom sheet that cannot be swiped away: a Lottie animation sits
 * over the top edge of a white rounded card holding a title, a description with a tappable
 * support-email link, a primary button and an optional retry button. The screen holds no state of
 * its own; every outcome goes to the caller's callbacks. isFromMFReKyc picks both the label and
 * the callback of the primary button. The retry button appears only when retry matches Retry.True.
 */
package com.elsavo.bottomsheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fiadvisor.R
import com.elsavo.Retry
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.scenes.mf.MFUtils
import com.elsavo.theme.bankVerifyContentTextStyle
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.darkSilver
import com.elsavo.theme.esignErrorTitleTextStyle
import com.elsavo.theme.elsaVoFontFamily
import com.elsavo.theme.mfPrimaryBtnText
import com.elsavo.theme.trueBlue

/**
 * onDismiss is only handed to the sheet's dismiss request. onExitAction runs only when
 * isFromMFReKyc is true, and offlineAction only when it is false. retryAction can only be reached
 * when retry matches Retry.True.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowESignErrorBottomSheet(
    onDismiss: () -> Unit,
    retry: Retry? = null,
    offlineAction: () -> Unit,
    retryAction: () -> Unit,
    isFromMFReKyc: Boolean = false,
    onExitAction: () -> Unit
) {
    // Every sheet state change is rejected, so the sheet cannot be swiped away
    val conBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true, confirmValueChange = { false }
    )
    // The sheet's own background and content colours are transparent, so only the white card and
    // the animation above it are visible.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.background(
            color = Color.Transparent,
            shape = RectangleShape
        ), sheetState = conBottomSheetState,
        containerColor = Color.Transparent,
        contentColor = Color.Transparent
    ) {
        // The context is read here because the annotated-string builder and the click handler are
        // not composable and cannot call stringResource. The same context is passed on to the
        // email helper.
        val context = LocalContext.current
        // This Box stacks the animation and the card in the same space.
        Box(modifier = Modifier.padding(top = 20.dp)) {
            // The composition is loaded from a raw resource and read through a delegate. The
            // animation recomposes once loading finishes.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.close_error_animation))
            // zIndex 20 draws the animation above the card. The -30dp offset lifts it so that it
            // overlaps the card's top edge.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .offset(y = (-30).dp)
                    .zIndex(20f)
            )
            // The card is aligned to the bottom and pushed down 40dp, which leaves room above it
            // for the animation.
            Column(
                modifier = Modifier
                    .padding(top = 40.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top
            ) {
                Box(
                    modifier = Modifier.background(
                        color = Color.White,
                        shape = RoundedCornerShape(20.dp)
                    )
                ) {
                    // The offset moves the content 10dp right and 40dp down without changing its
                    // measured size. The 100dp bottom and 16dp end padding in the Column below
                    // enlarge that measured area, so the shifted text and buttons still land on
                    // white.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 40.dp)
                            .background(color = Color.White)
                            .offset(10.dp, 40.dp)
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 16.dp, bottom = 100.dp),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // The title uses the shared error style, with the font size overridden
                            // to 18sp.
                            Text(
                                text = stringResource(id = R.string.esign_error_title),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 10.dp, top = 10.dp, end = 10.dp),
                                style = esignErrorTitleTextStyle.copy(
                                    fontSize = 18.sp
                                ),
                                textAlign = TextAlign.Center
                            )
                            // One paragraph style sets an 18sp line height for both spans. The
                            // description is dark grey, and the link that follows it is blue.
                            val annotatedString = buildAnnotatedString {
                                withStyle(
                                    style = ParagraphStyle(
                                        lineHeight = 18.sp
                                    )
                                ) {
                                    withStyle(
                                        SpanStyle(
                                            color = darkSilver,
                                            fontWeight = FontWeight.Medium,
                                            fontFamily = elsaVoFontFamily
                                        )
                                    ) {
                                        append(context.getString(R.string.esign_error_desc))
                                    }
                                    withStyle(
                                        SpanStyle(
                                            color = trueBlue,
                                            fontWeight = FontWeight.Medium,
                                            fontFamily = elsaVoFontFamily
                                        )
                                    ) {
                                        // This annotation is never popped, so it stays open to the
                                        // end of the text. It therefore covers both the leading
                                        // space and the link text.
                                        pushStringAnnotation(
                                            tag = "contact@support.example",
                                            annotation = "contact@support.example"
                                        )
                                        // The space sits inside the annotated range, so tapping it
                                        // also opens the email.
                                        append(" ")
                                        append(context.getString(R.string.contact_fundsindiacom))
                                    }
                                }
                            }
                            // onClick receives the character offset of the tap. Querying
                            // annotations over the range offset to offset returns those that cover
                            // that character. A tap on the description finds none, so nothing
                            // happens.
                            ClickableText(
                                text = annotatedString,
                                modifier = Modifier.padding(start = 10.dp, top = 20.dp, end = 10.dp),
                                style = bankVerifyContentTextStyle.copy(textAlign = TextAlign.Center),
                                onClick = { offset ->
                                    annotatedString.getStringAnnotations(
                                        start = offset,
                                        end = offset
                                    )
                                        .firstOrNull()
                                        ?.let { txt ->
                                            if (txt.item == "contact@support.example") {
                                                // This passes the mailto string resource, the
                                                // support address and a fixed subject line to the
                                                // shared email helper, along with the context.
                                                MFUtils.openEmailIntent(
                                                    context.getString(R.string.mailto),
                                                    "contact@support.example",
                                                    "E-sign Error Details",
                                                    context = context
                                                )
                                            }
                                        }
                                }
                            )
                            // The label and the action are chosen from the same flag, so they
                            // always match. True shows "exit" and calls onExitAction; false shows
                            // the offline-process label and calls offlineAction.
                            PrimaryCTABtn(onClick = {
                                if (isFromMFReKyc)
                                    onExitAction.invoke()
                                else
                                    offlineAction.invoke()
                            }, modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 10.dp, top = 20.dp, end = 10.dp),
                                text = stringResource(id = if (isFromMFReKyc) R.string.exit else R.string.continue_with_offline_process)
                            )
                            // The check compares the value fields rather than the objects. The
                            // safe call makes a null retry compare as null instead of throwing.
                            if (retry?.value == Retry.True.value) {
                                // Retry is styled as a secondary action: a transparent fill with a
                                // 1dp brand-blue border. It calls retryAction directly and does
                                // not dismiss the sheet.
                                OutlinedButton(
                                    onClick = retryAction,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 10.dp, top = 20.dp, end = 10.dp)
                                        .align(Alignment.CenterHorizontally),
                                    border = BorderStroke(1.dp, brandeisBlue),
                                    colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.Transparent)
                                ) {
                                    // The primary button text style is reused, with its colour
                                    // changed to match the border.
                                    Text(
                                        text = stringResource(id = R.string.retry),
                                        style = mfPrimaryBtnText.copy(color = brandeisBlue)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
