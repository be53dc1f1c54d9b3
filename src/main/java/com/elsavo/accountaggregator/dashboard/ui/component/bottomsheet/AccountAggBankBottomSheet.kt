/*
 * Shows a modal bottom sheet that lists the user's linked bank accounts with their balances, and a
 * short-lived info snackbar when an info icon is tapped. AAShowBankDetails builds the sheet and
 * passes the account list and one callback to BankDetailsCard. BankDetailsCard sorts the accounts
 * by balance and renders each one through BankCardContent, then adds a footer. An icon tap in any
 * child goes back through that callback, which stores the information type and message and raises
 * showSnackBar. That flag hides the add-bank button, turns on the overlay and starts an effect
 * that shows the snackbar, after which both flags are reset.
 */
package com.elsavo.accountaggregator.dashboard.ui.component.bottomsheet

import com.elsavo.accountaggregator.dashboard.ui.component.AccountAggCustomSnackBar
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.BorderStroke
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggBankType
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.UIDataModel
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggregatorBanksList
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggregatorBanksResponse
import com.elsavo.accountaggregator.dashboard.extensions.verticalColumnScrollbar
import com.elsavo.accountaggregator.dashboard.theme.interMedium15sp
import com.elsavo.accountaggregator.dashboard.theme.interRegular15sp
import com.elsavo.accountaggregator.dashboard.theme.wealth_border_gray
import com.elsavo.accountaggregator.dashboard.ui.component.AAFooterContent
import com.elsavo.accountaggregator.dashboard.ui.component.WealthPrimaryCTA
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.theme.mf_mild_gray
import com.elsavo.mutualfund.theme.mf_white_color
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.light_white_color
import com.fiadvisor.R
import kotlinx.coroutines.launch

@Composable
fun AAShowBankDetails(
    data: AccountAggregatorBanksResponse,
    onDismiss: () -> Unit,
    onNewBankClicked: () -> Unit,
) {
    // Used only to cap the sheet at 65% of the screen height; for example, an 800dp screen gives
    // the sheet at most 520dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // The same host state drives the SnackbarHost in the overlay and the effect at the end, so the
    // snackbar shown there appears in that host.
    val state = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    var showSnackBar by remember { mutableStateOf(false) }
    var showInfoDetails by remember { mutableStateOf(false) }
    // Starts as FETCHED_ON_INFO and is overwritten by every icon tap before the snackbar is shown.
    var informationType by remember { mutableStateOf(InformationType.FETCHED_ON_INFO) }
    var snackBarErrorMessage by remember { mutableStateOf("") }
    // Built again from the response on every recomposition; it only copies three fields for the
    // footer and its info message.
    val uiDataModel =
        UIDataModel(
            remarks = data.remarks,
            fetchedOn = data.fetchedOn,
            lastUpdatedMessage = data.nextUpdateMessage,
        )
    // skipPartiallyExpanded makes the sheet open fully instead of stopping at a half-height state;
    // any dismiss request is passed straight to onDismiss.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        containerColor = fi_milk_white_color,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(28.dp),
        modifier = Modifier.heightIn(max = screenHeight * 0.65f)
    ) {
        // The main column and the overlay are siblings in this Box, so the overlay, drawn later,
        // sits on top of the list and button.
        Box(
            modifier = Modifier
                .background(Color.White)
        ) {

            Box(modifier = Modifier.fillMaxSize()) {

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = "Bank Savings",
                        modifier = Modifier.padding(bottom = 20.dp),
                        style = interRegular15sp.copy(fontSize = 19.sp),
                    )
                    Card(
                        modifier = Modifier
                            .wrapContentSize(),
                        shape = RoundedCornerShape(18.dp),
                        colors = CardDefaults.cardColors(containerColor = light_white_color)
                    ) {
                        // The result of AAShowBankDetailsColumnContent(data) is invoked with the
                        // Card's column scope as receiver, so its content is laid out inside this
                        // card.
                        AAShowBankDetailsColumnContent(data)(this)
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    // weight(1f) gives the account list whatever height is left between the header
                    // card and the button, so long lists scroll inside their card and the button
                    // is not pushed off the sheet.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .padding(horizontal = 5.dp)
                    ) {
                        // The callback is remembered so its instance stays the same across
                        // recompositions. It writes the type and message before raising
                        // showSnackBar, so the overlay reads the values from the tap that raised
                        // the flag.
                        BankDetailsCard(uiDataModel, data.accounts, remember {
                            { type: InformationType, message: String ->
                                informationType = type
                                snackBarErrorMessage = message
                                showSnackBar = true
                            }
                        })
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    // While a snackbar is pending, the add-bank button is left out and the overlay
                    // flag is raised; the button returns only after the effect clears both flags.
                    if(showSnackBar){
                        showInfoDetails = true
                    }else{
                        WealthPrimaryCTA(Modifier.fillMaxWidth(), stringResource(id = R.string.acc_agg_add_new_bank), {
                            onNewBankClicked()
                        })
                    }
                    Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
                }
            }
            // The overlay fills the sheet with 80% opaque white and sits 30dp above the bottom
            // edge, with the snackbar placed at the bottom centre.
            if (showInfoDetails) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 30.dp)
                        .background(Color.White.copy(alpha = 0.8f)),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    SnackbarHost(
                        hostState = state,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The custom snackbar ignores the text passed to showSnackbar and shows
                        // the stored type and message.
                        AccountAggCustomSnackBar(
                            informationType = informationType,
                            errorMessage = snackBarErrorMessage
                        )
                    }
                }
            }
        }
    }
    if (showSnackBar) {
        // Keyed on state, which never changes, so the effect runs once each time showSnackBar
        // becomes true. The work is launched in the composable's remembered scope, so clearing the
        // flag does not cancel it part way.
        LaunchedEffect(state) {
            scope.launch {
                // Both flags are cleared once the snackbar closes.
                state.showSnackbar("This is your bank savings info")
                // showSnackbar suspends until the snackbar is dismissed or times out, so the
                // overlay stays up for exactly as long as the snackbar is shown.
                showSnackBar = false
                showInfoDetails = false
            }
        }
    }
}

