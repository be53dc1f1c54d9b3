/*
 * Draws a bottom-sheet header with a localized total-balance label above the formatted total from
 * the banks response, prefixed with the rupee sign. The class is itself a composable ColumnScope
 * lambda, so an instance can be passed wherever column content is expected. Invoking it draws a
 * Box holding a centred Column of two Texts. The ColumnScope it receives is not used, and the
 * centring comes from the Box's align modifier.
 */
package com.elsavo.accountaggregator.dashboard.ui.component.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggregatorBanksResponse
import com.elsavo.accountaggregator.dashboard.theme.interLightGrey
import com.elsavo.accountaggregator.dashboard.theme.interMedium15sp
import com.elsavo.mutualfund.theme.mf_mild_gray

internal class AAShowBankDetailsColumnContent(
    private val response: AccountAggregatorBanksResponse
) :
    @Composable
    (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        columnScope: ColumnScope
    ) {
        // An alpha of 0.01f leaves the grey tint almost fully transparent, so the background
        // barely differs from what lies behind it.
        Box(
            modifier = Modifier
                .background(mf_mild_gray.copy(alpha = 0.01f))
        )
        {
            Column(
                modifier = Modifier
                    .padding(start = 15.dp, end = 25.dp, top = 12.dp, bottom = 12.dp)
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(R.string.acc_agg_total_balance),
                    modifier = Modifier.padding(bottom = 5.dp),
                    style = interLightGrey.copy(color = mf_mild_gray, fontSize = 15.sp)
                )
                Text(
                    text = StringBuilder().apply {
                        // The sign is added here and the formatted value is appended as it is, so
                        // a value of "1,200" is shown as "₹1,200".
                        append("₹")
                        append(response.totalBalanceFormatted)
                    }.toString(),
                    modifier = Modifier.padding(top = 5.dp),
                    style = interMedium15sp.copy(fontSize = 17.sp)
                )
            }
        }
    }

}
