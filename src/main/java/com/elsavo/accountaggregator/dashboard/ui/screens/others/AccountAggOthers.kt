/*
 * Renders the screen that lists a user's "others" investments, with a loading spinner, a
 * total-value header, a scrollable list of entries with edit and delete icons, a sort sheet and an
 * add button. AccountAggOthers owns all screen state. It collects the view model's data flow and
 * event flow, keeps flags for which sheet or snackbar is visible, and passes callbacks down to
 * AAOthersUI. AAOthersUI lays out the header and AAOthersDetailCard, and each AADetailedCard row
 * reports icon taps upward with an OthersAction. Add and edit go through openDatePickerSheet and
 * then reload the summary with the current sort. Delete goes through a confirmation sheet that
 * hands the remembered product id to the view model.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.others

import androidx.appcompat.app.AppCompatActivity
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
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggOthersType
import com.elsavo.accountaggregator.dashboard.data.network.model.response.InvestmentDetail
import com.elsavo.accountaggregator.dashboard.domain.usecase.InvestmentType
import com.elsavo.accountaggregator.dashboard.extensions.verticalColumnScrollbar
import com.elsavo.accountaggregator.dashboard.theme.interLightGrey
import com.elsavo.accountaggregator.dashboard.theme.interMedium15sp
import com.elsavo.accountaggregator.dashboard.theme.interRegular15sp
import com.elsavo.accountaggregator.dashboard.theme.wealth_border_gray
import com.elsavo.accountaggregator.dashboard.ui.component.AASortComponent
import com.elsavo.accountaggregator.dashboard.ui.component.AccountAggCustomSnackBar
import com.elsavo.accountaggregator.dashboard.ui.component.WealthPrimaryCTA
import com.elsavo.accountaggregator.dashboard.ui.component.bottomsheet.AAOthersDeleteBottomSheet
import com.elsavo.accountaggregator.dashboard.ui.component.bottomsheet.AASortBottomSheet
import com.elsavo.accountaggregator.dashboard.ui.component.bottomsheet.InformationType
import com.elsavo.accountaggregator.dashboard.ui.screens.dashboard.openDatePickerSheet
import com.elsavo.accountaggregator.dashboard.ui.screens.investorselection.ErrorState
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.AccountAggSortOrderType
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.MFSortOption
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.model.FIAccountAggregatorSortOptions
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.theme.mf_mild_gray
import com.elsavo.mutualfund.theme.mf_white_color
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.theme.fi_text_dividerColor
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.light_white_color

import java.text.SimpleDateFormat

import kotlinx.coroutines.launch

/**
 * Stateful entry point for the screen. showSuccess, when it arrives as true, shows the success
 * snackbar with whatever message is currently held. navigateToDashboard is invoked for any
 * view-model event other than the two snackbar events.
 */
