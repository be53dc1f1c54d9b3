/*
 * Shows the screen that follows a completed NRI document upload and lets the user download the
 * account opening and KYC forms. ONNRISuccessScreen gets a Hilt view model and passes it to
 * DocumentDownloadCompletionUI. That composable keeps local state holders for loading, navigation,
 * error text, error sheet visibility, equity flag and the downloaded file, and hands them to
 * collectors on four view model flows. On entry it requests feature responses once and logs
 * analytics. The two form cards run download actions against the same view model, and the back
 * button is routed to a logout confirmation callback.
 */
package com.elsavo.onboarding.mf.success_screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.response.OBFileContentData
import com.elsavo.onboarding.mf.viewmodel.NRIDocumentsDownloadCompletedViewModel
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.pureWhite
import org.json.JSONObject

// Composable for downloading Account Open Form

/**
 * Composable function for downloading the Account Open Form.
 *
 * @param modifier Modifier applied to the surrounding column.
 * @param viewModel The ViewModel responsible for managing the download functionality.
 */
@Composable
fun AccountOpenFormDownloadUI(
    modifier: Modifier, viewModel: NRIDocumentsDownloadCompletedViewModel,
) {
    // The caller's modifier goes straight onto this column, so the caller decides the size and
    // position of the card.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(R.color.gray_bg_bottom_bar)
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 2.dp
            ),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(5.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The row weights are 0.2, 0.5 and 0.2, 0.9 in all, and every child is weighted,
                // so the row width is split in proportion: each icon gets 2/9 and the title 5/9.
                Image(
                    painter = painterResource(id = R.drawable.ic_pdf),
                    contentDescription = "",
                    modifier = Modifier
                        .width(50.dp)
                        .height(50.dp)
                        .weight(0.2f),
                )
                Text(
                    text = stringResource(R.string.account_opening_form),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.5f),
                    textAlign = TextAlign.Start,
                    lineHeight = 20.sp,
                    style = mobileNumberTextStyle,
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_download_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .weight(0.2f)
                        .clickable {
                            // Each click builds a new action object around the view model and
                            // invokes it at once through its invoke operator, so no action
                            // instance is kept between clicks.
                            AccountOpenFormDownloadAction(viewModel)()
                        },
                )
            }
        }
    }
}

/**
 * Composable function for displaying the UI after the documents are completed and handling navigation.
 *
 * @param viewModel The ViewModel responsible for managing the document download functionality.
 * @param navController NavController for navigation between different screens.
 */
@Composable
fun DocumentDownloadCompletionUI(
    viewModel: NRIDocumentsDownloadCompletedViewModel,
    navController: NavController
) {
    val context = LocalContext.current
    // These holders are kept by remember, so they survive recomposition but not a configuration
    // change or leaving the composition. isLoading starts as true, so the content treats the
    // screen as loading until some collector changes it.
    val documentDownloadResponse = remember { mutableStateOf<OBFileContentData?>(null) }
    val isLoading = remember { mutableStateOf(true) }
    val isNavigation = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    val isBottomErrorSheetVisible = remember { mutableStateOf(false) }
    val isEquityEnabled = remember { mutableStateOf(false) }

    // The key is the constant true, so collection starts once when the screen enters composition
    // and is cancelled when it leaves. Recomposition never restarts it.
    LaunchedEffect(true) {
        viewModel.profileStatus.collect(
            ProfileStatusCollector(
                navController,
                isLoading,
                isNavigation,
                errorMessage,
                isBottomErrorSheetVisible
            )
        )
    }

    // This uses the same constant key as the profile status collector, so it also collects for the
    // whole time the screen is composed. Its collector is given the view model as well as the
    // shared state holders.
    LaunchedEffect(true) {
        viewModel.eqRegRes.collect(
            ProductInfoCollector(
                viewModel, isLoading, errorMessage, isBottomErrorSheetVisible
            )
        )
    }
    // The flag flows collected here give isEquityEnabled its value, and the content reads it
    // later.
    LaunchedEffect(true) {
        viewModel.featureResponses.collect(
            FeaturesCollector(isLoading, isEquityEnabled, errorMessage, isBottomErrorSheetVisible)
        )
    }
    // This runs once per entry into composition. It asks the view model to fetch feature
    // responses, whose results arrive through the featureResponses flow collected above, and then
    // logs a page view event and an onboarding completed event with irType set to ON.
    LaunchedEffect(Unit) {
        viewModel.featureResponse()
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.PageViewEvent("nri_document_upload_success")
        )
        MFAnalytics.logEventsForSingularEventAnalytics("ob_onboarding_completed",
            JSONObject().apply { put("irType", "ON") })
    }

    // The key is the flow object itself, so if the view model exposes a different flow instance,
    // the old collection is cancelled and a new one starts. The collector also gets the context,
    // which is needed for work outside the composable scope.
    LaunchedEffect(viewModel.downloadDocument) {
        viewModel.downloadDocument.collect(
            ApiResultCollector(
                isLoading, documentDownloadResponse, context, errorMessage, isBottomErrorSheetVisible
            )
        )
    }
    // The sheet is shown only while the flag is true. Its dismiss callback flips the flag, and
    // since it can only run while the flag is true, it always sets it to false and hides the
    // sheet.
    if (isBottomErrorSheetVisible.value) {
        ShowErrorBottomSheet(errorMessage.value) {
            isBottomErrorSheetVisible.value = !isBottomErrorSheetVisible.value
        }
    }
    // The list fills the screen on a white background and holds a single item, so the lazy list
    // adds scrolling for tall content rather than recycling items.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(pureWhite),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item {
            // The content gets the same state holder objects that the collectors update, so its
            // loading, equity and navigation views follow the flow results.
            DocumentDownloadCompletionContent(
                isLoading,
                context,
                viewModel,
                isEquityEnabled,
                isNavigation,
            )
        }

    }
}


/**
 * Composable function for downloading the KYC Form.
 *
 * @param modifier Modifier applied to the surrounding column.
 * @param viewModel The ViewModel responsible for managing the download functionality.
 */
@Composable
fun KYCFormDownloadUI(
    modifier: Modifier,
    viewModel: NRIDocumentsDownloadCompletedViewModel,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Unlike the account form card, padding comes before height here, so the item takes 110dp:
        // a 90dp visible card plus a 20dp gap below it.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp)
                .height(90.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(R.color.gray_bg_bottom_bar)
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 2.dp
            ),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(5.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_pdf),
                    contentDescription = "",
                    modifier = Modifier
                        .width(50.dp)
                        .height(50.dp)
                        .weight(0.2f),
                )
                Text(
                    text = stringResource(R.string.kyc_form),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.5f),
                    textAlign = TextAlign.Start,
                    lineHeight = 20.sp,
                    style = mobileNumberTextStyle,
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_download_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .weight(0.2f)
                        .clickable {
                            // This follows the same build-and-invoke pattern as the account form
                            // button, but with the KYC download action.
                            KycFormDownloadAction(viewModel)()
                        },
                )
            }
        }
    }
}

/**
 * This is the entry point. hiltViewModel resolves the view model from the current
 * ViewModelStoreOwner, so composables placed under the same owner share one instance.
 */
@Composable
fun ONNRISuccessScreen(showLogOutConfirmBottomSheet: (Boolean) -> Unit, navController: NavController) {
    DocumentDownloadCompletionUI(hiltViewModel(), navController = navController)

    // The handler is always enabled, so a system back press never leaves this screen directly.
    // Instead it asks the caller to show the logout confirmation sheet by passing true.
    BackHandler(true) {
        showLogOutConfirmBottomSheet(true)
    }
}
