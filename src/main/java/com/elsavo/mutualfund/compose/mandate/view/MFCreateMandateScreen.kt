package com.elsavo.mutualfund.compose.mandate.view

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.elsavo.mutualfund.compose.mandate.viewmodel.MFCreateMandateViewModel

// Requests the storage write permission when the screen is first composed.
@Composable
fun DownloadFileScreen(permissionLauncher: ManagedActivityResultLauncher<String, Boolean>) {
    val isGranted = remember { mutableStateOf(false) }
    if (!isGranted.value) {
        // Keyed on Unit, so the permission request launches once while this stays composed, not on
        // every recomposition.
        LaunchedEffect(key1 = Unit) {
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}

@Composable
fun MFCreateMandateScreen(
    onNavigateToTimerScreen: (Boolean) -> Unit,
    viewModel: MFCreateMandateViewModel,
    onProceedNext: () -> Unit,
    redirectToInvestmentBasket: (shouldRefresh: Boolean) -> Unit,
    redirectToSchemeListing: () -> Unit,
    backAction:() -> Unit,
    onSuccessCallback: ((Boolean) -> Unit)? = null
) {
    // From bank details, the timer screen replaces onProceedNext and is always passed true. The
    // mandate UI model is cleared before the basket redirect callback runs.
    MFCreateMandateScreenUI(
        viewModel,onProceedNext = {
            if(viewModel.isFromBankDetails)
            onNavigateToTimerScreen(viewModel.isFromBankDetails)
        else
            onProceedNext()
          },
        redirectToInvestmentBasket = {
            viewModel.clearMandateUIModel()
            redirectToInvestmentBasket(it)
        },{
            redirectToSchemeListing()
        }, backAction, onSuccessCallback
    )
}
