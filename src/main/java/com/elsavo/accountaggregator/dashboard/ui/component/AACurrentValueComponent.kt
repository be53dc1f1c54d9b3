package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.domain.usecase.InvestmentType
import com.elsavo.accountaggregator.dashboard.extensions.formatValue
import com.elsavo.accountaggregator.dashboard.theme.interLightGrey
import com.elsavo.accountaggregator.dashboard.theme.interMedium15sp
import com.elsavo.mutualfund.theme.mf_mild_gray
import kotlin.math.abs

/**
 * A composable function that renders a section for displaying current investment value or profit/loss,
 * along with a link to additional details. It adapts its appearance based on the type of investment.
 *
 * This component is designed to show key financial figures like the current equity value or profit/loss
 * from mutual funds, and includes a call-to-action to view more details.
 *
 * @param [textColor] The color of the text for the main value display. Defaults to [Color.Black].
 * @param [value] The numeric profit/loss; for mutual funds a negative value is shown with a leading minus sign.
 * @param [formattedProfitLossValue] The amount, pre-formatted as a string; the rupee symbol is added here.
 * @param [profitLossPercentage] The profit/loss as a percentage, used for display in mutual funds.
 * @param [navigateToWebView] A lambda function to be executed when the link is clicked.
 * @param [investmentType] The type of investment (e.g., EQUITY, MUTUAL_FUND) that dictates the layout and labels.
 *
 * @throws [NotImplementedError] if [investmentType] is [InvestmentType.OTHERS].
 */
@Composable
fun AACurrentValueComponent(
    textColor: Color = Color.Black,
    value: Double? = 0.0,
    formattedProfitLossValue: String,
    profitLossPercentage: String? = null,
    navigateToWebView: () -> Unit,
    investmentType: InvestmentType
) {

    // The pair holds the link column's horizontal alignment first and its vertical alignment
    // within the row second. Mutual funds put the link at the start, level with the value's
    // baseline row; equity puts it at the end, vertically centred.
    val (horizontalArrangement, verticalArrangement) = when (investmentType) {
        InvestmentType.MUTUAL_FUND -> Alignment.Start to Alignment.Bottom
        InvestmentType.EQUITY -> Alignment.End to Alignment.CenterVertically
        // OTHERS is rejected in all three whens. Supporting it means updating every one of them,
        // since the first throw stops the later ones from running.
        InvestmentType.OTHERS -> throw NotImplementedError()
    }

    val title = when (investmentType) {
        InvestmentType.EQUITY -> stringResource(id = R.string.acc_agg_current_value)
        InvestmentType.MUTUAL_FUND -> stringResource(id = R.string.acc_agg_profit_loss)
        InvestmentType.OTHERS -> throw NotImplementedError()
    }

    val displayValue = when (investmentType) {
        // Equity ignores value and profitLossPercentage and shows only the pre-formatted amount.
        InvestmentType.EQUITY -> {
            "₹" + formattedProfitLossValue
        }
        InvestmentType.MUTUAL_FUND -> {
            // The sign comes from value, not from the formatted string. A negative amount gets a
            // minus in place of the rupee symbol, formatted from its absolute value, so -1250.5 is
            // passed as formatValue(1250.5). A null value counts as 0.0 and takes the rupee
            // branch.
            if ((value ?: 0.0) < 0) {
                "-${abs(value ?: 0.0).formatValue()} (" + profitLossPercentage + "%)"
            } else {
                "₹" + formattedProfitLossValue + " (" + profitLossPercentage + "%)"
            }
        }
        InvestmentType.OTHERS -> {
            throw NotImplementedError()
        }
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Bottom
    ) {
        // The weights 1.3 and 0.7 give this column 65% of the row width and the link column 35%.
        Column(
            modifier = Modifier.weight(1.3f),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 10.dp),
                style = interLightGrey.copy(
                    color = mf_mild_gray,
                    fontSize = 13.sp
                ),
                textAlign = TextAlign.Start
            )
            Text(
                text = displayValue,
                style = interMedium15sp.copy(
                    color = textColor,
                    fontSize = 17.sp
                ),
                textAlign = TextAlign.Start
            )
        }
        Column(
            modifier = Modifier
                .weight(0.7f)
                .align(verticalArrangement),
            horizontalAlignment = horizontalArrangement
        ) {
            AALinkMoreCard(navigateToWebView)
        }
    }
}