@Composable
fun AccountAggOthers(
    paddingValues: PaddingValues, navigateToDashboard: () -> Unit, showSuccess: Boolean
) {
    val viewModel = hiltViewModel<AccountAggOthersViewModel>()
    // Until the flow emits, the screen composes with a default-constructed data object, and that
    // object's loading and response fields decide what is drawn first.
    val formState by viewModel.accountAggOthersData.collectAsState(
        initial = AccountAggOthersDetailClass.AccountAggOthersData()
    )
    // Show drives the error bottom sheet, and closing that sheet resets this to None so the sheet
    // leaves composition.
    var errorState by remember { mutableStateOf<ErrorState>(ErrorState.None) }
    var showSortBottomSheet by remember { mutableStateOf(false) }
    // Defaults to total investment, descending. These two values are what the sort sheet opens
    // with, and selectedSort is what every reload passes back to the view model.
    var selectedSort by remember { mutableStateOf(MFSortOption.TOTAL_INVESTMENT) }
    var sortOrderType by remember { mutableStateOf(AccountAggSortOrderType.DESCENDING) }
    // Not wrapped in remember, so the labels are recomputed on each recomposition. Each option is
    // mapped to its display name for the sort sheet.
    val sortOptionLabels = FIAccountAggregatorSortOptions.computeSortOptions(InvestmentType.OTHERS).map {
        it.type.displayName
    }
    var showDeleteBottomSheet by remember { mutableStateOf(false) }
    var showSuccessSnackBar by remember { mutableStateOf(false) }
    // Holds the text for the next success snackbar. On entry with showSuccess true and no event
    // yet, this default text is the one shown; add, edit and ShowSuccessSnackBar events overwrite
    // it before raising the flag.
    var snackBarErrorMessage by remember { mutableStateOf("Investment details added successfully") }
    // Remembers which investment the delete confirmation applies to, because the sheet's confirm
    // callback receives no investment itself.
    var productId by remember { mutableIntStateOf(0) }
    val snackBarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // The key is constant, so the load runs once when the screen enters composition, not on
    // recompositions. Only the sort field is passed, not the order.
    LaunchedEffect(true) {
        viewModel.getAccountAggOthersSummaryData(selectedSort)
    }

    // The flag is raised once when showSuccess turns true, not on every recomposition.
    LaunchedEffect(showSuccess) {
        if (showSuccess) {
            showSuccessSnackBar = true
        }
    }

    // Collects events for as long as this composable stays in composition. Any event other than
    // a snackbar navigates to the dashboard.
    LaunchedEffect(Unit) {
        // collect suspends for the life of the effect and is cancelled with it, so events emitted
        // while the screen is gone are not handled here.
        viewModel.eventFlow.collect { event ->
            when (event) {
                is AccountAggOthersDetailClass.AccountAggOthersPageEvent.ShowSnackBar -> {
                    // Despite the event's name, its message is shown in the error bottom sheet,
                    // not in the snackbar host.
                    errorState = ErrorState.Show(event.message)
                }

                is AccountAggOthersDetailClass.AccountAggOthersPageEvent.ShowSuccessSnackBar -> {
                    snackBarErrorMessage = event.message
                    showSuccessSnackBar = true
                }

                else -> navigateToDashboard()
            }
        }
    }

    // The explicit cast is needed because a delegated var cannot be smart-cast after the is-check.
    if (errorState is ErrorState.Show) {
        ShowErrorBottomSheet((errorState as ErrorState.Show).message) {
            errorState = ErrorState.None
        }
    }

    // Depends only on loading, not on whether a response exists, so during a reload the spinner
    // and the list can both be composed.
    if (formState.loading) {
        Box(modifier = Modifier.fillMaxSize()) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }
    }

    val othersDataResponse = formState.othersDataResponse

    // The sort sheet and the list are only reachable once a response exists. Sorting stores the
    // choice locally, so the next sheet opens with it and later reloads reuse it, and then hands
    // the choice to the view model.
    if (othersDataResponse != null) {
        if (showSortBottomSheet) {
            AASortBottomSheet(
                sortList = sortOptionLabels,
                initialSelectedSort = selectedSort,
                initialSortOrder = sortOrderType,
                onDismiss = {
                    showSortBottomSheet = false
                },
                onSortClicked = { sortOption, sortDirection ->
                    selectedSort = sortOption
                    sortOrderType = sortDirection
                    showSortBottomSheet = false
                    viewModel.sortOthersList(sortOption, sortDirection)
                }
            )
        }

        AAOthersUI(
            formState = formState,
            paddingValues = paddingValues,
            onIconClicked = { otherAction, investment ->
                if (otherAction == OthersAction.EDIT) {
                    // EDIT opens the shared date-picker sheet with the tapped investment in "Edit"
                    // mode. Every other action, which from AADetailedCard can only be DELETE,
                    // opens the delete confirmation instead.
                    openDatePickerSheet(
                        context as AppCompatActivity,
                        investment,
                        "Edit",
                        { _ ->
                            // The sheet saves the investment itself; the list is reloaded with the current sort so
                            // the user's ordering survives the refresh.
                            snackBarErrorMessage = "Investment details updated successfully"
                            showSuccessSnackBar = true
                            viewModel.getAccountAggOthersSummaryData(selectedSort)
                        }
                    )
                } else {
                    showDeleteBottomSheet = true
                    // A missing id is stored as 0, and the 0 is still passed to the view model if
                    // the user confirms.
                    productId = investment.id ?: 0
                }
            },
            onAddNewClicked = {
                openDatePickerSheet(
                    context as AppCompatActivity,
                    null,
                    "Others",
                    { _ ->
                        // The sheet saves the investment itself; the list is reloaded with the current sort so
                        // the user's ordering survives the refresh.
                        snackBarErrorMessage = "Investment details added successfully"
                        showSuccessSnackBar = true
                        viewModel.getAccountAggOthersSummaryData(selectedSort)
                    }
                )
            },
            onSortClicked = {
                showSortBottomSheet = true
            }
        )
    }

    // Confirm passes the remembered id to the view model and then hides the sheet. Dismiss only
    // hides it, and productId is overwritten on the next delete tap anyway.
    if (showDeleteBottomSheet) {
        AAOthersDeleteBottomSheet(onDismiss = {
            showDeleteBottomSheet = false
        }, onConfirm = {
            viewModel.deleteAccountAggOthersData(productId)
            showDeleteBottomSheet = false
        })
    }

    if (showSuccessSnackBar) {
        // The host state is remembered and never changes, so this effect starts once each time the
        // flag turns true and is cancelled when the flag goes false. The inner launch uses the
        // composable's own scope, so showing the snackbar is not tied to the effect's lifetime.
        LaunchedEffect(snackBarHostState) {
            coroutineScope.launch {
                // showSnackbar suspends until the snackbar times out or is dismissed, and only
                // then is the result inspected.
                var snackBarResult = snackBarHostState.showSnackbar(
                    message = snackBarErrorMessage,
                    duration = SnackbarDuration.Short
                )
                // Both outcomes clear the flag, and that clearing is what allows a later add, edit
                // or event to raise it again and show a new snackbar.
                when (snackBarResult) {
                    SnackbarResult.Dismissed -> {
                        showSuccessSnackBar = false
                    }

                    SnackbarResult.ActionPerformed -> {
                        showSuccessSnackBar = false
                    }
                }
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The custom snackbar takes its text from snackBarErrorMessage rather than from the
        // snackbar data, and it is styled with the success state in every case.
        SnackbarHost(
            hostState = snackBarHostState, modifier = Modifier
                .align(Alignment.BottomCenter),
            snackbar = { snackbarData ->
                AccountAggCustomSnackBar(
                    informationType = InformationType.SUCCESS_STATE,
                    errorMessage = snackBarErrorMessage,
                )
            })
    }

}


/**
 * Stateless layout that only forwards taps to the caller's callbacks. The list box is weighted, so
 * it absorbs the height left between the header and the add button, which keeps the button at the
 * bottom.
 */
@Composable
fun AAOthersUI(
    formState: AccountAggOthersDetailClass.AccountAggOthersData,
    paddingValues: PaddingValues,
    onIconClicked: (OthersAction, InvestmentDetail) -> Unit,
    onAddNewClicked: () -> Unit,
    onSortClicked: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .background(mf_white_color)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp, top = 20.dp, end = 20.dp, bottom = 25.dp
                ),
        ) {
            // With no response the header gets an empty string, so it shows only the rupee sign.
            AAOthersHeaderCard(formState.othersDataResponse?.totalValueFormatted.orEmpty())
            // The sort control appears only for two or more investments. With zero or one, a 15dp
            // spacer takes its place so the gap above the list stays similar.
            if ((formState.othersDataResponse?.investments?.size ?: 0) > 1) AASortComponent { onSortClicked.invoke() }
            else Spacer(modifier = Modifier.height(15.dp))
            Spacer(modifier = Modifier.height(10.dp))
            // weight(1f) gives this box all the leftover column height, and the card inside
            // scrolls within that space.
            Box(modifier = Modifier
                .weight(1f)
                .fillMaxWidth()) {
                // A missing list becomes empty, and the card then renders with only its padding.
                var othersItemList = formState.othersDataResponse?.investments ?: emptyList()
                AAOthersDetailCard(
                    othersData = othersItemList,
                    onIconClicked = { action, detail ->
                        onIconClicked(action, detail)
                    })
            }
            Spacer(modifier = Modifier.height(25.dp))

            WealthPrimaryCTA(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.acc_agg_add_new),
                onClick = { onAddNewClicked.invoke() },
            )

            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

