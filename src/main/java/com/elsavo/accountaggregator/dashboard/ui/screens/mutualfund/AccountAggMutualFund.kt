/*
 * Renders the account-aggregator mutual fund screen. AccountAggMutualFund gets a Hilt view model,
 * asks it to load data with the default sort, collects its data flow and one-off events, and shows
 * the spinner, the error sheet and the sort sheet. Once a response is present, it passes the
 * response to AccountAggMFUI, which lays out the profit/loss header, an optional sort control, the
 * scrolling scheme list, the invest button and an info sheet. Scheme rows come from toMFItems.
 * Tapping a row stores that scheme's folios and its name/AMC code in remembered state, which opens
 * a bottom sheet with one card per folio. The chosen sort and order live only in
 * AccountAggMutualFund and go to the view model through sortMFList.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund

import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.UIDataModel
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggregatorMFList
import com.elsavo.accountaggregator.dashboard.data.network.model.response.FolioDetails
import com.elsavo.accountaggregator.dashboard.domain.usecase.InvestmentType
import com.elsavo.accountaggregator.dashboard.extensions.toMFItems
import com.elsavo.accountaggregator.dashboard.extensions.verticalColumnScrollbar
import com.elsavo.accountaggregator.dashboard.theme.interLightGrey
import com.elsavo.accountaggregator.dashboard.theme.interMedium15sp
import com.elsavo.accountaggregator.dashboard.theme.interRegular15sp
import com.elsavo.accountaggregator.dashboard.theme.wealth_border_gray
import com.elsavo.accountaggregator.dashboard.theme.wealth_loss_value_color
import com.elsavo.accountaggregator.dashboard.theme.wealth_medium_green
import com.elsavo.accountaggregator.dashboard.ui.component.AACurrentValueComponent
import com.elsavo.accountaggregator.dashboard.ui.component.AAFooterContent
import com.elsavo.accountaggregator.dashboard.ui.component.AAInvestmentDetailsCard
import com.elsavo.accountaggregator.dashboard.ui.component.AASortComponent
import com.elsavo.accountaggregator.dashboard.ui.component.ShowAccountAggInfoBottomSheet
import com.elsavo.accountaggregator.dashboard.ui.component.WealthPrimaryCTA
import com.elsavo.accountaggregator.dashboard.ui.component.bottomsheet.AASortBottomSheet
import com.elsavo.accountaggregator.dashboard.ui.screens.investorselection.ErrorState
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.model.FIAccountAggregatorSortOptions
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.equity.utils.Utils
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.scenes.MutualFundMainActivity
import com.elsavo.mutualfund.theme.mf_mild_gray
import com.elsavo.mutualfund.theme.mf_white_color
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.light_white_color

/**
 * Shows one folio as two AAInvestmentRow lines: folio number with units, then NAV with current
 * value. The caller passes the current value without a currency sign; this card adds the rupee
 * prefix.
 */
@Composable
fun AAFolioCard(
    folioNumber: String,
    units: String,
    nav: String,
    currentValue: String,
) {

    // The background comes after the padding, so only the inner area is painted white and the
    // padded margin shows the parent's colour.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 20.dp,
                end = 16.dp,
                top = 16.dp,
                bottom = 16.dp
            )
            .background(Color.White)
    ) {
        AAInvestmentRow(
            listOf(
                stringResource(R.string.acc_agg_folio_number) to folioNumber,
                stringResource(R.string.acc_agg_units) to units
            ),
        )
        AAInvestmentRow(
            listOf(
                stringResource(R.string.acc_agg_nav) to nav,
                stringResource(R.string.acc_agg_current_value) to "₹$currentValue"
            ),
        )
    }
}

/**
 * The 1.3f/0.7f weights split the row 65%/35%, matching AAInvestedCurrentValueCard so each label
 * sits over its value.
 */
