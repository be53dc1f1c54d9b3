/*
 * Shows the screen reached after onboarding. ONDSuccessScreen gets a view model from Hilt, passes
 * it to KYCCompletedUI, and turns a back press into a request for the logout confirmation sheet.
 * KYCCompletedUI collects three view model flows (feature data, profile status, equity
 * registration) into local loading, navigation, error and equity flags, and writes a downloaded
 * document to a file whenever downloadInfo holds a success. KYCCompletedContentsUI draws text and
 * buttons from those flags, choosing wording and actions by whether this is the ReKYC flow and
 * whether onboarding is marked completed. Every button acts only when isPrimaryButtonEnabled is
 * true, and each button logs an analytics event.
 */
package com.elsavo.onboarding.mf.success_screen

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.commonComponents.SecondaryBlueCTABtn
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.OBFileContentData
import com.elsavo.network.model.response.OBProductInvestorInfoRequest
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.equity.EquityHighLights
import com.elsavo.onboarding.mf.reviewscreen.writeInputStreamToFile
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel
import com.elsavo.scenes.mf.MFUtils
import com.elsavo.theme.darkSilver
import com.elsavo.theme.trueBlue
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.elsaVoFontFamily
import com.elsavo.theme.kycCompletedContentTextStyle
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.utils.Utils
import unnamed.NotificationHelper

/**
 * Draws one card row with a PDF icon, a label and a download icon. Only the download icon reacts
 * to touch.
 */
@Composable
fun AccountDownloadUI(modifier: Modifier, viewModel: ONDDocumentsDownloadViewModel) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp)
                .padding(5.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(R.color.gray_bg_bottom_bar),
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 2.dp,
            ),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(5.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                // The weights 0.2, 0.4 and 0.2 add up to 0.8, so the row inside its 5 dp padding
                // is split 1:2:1. That gives the first icon, the label and the download icon 25%,
                // 50% and 25% of the width.
                Image(
                    painter = painterResource(R.drawable.ic_pdf),
                    contentDescription = "",
                    modifier = Modifier
                        .width(50.dp)
                        .height(50.dp)
                        .weight(0.2f)
                )
                // In the ReKYC flow the label names the account modification form; in every other
                // case it names the account opening form.
                Text(
                    text = if (viewModel.isMFREKYCFlow()) stringResource(R.string.mf_rekyc_account_modification_form) else stringResource(
                        R.string.account_opening_form
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp)
                        .weight(0.4f),
                    textAlign = TextAlign.Start,
                    fontSize = 20.sp,
                    style = mobileNumberTextStyle
                )
                Image(
                    painter = painterResource(R.drawable.ic_download_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .wrapContentSize()
                        .weight(0.2f)
                        .clickable {
                            // Each tap builds a handler from the view model with
                            // AccountDownloadClick and calls it at once.
                            AccountDownloadClick(viewModel)()
                        }
                )
            }

        }
    }
}

/**
 * Lays out the actions top to bottom: a headline, then either Invest Now or a second line of text,
 * then optional equity highlights with a demat action, then a contact line with tappable email and
 * phone, and finally a dashboard button in the ReKYC flow. isPrimaryButtonEnabled gates every
 * button here, but not the contact links, which stay tappable while loading.
 */
