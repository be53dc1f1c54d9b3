/*
 * The success screen gets its view model from Hilt and hands it to the UI composable. That
 * composable collects the view model's profile-status and logout flows through collector objects
 * and reacts to the download state on every composition. It stacks the content list, a spinner and
 * an error sheet in one Box. The loading flag, the error text and the sheet visibility are
 * remembered states shared by the collectors and the drawing code. The content composable builds
 * the support line from annotated spans, so its click handler can tell which link was tapped.
 */
package com.elsavo.onboarding.equity.success

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.ClickableText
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
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.network.model.FIDataState
import com.elsavo.onboarding.mf.reviewscreen.writeInputStreamToFile
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel
import com.elsavo.theme.darkSilver
import com.elsavo.theme.elsaVoFontFamily
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.kycCompletedContentTextStyle
import com.elsavo.theme.trueBlue
import com.fiadvisor.R
import unnamed.NotificationHelper

/**
 * Equity registration completed through Aadhaar (OND): the success card with the documents to
 * download. System back is not intercepted (the handler is disabled), as on the re-KYC variant.
 */
@Composable
fun EQONDSuccessScreen(
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
    navController: NavController
) {
    val viewModel: ONDDocumentsDownloadViewModel = hiltViewModel()
    EQONDSuccessScreenUI(viewModel, navController)
    // With enabled set to false the lambda never runs, so back falls through to the next handler
    // and the logout confirmation is not shown from here.
    BackHandler(enabled = false) {
        showLogOutConfirmBottomSheet(true)
    }
}

/**
 * The success list with its loader and error sheet. Profile-status results route to the first
 * incomplete block, logout ends on the welcome screen, and a finished download is written to a
 * file once (the state is cleared after it is handled).
 */
@Composable
fun EQONDSuccessScreenUI(
    viewModel: ONDDocumentsDownloadViewModel,
    navController: NavController
) {
    val context = LocalContext.current
    val isLoading = remember { mutableStateOf(false) }
    val isBottomErrorSheetVisible = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }

    // Two effects keyed on the constant true, so each flow is collected once for the composable's
    // lifetime and both collections run side by side.
    LaunchedEffect(true) {
        viewModel.profileStatus.collect(
            ProfileStatusCollector(navController, isLoading, errorMessage, isBottomErrorSheetVisible)
        )
    }
    LaunchedEffect(true) {
        viewModel.userLogout.collect(
            LogoutCollector(navController, isLoading, errorMessage, isBottomErrorSheetVisible)
        )
    }

    // The download state is handled during composition. Success and Error reset it to null
    // straight away, so the next recomposition takes the else branch and neither the file write
    // nor the notification repeats.
    when (val state = viewModel.downloadInfo.value) {
        is FIDataState.Success -> {
            val downloadRes = state.data
            // A missing file name or mime type is passed on as an empty string rather than null.
            writeInputStreamToFile(
                context,
                downloadRes.data,
                downloadRes.fileName.orEmpty(),
                downloadRes.mimeType.orEmpty()
            )
            viewModel.downloadInfo.value = null
            isLoading.value = false
        }
        is FIDataState.Error -> {
            // A failed download only updates the notification, passing false; no error sheet is
            // shown for it.
            NotificationHelper.updateNotification(context, false)
            viewModel.downloadInfo.value = null
            isLoading.value = false
        }
        is FIDataState.Loading -> {
            // Loading only raises the spinner and leaves the state as it is, so a later Success or
            // Error is still handled.
            isLoading.value = true
        }
        else -> {}
    }

    Box {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                // EQONDSuccessItemContent(viewModel) returns a function that is called here with
                // the lazy item scope as its argument.
                EQONDSuccessItemContent(viewModel)(this)
            }
        }
        // The spinner sits in the same Box as the list, centred over it.
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }
        if (isBottomErrorSheetVisible.value) {
            // The toggle object receives the visibility state so the sheet can hide itself when
            // dismissed.
            ShowErrorBottomSheet(errorMessage.value, BottomErrorSheetToggle(isBottomErrorSheetVisible))
        }
    }
}

/**
 * The success texts: what happens next, then the support line whose email and phone spans open
 * the mail app or the dialer.
 */
@Composable
fun EQONDSuccessContentsUI(
    modifier: Modifier,
    viewModel: ONDDocumentsDownloadViewModel
) {
    val context = LocalContext.current
    // The support strings are read from the context because each one serves both as visible text
    // and as its span's annotation.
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
                .padding(top = 15.dp, bottom = 10.dp),
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
            text = stringResource(id = R.string.kyc_complete_content2),
            style = kycCompletedContentTextStyle
        )
        // One base link style; the lead text and the "or" reuse it with other colours, so only the
        // email and phone spans carry the link colour.
        val linkStyle = SpanStyle(
            color = trueBlue,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = elsaVoFontFamily
        )
        val annotatedLink = buildAnnotatedString {
            withStyle(linkStyle.copy(color = darkSilver)) { append(kycQueryText) }
            withStyle(linkStyle) {
                // Each link uses its own text as both tag and annotation. The click handler gets
                // the same email and phone strings to match a tapped span against.
                pushStringAnnotation(tag = kycQueryEmailString, annotation = kycQueryEmailString)
                append(kycQueryEmailString)
            }
            withStyle(linkStyle.copy(color = Color.Black)) { append(kycQueryOrString) }
            withStyle(linkStyle) {
                pushStringAnnotation(tag = kycQueryPhoneString, annotation = kycQueryPhoneString)
                append(kycQueryPhoneString)
            }
        }
        // LinkClickHandler receives the built text and both link strings, so it can look up the
        // annotation at the tapped offset.
        ClickableText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            text = annotatedLink,
            onClick = LinkClickHandler(annotatedLink, kycQueryEmailString, context, kycQueryPhoneString),
            style = TextStyle(textAlign = TextAlign.Center, lineHeight = 20.sp)
        )
    }
}
