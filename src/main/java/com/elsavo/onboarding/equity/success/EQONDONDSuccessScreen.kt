/*
 * Shows a success screen after onboarding in Jetpack Compose: a greeting, success text, tappable
 * contact details, a documents card, and bottom sheets for logging out or leaving to the
 * dashboard. ONDONDSuccessScreen gets the view model from Hilt and passes it to
 * ONDONDSuccessScreenUi. On each recomposition, ONDONDSuccessScreenUi reads
 * viewModel.downloadInfo, writes a successful download to a file, and then clears that state so
 * the result is handled once. Two LaunchedEffect blocks collect the profileStatus and userLogout
 * flows into collectors that share the screen's loading, error-message and error-sheet state.
 * Three standalone composables each draw a fixed-height row with a PDF icon, a title and a
 * download icon whose click handler is built elsewhere.
 */
package com.elsavo.onboarding.equity.success

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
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
import com.elsavo.bottomsheet.ShowEXitAndGoBottomSheet
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.network.model.FIDataState
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.bank.CardWithoutTonalElevation
import com.elsavo.onboarding.mf.reviewscreen.writeInputStreamToFile
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel
import com.elsavo.theme.darkSilver
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.elsaVoFontFamily
import com.elsavo.theme.intermediateContent7TextStyle
import com.elsavo.theme.kycCompletedContentTextStyle
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.trueBlue
import java.io.InputStream
import unnamed.NotificationHelper

/**
 * Draws a 90dp card row for the account opening form. No row child is unweighted, so the weights
 * 0.2, 0.5 and 0.2 (sum 0.9) split the inner row width in shares of 2/9, 5/9 and 2/9. For example,
 * a 270dp inner width gives 60dp, 150dp and 60dp.
 */
@Composable
fun AccountKYCDownloadUI(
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
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.gray_bg_bottom_bar)),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 6.dp
            )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(5.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            )
            {
                Image(
                    painter = painterResource(R.drawable.ic_pdf),
                    contentDescription = "",
                    modifier = Modifier
                        .width(50.dp)
                        .height(50.dp)
                        .weight(0.2f)
                )
                Text(
                    text = stringResource(R.string.account_kyc_opening_form),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp)
                        .weight(0.5f),
                    textAlign = TextAlign.Start,
                    style = mobileNumberTextStyle
                )
                // The interaction source is remembered so the same instance survives
                // recomposition, and it is passed together with indication = null so that tapping
                // the icon draws no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // Only this icon is clickable. Its onClick is the handler that
                // AccountKycDownloadClick builds from the view model, and that handler is rebuilt
                // on every recomposition of this row.
                Image(
                    painter = painterResource(R.drawable.ic_download_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .weight(0.2f)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = AccountKycDownloadClick(viewModel)
                        )
                )
            }
        }
    }
}

/**
 * Uses the same card, row and weight layout as AccountKYCDownloadUI, but shows the DDPI form title
 * and takes its click handler from DdpiFormDownloadClick.
 */
@Composable
fun DDPIFormUI(
    modifier: Modifier,
    viewModel: ONDDocumentsDownloadViewModel
) {
    val context = LocalContext.current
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
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.gray_bg_bottom_bar)),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 6.dp
            )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(5.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            )
            {
                Image(
                    painter = painterResource(R.drawable.ic_pdf),
                    contentDescription = "",
                    modifier = Modifier
                        .width(50.dp)
                        .height(50.dp)
                        .weight(0.2f)
                )
                Text(
                    text = stringResource(R.string.ddpi_form),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp)
                        .weight(0.5f),
                    textAlign = TextAlign.Start,
                    style = mobileNumberTextStyle
                )
                // A remembered interaction source plus indication = null makes the download icon
                // respond to taps without a visual ripple.
                val interactionSource = remember { MutableInteractionSource() }
                Image(
                    painter = painterResource(R.drawable.ic_download_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .weight(0.2f)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = DdpiFormDownloadClick(viewModel)
                        )
                )
            }
        }
    }
}

