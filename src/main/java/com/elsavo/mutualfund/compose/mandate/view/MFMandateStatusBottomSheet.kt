/*
 * Shows a debit mandate's status in a modal bottom sheet, drawn from a MandateStatusModel's
 * animation resource, title and description. A one-shot Lottie animation sits on the top edge of a
 * white rounded card that holds the two texts and, only when a retry callback is supplied, a
 * try-again button. The sheet's state vetoes every value change, so leaving it depends on the
 * caller reacting to onDismiss.
 */
package com.elsavo.mutualfund.compose.mandate.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fiadvisor.R
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.mutualfund.theme.bottomSheetBankNameStyle
import com.elsavo.mutualfund.theme.bottomSheetHeaderStyle

/**
 * Passing null for retryAction hides the button; onDismiss is forwarded unchanged from the sheet's
 * dismiss request.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowDebitMandateStatusBottomSheet(
    mandateStatusModel: MandateStatusModel,
    onDismiss: () -> Unit,
    retryAction: (() -> Unit)? = null
) {
    // The sheet rejects every state change, so it cannot be swiped away
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { false }
    )
    // Transparent container and content colours leave the sheet's own surface invisible, so only
    // the white card and the animation above it show.
    ModalBottomSheet(
        modifier = Modifier.background(
            color = Color.Transparent, shape = RectangleShape
        ), onDismissRequest = {
            onDismiss()
        }, sheetState = modalBottomSheetState, containerColor = Color.Transparent,
        contentColor = Color.Transparent
    ) {
        // The animation is 100dp tall and offset up by 50dp, so its lower half overlaps the card
        // and its upper half rises above the content; zIndex 20 keeps it drawn over the card,
        // which is composed later in this Box.
        Box(modifier = Modifier.padding(top = 20.dp)) {
            // The composition loads asynchronously and stays null until ready, so the animation
            // may appear a moment after the sheet; iterations = 1 plays it once and then it stops.
            val composition by rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(mandateStatusModel.animationRes)
            )
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .offset(y = (-50).dp)
                    .zIndex(20f),
                iterations = 1
            )

            Column(modifier = Modifier.align(Alignment.BottomCenter), verticalArrangement = Arrangement.Top) {
                Box(
                    Modifier.background(
                        color = Color.White,
                        shape = RoundedCornerShape(
                            20.dp
                        )
                    )
                ) {
                    // The 40dp top padding leaves white space under the overlapping animation.
                    // Because offset comes after background, the content moves by 10dp and 20dp
                    // while the white fill stays put. Worked through: the Column ends 16dp short,
                    // the shift adds 10dp, and the Text padding adds 10dp, giving insets of 20dp
                    // on the left and 16dp on the right. The 20dp downward shift eats into the
                    // 80dp bottom padding, leaving 60dp below the content.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 40.dp)
                            .background(Color.White)
                            .offset(x = 10.dp, y = 20.dp)
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 16.dp, bottom = 80.dp), verticalArrangement = Arrangement.Top
                        ) {
                            Text(
                                text = mandateStatusModel.title,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 10.dp, end = 10.dp, top = 20.dp),
                                style = bottomSheetHeaderStyle,
                                textAlign = TextAlign.Center,
                            )
                            Text(
                                text = mandateStatusModel.desc,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 10.dp, end = 10.dp, top = 16.dp),
                                style = bottomSheetBankNameStyle.copy(
                                    fontSize = 15.sp
                                ),
                                textAlign = TextAlign.Center
                            )
                            if (retryAction != null) {
                                // Tapping the button only calls retryAction; the sheet stays open
                                // unless the caller dismisses it.
                                PrimaryCTABtn(
                                    false,
                                    { retryAction() },
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(start = 10.dp, end = 10.dp, top = 24.dp),
                                    stringResource(id = R.string.try_again_caps)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
