/*
 * Shows a non-swipeable modal bottom sheet that reports a location error, with a Lottie animation
 * drawn over the top of a white rounded card holding the caller's description and action buttons.
 * Both composables share the same layering. The sheet's own container is transparent, so only the
 * white card and the animation are visible. Button clicks are forwarded to the caller's lambdas
 * and nothing is stored here. The two composables differ in spacing, in whether a styled contact
 * line appears, and in which action gets the primary button.
 */
package com.elsavo.bottomsheet

import androidx.annotation.RawRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.zIndex
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.elsavo.Retry
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.darkSilver
import com.elsavo.theme.esignErrorDescTextStyle
import com.elsavo.theme.elsaVoFontFamily
import com.elsavo.theme.trueBlue

/**
 * Stacked layout: offlineAction always has the primary button, and retryAction gets an outlined
 * button only when retry matches Retry.True. Dismissal is delegated entirely to onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowLocationErrorBottomSheet(
    onDismiss: () -> Unit,
    retry: Retry? = null,
    offlineAction: () -> Unit,
    retryAction: () -> Unit,
    errorDescription: String,
    @RawRes errorImage: Int
) {
    // Every proposed state change is refused here. With skipPartiallyExpanded there is also no
    // half-height state, so the sheet stays fully expanded until the caller stops composing it.
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { false }      // prevent swiping to dismiss
    )
    // The background, container and content colours are all transparent, so the sheet surface
    // shows nothing of its own. The visible shape comes from the white rounded Box inside.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier.background(Color.Transparent, shape = RectangleShape),
        sheetState = modalBottomSheetState,
        containerColor = Color.Transparent, // Transparent container
        contentColor = Color.Transparent
    ) {
        // The animation and the card column are siblings in this Box, so they overlap instead of
        // stacking.
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
        ) {
            // Lottie image above the sheet
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(errorImage))
            // The animation is 200dp tall and shifted 30dp up, so it spans from 30dp above this
            // Box to 170dp below its top. zIndex 20 makes it draw over the Column declared after
            // it, which would otherwise paint its white card on top.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .offset(y = (-30).dp)
                    .zIndex(20f)
            )
            // Main content of the bottom sheet
            Column(
                modifier = Modifier
                    .padding(top = 40.dp) // Leave space for the image above
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top
            ) {
                // This outer Box supplies the rounded white card. The inner Box's plain white
                // background has square corners and starts 80dp lower, so the rounded top comes
                // only from here.
                Box(
                    modifier = Modifier
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(20.dp)
                        )
                ) {
                    // Modifier order matters. The background follows the 80dp padding, and the
                    // offset comes after the background, so only the content moves 10dp right and
                    // 40dp down while the white area stays put. The content therefore starts 120dp
                    // below this Box's top.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 80.dp)   // it is the top padding of whole bottom sheet
                            .background(Color.White)
                            .offset(x = 10.dp, y = 40.dp)
                    ) {
                        // With the 10dp x offset, the end padding of 16dp leaves 10dp of margin on
                        // the left and 6dp on the right. The 100dp bottom padding absorbs the 40dp
                        // downward offset, leaving about 60dp of white below the last button.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 16.dp, bottom = 100.dp),
                            verticalArrangement = Arrangement.Top
                        ) {
                            Text(
                                text = errorDescription,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 10.dp),
                                style = esignErrorDescTextStyle,
                                textAlign = TextAlign.Center
                            )

                            // The context is read so the builder lambda can call getString. The
                            // builder is not composable, so stringResource cannot be used inside
                            // it.
                            val context = LocalContext.current
                            // Highlighted email text
                            val annotatedText = buildAnnotatedString {
                                // The 18sp line height applies to the whole paragraph, including
                                // both coloured spans.
                                withStyle(style = ParagraphStyle(lineHeight = 18.sp)) {
                                    withStyle(
                                        style = SpanStyle(
                                            color = darkSilver,
                                            fontWeight = FontWeight.SemiBold,
                                            fontFamily = elsaVoFontFamily
                                        )
                                    ) {
                                        // The first span is the grey, semibold lead-in sentence.
                                        append(context.getString(com.fiadvisor.R.string.esign_error_desc))
                                    }
                                    // The second span is blue, so the contact text stands out from
                                    // the grey lead-in.
                                    withStyle(
                                        style = SpanStyle(
                                            color = trueBlue,
                                            fontWeight = FontWeight.SemiBold,
                                            fontFamily = elsaVoFontFamily
                                        )
                                    ) {
                                        // The annotation is pushed and never popped, so it covers
                                        // everything appended after it: the space and the contact
                                        // string. A consumer would find it with
                                        // getStringAnnotations using this tag.
                                        pushStringAnnotation(
                                            tag = "Contact@support.example",
                                            annotation = "Contact@support.example"
                                        )
                                        // The space sits inside the blue span and the annotation,
                                        // so it separates the two strings without a separate
                                        // append.
                                        append(" ")
                                        append(context.getString(com.fiadvisor.R.string.contact_fundsindiacom))
                                    }
                                }
                            }

                            // The centred annotated line appears under the caller's description.
                            Text(
                                text = annotatedText,
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center
                            )

                            // The offline path is always offered as the main action, whatever
                            // retry holds.
                            PrimaryCTABtn(
                                onClick = offlineAction,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 20.dp),
                                text = stringResource(id = com.fiadvisor.R.string.continue_with_offline_process),
                            )
                            // The comparison uses the value property, not identity. A null retry
                            // makes the left side null, so the outline button appears only when
                            // that value equals Retry.True.value.
                            if (retry?.value == Retry.True.value) {
                                // The retry button is an outline only and keeps a transparent
                                // container, so the white card shows through.
                                OutlinedButton(
                                    onClick = retryAction,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 20.dp)
                                        .align(Alignment.CenterHorizontally),
                                    border = BorderStroke(1.dp, brandeisBlue),
                                    colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.Transparent),
                                    content = {
                                        Text(
                                            modifier = Modifier.fillMaxWidth(),
                                            text = "Try again",
                                            textAlign = TextAlign.Center,
                                            color = trueBlue
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Same sheet and layering as ShowLocationErrorBottomSheet, with a 180dp animation and no contact
 * line. The actions sit side by side in a Row: retryAction is always the primary button, and
 * offlineAction appears as an outlined "Offline" button only when retry matches Retry.True.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowLocationErrorBottomSheetNew(
    onDismiss: () -> Unit,
    retry: Retry? = null,
    offlineAction: () -> Unit,
    retryAction: () -> Unit,
    errorDescription: String,
    @RawRes errorImage: Int
) {
    // This state refuses every change, just like the first sheet's state.
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { false }      // prevent swiping to dismiss
    )
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier.background(Color.Transparent, shape = RectangleShape),
        sheetState = modalBottomSheetState,
        containerColor = Color.Transparent, // Transparent container
        contentColor = Color.Transparent
    ) {
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
        ) {
            // Lottie image above the sheet
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(errorImage))
            // The animation is 20dp shorter than in the first sheet, and its 30dp upward shift is
            // unchanged.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp)
                    .offset(y = (-30).dp)
                    .zIndex(20f)
            )
            // Main content of the bottom sheet
            Column(
                modifier = Modifier
                    .padding(top = 40.dp) // Leave space for the image above
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top
            ) {
                Box(
                    modifier = Modifier
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(20.dp)
                        )
                ) {
                    // The layering and offsets match the first sheet, so the content again starts
                    // 120dp down and 10dp to the right.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 80.dp)   // it is the top padding of whole bottom sheet
                            .background(Color.White)
                            .offset(x = 10.dp, y = 40.dp)
                    ) {
                        // With the 10dp x offset, start 10dp and end 26dp give margins of 20dp on
                        // the left and 16dp on the right. The 70dp bottom padding minus the 40dp
                        // offset leaves about 30dp of white below the buttons.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 10.dp, end = 26.dp, bottom = 70.dp),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // The description is medium weight with a 20sp line height, overriding
                            // the shared text style.
                            Text(
                                text = errorDescription,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 10.dp),
                                style = esignErrorDescTextStyle.copy(fontWeight = FontWeight.Medium),
                                textAlign = TextAlign.Center,
                                lineHeight = 20.sp
                            )

                            // Both buttons use weight(1f), so they share the width left after the
                            // 20dp spacer equally. If the Offline button is absent, the primary
                            // button takes all of that width.
                            Row(
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                // Without braces, only the OutlinedButton is conditional. The
                                // Spacer is always added, so a 20dp gap stays before the primary
                                // button even when it is alone.
                                if (retry?.value == Retry.True.value)
                                    OutlinedButton(
                                        onClick = offlineAction,
                                        modifier = Modifier
                                            .weight(1f)
                                            .padding(top = 20.dp),
                                        border = BorderStroke(1.dp, brandeisBlue),
                                        colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.Transparent),
                                        content = {
                                            Text(
                                                modifier = Modifier.fillMaxWidth(),
                                                text = "Offline",
                                                textAlign = TextAlign.Center,
                                                color = trueBlue
                                            )
                                        }
                                    )
                                // The spacer keeps the fixed 20dp gap whether or not the Offline
                                // button is present.
                                Spacer(
                                    modifier = Modifier
                                        .width(20.dp)
                                )
                                // Unlike the first sheet, the primary button here triggers
                                // retryAction.
                                PrimaryCTABtn(
                                    onClick = retryAction,
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(top = 20.dp),
                                    text = stringResource(com.fiadvisor.R.string.txt_try_again),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