/**
 * Two equal-weight texts share the row: the label sits on the left and the rupee-prefixed total is
 * right-aligned.
 */
@Composable
fun AAOthersHeaderCard(totalValue: String) {
    Card(
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(
            containerColor = light_white_color
        ),
    ) {
        // The grey overlay at 1% alpha barely tints the card's container colour.
        Box(
            modifier = Modifier
                .background(
                    mf_mild_gray.copy(alpha = 0.01f)
                )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 25.dp, vertical = 15.dp)
            ) {
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    text = stringResource(id = R.string.acc_agg_total_value),
                    style = interLightGrey.copy(
                        color = fi_text_dividerColor,
                        fontSize = 13.sp
                    ),
                )
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    text = "₹$totalValue",
                    style = interMedium15sp.copy(
                        fontSize = 17.sp
                    ),
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

/**
 * Scrollable card holding every entry. verticalScroll and the project's verticalColumnScrollbar
 * extension share one scroll state, so the bar follows the content offset.
 */
@Composable
fun AAOthersDetailCard(
    othersData: List<InvestmentDetail>,
    onIconClicked: (OthersAction, InvestmentDetail) -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(
            width = 1.dp,
            color = wealth_border_gray
        )
    ) {
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(mf_white_color)
                .wrapContentHeight()
                .verticalScroll(scrollState)
                .verticalColumnScrollbar(scrollState)
                .clip(RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp))
                .padding(start = 25.dp, top = 20.dp, end = 25.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // A divider is drawn after every entry except the last, so three entries get two
            // dividers and a single entry gets none.
            othersData.forEachIndexed { index, detail ->
                AADetailedCard(
                    data = detail,
                    onIconClicked = onIconClicked
                )
                if (index != othersData.lastIndex) {
                    Divider(
                        modifier = Modifier.padding(vertical = 17.dp),
                        color = wealth_border_gray,
                        thickness = 1.dp
                    )
                }
            }
        }
    }
}