@Composable
fun AAInvestedCurrentHeaderCard() {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            text = stringResource(R.string.acc_agg_invested_value),
            style = interLightGrey.copy(
                color = mf_mild_gray, fontSize = 13.sp
            ),
            modifier = Modifier
                .weight(1.3f)
                .align(Alignment.CenterVertically),
            textAlign = TextAlign.Start
        )

        Text(
            text = stringResource(R.string.acc_agg_current_value),
            style = interLightGrey.copy(
                color = mf_mild_gray, fontSize = 13.sp
            ),
            modifier = Modifier
                .weight(0.7f)
                .align(Alignment.CenterVertically),
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Both amounts arrive already formatted and only gain a rupee prefix. An empty string still
 * renders as a bare "₹".
 */
@Composable
fun AAInvestedCurrentValueCard(
    investedValue: String,
    currentValue: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "₹$investedValue",
            style = interMedium15sp.copy(fontSize = 17.sp),
            modifier = Modifier
                .weight(1.3f)
                .align(Alignment.CenterVertically),
            textAlign = TextAlign.Start
        )

        Text(
            text = "₹$currentValue",
            style = interMedium15sp.copy(fontSize = 17.sp),
            modifier = Modifier
                .weight(0.7f)
                .align(Alignment.CenterVertically),
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Lays out label/value pairs side by side. The first pair gets weight 1.4f and every later pair
 * 0.6f, so two pairs split the width 70%/30%. An empty list yields an empty padded row.
 */
@Composable
fun AAInvestmentRow(items: List<Pair<String, String>>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The destructuring of each Pair gives the title (the label shown above) and the value
        // (shown below it in the medium style).
        items.forEachIndexed { index, (title, value) ->
            Column(
                modifier = Modifier.weight(if (index == 0) 1.4f else 0.6f),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = title,
                    style = interLightGrey.copy(
                        color = mf_mild_gray,
                        fontSize = 12.sp
                    ),
                    modifier = Modifier.padding(bottom = 10.dp),
                )
                Text(value, style = interMedium15sp)
            }
        }
    }
}


/**
 * Makes the whole scheme row tappable without a ripple and delegates drawing to
 * AAInvestmentDetailsCard with the model's details and display flags.
 */
@Composable
fun AAMFInvestmentDetails(
    data: UIDataModel,
    onInvestmentClicked: () -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp)
            .background(mf_white_color)
            .noRippleClickable {
                onInvestmentClicked.invoke()
            }
    ) {
        AAInvestmentDetailsCard(data.investmentDetails, data.showImage, data.useAnnotatedString)
    }
}


/**
 * Bottom sheet listing a scheme's folios. bankDetail.first is the title text and bankDetail.second
 * is the code passed to MFUtils.getWealthBankImagesUrl for the logo.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AAMFInvestmentSchemeDetails(
    bankDetail: Pair<String, String>,
    folioDetails: List<FolioDetails>,
    onDismiss: () -> Unit,
) {
    // The sheet height is capped at half the screen, with a floor of 200dp. For example, an
    // 800dp-tall screen allows at most 400dp, and the folio card scrolls inside that limit.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val defaultLogo = MFUtils.getWealthBankImagesUrl("0")
    val painter = rememberAsyncImagePainter(MFUtils.getWealthBankImagesUrl(bankDetail.second))
    // The painter's state is read during composition. When the load reaches Error, recomposition
    // switches the Image to the fallback painter built from defaultLogo.
    val state = painter.state

    // skipPartiallyExpanded opens the sheet straight to its full (capped) height instead of
    // stopping half open.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(28.dp),
        containerColor = Color.White,
        modifier = Modifier.heightIn(min = 200.dp, max = screenHeight * 0.5f),
        dragHandle = null
    ) {
        Box(
            modifier = Modifier.background(Color.White)
        ) {
            Column(Modifier
                .fillMaxWidth()
                .padding(horizontal = 25.dp, vertical = 20.dp)) {
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp)
                ) {
                    Image(
                        // Falls back to the default bank logo when the bank image fails to load
                        painter = if (state is AsyncImagePainter.State.Error) {
                            rememberAsyncImagePainter(defaultLogo)
                        } else {
                            painter
                        },
                        contentDescription = stringResource(R.string.acc_agg_bank_icon),
                        modifier = Modifier
                            .size(30.dp)
                            .padding(end = 10.dp),
                    )
                    Text(
                        text = bankDetail.first,
                        style = interMedium15sp,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                }

                // A Card with a 1dp border holds every folio of the selected scheme, separated by
                // dividers.
                AASchemeInvestmentCard(folioDetails)

                Spacer(modifier = Modifier.height(15.dp))
            }
        }
    }

}


/**
 * Summary card: invested and current value headings with their amounts, then the profit/loss line.
 * A missing mfDataResponse falls back to empty strings and 0.0.
 */
