package com.elsavo.onboarding.mf.panscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fiadvisor.R
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.theme.outlineTextStyle

// Composables of the PAN entry screen: the need-help sheet, the PAN
// verification animation and the trailing tick icon.

@Composable
fun ShowNeedHelp(
    needHelpDismissed: () -> Unit,
    fetchFaqClicked: () -> Unit,
) {
    val faqViewModel: FaqViewModel = hiltViewModel()
    // Closing the sheet always requests the FAQs first and then dismisses; both branches of the
    // empty check call the same function.
    NeedHelpBottomSheet(
        onDismiss = { needHelpDismissed() },
        onClose = {
            if (faqViewModel.itemsState.isEmpty()) {
                fetchFaqClicked()
            } else {
                fetchFaqClicked()
            }
            needHelpDismissed()
        },
        onFetchFaqClicked = {
            fetchFaqClicked()
        }
    )
}

@Composable
fun ShowPanVerificationAnimation() {
    // Padding on an empty Spacer gives it 40dp each way (20dp per side), and it is placed in the
    // caller's layout, not in the Column.
    Spacer(modifier = Modifier.padding(20.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Progress animation, looped until the PAN check finishes
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.pan_validation_progress))
        // The composition value is null until the raw resource loads, so nothing is drawn at
        // first; IterateForever keeps it looping while it stays in composition.
        LottieAnimation(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp),
            composition = composition.value,
            iterations = LottieConstants.IterateForever
        )
        Text(
            text = stringResource(id = R.string.validation_pan_message),
            style = outlineTextStyle,
            color = Color.Black,
            modifier = Modifier.padding(top = 70.dp, bottom = 30.dp)
        )
    }
}

@Composable
fun TrailingIconName() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Takes 36dp of width: 5dp start + 21dp icon + 10dp end.
        Image(
            painter = painterResource(id = R.drawable.ic_tick_green_circle),
            contentDescription = "Invalid error content",
            modifier = Modifier
                .padding(start = 5.dp, end = 10.dp)
                .height(21.dp)
                .width(21.dp)
        )
    }
}
