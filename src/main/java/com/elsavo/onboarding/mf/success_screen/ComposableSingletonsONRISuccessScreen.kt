/*
 * Holds three shared composable lambdas, each stored once as a val in an object. The first is
 * explanatory text for a lazy list item. The second is a demat-account button label. The third
 * builds the API service, network service, repository and ONRIDocumentsDownloadViewModel by hand,
 * then renders DocumentsVerifyUI with a remembered NavController. Callers pick a lambda by the
 * receiver scope it needs: LazyItemScope, RowScope, or none.
 */
package com.elsavo.onboarding.mf.success_screen

import androidx.compose.foundation.layout.RowScope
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
import com.elsavo.network.data.FINetworkBuilder
import com.elsavo.network.data.FIOnBoardNetworkService
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.documentsActivateTextStyle
import com.elsavo.theme.primaryCtaBtnTextStyle

@Suppress("FunctionName")
object `ComposableSingletons$ONRISuccessScreenKt` {
  /**
   * Usable only inside a lazy list item block. Because fillMaxWidth comes before padding, the
   * 20.dp start and end insets are taken from the full width. The explicit 15.sp lineHeight takes
   * precedence over any line height in documentsActivateTextStyle.
   */
  internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
    Text(stringResource(R.string.documents_activate_account_to_complete),
         modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 10.dp, end = 20.dp), textAlign = TextAlign.Start,
         lineHeight = 15.sp, style = documentsActivateTextStyle)
  }

  /**
   * Unlike the OE and OND labels, this one has no padding, so its height is just the text's height
   * inside the row.
   */
  internal val `lambda-2`: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.open_demat_account), modifier = Modifier, textAlign = TextAlign.Center,
         style = primaryCtaBtnTextStyle.copy(color = brandeisBlue))
  }

  // Preview content backed by a placeholder API service.
  internal val `lambda-3`: @Composable () -> Unit = {
    val onBoardAPIService = FINetworkBuilder.getOnBoardAPIService("https://localhost/")
    val networkService = FIOnBoardNetworkService(onBoardAPIService, onBoardAPIService, onBoardAPIService)
    val onBoardingRepository = FIOnBoardingRepository(networkService)
    val viewModel = ONRIDocumentsDownloadViewModel(onBoardingRepository)
    val navController = rememberNavController()
    DocumentsVerifyUI(viewModel, navController)
  }
}
