/*
 * Renders the account-aggregator equity holdings screen in Jetpack Compose and sends the invest
 * button into an OTP, equity or onboarding flow. AccountAggEquity gets a Hilt view model, asks it
 * for data once, turns its events into an error bottom sheet, and passes the collected state to
 * AccountAggEquityUI. AccountAggEquityUI lays out the header card, an optional sort control, the
 * scrollable stock list and the invest button. Sort choices live as remembered state here and are
 * pushed to the view model's sortEQList, while stock rows come from mapping StocksDetails through
 * toEquityItem. The invest handler reads Preferences to decide between redirectOtp with
 * showOtpBottomSheet, starting the equity activity, or starting onboarding.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.equity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.UIDataModel
import com.elsavo.accountaggregator.dashboard.data.network.model.response.StocksDetails
import com.elsavo.accountaggregator.dashboard.domain.usecase.InvestmentType
import com.elsavo.accountaggregator.dashboard.extensions.startEquityActivity
import com.elsavo.accountaggregator.dashboard.extensions.startOnboardActivity
import com.elsavo.accountaggregator.dashboard.extensions.verticalColumnScrollbar
import com.elsavo.accountaggregator.dashboard.theme.interRegular15sp
import com.elsavo.accountaggregator.dashboard.theme.wealth_border_gray
import com.elsavo.accountaggregator.dashboard.ui.component.AAFooterContent
import com.elsavo.accountaggregator.dashboard.ui.component.AACurrentValueComponent
import com.elsavo.accountaggregator.dashboard.ui.component.AAInvestmentDetailsCard
import com.elsavo.accountaggregator.dashboard.ui.component.AASortComponent
import com.elsavo.accountaggregator.dashboard.ui.component.ShowAccountAggInfoBottomSheet
import com.elsavo.accountaggregator.dashboard.ui.component.WealthPrimaryCTA
import com.elsavo.accountaggregator.dashboard.ui.component.bottomsheet.AASortBottomSheet
import com.elsavo.accountaggregator.dashboard.ui.screens.investorselection.ErrorState
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.AccountAggSortOrderType
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.MFSortOption
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.model.FIAccountAggregatorSortOptions
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.theme.mf_mild_gray
import com.elsavo.mutualfund.theme.mf_white_color
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.light_white_color
import com.elsavo.utils.Preferences
import com.elsavo.utils.Utils
import com.elsavo.equity.utils.Utils as EquityUtils

/**
 * Header card showing the formatted current value, with the investment type fixed to EQUITY and
 * navigateToWebView passed straight through to AACurrentValueComponent.
 */
@Composable
fun AAEquityHeaderCard(currentValue: String, navigateToWebView: () -> Unit) {
    Card(
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(
            containerColor = light_white_color
        ),
    )
    {
        // At alpha 0.01 the gray is almost transparent, so the card's light_white_color container
        // shows through nearly unchanged.
        Box(
            modifier = Modifier.background(
                mf_mild_gray.copy(alpha = 0.01f)
            )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 25.dp, vertical = 15.dp),
                horizontalArrangement = Arrangement.Start,
            ) {
                AACurrentValueComponent(
                    formattedProfitLossValue = currentValue, navigateToWebView = navigateToWebView, investmentType = InvestmentType.EQUITY
                )
            }
        }
    }
}

/**
 * Draws the stock rows followed by a footer holding the fetched-on text and remarks, with null
 * remarks shown as an empty string; onInfoClicked is wired only to the footer.
 */
@Composable
fun AAShowEquityInvestmentData(
    data: UIDataModel, eqData: List<StocksDetails>, onInfoClicked: () -> Unit
) {
    // Not remembered, so the mapping runs again on every recomposition; an empty eqData leaves
    // only the footer and spacers.
    val listOfStockInvestment = eqData.toEquityItem()

    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, color = wealth_border_gray)
    ) {
        // One remembered ScrollState drives both verticalScroll and verticalColumnScrollbar, so
        // the drawn scrollbar follows the real scroll offset and the position survives
        // recomposition.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = mf_white_color)
                .wrapContentHeight()
                .verticalScroll(scrollState)
                .verticalColumnScrollbar(scrollState)
                .clip(shape = RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp))
                .padding(start = 20.dp, top = 15.dp, end = 20.dp, bottom = 5.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            listOfStockInvestment.forEach { item ->
                AAStockCard(item)
            }
            Spacer(modifier = Modifier.height(5.dp))
            AAFooterContent(
                data.getFormattedFetchedOn(),
                data.remarks ?: "",
                onInfoClicked = onInfoClicked
            )
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}