@Composable
fun KYCCompletedContentsUI(
    modifier: Modifier,
    viewModel: ONDDocumentsDownloadViewModel,
    isEquityEnabled: Boolean,
    isCompletetd: Boolean,
    isPrimaryButtonEnabled: Boolean
) {
    val context = LocalContext.current
    // The contact strings are used twice: as the visible text and as the annotation values the
    // click handler compares against. Both uses must read these same values.
    val kyc_complete_content3 = context.getString(R.string.kyc_complete_content3)
    val kyc_query_contact_email = context.getString(R.string.kyc_query_contact_email)
    val kyc_query_contact_number = context.getString(R.string.kyc_query_contact_number)
    val fi_advisor_email = context.getString(R.string.kyc_query_contact_fip_email)
    val or = context.getString(R.string.or_)

    // The ReKYC flow always gets the greeting with the investor name, whatever isCompletetd says.
    // Outside it, a completed onboarding shows the completed message instead. A null name is
    // formatted as an empty string.
    val content1Text = if (viewModel.isMFREKYCFlow()) {
        stringResource(id = R.string.kyc_complete_content1, viewModel.getInvestorName().orEmpty())
    } else {
        if (isCompletetd) {
            stringResource(id = R.string.mf_completed)
        } else {
            stringResource(id = R.string.kyc_complete_content1, viewModel.getInvestorName().orEmpty())
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = content1Text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            textAlign = TextAlign.Center,
            fontSize = 20.sp,
            style = kycCompletedContentTextStyle
        )
        if (isCompletetd) {
            SecondaryBlueCTABtn(
                onclick = {
                    if (isPrimaryButtonEnabled) {
                        context.startActivity(
                            Intent(
                                context, com.elsavo.dashboard.view.FIDashboardActivity::class.java
                            )
                        )
                        // Each accepted click logs two events: a button-click event carrying page
                        // and button names, and a separate activation event.
                        MFAnalytics.logEventsForCleverTapAnalytics(
                            event = CleverTapEventType.ButtonClickedEvent(
                                buttonName = "invest_now",
                                buttonText = "invest_now_ond",
                                pageName = "ond_success_screen"
                            )
                        )
                        MFAnalytics.logEventsForAnalytics("Event_Activated_App")

                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, end = 0.dp, top = 20.dp, bottom = 10.dp)
                    .wrapContentHeight()
                    .align(Alignment.CenterHorizontally),
                context.getString(R.string.invest_now)
            )
        } else {
            Text(
                text = stringResource(id = R.string.kyc_complete_content2),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp, bottom = 20.dp),
                textAlign = TextAlign.Center,
                fontSize = 20.sp,
                style = kycCompletedContentTextStyle
            )
        }

        // Equity highlights never appear in the ReKYC flow, even when isEquityEnabled is true.
        // KYCCompletedUI starts that flag at true, so outside ReKYC the section shows until
        // feature data says otherwise.
        if (isEquityEnabled && !viewModel.isMFREKYCFlow()) {
            EquityHighLights(
                arrayOf(
                    stringResource(id = R.string.equity_dedicated_coach),
                    stringResource(id = R.string.equity_customized_portfolio),
                    stringResource(id = R.string.equity_call_and_trade),
                    stringResource(id = R.string.equity_buy_pay_later),
                    stringResource(id = R.string.equity_stock_sips),
                    stringResource(id = R.string.equity_world_class_research_team),
                    stringResource(id = R.string.equity_first_year_amc_free),
                ),
                stringResource(id = R.string.mf_ond_eq_highlights_title)
            )
            // Both branches send the same Equity registration request for the current investor and
            // log the same event. Only the button differs: an OutlinedButton under Invest Now when
            // completed, otherwise SecondaryBlueCTABtn as the lead action.
            if (isCompletetd) {
                OutlinedButton(
                    onClick = {
                        if (isPrimaryButtonEnabled) {
                            // The result of this request arrives through eqRegRes, which
                            // KYCCompletedUI collects to drive the spinner and the error sheet.
                            // The click itself does not navigate.
                            viewModel.initiateEQRegistration(
                                OBProductInvestorInfoRequest(investorId = viewModel.getInvestorId(), product = FIProductNew.Equity)
                            )
                            MFAnalytics.logEventsForCleverTapAnalytics(
                                event = CleverTapEventType.ButtonClickedEvent(
                                    buttonName = "open_your_demat_account",
                                    buttonText = "open_demat_ond",
                                    pageName = "ond_success_screen"
                                )
                            )
                        }
                    },
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth(),
                    border = BorderStroke(1.dp, brandeisBlue),
                    colors = ButtonDefaults.outlinedButtonColors(Color.White),
                ) {
                    Text(
                        text = stringResource(id = R.string.open_demat_account)
                    )
                }
            } else {
                SecondaryBlueCTABtn(
                    onclick = {
                        if (isPrimaryButtonEnabled) {
                            viewModel.initiateEQRegistration(
                                OBProductInvestorInfoRequest(
                                    investorId = viewModel.getInvestorId(),
                                    product = FIProductNew.Equity
                                )
                            )
                            MFAnalytics.logEventsForCleverTapAnalytics(
                                event = CleverTapEventType.ButtonClickedEvent(
                                    buttonName = "open_your_demat_account",
                                    buttonText = "open_demat_ond",
                                    pageName = "ond_success_screen"
                                )
                            )
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, end = 0.dp, top = 20.dp, bottom = 0.dp)
                        .wrapContentHeight()
                        .align(Alignment.CenterHorizontally),
                    context.getString(R.string.open_demat_account)
                )
            }
        }
        // Builds the contact line from four spans: lead-in text, the email, the separator and the
        // phone number. Each link span carries a string annotation whose value equals its visible
        // text.
        val text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = darkSilver,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = elsaVoFontFamily
                )
            ) {
                append(kyc_complete_content3)
            }
            withStyle(
                style = SpanStyle(
                    color = trueBlue,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = elsaVoFontFamily
                )
            ) {
                // Utils.isFIAFlavor() picks which email string is shown and annotated. The click
                // handler below repeats the same choice, so both must stay in step or taps on the
                // email match nothing.
                pushStringAnnotation(
                    tag = if (Utils.isFIAFlavor()) fi_advisor_email else kyc_query_contact_email,
                    annotation = if (Utils.isFIAFlavor()) fi_advisor_email else kyc_query_contact_email
                )
                // withStyle pops everything pushed after its style when it ends. That closes the
                // annotation here, so it covers only the email characters.
                append(if (Utils.isFIAFlavor()) fi_advisor_email else kyc_query_contact_email)
            }
            withStyle(
                style = SpanStyle(
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = elsaVoFontFamily
                )
            ) {
                append(or)
            }
            withStyle(
                style = SpanStyle(
                    color = trueBlue,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = elsaVoFontFamily
                )
            ) {
                // The phone number follows the same scheme: its annotation value equals the number
                // text, and the handler matches on that value.
                pushStringAnnotation(
                    tag = kyc_query_contact_number, annotation = kyc_query_contact_number
                )
                append(kyc_query_contact_number)
            }

        }
        ClickableText(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            style = TextStyle(textAlign = TextAlign.Center, lineHeight = 20.sp),
            onClick = { offset ->
                text.getStringAnnotations(offset, offset).firstOrNull()?.let { range ->
                    if (range.item == (if (Utils.isFIAFlavor()) fi_advisor_email else kyc_query_contact_email)) {
                        val subjectText = context.getString(R.string.mailto)
                        // The recipient address is a fixed string picked by the same flavor check,
                        // not the displayed text. The mailto string comes from resources, and the
                        // subject and body are empty.
                        MFUtils.openEmailIntent(
                            mailTo = subjectText,
                            emailID = if (Utils.isFIAFlavor()) "partner-support@company.example" else "support@company.example",
                            subject = "",
                            content = "",
                            context = context
                        )
                    } else if (range.item == kyc_query_contact_number) {
                        dialPhone(context)
                    }
                }
            },
        )

        // Only the ReKYC flow gets this dashboard button. It logs its click through
        // triggerCleverTapButtonEvent, which adds investor details to the event.
        if (viewModel.isMFREKYCFlow()) {
            SecondaryBlueCTABtn(
                onclick = {
                    if (isPrimaryButtonEnabled) {
                        context.startActivity(
                            Intent(
                                context, com.elsavo.dashboard.view.FIDashboardActivity::class.java
                            )
                        )
                        triggerCleverTapButtonEvent()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, end = 0.dp, top = 20.dp, bottom = 10.dp)
                    .wrapContentHeight()
                    .align(Alignment.CenterHorizontally),
                context.getString(R.string.mf_go_to_dashboard)
            )
        }
    }
}