/**
 * Emits two siblings into the caller's Column: a header row with the icon and name on the left and
 * the action icons on the right, then the info row with the investment date and total.
 */
@Composable
fun AADetailedCard(
    data: InvestmentDetail, onIconClicked: (OthersAction, InvestmentDetail) -> Unit
) {

    // Uses MFUtils to reformat dateOfInvestment from an ISO-style timestamp pattern into a day,
    // short month and year display string. How null or unmatched input is handled is up to
    // MFUtils.
    val investmentDate = MFUtils.parseDateTime(
        input = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        output = "dd MMM yyyy",
        time = data.dateOfInvestment,
    )

    Row(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp)
    ) {
        Row(
            Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                modifier = Modifier
                    .padding(end = 5.dp)
                    .align(Alignment.CenterVertically),
                painter = painterResource(id = R.drawable.ic_account_agg_others),
                contentDescription = "Others",
            )
            Text(
                text = data.investmentName.orEmpty(),
                modifier = Modifier.align(Alignment.CenterVertically),
                style = interRegular15sp
            )
        }
        Row(
            Modifier.weight(1f),
            horizontalArrangement = Arrangement.End
        ) {
            // Each icon is shown only when the entry's actions list contains that type. A null
            // actions list shows neither icon, so the entry cannot be edited or deleted from here.
            if (data.actions?.contains(AccountAggOthersType.Edit) == true) Image(
                painter = painterResource(id = R.drawable.ic_account_agg_edit),
                contentDescription = "Edit",
                modifier = Modifier.noRippleClickable {
                    onIconClicked(OthersAction.EDIT, data)
                })
            if (data.actions?.contains(AccountAggOthersType.Delete) == true) Image(
                painter = painterResource(id = R.drawable.ic_account_agg_delete),
                contentDescription = "Delete",
                modifier = Modifier
                    .padding(start = 15.dp)
                    .noRippleClickable {
                        onIconClicked(OthersAction.DELETE, data)
                    })
        }
    }
    AAInvestmentInfoRow(
        listOf(
            stringResource(id = R.string.acc_agg_investment_date) to investmentDate,
            stringResource(id = R.string.acc_agg_total_investment) to "₹${data.totalValueFormatted}"
        )
    )
}

/**
 * SpaceBetween spreads the columns across the full width, so with two pairs the date sits at the
 * left edge and the total at the right. A null value is shown as empty text.
 */
@Composable
fun AAInvestmentInfoRow(data: List<Pair<String, String?>>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        for (i in data) AAInvestmentInfoColumn(label = i.first, value = i.second.orEmpty())
    }
}

/**
 * Stacks the grey 13sp label above the value, with 15dp between them.
 */
@Composable
fun AAInvestmentInfoColumn(
    label: String, value: String
) {
    Column(
        Modifier, horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(bottom = 15.dp),
            text = label,
            style = interLightGrey.copy(
                color = fi_text_dividerColor,
                fontSize = 13.sp
            )
        )
        Text(
            text = value,
            style = interMedium15sp
        )
    }
}

