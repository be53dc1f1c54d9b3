/*
 * Holds two composable lambdas in mutable static fields. The first draws a terms-and-conditions
 * row whose download icon starts a file download when tapped. The second builds a documents view
 * model over an onboarding network service and renders EQONDSuccessScreenUI with a new nav
 * controller. Because the fields are @JvmField vars, assigning a new lambda changes what every
 * later read, including getLambda1, returns.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.fiadvisor.R
import com.elsavo.network.data.FIOnBoardNetworkService
import com.elsavo.network.data.FINetworkBuilder
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel
import com.elsavo.services.download.FIFileDownloader
import com.elsavo.theme.mobileNumberTextStyle
import java.util.HashMap

object ComposableSingletonsEQONDSuccessKt {
    
    /**
     * The ColumnScope receiver means this lambda can only be invoked inside a Column. The context
     * is read here during composition because the click handler below is not composable and cannot
     * read LocalContext itself.
     */
    @JvmField
    var lambda1: @Composable ColumnScope.() -> Unit = {
        
        val context = LocalContext.current
        Row(modifier = Modifier
            .fillMaxSize()
            .padding(5.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
            // The three weights, 0.2, 0.5 and 0.2, split the row 2:5:2. On a 360dp row that gives
            // about 80dp, 200dp and 80dp.
            Image(painterResource(R.drawable.ic_pdf), contentDescription = "", modifier = Modifier
                .width(50.dp)
                .height(50.dp)
                .weight(0.2f))
            Text(
                stringResource(R.string.terms_conditions),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.5f),
                textAlign = TextAlign.Start,
                style = mobileNumberTextStyle
            )
            // wrapContentSize centres the icon inside its weighted slot instead of stretching it.
            Image(painterResource(R.drawable.ic_download_blue), contentDescription = "", modifier = Modifier
                .wrapContentSize(unbounded = false, align = Alignment.Center)
                .weight(0.2f)
                .clickable() {
                    // A new downloader is created on every tap, using the context captured at
                    // composition. An empty map is passed as the third argument.
                    val fiFileDownloader = FIFileDownloader(context)
                    fiFileDownloader.downloadFile("https://cdn.example/equity/terms-conditions-segment.pdf",  "terms-conditions-segment.pdf", HashMap())
                })
        }
    }
    
    /**
     * The same service instance fills all three constructor slots. The view model is built
     * directly and not remembered, so each recomposition of this lambda creates a new one, while
     * rememberNavController keeps one controller across recompositions.
     */
    @JvmField
    var lambda2: @Composable () -> Unit = {
        
        val onboardingService = FINetworkBuilder.getOnBoardAPIService("https://localhost/")
        val navController = rememberNavController()
        val viewModel = ONDDocumentsDownloadViewModel(
            FIOnBoardingRepository(
                FIOnBoardNetworkService(
                    onboardingService, onboardingService, onboardingService
                )
            )
        )
        EQONDSuccessScreenUI(viewModel, navController)
    }
    /**
     * Reads the field on each call, so a reassigned lambda is what callers get.
     */
    internal fun getLambda1(): @Composable ColumnScope.() -> Unit {
        return lambda1
    }
}