/**
 * Renders the bordered, scrollable list of accounts followed by the fetched-on footer. Every info
 * tap, from a row or from the footer, goes to onInfoIconClicked with its type and message.
 */
@Composable
fun BankDetailsCard(uiData: UIDataModel, bankList: List<AccountAggregatorBanksList>, onInfoIconClicked: (InformationType, String) -> Unit){
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, wealth_border_gray)
    ) {
        // One scroll state is shared by verticalScroll and the custom scrollbar, so the scrollbar
        // follows the list's real position.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(mf_white_color)
                .verticalScroll(scrollState)
                .verticalColumnScrollbar(scrollState)
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomStart = 20.dp,
                        bottomEnd = 20.dp
                    )
                )
                .wrapContentHeight()
                .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 5.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // sortedByDescending returns a new list and leaves bankList unchanged; balances of
            // 500, 12000 and 3000 are shown in the order 12000, 3000, 500.
            bankList.sortedByDescending { it.currentBalance }.forEach { bank ->
                BankCardContent(banks = bank, onInfoIconClicked = onInfoIconClicked)
            }
            Spacer(modifier = Modifier.height(15.dp))
            // A null remarks value shows as empty. A tap on the footer's info icon reports
            // FETCHED_ON_INFO with lastUpdatedMessage, or an empty string when that is null.
            AAFooterContent(uiData.getFormattedFetchedOn(), uiData.remarks ?: "") {
                onInfoIconClicked(InformationType.FETCHED_ON_INFO, uiData.lastUpdatedMessage ?: "")
            }
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}

/**
 * Draws one account row: bank logo, name and any type or refresh icons on the left, the account
 * number beneath them and the rupee balance on the right, followed by a divider.
 */
@Composable
fun BankCardContent(banks: AccountAggregatorBanksList, onInfoIconClicked: (InformationType, String) -> Unit){
    // Fallback logo URL, used only when the bank's own logo fails to load.
    val url = MFUtils.getBankImageUrl("999")
    // Declared var so the fallback below can replace it for this composition; the remembered
    // painter for the bank's own logo is checked again on each recomposition.
    var painter = rememberAsyncImagePainter(MFUtils.getBankImageUrl(banks.bankId.toString()))

    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 5.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        Column(modifier = Modifier
            .weight(1.3f)
            .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top) {
            Row(
                horizontalArrangement = Arrangement.Start,
            ) {
                // Fall back to the default bank image when the bank's own image fails to load
                when (painter.state) {
                    is AsyncImagePainter.State.Success -> {
                        // Image loaded successfully, no need for fallback
                    }
                    is AsyncImagePainter.State.Error -> {
                        // On an error the row draws a painter that loads the fallback URL. While
                        // the primary image is still loading, the primary painter is drawn as it
                        // is.
                        painter = rememberAsyncImagePainter(url)
                    }
                    else -> {}
                }
                // The 10dp end padding is part of the 30dp size, so the logo itself takes about
                // 20dp of width.
                Image(painter = painter,
                    contentDescription = stringResource(id = R.string.acc_agg_bank_icon),
                    modifier = Modifier
                        .size(30.dp)
                        .padding(end = 10.dp)
                )
                Text(text = banks.bankName ?: "",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    style = interRegular15sp.copy(fontSize = 13.sp))
                // Either condition opens this block. A current account gets the account-type icon
                // and a refresh flag gets the orange info icon, so one row can show both icons.
                if(banks.refresh==true || banks.accountType == AccountAggBankType.Current){
                    if(banks.accountType == AccountAggBankType.Current)
                            Image(
                                painter = painterResource(id = R.drawable.ic_current_banktype),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .padding(start = 10.dp)
                                    .noRippleClickable {
                                        // The account-type icon always sends the fixed text
                                        // "Current Account" as its message.
                                        onInfoIconClicked(InformationType.BANK_TYPE, "Current Account")
                                    }
                            )
                    if(banks.refresh == true)
                        Image(
                            painter = painterResource(id = R.drawable.ic_orange_info_bank),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(start = 10.dp)
                                .noRippleClickable {
                                    // A null refreshMessage is sent as an empty string, so the
                                    // snackbar still shows with no text.
                                    onInfoIconClicked(InformationType.BANK_INFO, banks.refreshMessage?:"")
                                }
                        )

                }
            }
            Text(banks.accountNumber.toString(),
                modifier = Modifier.padding(top = 10.dp, start = 0.dp),
                style = interRegular15sp.copy(color = mf_mild_gray, fontSize = 11.sp))
        }
        // Weights of 1.3 and 0.7 split the row roughly 65/35 between the details column and the
        // balance, which is prefixed with the rupee sign.
        Text("\u20B9" + banks.currentBalanceFormatted, modifier = Modifier.weight(0.7f).align(Alignment.CenterVertically).padding(start = 30.dp),
            style = interMedium15sp.copy(fontSize = 17.sp))
    }
    // Drawn after every row, including the last one, just above the footer spacer.
    Divider(
        modifier = Modifier.padding(top = 15.dp), thickness = 1.dp,
        color = wealth_border_gray
    )
}
