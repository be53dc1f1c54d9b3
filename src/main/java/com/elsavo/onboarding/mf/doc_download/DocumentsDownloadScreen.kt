/*
 * Builds the onboarding screen where a user downloads the KYC form and the account opening form,
 * then moves on to uploading documents. DocumentsDownloadScreen sets the back key to ask for
 * logout, logs a page view and gets the Hilt view model. It then hands off to DocumentsDownloadUI,
 * which keeps the screen's state in remembered Compose variables. Download results arrive as
 * events on the view model's downloadDocument flow. Help is two steps: the Need help link opens a
 * help sheet, which can switch to an FAQ sheet fed by FaqViewModel. The two form rows pass the
 * same view model to the download actions.
 */
package com.elsavo.onboarding.mf.doc_download

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.response.OBFileContentData
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.onboarding.mf.viewmodel.NRIDocumentsDownloadViewModel
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.mfVerificationBodyTextStyle
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.needHelpTextStyle
import com.elsavo.theme.selectedContent

/**
 * Entry point for the route: sets up back handling and analytics, then draws the UI with a view
 * model scoped by Hilt to the current navigation entry.
 */
@Composable
fun DocumentsDownloadScreen(
    onNavigateToOther: (String) -> Unit, showLogOutConfirmBottomSheet: (Boolean) -> Unit
) {
    // Back never leaves this screen; it only asks the host to show the logout confirmation.
    BackHandler {
        showLogOutConfirmBottomSheet(true)
    }
    // The constant key makes the page-view event fire once per entry into composition, not on
    // every recomposition.
    LaunchedEffect(key1 = true) {
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.PageViewEvent(
                "nri_document_download"
            )
        )
    }
    val viewModel = hiltViewModel<NRIDocumentsDownloadViewModel>()
    DocumentsDownloadUI(viewModel, onNavigateToOther)
}

/**
 * Holds all screen state locally and reacts to two sources, the download event flow and the FAQ
 * response, by toggling the loading spinner, the error sheet and the help and FAQ sheets.
 */