@Composable
fun AAMutualFundHeaderCard(
    formState: AccountAggMFDetailClass.AccountAggMFData,
    navigateToWebView: () -> Unit
) {
    Card(
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = light_white_color)
    ) {

        Box(
            modifier = Modifier.background(mf_mild_gray.copy(alpha = 0.01f))
        ) {

            Column(
                modifier = Modifier.padding(
                    start = 25.dp,
                    end = 10.dp,
                    top = 15.dp,
                    bottom = 15.dp
                )
            ) {
                AAInvestedCurrentHeaderCard()
                AAInvestedCurrentValueCard(
                    investedValue = formState.mfDataResponse?.investedValueFormatted ?: "",
                    currentValue = formState.mfDataResponse?.currentValueFormatted ?: ""
                )

                Spacer(modifier = Modifier.height(15.dp))

                // Picks the profit/loss colour by sign: above zero gives wealth_medium_green,
                // below zero gives wealth_loss_value_color, and zero or a null response gives
                // black. For example, a profitLoss of -12.5 uses the loss colour.
                val color = if ((formState.mfDataResponse?.profitLoss ?: 0.0) > 0.0)
                    wealth_medium_green else if ((formState.mfDataResponse?.profitLoss
                        ?: 0.0) < 0.0
                )
                    wealth_loss_value_color else Color.Black

                // The raw profitLoss is passed alongside its formatted text, so the component gets
                // both the numeric sign and the display string.
                AACurrentValueComponent(
                    textColor = color,
                    value = (formState.mfDataResponse?.profitLoss ?: 0.0),
                    formattedProfitLossValue = formState.mfDataResponse?.profitLossFormatted ?: "",
                    profitLossPercentage = formState.mfDataResponse?.profitLossPercentage.toString(),
                    navigateToWebView = navigateToWebView,
                    investmentType = InvestmentType.MUTUAL_FUND
                )
            }

        }
    }
}


/**
 * The column scrolls with its own remembered ScrollState, and verticalColumnScrollbar is driven by
 * the same state so the scrollbar tracks the scroll position.
 */
@Composable
fun AASchemeInvestmentCard(folioDetails: List<FolioDetails>) {
    val scrollState = rememberScrollState()

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, wealth_border_gray)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .wrapContentHeight()
                .verticalScroll(scrollState)
                .verticalColumnScrollbar(scrollState)
                .clip(RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)),
        ) {
            // Null folio numbers and formatted values become empty strings. Units and NAV are
            // turned into text and passed through Utils.getStringWithZero.
            folioDetails.forEachIndexed { index, item ->
                AAFolioCard(
                    folioNumber = item.folioNo ?: "",
                    units = Utils.getStringWithZero(item.units.toString()),
                    nav = Utils.getStringWithZero(item.nav.toString()),
                    currentValue = item.currentValueFormatted ?: "",
                )
                // A divider goes only between folios, never after the last one. Three folios get
                // dividers after indexes 0 and 1.
                if (folioDetails.lastIndex != index) Divider(
                    modifier = Modifier.padding(horizontal = 12.dp), thickness = 1.dp,
                    color = wealth_border_gray
                )
            }
        }
    }
}


/**
 * Scheme list card plus its folio sheet. The three remembered values survive recomposition, while
 * mfDetailedData is rebuilt from mfData on every composition, so a re-sorted list shows up
 * immediately.
 */
