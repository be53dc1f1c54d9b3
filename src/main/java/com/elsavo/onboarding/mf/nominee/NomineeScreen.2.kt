package com.elsavo.onboarding.mf.nominee

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elsavo.commonComponents.blurEffect
import com.elsavo.commonComponents.findActivity
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import com.elsavo.onboarding.mf.bottomsheet.InfoBottomSheetData
import com.elsavo.onboarding.mf.bottomsheet.OBInfoActionBottomSheet
import com.fiadvisor.R

@Composable
fun NomineeSkipBottomSheet(
    showHideBS: (Boolean) -> Unit,
    positiveAction: () -> Unit,
    selectedProduct: String? = null
) {
    val context = LocalContext.current
    // A null or unknown product counts as not equity, so the mutual fund wording is used.
    val isEquityAMC = selectedProduct == FIProductNew.Equity.value
    val nomineeDesc =
        context.getString(
            R.string.nominee_importance_description,
            if (isEquityAMC) stringResource(R.string.nominee_trust_stock_type) else stringResource(
                R.string.nominee_trust_mf_type
            )
        )

    // These lambdas are positional. Dismissing the sheet and the "not now" action both only hide
    // it; only the add action runs positiveAction.
    OBInfoActionBottomSheet(
        InfoBottomSheetData(
            stringResource(R.string.add_nominee_title),
            nomineeDesc,
            stringResource(R.string.nominee_add_cta),
            stringResource(R.string.not_now)
        ),
        { showHideBS(false) },
        positiveAction,
        { showHideBS(false) }
    )
}

@Composable
fun PrePopulateData(
    nomineeInfoList: List<NomineeInfoWithState>,
    viewModel: NomineeViewModel,
    listState: LazyListState,
    isLoading: Boolean
) {
    // This call sits in the composable body, so it runs on every recomposition of PrePopulateData,
    // including when the list is empty.
    MFAnalytics.trackScreen(findActivity(LocalContext.current),"Onboarding : Nominee : OptIn")
    // An empty list renders nothing.
    if (nomineeInfoList.isNotEmpty()) {
        LazyColumn(
            modifier = Modifier
                .padding(top = 30.dp)
                .blurEffect(),
            state = listState
        ) {

            itemsIndexed(
                nomineeInfoList
            ) { index, item ->
                NomineeBox(
                    index,
                    item,
                    viewModel,
                    isLoading
                )
            }
        }
    }
}
