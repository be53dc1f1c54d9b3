/*
 * Renders a column of portfolio allocation cards, one per CustomPortfolioUIComponentModel, each
 * showing a header, current and invested values, profit and holding share, and absolute return
 * with XIRR. CustomAllocationCard loops over the list and, for each entry, composes the header
 * row, a divider, LoadCurrentAndInvestedValue and LoadOtherView. LoadOtherView keeps, for each
 * card, whether an info bottom sheet is open and what message it shows. Its two child cards report
 * taps on values that could not be shown, and LoadOtherView then opens PortfolioInfoBottomSheet
 * with the matching message until it is dismissed.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.components.LoadHeaderCard
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.components.PortfolioInfoBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.components.LoadValueCard
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.theme.darkGrey
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.mf_background
import com.elsavo.theme.mfMandateSetupTextStyle
import com.elsavo.utils.Utils

/**
 * Entry point for the allocation list; the icon defaults to the blue "next" drawable and is passed
 * unchanged to every card header.
 */
@Composable
fun CustomAllocationCard(
    currentAssetValue: List<CustomPortfolioUIComponentModel>,
    onSchemeListingRedirection: (Pair<Int, String>) -> Unit,
    icon: Painter = painterResource(R.drawable.ic_next_blue)
) {
    Column(
        modifier = Modifier
            .background(mf_background)
            .wrapContentSize()
            .padding(horizontal = 0.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Each card's position in the list is kept so that the redirection callback can tell which
        // asset group was tapped.
        currentAssetValue.forEachIndexed { index, value ->
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 20.dp),
                shape = RoundedCornerShape(14.dp),
                colors = CardDefaults.cardColors(containerColor = fi_milk_white_color),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top
                ) {
                    LoadHeaderCard(
                        assetType = value.header,
                        onClick = {
                            onSchemeListingRedirection(index to (value.header ?: ""))
                        },
                        icon = icon
                    )
                    Divider(
                        modifier = Modifier
                            .padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 15.dp),
                        thickness = 0.7.dp,
                        color = darkGrey
                    )
                    LoadCurrentAndInvestedValue(value.current, value.invested)
                    LoadOtherView(value)
                }
            }
        }
    }
}

@Composable
fun LoadHeaderCard(
    assetType: String?,
    onClick: () -> Unit,
    icon: Painter
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // The text and the icon split the row width 0.8 to 0.2; a null asset type is shown as
        // "N/A".
        Text(
            text = assetType ?: "N/A",
            modifier = Modifier
                .weight(0.8f)
                .padding(start = 25.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
                .align(Alignment.CenterVertically),
            style = mfMandateSetupTextStyle
        )

        Image(
            painter = icon,
            modifier = Modifier
                .weight(0.2f)
                .noRippleClickable { onClick() }
                .padding(end = 20.dp)
                .align(Alignment.CenterVertically),
            contentDescription = null,
            alignment = Alignment.CenterEnd
        )
    }
}

@Composable
fun LoadCurrentAndInvestedValue(
    currentAmount: Double?,
    investedAmount: Double?
) {
    // Two string arguments cannot match this file's LoadHeaderCard, whose second parameter is a
    // click lambda, so this call goes to the LoadHeaderCard imported from the components package.
    LoadHeaderCard(
        stringResource(R.string.mf_current_value_caps),
        stringResource(R.string.mf_invested_value),
    )

    // A null amount is shown as "-"; any other value is turned into a rupee string using the
    // current context.
    LoadValueCard(
        currentAmount?.let { Utils.getRupeeFormattedString(LocalContext.current, it) } ?: "-",
        investedAmount?.let { Utils.getRupeeFormattedString(LocalContext.current, it) }
            ?: "-"
    )
    Spacer(modifier = Modifier.height(10.dp))
}


@Composable
fun LoadOtherView(
    value: CustomPortfolioUIComponentModel
) {

    val context = LocalContext.current

    // The state is remembered inside each LoadOtherView call, so every card has its own open flag
    // and message.
    var showInfoBottomSheet by remember {
        mutableStateOf(false)
    }

    var infoBottomSheetMessage: String by remember {
        mutableStateOf("")
    }

    // A tap passed up from the holdings value always shows the "not available" message.
    LoadProfitHoldingsCard(value.profit, value.holdings,
        onClick = {
            infoBottomSheetMessage = context.getString(R.string.not_available)
            showInfoBottomSheet = true
        })

    LoadAbsAndXIRRCard(value.absoluteReturn, value.xirr,
        onClick = {

            infoBottomSheetMessage = if (value.xirr?.contains("#") == true) {
                context.getString(R.string.mf_extrapolatedValue)
            } else {
                context.getString(R.string.mf_not_computed)
            }
            showInfoBottomSheet = true
        })


    // The sheet is composed only while the flag is true; dismissing it clears the flag and removes
    // it until the next qualifying tap.
    if (showInfoBottomSheet) {
        PortfolioInfoBottomSheet(
            infoBottomSheetMessage,
            onDismiss = {
                showInfoBottomSheet = false
            })
    }

}

@Composable
fun LoadProfitHoldingsCard(
    profit: Double?,
    holdings: String?,
    onClick: () -> Unit
) {
    LoadHeaderCard(
        stringResource(R.string.mf_profit_or_loss),
        stringResource(R.string.mf_percentage_holding),
    )

    // The formatter's output is also used as the click test below, so a holding shown as "NA" is
    // the only one that can be tapped.
    val formattedHoldingPercent = MFUtils.getPercentageFormatter(holdings)

    LoadValueCard(
        profit?.let { MFUtils.getDecimalFormattedString(it) }
            ?: "-",
        formattedHoldingPercent,
        onClick = {
            if (formattedHoldingPercent == "NA") {
                onClick()
            }
        }
    )
    Spacer(modifier = Modifier.height(10.dp))
}

@Composable
fun LoadAbsAndXIRRCard(
    absoluteReturn: Double?,
    xirr: String?,
    onClick: () -> Unit
) {
    LoadHeaderCard(
        stringResource(R.string.abs_return),
        stringResource(R.string.mf_xirr_value)
    )

    val formattedXIRRPercent = MFUtils.getPercentageFormatter(xirr)

    val formattedAbsPercent =
        absoluteReturn?.let { "$it%" } ?: "-"

    LoadValueCard(
        formattedAbsPercent,
        formattedXIRRPercent,
        onClick = {
            if (formattedXIRRPercent == "NC" || formattedXIRRPercent.contains("#")) {
                onClick()
            }
        }
    )

    // This gap is twice the 10 dp used after the other value rows, which sets the last row apart
    // from the card's bottom edge.
    Spacer(modifier = Modifier.height(20.dp))
}
