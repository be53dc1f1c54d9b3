/*
 * Holds two shared composable lambdas, each created once as a val in an object. The first is the
 * same padded demat-account label as in the OE object. The second builds its own chain of API
 * service, network service, repository and ONDDocumentsDownloadViewModel, then renders
 * KYCCompletedUI with a remembered NavController and false as its third argument.
 */
package com.elsavo.onboarding.mf.success_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.fiadvisor.R
import com.elsavo.network.data.FINetworkBuilder
import com.elsavo.network.data.FIOnBoardNetworkService
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.primaryCtaBtnTextStyle

@Suppress("FunctionName")
object `ComposableSingletons$ONDSuccessScreenKt` {
  /**
   * Matches the OE label exactly: 10.dp vertical padding, centered text, brandeisBlue over
   * primaryCtaBtnTextStyle.
   */
  internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.open_demat_account),
         modifier = Modifier.padding(top = 10.dp, bottom = 10.dp), textAlign = TextAlign.Center,
         style = primaryCtaBtnTextStyle.copy(color = brandeisBlue))
  }

  // Preview content backed by a placeholder API service.
  internal val `lambda-2`: @Composable () -> Unit = {
    val onBoardAPIService = FINetworkBuilder.getOnBoardAPIService("https://localhost/")
    val networkService = FIOnBoardNetworkService(onBoardAPIService, onBoardAPIService, onBoardAPIService)
    val onBoardingRepository = FIOnBoardingRepository(networkService)
    val viewModel = ONDDocumentsDownloadViewModel(onBoardingRepository)
    val navController = rememberNavController()
    KYCCompletedUI(viewModel, navController, false)
  }
}
