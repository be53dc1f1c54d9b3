/*
 * Shows a completion screen with the investor's name, contact links for email and phone, and a
 * button that starts equity registration through the view model. The outer screen gets a Hilt view
 * model and routes system back to a logout confirmation callback. The inner UI collects the
 * profile-status and registration flows into collectors. Those collectors share three pieces of
 * remembered state with the UI: the loading flag, the error text and the error-sheet flag. It also
 * reacts to the view model's download state by writing a finished download to a file and resetting
 * that state. A separate card composable offers a form download through a tap on its icon.
 */
package com.elsavo.onboarding.equity.success

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.fiadvisor.R
import com.elsavo.commonComponents.SecondaryBlueCTABtn
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.OBProductInvestorInfoRequest
import com.elsavo.onboarding.mf.reviewscreen.writeInputStreamToFile
import com.elsavo.onboarding.mf.success_screen.dialPhone
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel
import com.elsavo.scenes.mf.MFUtils
import com.elsavo.theme.darkSilver
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.elsaVoFontFamily
import com.elsavo.theme.kycCompletedContentTextStyle
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.trueBlue
import unnamed.NotificationHelper

/**
 * Builds the message, contact and button column; isProcessing is read only by the button, so
 * callers control whether a tap can start a new registration.
 */
@Composable
fun EQReKYCONDSuccessContentsUI(
    modifier: Modifier,
    viewModel: ONDDocumentsDownloadViewModel,
    isProcessing: Boolean
) {
    val context = LocalContext.current
    // These strings are read once through the context because the same values serve both as
    // displayed text and as annotation tags that the click lambda compares against.
    val kycQueryText = context.getString(R.string.kyc_complete_content3)
    val kycQueryEmailString = context.getString(R.string.kyc_query_contact_email)
    val kycQueryOrString = context.getString(R.string.or_)
    val kycQueryPhoneString = context.getString(R.string.kyc_query_contact_number)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
            text = stringResource(id = R.string.kyc_complete_content1, viewModel.getInvestorName().orEmpty()),
            style = kycCompletedContentTextStyle
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 20.dp,
                    end = 0.dp,
                    bottom = 10.dp
                ),
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
            text = stringResource(id = R.string.eq_rekyc_ond_complete_description),
            style = kycCompletedContentTextStyle
        )
        // The email and phone spans carry their own text as annotation so a tap can be matched to them.
        val annotatedLink = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = darkSilver,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = elsaVoFontFamily
                )
            ) {
                // The lead-in text gets no annotation, so a tap on it finds nothing and does
                // nothing.
                append(kycQueryText)

            }
            withStyle(
                style = SpanStyle(
                    color = trueBlue,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = elsaVoFontFamily
                )
            ) {
                // The annotation is closed when withStyle pops back to its own style index, so it
                // covers only the email text appended next.
                pushStringAnnotation(
                    tag = kycQueryEmailString,
                    annotation = kycQueryEmailString
                )
                append(kycQueryEmailString)
            }
            withStyle(
                style = SpanStyle(
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = elsaVoFontFamily
                )
            ) {

                // The separator is plain text with no annotation, so taps between the two links
                // are ignored.
                append(
                    kycQueryOrString
                )
            }
            withStyle(
                style = SpanStyle(
                    color = trueBlue,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = elsaVoFontFamily
                )
            ) {
                pushStringAnnotation(
                    tag = kycQueryPhoneString,
                    annotation = kycQueryPhoneString
                )
                append(kycQueryPhoneString)
            }

        }

        // The tap offset is a character index; getStringAnnotations(offset, offset) returns
        // annotations spanning that character, and only the first one is matched, so if the email
        // and phone strings were equal the email branch would always win.
        ClickableText(
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
            text = annotatedLink,
            onClick = { offset ->
                annotatedLink.getStringAnnotations(offset, offset).firstOrNull()?.let { annotation ->
                    if (annotation.item == kycQueryEmailString) {
                        // The mailto prefix comes from resources and is passed with a fixed
                        // address and an empty third argument.
                        val contactUsEmail = context.getString(R.string.mailto)
                        MFUtils.openEmailIntent(
                            contactUsEmail,
                            "contact@support.example",
                            "",
                            context = context
                        )
                    } else if (annotation.item == kycQueryPhoneString) {
                        // A phone-span tap passes only the context, so the number dialled is
                        // decided inside dialPhone, not by the displayed text.
                        dialPhone(context)
                    }
                }
            },
            style = TextStyle(
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        )


        // While isProcessing is true a tap is dropped, which keeps a second registration request
        // from starting before the first finishes; the request always names the Equity product and
        // the view model's investor id.
        SecondaryBlueCTABtn(
            onclick = {
                if (!isProcessing)
                    viewModel.initiateEQRegistration(
                        OBProductInvestorInfoRequest(
                            investorId = viewModel.getInvestorId(),
                            product = FIProductNew.Equity
                        )
                    )
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 20.dp
                )
                .wrapContentHeight()
                .align(Alignment.CenterHorizontally),
            buttonText = context.getString(R.string.go_dashboard))
    }

}