/**
 * One stock row: hands data.investmentDetails to AAInvestmentDetailsCard, with 10dp of vertical
 * padding separating neighbouring rows.
 */
@Composable
fun AAStockCard(data: UIDataModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp)
            .background(color = mf_white_color),
        verticalArrangement = Arrangement.Top,
    ) {
        AAInvestmentDetailsCard(data.investmentDetails)
    }
}

@Composable
fun AccountAggEquity(
    paddingValues: PaddingValues,
    navigateToWebView: () -> Unit
) {
    val viewModel = hiltViewModel<AccountAggEquityViewModel>()
    // The empty AccountAggEQData is used as the initial value, so the first frame has a state to
    // read before the flow emits.
    val eqData by viewModel.accountAggEQData.collectAsState(initial = AccountAggEquityDetailClass.AccountAggEQData())
    var errorState by remember {
        mutableStateOf<ErrorState>(ErrorState.None)
    }
    var showSortBottomSheet by remember { mutableStateOf(false) }
    // Defaults are current value, descending; both are given to the sort sheet so it opens on the
    // last choice, but only selectedSort goes into the first fetch.
    var selectedSort by remember { mutableStateOf(MFSortOption.CURRENT_VALUE) }
    var sortOrderType by remember { mutableStateOf(AccountAggSortOrderType.DESCENDING) }
    // The labels for the sort sheet are the display names of the equity sort options, computed
    // again on each recomposition.
    val sortData =
        FIAccountAggregatorSortOptions.computeSortOptions(InvestmentType.EQUITY).map { it.type.displayName }
    // The key is constant, so this fetch runs only once per entry into composition; later sort
    // changes go through sortEQList and do not fetch again.
    LaunchedEffect(true) {
        viewModel.getAccountAggEQData(selectedSort)
    }
    // Collects for as long as the screen is composed; only ShowSnackBar is handled, and it is
    // shown as an error bottom sheet rather than a snackbar, while other events are dropped.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                is AccountAggEquityDetailClass.AccountAggEQPageEvent.ShowSnackBar -> {
                    errorState = ErrorState.Show(message = event.message)
                }
                else -> {}
            }
        }
    }
    (errorState as? ErrorState.Show)?.let {
        // Dismissing resets the state to None, which removes the sheet on the next recomposition.
        ShowErrorBottomSheet(errorMessage = it.message) {
            errorState = ErrorState.None
        }
    }
    // The spinner is drawn on top of the content rather than replacing it, so both appear when
    // loading is true and a response is already present.
    if (eqData.loading) {
        Box {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }
    }
    val context = LocalContext.current
    // With no response yet, the screen shows at most the spinner and the error sheet.
    if (eqData.equityDataResponse != null) {
        if (showSortBottomSheet) {
            // Choosing a sort stores the option and order, closes the sheet, and asks the view
            // model to reorder the existing list.
            AASortBottomSheet(sortData, selectedSort, sortOrderType, onDismiss = {
                showSortBottomSheet = false
            }, onSortClicked = { option, otype ->
                selectedSort = option
                sortOrderType = otype
                showSortBottomSheet = false
                viewModel.sortEQList(option, otype)

            })
        }
        // Invest flow: eqUserType 2 with eqOtp true shows the OTP sheet, eqUserType 2 with eqOtp
        // false starts the equity activity directly, and any other type, for example 1, starts
        // onboarding. getUserID() must not be null on the OTP path, because the non-null assertion
        // would throw.
        AccountAggEquityUI(eqData,
            paddingValues,
            navigateToWebView,
            { showSortBottomSheet = true }, onInvestClicked = {
                val preferences = Preferences.getInstance(context)
                val workflow = context.getString(R.string.equity_tfapin)
                if (preferences.eqUserType == 2) {
                    //if user is partial based onboarding
                    if (preferences.eqOtp) {
                        //if 2FA is enabled
                        redirectOtp(
                            viewModel.getUserID()!!, workflow, context
                        )
                    } else {
                        context.startEquityActivity()
                    }
                } else {
                    //if user needs to go for complete onboarding
                    context.startOnboardActivity()
                }
            })
    }
}