@Composable
fun DocumentsDownloadUI(
    viewModel: NRIDocumentsDownloadViewModel,
    onNavigateToOther: (String) -> Unit
) {
    val context = LocalContext.current

    // Starts true, so the spinner shows until downloadDocument emits its first event; if the flow
    // never emits, the spinner stays.
    var isLoading by remember { mutableStateOf(true) }

    // Holds only the latest event's payload: a success followed by a ShowError leaves it null.
    var documentDownloadResponse: OBFileContentData? by remember { mutableStateOf(null) }
    var errorMessage by remember { mutableStateOf("") }

    var isBottomErrorSheetVisible by remember { mutableStateOf(false) }
    var showNeedHelp by remember { mutableStateOf(false) }
    var showFaq by remember { mutableStateOf(false) }

    val faqViewModel = hiltViewModel<FaqViewModel>()
    // The FAQ result is read straight from view model state during composition, so this block runs
    // on every recomposition while a value is present.
    faqViewModel.faqResponse.value?.let { response ->
        when (response) {
            is FIDataState.Success -> {
                // FAQs loaded: replace the help sheet with the FAQ sheet
                LaunchedEffect(key1 = true) {
                    showNeedHelp = false
                    showFaq = true
                }
                // Clearing the value makes each Success a one-shot trigger; without it the sheets
                // would be flipped again on every recomposition.
                faqViewModel.faqResponse.value = null
            }

            else -> {}
        }
    }

    // Collection runs for as long as this composable stays composed, and the constant key keeps it
    // from restarting on recomposition.
    LaunchedEffect(key1 = true) {
        viewModel.downloadDocument.collect {
            // Every event ends loading, whatever its type, errors included.
            isLoading = false
            // Safe casts turn any event that is not a success carrying an OBFileContentData into
            // null, so nothing is thrown on an unexpected type.
            documentDownloadResponse = (it as? ApiResultEvents.SuccessWithObject<*>)?.data as? OBFileContentData
            // Only ShowError opens the error sheet; other non-success events just stop the
            // spinner.
            if (it is ApiResultEvents.ShowError) {
                errorMessage = it.message
                isBottomErrorSheetVisible = true
            }
        }
    }

    if (isBottomErrorSheetVisible) {
        // The sheet only shows while the flag is true, so flipping it in the dismiss callback
        // always hides it.
        ShowErrorBottomSheet(errorMessage, {
            isBottomErrorSheetVisible = !isBottomErrorSheetVisible
        })
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(color = colorResource(id = R.color.white)),
        contentAlignment = Alignment.Center
    ) {

        // The scrollable column lets the card and button be reached on short screens; its vertical
        // centring only matters when the content is shorter than the viewport.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
                .background(color = Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The 60dp top padding leaves room for the folder icon, which is pulled up out of this
            // area further down.
            Box(
                modifier = Modifier
                    .padding(top = 60.dp)
                    .fillMaxWidth()
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center,
            ) {
                // The spinner is the Box's first child, so the column drawn after it sits on top
                // and the content stays visible while loading.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(30.dp)
                            .align(Alignment.Center),
                        color = fi_theme_light_primary,
                        strokeWidth = 2.dp
                    )
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                ) {
                    // Callbacks by position: dismiss, open FAQ, and a plain FAQ fetch.
                    if (showNeedHelp) {
                        NeedHelpBottomSheet({
                            showNeedHelp = false
                        }, {
                            // With no FAQ items cached a network fetch starts; otherwise the
                            // cached list is reset for the DocumentUpload category. Either way the
                            // FAQ sheet opens at once, without waiting for the result.
                            if (faqViewModel.itemsState.isEmpty()) {
                                faqViewModel.fetchFAQ(FAQCategory.DocumentUpload)
                            } else {
                                faqViewModel.resetFaq(FAQCategory.DocumentUpload)
                            }
                            showNeedHelp = false
                            showFaq = true
                        }, { faqViewModel.fetchFAQ(FAQCategory.DocumentUpload) })
                    }

                    if (showFaq) {

                        // The sheet renders itemsState directly, so items fetched after it opens
                        // appear as that state changes.
                        ShowFAQBottomSheet({
                            showFaq = false
                        }, faqViewModel.itemsState, { faqViewModel.onItemClicked(it) })
                    }

                    Column(
                        modifier = Modifier.wrapContentSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Card(
                            modifier = Modifier
                                .wrapContentWidth()
                                .wrapContentHeight()
                                .padding(start = 5.dp, end = 5.dp),

                            colors = CardDefaults.cardColors(containerColor = colorResource(id = R.color.gray_bg_bottom_bar)),
                            elevation = CardDefaults.cardElevation(8.dp),

                            ) {
                            // The 40dp top padding plus the title's 25dp puts the title 65dp below
                            // the card's top, clear of the icon's lower 50dp overhang.
                            Column(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(top = 40.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 20.dp, top = 25.dp, end = 20.dp),
                                    text = stringResource(id = R.string.documents_download_title),
                                    textAlign = TextAlign.Center,
                                    style = selectedContent,
                                    fontSize = 20.sp
                                )
                                Divider(
                                    modifier = Modifier.padding(start = 20.dp, top = 15.dp, end = 20.dp),
                                    color = colorResource(id = R.color.gray_light),
                                    thickness = 0.5.dp
                                )
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 20.dp, top = 15.dp, end = 20.dp),
                                    text = stringResource(id = R.string.documents_download_content),
                                    style = mfVerificationBodyTextStyle,
                                    textAlign = TextAlign.Center,
                                    fontSize = 20.sp
                                )
                                // The 50dp bottom padding extends the outer card below the form
                                // rows so the Upload button can be pulled up onto its edge.
                                Card(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 50.dp),

                                    colors = CardDefaults.cardColors(containerColor = colorResource(id = R.color.card_background_document_screen)),

                                    ) {
                                    // Both rows get the same view model instance whose
                                    // downloadDocument flow is collected above.
                                    KYCFormUI(Modifier.fillMaxWidth(), viewModel)
                                    AccountOpenFormUI(Modifier.fillMaxWidth(), viewModel)
                                }
                            }
                        }
                    }

                    // The -30dp offset moves the button up over the outer card's bottom edge.
                    // Offset does not change layout size, so the 30dp it vacates stays empty
                    // below.
                    Button(
                        onClick = {
                            onNavigateToOther("upload_document")
                        },
                        colors = ButtonDefaults.buttonColors(colorResource(id = R.color.mf_products_type_blue)),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 50.dp, end = 50.dp)
                            .offset(x = 0.dp, y = (-30).dp)
                            .wrapContentHeight(),
                        shape = RoundedCornerShape(50.dp)
                    ) {
                        Text(
                            text = stringResource(id = R.string.upload_your_documents),
                            modifier = Modifier
                                .padding(5.dp),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                fontSize = 15.sp,
                                color = colorResource(
                                    id = R.color.white
                                )
                            ),
                        )
                    }
                }

                // Drawn last so it paints over the card. It is aligned to the top of the padded
                // Box, then shifted up 50dp, so the 100dp icon is centred on the card's top edge.
                Image(
                    painter = painterResource(id = R.drawable.ic_folder_download), contentDescription = "",
                    modifier = Modifier
                        .width(100.dp)
                        .height(100.dp)
                        .align(Alignment.TopCenter)
                        .offset(x = 0.dp, y = (-50).dp)
                )
            }
        }

        // Aligned to the bottom of the outer Box and drawn over the scroll content, so the Need
        // help link stays fixed while the forms scroll.
        Column(modifier = Modifier.align(Alignment.BottomCenter)) {
            BottomViewUI(Modifier, {
                showNeedHelp = true
            })
        }
    }
}