/**
 * The view model is scoped through Hilt to the current navigation entry, and the handler is always
 * enabled, so system back never pops this screen directly but asks the caller to show the logout
 * confirmation.
 */
@Composable
fun EqReKycONDSuccessScreen(
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
    navController: NavController) {
    val viewModel: ONDDocumentsDownloadViewModel = hiltViewModel()
    EqReKycONDSuccessScreenUI(viewModel, navController)
    BackHandler(enabled = true) {
        showLogOutConfirmBottomSheet(true)
    }
}

@Composable
fun EqReKycONDSuccessScreenUI(
    viewModel: ONDDocumentsDownloadViewModel,
    navController: NavController) {
    val context = LocalContext.current

    // downloadInfo is a state holder read through .value below, so any change to it recomposes
    // this function and reruns the when block.
    val downloadResponse = viewModel.downloadInfo

    // These three states are owned here and handed to both collectors, which is how flow results
    // reach the spinner and the error sheet.
    val isLoading = remember { mutableStateOf(false) }
    val isBottomErrorSheetVisible = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }

    // The key true never changes, so the collection starts once when the screen enters composition
    // and is cancelled when it leaves; recomposition does not restart it.
    LaunchedEffect(true) {
        viewModel.profileStatus.collect(
            EqReKycStatusCollector(
                context,
                isLoading,
                errorMessage,
                isBottomErrorSheetVisible
            )
        )
    }

    LaunchedEffect(true) {
        val productInfoCollector = EqReKycProductInfoCollector(
            viewModel,
            isLoading,
            errorMessage,
            isBottomErrorSheetVisible,
        )
        // Null emissions are skipped, so only real registration states reach the collector.
        viewModel.eqRegRes.collect { state ->
            state?.let { productInfoCollector.emit(it) }
        }
    }

    // This runs during composition, so each branch that consumes a result must also clear the
    // state, or every recomposition would repeat its work.
    when (val state = downloadResponse.value) {
        is FIDataState.Success -> {
            val downloadRes = state.data
            writeInputStreamToFile(
                context,
                downloadRes.data,
                downloadRes.fileName.orEmpty(),
                downloadRes.mimeType.orEmpty()
            )
            // Resetting to null sends the next recomposition to the else branch, so the file is
            // written once per download rather than on each redraw.
            viewModel.downloadInfo.value = null
            isLoading.value = false
        }
        is FIDataState.Error -> {
            // A failed download updates the notification with false and clears the state, so the
            // error is handled once.
            NotificationHelper.updateNotification(context, false)
            viewModel.downloadInfo.value = null
            isLoading.value = false
        }
        is FIDataState.Loading -> {
            // Loading only raises the flag; it is lowered here by the Success or Error branch.
            isLoading.value = true
        }
        else -> {}
    }

    Box(
        modifier = Modifier
            ){
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            item {
                // EqRekycONDSuccessItem returns a function that is applied to the item scope, and
                // it receives the same loading state the spinner reads.
                EqRekycONDSuccessItem(viewModel, isLoading)(this)
            }
        }
        // Drawn after the list inside the Box, the spinner sits on top of the content at its
        // centre.
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }

        // Dismiss toggles the flag, which from a visible sheet sets it to false and removes the
        // sheet on the next composition.
        if (isBottomErrorSheetVisible.value) {
            ShowErrorBottomSheet(
                onDismiss = {
                    isBottomErrorSheetVisible.value = !isBottomErrorSheetVisible.value
                },
                errorMessage = errorMessage.value
            )
        }
    }
}

/**
 * The row's three children are all weighted 0.2, 0.5 and 0.2, so the width is split 2:5:2 and the
 * label gets five ninths of it.
 */
@Composable
fun ReKYCFormDownloadUI(
    modifier: Modifier,
    viewModel: ONDDocumentsDownloadViewModel
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp)
                .padding(5.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(R.color.gray_bg_bottom_bar)
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 6.dp
            )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(5.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Image(
                    painter = painterResource(
                        id = R.drawable.ic_pdf
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .width(50.dp)
                        .height(50.dp).weight(.2f)
                )

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp).weight(.5f),
                    text = stringResource(
                        id = R.string.equity_reactivation_form
                    ),
                    textAlign = TextAlign.Start,
                    style = mobileNumberTextStyle
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_download_blue),
                    contentDescription = "",
                    modifier = Modifier.wrapContentSize().weight(.2f).clickable {
                        // Each tap builds the download action from the view model and invokes it
                        // at once.
                        EqRekycONDFormDownload(viewModel)()
                    }
                )
            }
        }
    }
}