@Composable
fun AAShowMFInvestmentDetails(
    uiData: UIDataModel,
    mfData: List<AccountAggregatorMFList>,
    onInfoClicked: () -> Unit
) {

    var showInvestedSchemeDetails by remember { mutableStateOf(false) }
    var selectedFolios by remember { mutableStateOf<List<FolioDetails>>(listOf()) }
    // Holds the title and logo code for the folio sheet. It starts as an empty pair until a row is
    // tapped.
    var selectedBankDetails by remember { mutableStateOf(Pair("","")) }
    val mfDetailedData = mfData.toMFItems()

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, wealth_border_gray)
    ) {
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(mf_white_color)
                .wrapContentHeight()
                .verticalScroll(scrollState)
                .verticalColumnScrollbar(scrollState)
                .clip(RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp))
                .padding(start = 25.dp, end = 25.dp, top = 15.dp, bottom = 5.dp),
        ) {

            // Each click handler captures its own data, so the sheet always shows the folios and
            // AMC code of the row that was tapped.
            mfDetailedData.forEach { data ->
                AAMFInvestmentDetails(
                    data,
                    onInvestmentClicked = {
                        selectedFolios = data.folioList
                        // The folio sheet is titled with the scheme and shows its AMC's logo.
                        selectedBankDetails = Pair(data.schemeName.orEmpty(), data.amcCode.orEmpty())
                        showInvestedSchemeDetails = true
                    }
                )
            }

            Spacer(modifier = Modifier.height(10.dp))
            // The footer gets the refresh date formatted by UIDataModel, the remarks (empty when
            // null) and a callback that opens the screen's info sheet.
            AAFooterContent(
                refreshDate = uiData.getFormattedFetchedOn(),
                remarks = uiData.remarks ?: "",
                onInfoClicked = onInfoClicked
            )

            Spacer(modifier = Modifier.height(15.dp))

        }
    }


    // The sheet sits outside the Card. Dismissing it clears only the flag, so the last selection
    // stays stored until the next tap replaces it.
    if (showInvestedSchemeDetails)
        AAMFInvestmentSchemeDetails(
            bankDetail = selectedBankDetails,
            folioDetails = selectedFolios,
            onDismiss = {
                showInvestedSchemeDetails = false
            }
        )

}

/**
 * Main layout once data is present. Only remarks and fetchedOn from the response feed the
 * UIDataModel passed to the list footer.
 */
@Composable
fun AccountAggMFUI(
    formState: AccountAggMFDetailClass.AccountAggMFData,
    paddingValues: PaddingValues,
    navigateToWebView: () -> Unit,
    onSortClicked: () -> Unit,
    navigateToMFInvest: () -> Unit
) {

    var showInfoBottomSheet by remember { mutableStateOf(false) }
    // Rebuilt on each composition, so the footer follows the latest response.
    val uiModel = UIDataModel(
        remarks = formState.mfDataResponse?.remarks,
        fetchedOn = formState.mfDataResponse?.fetchedOn
    )

    Box(modifier = Modifier
        .fillMaxSize()
        .padding(paddingValues)
        .background(mf_white_color)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    top = 20.dp,
                    bottom = 15.dp
                )
        ) {
            AAMutualFundHeaderCard(formState, navigateToWebView)

            // The sort control appears only when there are at least two schemes. With one scheme,
            // none, or a null response, a 15dp spacer keeps the spacing instead.
            if ((formState.mfDataResponse?.schemes?.size ?: 0) > 1) {
                AASortComponent(onSortClicked)
            } else Spacer(modifier = Modifier.height(15.dp))
            Spacer(modifier = Modifier.height(10.dp))
            // weight(1f) gives the list all height left between the header and the invest button,
            // so the list scrolls inside that space rather than pushing the button off screen.
            Box(modifier = Modifier
                .weight(1f)
                .fillMaxWidth()) {
                AAShowMFInvestmentDetails(
                    uiData = uiModel,
                    mfData = formState.mfDataResponse?.schemes ?: listOf(),
                    onInfoClicked = { showInfoBottomSheet = true }
                )
            }

            Spacer(modifier = Modifier.height(25.dp))

            val investText = stringResource(R.string.acc_agg_invest)

            // The trailing lambda is the click action and forwards to navigateToMFInvest.
            WealthPrimaryCTA(
                modifier = Modifier.fillMaxWidth(),
                text = investText,
                { navigateToMFInvest.invoke() }
            )

            Spacer(modifier = Modifier.height(10.dp))

        }
    }


    // The info sheet shows nextUpdateMessage, or empty text when the response lacks one.
    // Dismissing it only resets the flag.
    if (showInfoBottomSheet)
        ShowAccountAggInfoBottomSheet (
            textContent = formState.mfDataResponse?.nextUpdateMessage ?: "",
            textStyle = interRegular15sp,
            onDismissAction = {
                showInfoBottomSheet = false
            }
        )

}