/**
 * Owns all screen state. The loading, navigation, error sheet and equity flags are remembered here
 * and fed by flow collectors; KYCCompletedContentsUI only reads them.
 */
@Composable
fun KYCCompletedUI(
    viewModel: ONDDocumentsDownloadViewModel,
    navController: NavController,
    isCompletetd: Boolean
) {
    val context = LocalContext.current

    val downloadInfo = viewModel.downloadInfo
    val value = downloadInfo.value
    // isLoading is set by all three collectors and by the download branch below, so whichever
    // updates it last decides whether the spinner shows.
    var isLoading by remember { mutableStateOf(false) }
    // isNavigation becomes true on a successful profile status, and nothing here resets it, so the
    // buttons stay disabled from then on.
    var isNavigation by remember { mutableStateOf(false) }
    var isBottomErrorSheetVisible by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }
    var isEquityEnabled by remember { mutableStateOf(true) }

    // A LaunchedEffect keyed on a constant starts once when this composable enters composition and
    // is not restarted by recomposition. The collector keeps running until the composable leaves.
    LaunchedEffect(true) {
        viewModel.featureResponses.collect { response ->
            when (response) {
                is FIDataState.Loading -> isLoading = true
                is FIDataState.Success -> {
                    isLoading = false
                    // A Success whose data is not a Boolean keeps the previous value. Starting
                    // from true, data false sets it to false, while data of any other type leaves
                    // it true.
                    isEquityEnabled = response.data as? Boolean ?: isEquityEnabled
                }

                is FIDataState.Error -> {
                    isLoading = false
                    errorMessage = response.error.errorMessage()
                    isBottomErrorSheetVisible = true
                }

                else -> Unit
            }
        }
    }

    // Logs the page view and an onboarding-completed event tagged irType OND once per entry into
    // composition. It then asks the view model for feature data, whose results are handled by the
    // featureResponses collector.
    LaunchedEffect(key1 = true) {
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.PageViewEvent(
            "ond_success_screen"
        ))
        val profileJson = org.json.JSONObject()
        profileJson.put("irType", "OND")
        MFAnalytics.logEventsForSingularEventAnalytics(
            eventName = "ob_onboarding_completed",
            eventData = profileJson
        )
        viewModel.featureResponse()
    }

    LaunchedEffect(true) {
        viewModel.profileStatus.collect { response ->
            when (response) {
                is FIDataState.Loading -> isLoading = true
                is FIDataState.Success -> {
                    isLoading = false
                    // Set before navigating so the buttons are disabled at once. Navigation
                    // happens only when data is a String, used as the route; if data is not a
                    // String, isNavigation still becomes true.
                    isNavigation = true
                    (response.data as? String)?.let { route -> navController.navigate(route) }
                }

                is FIDataState.Error -> {
                    isLoading = false
                    errorMessage = response.error.errorMessage()
                    isBottomErrorSheetVisible = true
                }

                else -> Unit
            }
        }
    }

    LaunchedEffect(true) {
        // Registration results only drive the spinner and the error sheet; a success just clears
        // loading and changes nothing else.
        viewModel.eqRegRes.collect { response ->
            when (response) {
                is FIDataState.Loading -> isLoading = true
                is FIDataState.Success -> isLoading = false
                is FIDataState.Error -> {
                    isLoading = false
                    errorMessage = response.error.errorMessage()
                    isBottomErrorSheetVisible = true
                }

                else -> Unit
            }
        }
    }

    // This when runs on every recomposition rather than in an effect. Reading downloadInfo.value
    // here makes the composable recompose whenever it changes.
    when (value) {
        is FIDataState.Success -> {
            val obFileContentData =
                (value as FIDataState.Success<OBFileContentData>).data as OBFileContentData
            val inputStream = obFileContentData.data
            // A null fileName or mimeType is passed to the file writer as an empty string.
            val fileName = obFileContentData.fileName ?: ""
            val mimeType = obFileContentData.mimeType ?: ""

            writeInputStreamToFile(context, inputStream, fileName, mimeType)
            // Clearing downloadInfo makes the next recomposition take the empty branch, so the
            // same Success is not written to a file twice.
            viewModel.downloadInfo.value = null
            isLoading = false
        }

        is FIDataState.Loading -> {
            isLoading = true
        }

        is FIDataState.Error -> {
            // On a failed download the notification helper is called with false, and the state is
            // cleared the same way as on success.
            NotificationHelper.updateNotification(context, false)
            viewModel.downloadInfo.value = null
            isLoading = false
        }

        else -> {

        }
    }

    // Box stacks the spinner and the error sheet over the list, with later children drawn on top.
    Box {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item {
                // Buttons stay inactive while a request or a navigation is in progress
                KYCCompletedContentsUI(
                    Modifier, viewModel, isEquityEnabled, isCompletetd, !isLoading && !isNavigation
                )
            }
        }
        // The 30 dp spinner is centred over the content while any tracked request is loading.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(alignment = Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }
        if (isBottomErrorSheetVisible) {
            ShowErrorBottomSheet(errorMessage) {
                // The flag is true whenever the sheet is shown, so flipping it in the dismiss
                // callback always hides the sheet.
                isBottomErrorSheetVisible = !isBottomErrorSheetVisible
            }
        }
    }

}