/**
 * Stateless apart from the info sheet flag; every piece of data comes from formState and every
 * action goes back out through the callbacks.
 */
@Composable
fun AccountAggEquityUI(
    formState: AccountAggEquityDetailClass.AccountAggEQData,
    paddingValues: PaddingValues,
    navigateToWebView: () -> Unit,
    onSortClicked: () -> Unit,
    onInvestClicked: () -> Unit
) {
    var showInfoBottomSheet by remember { mutableStateOf(false) }
    // Only fetchedOn and remarks are set, since this model feeds nothing but the footer.
    val data = UIDataModel(
        fetchedOn = formState.equityDataResponse?.fetchedOn,
        remarks = formState.equityDataResponse?.remarks,
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .background(color = mf_white_color)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 15.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            AAEquityHeaderCard(formState.equityDataResponse?.totalCurrentValueFormatted ?: "", navigateToWebView)
            // The sort control appears only for two or more stocks; with one stock or a null list,
            // the count is at most 1, so a 15dp spacer takes its place.
            if ((formState.equityDataResponse?.stocks?.size ?: 0) > 1) AASortComponent(onSortClicked) else Spacer(
                modifier = Modifier.height(15.dp)
            )
            Spacer(modifier = Modifier.height(10.dp))
            val stockList = formState.equityDataResponse?.stocks ?: emptyList()
            // weight(1f) gives the list whatever height is left after the header and the button,
            // so the button stays at the bottom and the list scrolls inside this box.
            Box(modifier = Modifier
                .weight(1f)
                .fillMaxWidth()) {
                AAShowEquityInvestmentData(
                    data,
                    stockList
                ) { showInfoBottomSheet = true }
            }
            Spacer(modifier = Modifier.height(25.dp))
            WealthPrimaryCTA(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.acc_agg_invest),
                onClick = { onInvestClicked.invoke() })
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
    // Shown outside the Box with nextUpdateMessage, or an empty string when it is missing;
    // dismissing clears the flag.
    if (showInfoBottomSheet) ShowAccountAggInfoBottomSheet(
        formState.equityDataResponse?.nextUpdateMessage ?: "",
        interRegular15sp
    ) {
        showInfoBottomSheet = false
    }
}

/**
 * The context must be an AppCompatActivity, or the cast throws. After a successful verification,
 * eqOtp is cleared so later invest taps skip the OTP, and the equity activity starts; a failed
 * result does nothing.
 */
private fun redirectOtp(userID: Int, workFlow: String, context: Context) {
    showOtpBottomSheet(
        userID,
        workFlow,
        context as AppCompatActivity,
        object : OtpVerifyListener {
            override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
                if (result) {
                    Preferences.getInstance(context).setEqOtp(false)
                    context.startEquityActivity()
                }
            }
        })
}

/**
 * Shows nothing when Utils.isFinished reports the activity as finished. Otherwise it opens the OTP
 * sheet for the user ID as a string, with an empty second argument, FIOtpIDType.User and the given
 * workflow.
 */
fun showOtpBottomSheet(
    userId: Int, workflow: String, context: AppCompatActivity, listener: OtpVerifyListener
) {
    if (!Utils.isFinished(context)) {
        val message = context.resources.getString(R.string.mf_otp_verify)
        val isContactOTP = false
        val bottomSheet = MFOtpBottomSheet.newInstance(
            message, "", isContactOTP, userId.toString(), FIOtpIDType.User, workflow
        )
        // The listener is attached before show, so a verification result is never missed.
        bottomSheet.setOtpListener(listener)
        bottomSheet.show(context.supportFragmentManager, MFOtpBottomSheet.TAG)
    }
}

/**
 * Maps one to one in order: a null name becomes an empty string, a null price is formatted as 0.0,
 * and amcCode stays null for equity rows.
 */
fun List<StocksDetails>.toEquityItem(): List<UIDataModel> {
    val result = mutableListOf<UIDataModel>()
    forEach { data ->
        result.add(
            UIDataModel(
                schemeName = data.name ?: "",
                amcCode = null,
                stockUnits = data.units,
                currentPrice = EquityUtils.getDecimalFormattedNumberStringWithZero(data.price ?: 0.0),
                currentValueFormatted = data.currentValueFormatted,
                investmentType = InvestmentType.EQUITY
            )
        )
    }
    return result
}