/**
 * Screen entry point. The sort starts as current value in descending order, and that choice is
 * kept in remembered state shared between the sort sheet and the load call.
 */
@Composable
fun AccountAggMutualFund(paddingValues: PaddingValues, navigateToWebView: () -> Unit) {

    val viewModel = hiltViewModel<AccountAggMutualFundViewModel>()
    var showSortBottomSheet by remember { mutableStateOf(false) }
    var selectedSort by remember { mutableStateOf(MFSortOption.CURRENT_VALUE) }
    var sortOrderType by remember { mutableStateOf(AccountAggSortOrderType.DESCENDING) }
    // The sort sheet gets the display names of the options computed for the mutual fund investment
    // type.
    val sortList = FIAccountAggregatorSortOptions.computeSortOptions(InvestmentType.MUTUAL_FUND)
        .map {
            it.type.displayName
        }

    // Until the flow emits, the screen works from an empty AccountAggMFData whose mfDataResponse
    // is null, so only the spinner or nothing is shown.
    val data by viewModel.accountAggMFData.collectAsState(initial = AccountAggMFDetailClass.AccountAggMFData())
    var errorState by remember { mutableStateOf<ErrorState>(ErrorState.None) }


    // The constant key makes this run once when the screen enters composition. It loads with
    // selectedSort, which at that point is the CURRENT_VALUE default.
    LaunchedEffect(true) {
        viewModel.getAccountAggMFData(selectedSort)
    }

    // Collects one-off events for as long as the screen is shown. Only ShowSnackBar events are
    // handled, and each becomes an error sheet carrying its message.
    LaunchedEffect(Unit) {
        viewModel.eventFlow
            .collect { event ->
                if (event is AccountAggMFDetailClass.AccountAggMFPageEvent.ShowSnackBar) {
                    errorState = ErrorState.Show(message = event.message)
                }
            }
    }

    // The cast is needed because errorState is a delegated var, so the is-check does not
    // smart-cast it. Dismissing resets the state to None, which removes the sheet.
    if (errorState is ErrorState.Show) {
        ShowErrorBottomSheet(
            errorMessage = (errorState as ErrorState.Show).message
        ) { errorState = ErrorState.None }
    }


    // The spinner is drawn while loading and does not depend on mfDataResponse, so it can appear
    // over content that is already shown.
    if (data.loading) Box {
        CircularProgressIndicator(
            modifier = Modifier
                .size(30.dp)
                .align(Alignment.Center),
            color = fi_theme_light_primary,
            strokeWidth = 2.dp
        )
    }

    val context = LocalContext.current

    // Nothing below is drawn while the response is null. The sort sheet can therefore only open
    // once data exists.
    data.mfDataResponse?.let {

        if (showSortBottomSheet) {
            AASortBottomSheet(
                sortList = sortList,
                initialSelectedSort = selectedSort,
                initialSortOrder = sortOrderType,
                onDismiss = {
                    showSortBottomSheet = false
                },
                onSortClicked = { sort, ascending ->
                    selectedSort = sort
                    sortOrderType = ascending
                    showSortBottomSheet = false
                    viewModel.sortMFList(sort, ascending)
                }
            )
        }

        // The screen gets the collected state whole. Sorting only toggles the sheet flag here, and
        // navigation to the invest flow is built below.
        AccountAggMFUI(
            formState = data,
            paddingValues = paddingValues,
            navigateToWebView = navigateToWebView,
            onSortClicked = { showSortBottomSheet = true},
            navigateToMFInvest = {
                val intent = Intent(context, MutualFundMainActivity::class.java).apply {
                    // MutualFundMainActivity is started from the current Context with this extra
                    // attached.
                    putExtra("keyShortcutId", "exploreShortCut")
                }
                context.startActivity(intent)
            }
        )

    }

}