/**
 * Uses the same card layout as AccountDownloadUI, but with a fixed KYC form label, no padding or
 * font size on the text, and KycDownloadClick as the handler. Here the weights 0.2, 0.3 and 0.2
 * give shares of about 29%, 43% and 29% of the row.
 */
@Composable
fun KYCDownloadUI(modifier: Modifier, viewModel: ONDDocumentsDownloadViewModel) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp)
                .padding(5.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(R.color.gray_bg_bottom_bar),
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 2.dp,
            ),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(5.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                Image(
                    painter = painterResource(R.drawable.ic_pdf),
                    contentDescription = "",
                    modifier = Modifier
                        .width(50.dp)
                        .height(50.dp)
                        .weight(0.2f)
                )
                Text(
                    text = stringResource(R.string.kyc_form),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.3f),
                    textAlign = TextAlign.Start,
                    style = mobileNumberTextStyle
                )
                Image(
                    painter = painterResource(R.drawable.ic_download_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .weight(0.2f)
                        .clickable {
                            // Each tap builds a handler from the view model with KycDownloadClick
                            // and calls it at once.
                            KycDownloadClick(viewModel)()
                        }
                )
            }

        }
    }
}

@Composable
fun ONDSuccessScreen(
    showLogOutConfirmBottomSheet: (Boolean) -> Unit, navController: NavController,
    isCompleteted: Boolean = false
) {
    // The view model comes from Hilt. isCompleteted defaults to false, so callers that omit it get
    // the wording and actions for an onboarding that is not completed.
    val viewModel = hiltViewModel<ONDDocumentsDownloadViewModel>()
    KYCCompletedUI(viewModel, navController, isCompleteted)
    // With enabled fixed to true, back presses never leave the screen directly; each one only asks
    // the caller to show the logout confirmation.
    BackHandler(enabled = true) {
        showLogOutConfirmBottomSheet(true)
    }
}

/**
 * Called only by the ReKYC dashboard button. Unlike the other click events in this file, it
 * attaches a common payload with the investor's name (empty when null) and ID read from
 * OBDataStore.
 */
private fun triggerCleverTapButtonEvent() {
    MFAnalytics.logEventsForCleverTapAnalytics(
        event = CleverTapEventType.ButtonClickedEvent(
            buttonName = "go_back_to_dashboard",
            buttonText = "go_to_dashboard_rekyc",
            pageName = "mf_rekyc",
            commonPayloadForCleverTap = CleverTapEventType.CommonPayloadForCleverTap(
                holdingProfileName = OBDataStore.getInvestorName().orEmpty(),
                investorId = OBDataStore.getInvestorID()
            )
        )
    )
}