/**
 * Gets the view model through hiltViewModel, which scopes it to the nearest ViewModelStoreOwner
 * (the back stack entry under Navigation Compose), so it outlives recomposition. Splitting out the
 * Ui function lets a caller supply a view model directly.
 */
@Composable
fun ONDONDSuccessScreen(
    navController: NavController
) {
    val viewModel = hiltViewModel<ONDDocumentsDownloadViewModel>()
    ONDONDSuccessScreenUi(navController, viewModel)
}


/**
 * Holds all screen-local state in remembered MutableState holders and passes several of them to
 * the flow collectors, so the collectors and this composable drive the same spinner and error
 * sheet.
 */
@Composable
fun ONDONDSuccessScreenUi(
    navController: NavController,
    viewModel: ONDDocumentsDownloadViewModel
) {

    // The 180dp image overlaps the card. The card gets a top padding of imageHeight/2 = 90dp
    // inside the Box, and its inner column adds another 90dp. As a result, the image's lower half
    // sits over the card and the text starts below the image.
    val imageHeight = 180.dp
    val imageWidth= 180.dp
    // Starts at 50dp, so the card's bottom padding is 50/2 = 25dp. Because this is state, any
    // change to it re-lays out that padding.
    val cardHeight = remember { mutableStateOf(50.dp) }
    // Controls whether the error sheet is shown. It is passed with errorMessage to both
    // collectors, so a collector can set a message and show the sheet together.
    val isBottomErrorSheetVisible = remember {
        mutableStateOf(false)
    }

    val isLogoutSheetVisible = remember {
        mutableStateOf(false)
    }

    val context = LocalContext.current
    val errorMessage = remember {
        mutableStateOf("")
    }

    // Turned on by a Loading download state and off by Error or Success. It is also handed to both
    // collectors, which therefore share this single spinner.
    val isLoading = remember {
        mutableStateOf(false)
    }

    val isExitToDashBoard = remember {
        mutableStateOf(false)
    }

    // This holder is read during composition below and reset to null from this composable after
    // each terminal result.
    val downloadFileInfo = viewModel.downloadInfo

    // Intercepts system back. If no dashboard is available and the registration type is anything
    // but "OE", the logout sheet opens; otherwise the exit-to-dashboard sheet opens. For example,
    // no dashboard with type "OE" still leads to the dashboard sheet.
    BackHandler(
        onBack = {
            if (!viewModel.isDashBoardAvailable() && viewModel.getRegistrationType() != "OE") {
                isLogoutSheetVisible.value = true
            } else {
                isExitToDashBoard.value = true
            }
        })

    // This runs in the composable body, so it runs on every recomposition while the value is
    // non-null. Error and Success reset the value to null so they are not handled twice. Loading
    // leaves the value in place, so the spinner stays on until a terminal state arrives.
    downloadFileInfo.value?.let {
        when (it) {
            is FIDataState.Error -> {
                // On error, the notification is updated with false and the state is cleared, but
                // no error sheet is raised from this branch.
                NotificationHelper.updateNotification(context, false)
                viewModel.downloadInfo.value = null
                isLoading.value = false
            }

            is FIDataState.Loading -> {
                isLoading.value = true
            }

            is FIDataState.Success -> {
                val fileContentData = it.data
                val data: InputStream? = fileContentData.data
                // A missing file name or MIME type becomes an empty string before the write. The
                // stream itself may be null and is passed on unchanged.
                val filename : String = fileContentData.fileName ?: ""
                val contentType : String =  fileContentData.mimeType ?: ""
                // Writing inside composition is a side effect. Clearing downloadInfo on the next
                // line is what keeps the same file from being written again on a later
                // recomposition.
                writeInputStreamToFile(context,data, filename, contentType)
                viewModel.downloadInfo.value = null
                isLoading.value = false
            }
        }
    }

    // The key is a constant, so collection starts once when the screen enters composition, is not
    // restarted by recomposition, and is cancelled when the screen leaves composition.
    LaunchedEffect(true) {
        viewModel.profileStatus
            .collect(
                ProfileStatusCollector(
                    navController,
                    isLoading,
                    errorMessage,
                    isBottomErrorSheetVisible
                )
            )
    }

    // Runs in its own coroutine, in parallel with the profileStatus collection, and writes to the
    // same loading and error state holders.
    LaunchedEffect(true) {
        viewModel.userLogout.collect(
            LogoutCollector(
                navController,
                isLoading,
                errorMessage,
                isBottomErrorSheetVisible
            )
        )
    }
    // The column scrolls vertically, so the stacked card and the documents section stay reachable
    // on short screens.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(colorResource(R.color.white))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Box stacks its children in order, so the image declared after the card is drawn on
        // top of it.
        Box {
            CardWithoutTonalElevation(
                modifier = Modifier.padding(
                    top =imageHeight/2,
                    bottom = cardHeight.value/2
                ),
            ) {
                Column(
                    modifier = Modifier
                        .padding(
                            top = imageHeight/2,
                            bottom = 20.dp
                        ),
                    verticalArrangement = Arrangement.Top
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The investor name here comes from OBDataStore, while the success text
                        // below uses viewModel.getInvestorName().
                        Text(
                            text = stringResource(R.string.intermediate_greeting) + " " + OBDataStore.getInvestorName() + "!",
                            modifier = Modifier.padding(5.dp),
                            textAlign = TextAlign.Center,
                            style = intermediateContent7TextStyle,
                        )

                        // The hand icon is clickable with no ripple, and its click only calls
                        // emptyAction.
                        Image(
                            modifier = Modifier
                                .height(24.dp)
                                .padding(start = 5.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    emptyAction()
                                },
                            painter = painterResource(R.drawable.hand),
                            contentDescription = ""
                        )
                    }

                    // Fills the success string's argument with the view model's investor name, and
                    // a null name becomes an empty string.
                    Text(
                        text = stringResource(
                            R.string.ond_ond_success_text,
                            viewModel.getInvestorName().orEmpty()
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, top = 15.dp, end = 20.dp),
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp,
                        style = kycCompletedContentTextStyle,

                        )
                    // These strings are read with context.getString because they are used both as
                    // visible text and as annotation tags and values. LinkClickHandler receives
                    // the same instances, so matching against them lines up.
                    val context = LocalContext.current
                    val value = context.getString(R.string.kyc_complete_content3)
                    val contactEmail = context.getString(R.string.kyc_query_contact_email)

                    val contactNumber =
                        context.getString(R.string.kyc_query_contact_number)

                    val orText = context.getString(R.string.or_)

                    // Builds one text from four styled spans in this order: the lead-in text, the
                    // email, the "or" text and the number. The email and number spans use trueBlue
                    // to mark them as tappable.
                    val annotatedString = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = darkSilver,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = elsaVoFontFamily,
                            )
                        ) {
                            append(value)
                        }

                        withStyle(
                            style = SpanStyle(
                                color = trueBlue,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = elsaVoFontFamily,
                            )
                        ) {
                            // Tag and annotation are both the visible text, so LinkClickHandler can
                            // match the tapped annotation against contactEmail or contactNumber.
                            pushStringAnnotation(
                                tag = contactEmail, annotation = contactEmail
                            )
                            append(contactEmail)
                        }

                        // This plain black span separates the two contact links.
                        withStyle(
                            style = SpanStyle(
                                color = Color.Black,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = elsaVoFontFamily
                            )
                        ) {
                            append(orText)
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
                                tag = contactNumber, annotation = contactNumber
                            )
                            append(contactNumber)
                        }
                    }

                    // ClickableText calls onClick with the character offset of the tap. The
                    // handler built by LinkClickHandler gets the annotated string to look up
                    // annotations at that offset, the two contact strings to compare against, and
                    // the context.
                    ClickableText(
                        text = annotatedString,
                        modifier = Modifier
                            .padding(start = 20.dp, top = 15.dp, end = 20.dp)
                            .fillMaxWidth(),
                        style = TextStyle(
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp
                        ), onClick = LinkClickHandler(
                            annotatedString,
                            contactEmail,
                            context,
                            contactNumber
                        )
                    )
                    // The documents section sits on a white box inside the card, below the contact
                    // text.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorResource(R.color.white)),
                        contentAlignment = Alignment.Center
                    )
                    {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // Its height wraps its content, so the card grows with whatever
                            // DocumentsCardContent draws from the view model.
                            Card(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(start = 20.dp, top = 20.dp, end = 20.dp),
                                colors = CardDefaults.cardColors(
                                    containerColor = colorResource(R.color.card_background_document_screen),
                                )
                            )
                            {
                                DocumentsCardContent(viewModel)
                            }
                            Spacer(modifier= Modifier.height(10.dp))
                        }
                    }

                    // The spinner is placed inside the card's column, centred horizontally, and
                    // shown only while isLoading is true.
                    if (isLoading.value) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.CenterHorizontally),
                            color = fi_theme_light_primary,
                            strokeWidth = 2.dp
                        )
                    }

                    // Opens the logout sheet, chosen by the back handler. It receives one action
                    // built from the view model and the flag, another built from the flag alone,
                    // and the logout label.
                    if (isLogoutSheetVisible.value) {
                        ShowEXitAndGoBottomSheet(
                            LogoutAction(viewModel, isLogoutSheetVisible),
                            HideLogoutSheetAction(isLogoutSheetVisible),
                            stringResource(R.string.logout)
                        )
                    }

                    // The dashboard sheet call passes only the two actions built from the context
                    // and the flag, so any further parameter keeps its default.
                    if (isExitToDashBoard.value) {
                        ShowEXitAndGoBottomSheet(
                            OpenDashboardAction(context, isExitToDashBoard),
                            HideDashboardSheetAction(isExitToDashBoard)
                        )
                    }
                }
            }

            // The image is aligned to TopCenter with a 30dp start padding. This widens the padded
            // box to 210dp, so the image itself sits 15dp right of centre.
            Image(
                modifier = Modifier
                    .padding(start = 30.dp)
                    .height(imageHeight)
                    .width(imageWidth)
                    .align(Alignment.TopCenter),
                painter = painterResource(R.drawable.ic_ond_ob_intermediate),
                contentDescription = ""
            )
        }

        // The error sheet sits outside the overlapped card. Its onDismiss inverts the flag, and
        // because the sheet only exists while the flag is true, that inversion always hides it.
        if (isBottomErrorSheetVisible.value) {
            ShowErrorBottomSheet(
                errorMessage.value,
                onDismiss = {
                    isBottomErrorSheetVisible.value = !isBottomErrorSheetVisible.value
                }
            )
        }
    }
}

/**
 * Uses the same card row layout as the other document rows but has no view model. Its download
 * handler comes from TermsDownloadAction, built from the current context.
 */
@Composable
fun TermsAndConditionUI(
    modifier: Modifier
) {
    val context = LocalContext.current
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
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.gray_bg_bottom_bar)),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 6.dp
            )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(5.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            )
            {
                Image(
                    painter = painterResource(R.drawable.ic_pdf),
                    contentDescription = "",
                    modifier = Modifier
                        .width(50.dp)
                        .height(50.dp)
                        .weight(0.2f)
                )
                Text(
                    text = stringResource(R.string.terms_conditions),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp)
                        .weight(0.5f),
                    textAlign = TextAlign.Start,
                    style = mobileNumberTextStyle
                )
                // A remembered interaction source with no indication gives a tap target without a
                // ripple, as in the other rows.
                val interactionSource = remember { MutableInteractionSource() }
                Image(
                    painter = painterResource(R.drawable.ic_download_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .weight(0.2f)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = TermsDownloadAction(context)
                        )
                )
            }
        }
    }
}
