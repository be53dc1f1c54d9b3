package com.elsavo.onboarding.mf.bank

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.commonComponents.findActivity
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.onboarding.mf.bank.viewmodel.BankViewModel
import com.elsavo.onboarding.mf.viewmodel.LinkBankManualViewModel
import com.elsavo.theme.blazeOrange
import com.elsavo.theme.labelHintColor
import androidx.navigation.NavController

// Orange-bordered row with an info icon and the given error message
@Composable
fun ErrorPaytmBank(bottomPadding: Int=16, errorMessage: String) {

    // Modifier order matters here. The first padding adds bottom space outside the border, and the
    // second adds 8dp inside it. Swapping them would move the gap inside the orange outline.
    Row(
        modifier = Modifier
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = bottomPadding.dp
            )
            .border(1.dp, blazeOrange, RoundedCornerShape(8.dp))
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.paytm_info_icon),
            contentDescription = "Start Image",
            modifier = Modifier
                .size(12.dp)
                .clip(RoundedCornerShape(8.dp))
        )
        Spacer(modifier = Modifier.width(6.dp))

        Text(
            text = errorMessage,
            style = labelHintColor.copy(
                color = blazeOrange,
                fontSize = 13.sp
            ),
            lineHeight = 20.sp

        )
    }
}



// Manual bank linking screen: loads data, tracks the screen view and shows the page UI
@Composable
fun LinkBankManualPage(
    navController: NavController,
    onNavigateToOther: (String) -> Unit,
    updateProgressBarPercent: (Float) -> Unit,
    onErrorOccured: (String) -> Unit,
    showBackBottomSheet: (Boolean) -> Unit

) {


    // Both view models come from Hilt, scoped to the current view model store owner, so they
    // survive recomposition.
    val modelViewModel: LinkBankManualViewModel = hiltViewModel()
    val model: BankViewModel = hiltViewModel()

    // A constant key keeps the repository load from repeating on recomposition.
    LaunchedEffect(Unit) {
        modelViewModel.getDataFromRepository()
    }
    val context = LocalContext.current
    // The constant key runs this block once each time the page enters composition, not on
    // recomposition. Screen tracking and the page-view log therefore fire once per visit.
    LaunchedEffect(key1 = true) {
        val screen = context.getString(R.string.onboarding_bank_manual)
        MFAnalytics.trackScreen(context.findActivity(), screen)
        ComponentDispatcher.logPageView("bank_manual", null, 2, null)
    }
    // These arguments are positional, so their order must match the parameter order of
    // LinkBankManualPageUI.
    LinkBankManualPageUI(

        navController,

        onNavigateToOther,
        updateProgressBarPercent,
        modelViewModel,
        model,
        showBackBottomSheet,
        onErrorOccured
    )
}
