package com.elsavo.onboarding.equity.review

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fiadvisor.R
import com.elsavo.commonComponents.findActivity
import com.elsavo.mutualfund.services.model.enumeration.FIProduct
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.BankInfo
import com.elsavo.onboarding.commoncomponent.CardContent
import com.elsavo.onboarding.commoncomponent.review.CardContentWithActionForPreview
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.contentText15spBold

@Composable
fun EQReviewScreen(
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val viewModel: EquityReviewScreenViewModel = hiltViewModel()
    val formViewModel : EQOBUserFlowViewModel =  hiltViewModel()
    // Keyed on Unit, so the review fetch and the screen tracking run once when this screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        // The flag picks which review endpoint fills the view model; only one of the two fetches
        // ever runs.
        if (viewModel.isNomineeV3Enabled()) {
            viewModel.fetchProfileReviewNew(viewModel.investorID, FIProductNew.Equity)
        } else{
            viewModel.fetchProfileReviewAPI()
        }
        MFAnalytics.trackScreen(
            context.findActivity(),
            context.getString(R.string.onboarding_equity_confirm_details)
        )
    }
    LoadReviewScreen(
        showLogOutConfirmBottomSheet,
        viewModel,
        onEdit = {
            formViewModel.onEditClickedFromReviewScreen(it)
        },
        onConfirm = {
            formViewModel.fetchProfileStatusAPI(
                investorId = viewModel.investorId,
                authToken = viewModel.fiAccessToken(),
                fiProduct = FIProduct.Equity.value,
                onLogout = {
                    formViewModel.onLogout()
                }
            )
        })
}

@Composable
fun LoadBankCard(obBankDetail: BankInfo?, downLoadAction: () -> Unit) {
    Text(text = stringResource(id = R.string.ob_bank), style = contentText15spBold)
    Spacer(modifier = Modifier.height(15.dp))
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = fi_white_color)
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        // With null bank details the card holds only its two spacers and no rows.
        obBankDetail?.let {
            CardContent(
                stringResource(id = R.string.ob_bank_name),
                it.bankName ?: "-"
            )
            CardContent(
                stringResource(id = R.string.ob_account_number),
                it.accountNo ?: "-"
            )
            CardContent(stringResource(id = R.string.ob_ifsc_code), it.ifsc ?: "-")
            // The proof row shows only when a cheque value is present and non-empty; a
            // whitespace-only string still shows it.
            if (!it.cheque.isNullOrEmpty()) {
                CardContentWithActionForPreview(
                    stringResource(id = R.string.ob_proof),
                    stringResource(id = R.string.preview_),
                    action = { downLoadAction() }
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
    Spacer(modifier = Modifier.height(10.dp))
}
