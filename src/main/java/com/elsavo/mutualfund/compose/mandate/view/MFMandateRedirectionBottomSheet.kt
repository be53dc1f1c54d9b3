/*
 * Shows a modal bottom sheet telling the user they are being sent to their chosen UPI app to
 * approve a mandate, then asks the caller to dismiss it after three seconds. The sheet rejects
 * every state change its own state is asked to make, so the timer-driven onDismiss callback is its
 * way out. Its content is a header naming the selected app, a row of two framed icons with a
 * looping Lottie animation between them, an instruction line, and the bank account row built from
 * the same model. AppIcon and UpiRedirectionIcon share one framed-box layout so the two icons on
 * either side of the animation match in size and border.
 */
package com.elsavo.mutualfund.compose.mandate.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fiadvisor.R
import com.elsavo.mutualfund.compose.mandate.component.MFMandateBankAccount
import com.elsavo.mutualfund.compose.mandate.uimodel.MFCreateMandateUIModel
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.theme.mf_rediection_stroke
import com.elsavo.theme.mfMandateSetupTextStyle
import com.elsavo.theme.pureWhite
import kotlinx.coroutines.delay

/**
 * Composable function for the MF Mandate Redirection Bottom Sheet.
 *
 * @param mfCreateMandateUIModel The data model for creating a mandate.
 * @param onDismiss Callback for when the bottom sheet is dismissed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MFCreateMandateRedirectionBottomSheet(
    mfCreateMandateUIModel: MFCreateMandateUIModel,
    onDismiss: (Boolean) -> Unit = {}
) {
    // Automatically dismiss the bottom sheet after 3 seconds
    LaunchedEffect(Unit) {
        // Keyed on Unit, this coroutine starts once when the sheet first enters composition and is
        // not restarted by recompositions; if the sheet leaves composition before the 3000 ms
        // pass, the coroutine is cancelled and onDismiss is not called.
        delay(3000)
        // The default onDismiss does nothing, so a caller must pass a callback that stops
        // composing this sheet, because the sheet state below refuses to hide through its own
        // gestures.
        onDismiss(false)
    }

    // Remember the state of the bottom sheet
    val mfMandateRedirectionBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { false }
    )

    // Modal bottom sheet for mandate redirection
    ModalBottomSheet(
        onDismissRequest = {},
        sheetState = mfMandateRedirectionBottomSheetState,
        containerColor = pureWhite
    ) {
        // Column layout for the bottom sheet content
        Column(
            modifier = Modifier
                .background(pureWhite)
                .fillMaxWidth()
                .padding(start = 25.dp, top = 10.dp, end = 25.dp, bottom = 35.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // Header text indicating redirection
            Text(
                text = stringResource(R.string.mf_redirecting_to_text_with_space) +
                        mfCreateMandateUIModel.selectedUPIApp?.appName +
                        stringResource(R.string.mf_text_app_with_space),
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                style = mfMandateSetupTextStyle.copy(
                    fontSize = 17.sp
                ),
                textAlign = TextAlign.Center
            )

            // Row containing the app icons and animation
            Row(
                modifier = Modifier
                    .padding(top = 15.dp, bottom = 15.dp)
                    .align(alignment = Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The composition loads asynchronously, so its value is null at first and
                // LottieAnimation draws nothing until loading finishes; remembering it keeps
                // recompositions from reloading the raw resource.
                val lottieAnimationSpec =
                    rememberLottieComposition(LottieCompositionSpec.RawRes(resId = R.raw.mf_mandate_redirection_animation))
                // In this row the items are laid out left to right, so this icon sits on the left,
                // the animation in the middle and the UPI app icon on the right.
                AppIcon()

                // IterateForever keeps the animation looping for as long as the sheet stays
                // composed, which with the timer above is about three seconds.
                LottieAnimation(
                    composition = lottieAnimationSpec.value,
                    modifier = Modifier
                        .padding(start = 10.dp, end = 15.dp)
                        .height(120.dp)
                        .width(80.dp),
                    iterations = LottieConstants.IterateForever
                )

                // Only selectedUPIApp?.image is read from the model here, to load the target app's
                // logo.
                UpiRedirectionIcon(mfCreateMandateUIModel)
            }

            // Text instructing the user to approve the mandate
            Text(
                text = stringResource(R.string.mf_approve_mandate_below_bank),
                modifier = Modifier
                    .align(alignment = Alignment.Start)
                    .padding(start = 10.dp, bottom = 15.dp),
                style = mfMandateSetupTextStyle.copy(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                ),
                textAlign = TextAlign.Start
            )

            // Displaying bank account details
            MFMandateBankAccount(
                MFUtils.getBankImageUrl(mfCreateMandateUIModel.getBankAccountId()),
                mfCreateMandateUIModel.getBankAccountNameWithMaskedAccountNumber().first,
                mfCreateMandateUIModel.getBankAccountNameWithMaskedAccountNumber().second
            )
        }
    }
}

/**
 * Composable function for the app icon.
 */
@Composable
fun AppIcon() {
    // The 60 dp box minus 5 dp padding on each side leaves 50 dp, so the 40 dp image is centred
    // inside the 2 dp rounded border with a small gap.
    Box(
        modifier = Modifier
            .size(60.dp)
            .border(
                width = 2.dp,
                color = mf_rediection_stroke,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(5.dp),
        contentAlignment = Alignment.Center
    ) {
        // A null contentDescription marks the logo as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.fi_app_icon),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(12.dp))
        )
    }
}

/**
 * Composable function for the UPI app redirection icon.
 *
 * @param mfCreateMandateUIModel The data model for creating a mandate.
 */
@Composable
fun UpiRedirectionIcon(mfCreateMandateUIModel: MFCreateMandateUIModel) {
    // This frame repeats the one in AppIcon value for value, so a change to size, border or corner
    // radius has to be made in both to keep the two icons matching.
    Box(
        modifier = Modifier
            .size(60.dp)
            .border(
                width = 2.dp,
                color = mf_rediection_stroke,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(5.dp),
        contentAlignment = Alignment.Center
    ) {
        // Coil loads the logo off the main thread; since no placeholder or error painter is set,
        // only the bordered frame shows while the image loads or if the request fails, and
        // ContentScale.Fit keeps the whole logo visible inside the 40 dp square.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(mfCreateMandateUIModel.selectedUPIApp?.image)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Fit
        )
    }
}
