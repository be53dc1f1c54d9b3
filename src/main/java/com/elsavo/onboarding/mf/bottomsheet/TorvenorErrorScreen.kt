/*
 * Shows an error message in a modal bottom sheet that a swipe cannot dismiss, with an error
 * animation layered over the top edge of a white rounded card. The caller supplies the texts and
 * three callbacks. The primary button runs yes, the outlined button runs no, and the sheet's
 * dismiss requests go to onDismiss. Whether title is empty selects one of two layouts. With a
 * title, the description is followed by a tappable contact link that opens an email app, and the
 * secondary button appears only on retry; without one, the description is plain text and the
 * secondary button always appears.
 */
package com.elsavo.onboarding.mf.bottomsheet

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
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
import androidx.compose.ui.res.stringResource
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
import com.fiadvisor.R
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.darkSilver
import com.elsavo.theme.fi_black_shade
import com.elsavo.theme.elsaVoFontFamily
import com.elsavo.theme.trueBlue
import com.elsavo.theme.esignErrorTitleTextStyle
import com.elsavo.theme.mfUploadErrorHintTextStyle
import com.elsavo.theme.primaryCtaBtnTextStyle

/**
 * Rebuilds the sheet from its arguments on each composition. noBtn defaults to an empty string,
 * and isRetry is read only when title is non-empty, where it decides whether the outlined button
 * is shown. Callers must pass all three lambdas even when the chosen layout never shows the
 * outlined button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowTorvenorErrorScreen(
    title: String,
    desc: String,
    yesBtn: String,
    noBtn: String = "",
    onDismiss: () -> Unit,
    yes: () -> Unit,
    no: () -> Unit,
    isRetry: Boolean
) {
    // The launcher is registered here, during composition, because the click handler runs outside
    // composition and can only launch through a launcher that already exists. Its result callback
    // is empty, so anything the email app returns is ignored.
    val emailLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { }

    // skipPartiallyExpanded opens the sheet straight to full height. confirmValueChange returns
    // false for every proposed change, so a drag cannot move the sheet to hidden; closing it is
    // left to onDismiss and the caller.
    val state = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { false })
    // Container and content colours are transparent, so the sheet draws nothing itself. The
    // visible card is the white rounded Box below, and the animation can sit above it on an empty
    // background.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.background(Color.Transparent, shape = RectangleShape),
        sheetState = state,
        containerColor = Color.Transparent,
        contentColor = Color.Transparent
    ) {
        Box(modifier = Modifier.padding(top = 20.dp)) {
            // The composition loads from a raw resource and is null until it is ready; during that
            // time LottieAnimation draws nothing.
            val lottieComposition by rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(
                    R.raw.close_error_animation,
                )
            )
            // Plays two times and then stops. The 30dp upward offset and zIndex of 20 draw it in
            // front of the Column that follows in the same Box, across the card's top edge.
            LottieAnimation(
                composition = lottieComposition,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp).offset(y = (-30).dp).zIndex(20f),
                iterations = 2,
            )
            // The 40dp top padding pushes the card down inside the Box, so the 160dp animation,
            // shifted upward, overlaps only the card's top instead of covering the text.
            Column(
                modifier = Modifier
                    .padding(top = 40.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top
            ) {
                // This white box, with 20dp rounded corners, is what the user sees as the sheet's
                // card.
                Box(modifier = Modifier.background(color = Color.White, RoundedCornerShape(20.dp))) {
                    // offset comes after padding and background in the chain. It moves the text
                    // and buttons 10dp right and 40dp down without changing the measured size or
                    // the white area. The inner Column's 100dp bottom padding and 20dp end padding
                    // reserve the room that this shift uses.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 40.dp, start = 10.dp, end = 10.dp)
                            .background(Color.White)
                            .offset(x = 10.dp, y = 40.dp)
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 100.dp, end = 20.dp),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // An empty title hides the heading entirely. The same test below
                            // switches the description and the secondary button to their other
                            // forms.
                            if (title.isNotEmpty()) {
                                Text(
                                    title,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 10.dp),
                                    color = fi_black_shade,
                                    fontSize = 17.sp,
                                    style = esignErrorTitleTextStyle,
                                    textAlign = TextAlign.Center,
                                )
                            }
                            if (title.isNotEmpty()) {
                                // The link text is appended directly after desc with no separator,
                                // so any space between them must already be in desc or in the
                                // string resource.
                                val annotatedString = buildAnnotatedString {
                                    withStyle(
                                        SpanStyle(
                                            color = darkSilver,
                                            fontSize = 15.sp,
                                            fontFamily = elsaVoFontFamily,
                                            fontWeight = FontWeight.Medium,
                                            letterSpacing = 0.3.sp,
                                        )
                                    ) {
                                        append(desc)
                                    }

                                    // for the contact e-mail link
                                    pushStringAnnotation(tag = "url", annotation = "https://www.company.example")
                                    // Everything appended until pop carries the "url" annotation,
                                    // which is how the click handler tells the link apart from the
                                    // description. The handler checks only the tag, not the stored
                                    // value.
                                    withStyle(
                                        SpanStyle(
                                            color = trueBlue,
                                            fontSize = 15.sp,
                                            fontFamily = elsaVoFontFamily,
                                            fontWeight = FontWeight.Medium,
                                            letterSpacing = 0.3.sp)
                                    ) {
                                        append(stringResource(R.string.contact_fundsindiacom))
                                    }

                                    // Closing the annotation here keeps anything appended
                                    // afterwards out of the link.
                                    pop()
                                }

                                // onClick receives the tapped character offset and looks up
                                // annotations covering only that character. For example, with an
                                // 8-character desc, a tap at offset 3 finds none and does nothing,
                                // while a tap at offset 10 lands in the link and finds the url
                                // tag.
                                ClickableText(
                                    text = annotatedString,
                                    modifier = Modifier
                                        .padding(top = 10.dp)
                                        .fillMaxWidth(),
                                    style = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
                                    onClick = { offset ->
                                        annotatedString
                                            .getStringAnnotations(offset, offset)
                                            .firstOrNull()?.let { annotation ->
                                                if (annotation.tag == "url") {
                                                    val sendIntent = Intent(Intent.ACTION_SENDTO)
                                                    // ACTION_SENDTO with a mailto URI limits the choice
                                                    // to apps that handle email, and the address travels
                                                    // in the URI rather than in an extra.
                                                    sendIntent.data = Uri.parse("mailto:contact@company.example")
                                                    try {
                                                        // Launching throws ActivityNotFoundException when no
                                                        // app can take the intent, and catching it keeps the
                                                        // tap from crashing the screen.
                                                        emailLauncher.launch(sendIntent)
                                                    } catch (e: ActivityNotFoundException) {
                                                        // No email app is installed, so the tap does nothing.
                                                    }
                                                }
                                            }
                                    }
                                )
                            } else {
                                // Without a title there is no contact link. The description
                                // instead uses the hint style at 17sp with a fixed 20sp line
                                // height.
                                Text(
                                    desc,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 10.dp),
                                    color = fi_black_shade,
                                    style = mfUploadErrorHintTextStyle,
                                    fontSize = 17.sp,
                                    lineHeight = 20.sp,
                                    letterSpacing = 0.3.sp,
                                    textAlign = TextAlign.Center,
                                )
                            }
                            Spacer(Modifier.height(10.dp))
                            // Shown in both layouts; its label and action come straight from
                            // yesBtn and yes.
                            PrimaryCTABtn(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        top = 5.dp
                                    ),
                                text = yesBtn, onClick = yes
                            )

                            Spacer(Modifier.height(20.dp))
                            if (title.isNotEmpty()) {
                                // Both conditions must hold. If isRetry is false or noBtn is
                                // empty, the card ends after the primary button and the no
                                // callback cannot be reached.
                                if (isRetry && noBtn.isNotEmpty()) {
                                    OutlinedButton(
                                        onClick = no, modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .align(Alignment.CenterHorizontally),
                                        colors = ButtonDefaults.outlinedButtonColors(
                                            containerColor = Color.Transparent,
                                        ),
                                        border = BorderStroke(1.dp, brandeisBlue)
                                    ) {
                                        Text(
                                            text = noBtn,
                                            textAlign = TextAlign.Center,
                                            modifier = Modifier.padding(12.dp),
                                            style = primaryCtaBtnTextStyle.copy(color = trueBlue),
                                        )
                                    }
                                }
                            } else {
                                // This branch ignores isRetry and noBtn, so a sheet without a
                                // title always has a secondary button. That button is labelled
                                // with noBtn even when noBtn is the empty default.
                                OutlinedButton(
                                    onClick = no, modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .align(Alignment.CenterHorizontally),
                                    colors = ButtonDefaults.outlinedButtonColors(
                                        containerColor = Color.Transparent,
                                    ),
                                    border = BorderStroke(1.dp, brandeisBlue)
                                ) {
                                    Text(
                                        text = noBtn,
                                        textAlign = TextAlign.Center,
                                        modifier = Modifier.padding(12.dp),
                                        style = primaryCtaBtnTextStyle.copy(color = trueBlue),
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
