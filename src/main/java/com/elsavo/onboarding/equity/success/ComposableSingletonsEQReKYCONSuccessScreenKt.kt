/*
 * Holds two composable lambdas in mutable static fields for the re-KYC success screen. The first
 * is lazy-list item content that greets the investor by the name read from OBDataStore, then shows
 * a description. The second builds a documents view model over an onboarding network service and
 * renders EQReKYCONSuccessScreenUI with a new nav controller. getLambda1 reads the first field
 * each time it is called.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import com.fiadvisor.R
import com.elsavo.network.data.FIOnBoardNetworkService
import com.elsavo.network.data.FINetworkBuilder
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel
import com.elsavo.theme.documentsRegTextStyle
import com.elsavo.theme.selectedContent

object ComposableSingletonsEQReKYCONSuccessScreenKt {
    
    /**
     * The investor name is read from OBDataStore each time this item composes, so a changed name
     * appears on the next recomposition. maxLines 2 cuts off a long greeting at two lines.
     */
    @JvmField
    var lambda1: @Composable LazyItemScope.() -> Unit = {
            
            Text(
                stringResource(R.string.kyc_complete_greeting) + " " + OBDataStore.getInvestorName() + "!",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = selectedContent
            )
            Text(
                stringResource(R.string.eq_rekyc_on_desc),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                style = documentsRegTextStyle,
            )
    }
    
    /**
     * A single service instance fills all three constructor slots. Because the view model is not
     * wrapped in remember, every recomposition creates a new one, while rememberNavController
     * keeps the same controller.
     */
    @JvmField
    var lambda2: @Composable () -> Unit = {
            
            val onboardingService = FINetworkBuilder.getOnBoardAPIService("https://localhost/")
            val navController = rememberNavController()
            val viewModel = ONRIDocumentsDownloadViewModel(
                FIOnBoardingRepository(
                    FIOnBoardNetworkService(
                        onboardingService, onboardingService, onboardingService
                    )
                )
            )
            EQReKYCONSuccessScreenUI(viewModel, navController)
    }

    /**
     * Returns whatever lambda the field holds at the time of the call.
     */
    internal fun getLambda1(): @Composable LazyItemScope.() -> Unit {
        return lambda1
    }
}