/**
 * Draws the Need help link; the callback is always passed true, and the caller here ignores the
 * value and just opens the help sheet.
 */
@Composable
fun BottomViewUI(modifier: Modifier, isNeedHelp: (Boolean) -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {

        // Remembered so the same interaction source survives recomposition; with a null indication
        // the click shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        Text(
            modifier = Modifier
                .clickable(interactionSource, null) {
                    isNeedHelp(true)
                }
                .padding(bottom = 10.dp),
            text = stringResource(id = R.string.need_help),
            textAlign = TextAlign.Center,
            style = needHelpTextStyle
        )
    }
}

/**
 * One card row for the KYC form: a PDF icon, the label and a download icon, with weights 0.2, 0.4
 * and 0.2 splitting the row width 1:2:1.
 */
@Composable
fun KYCFormUI(modifier: Modifier, viewModel: NRIDocumentsDownloadViewModel) {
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
            colors = CardDefaults.cardColors(containerColor = colorResource(id = R.color.gray_bg_bottom_bar)),
            elevation = CardDefaults.cardElevation(2.dp),
        ) {

            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                Image(
                    painter = painterResource(id = R.drawable.ic_pdf),
                    contentDescription = "",
                    modifier = Modifier
                        .width(50.dp)
                        .height(50.dp)
                        .weight(0.2f)
                )

                Text(
                    text = stringResource(id = R.string.kyc_form),
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .fillMaxWidth()
                        .weight(0.4f),
                    textAlign = TextAlign.Start,
                    style = mobileNumberTextStyle
                )

                Image(
                    painter = painterResource(id = R.drawable.ic_download_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .width(25.dp)
                        .height(25.dp)
                        .weight(0.2f)
                        .noRippleClickable {
                            // KycFormDownloadAction is called with the view model and what it
                            // returns is invoked right away, all inside the click handler, so
                            // nothing runs at composition time.
                            KycFormDownloadAction(viewModel)()
                        }
                )
            }
        }
    }
}

/**
 * Same layout as KYCFormUI, but with the account opening label and its own download action.
 */
@Composable
fun AccountOpenFormUI(modifier: Modifier, viewModel: NRIDocumentsDownloadViewModel) {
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
            colors = CardDefaults.cardColors(containerColor = colorResource(id = R.color.gray_bg_bottom_bar)),
            elevation = CardDefaults.cardElevation(2.dp),
        ) {

            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                Image(
                    painter = painterResource(id = R.drawable.ic_pdf),
                    contentDescription = "",
                    modifier = Modifier
                        .width(50.dp)
                        .height(50.dp)
                        .weight(0.2f)
                )

                Text(
                    text = stringResource(id = R.string.account_opening_form),
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .fillMaxWidth()
                        .weight(0.4f),
                    textAlign = TextAlign.Start,
                    style = mobileNumberTextStyle
                )

                Image(
                    painter = painterResource(id = R.drawable.ic_download_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .width(25.dp)
                        .height(25.dp)
                        .weight(0.2f)
                        .noRippleClickable {
                            // As in the KYC row, the action is built and invoked only when the
                            // icon is tapped.
                            AccountOpenFormDownload(viewModel)()
                        }
                )
            }
        }
    }
}
