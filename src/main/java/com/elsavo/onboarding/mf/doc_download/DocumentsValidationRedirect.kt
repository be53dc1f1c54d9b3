/*
 * Chooses whether onboarding shows the document upload screen or the document download screen,
 * based on which documents the server still lists as pending for the investor. A lifecycle
 * observer holds back the check request until the screen has been resumed. A separate collector
 * reads the view model's result stream and sets the loader flag and the chosen destination. Until
 * loading ends only a spinner is drawn; after that, the chosen state picks the route string passed
 * to UploadHostComposable together with the caller's callbacks.
 */
package com.elsavo.onboarding.mf.doc_download

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController

import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.OBInvestorDocumentType
import com.elsavo.network.model.enumeration.OBInvestorIDType
import com.elsavo.network.model.request.OBDocumentsUploadedCheck
import com.elsavo.network.model.response.OBDocumentsUploadedCheckResponse
import com.elsavo.onboarding.mf.documentsupload.UploadHostComposable
import com.elsavo.onboarding.mf.viewmodel.DocumentsUploadViewModel
import com.elsavo.theme.fi_theme_light_primary

@Composable
fun DocumentsValidationRedirect(
    navController: NavHostController,
    onNextPressed: () -> Unit,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
    isTitleVisible: (Boolean) -> Unit,
    backButtonVisible: (Boolean) -> Unit
) {
    val viewModel: DocumentsUploadViewModel = hiltViewModel()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Starts from the owner's current state; the observer below updates it only while RESUMED has
    // not yet been recorded, so a later pause never drops it back and the request effect stays in
    // composition.
    var lifecycleState by remember { mutableStateOf(lifecycleOwner.lifecycle.currentState) }
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, _ ->
            if (!lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) lifecycleState = lifecycleOwner.lifecycle.currentState
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when the composable leaves or the owner changes stops events from
        // reaching a stale state holder.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val accessToken = viewModel.getAccessToken()
    val investorId = viewModel.getInvestorId()
    var DocumentsUploadedCheckResponse by remember { mutableStateOf<OBDocumentsUploadedCheckResponse?>(null) }
    // Starts true so a spinner shows before any event arrives; only a ShowProgressLoader event or
    // an error can turn it off, not success itself.
    var showLoader by remember { mutableStateOf(true) }
    var redirectTo by remember { mutableStateOf<DocState?>(null) }




    // The request is launched once the lifecycle first reaches RESUMED; the
    // Unit key keeps it to one run while the call stays in composition.
    if (lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) {
        LaunchedEffect(Unit) {
            viewModel.documentsUploaded(
                OBDocumentsUploadedCheck(
                    investorId,
                    OBInvestorIDType.InvestorID,
                    "NRI_DOCUMENTS"
                ), accessToken
            )
        }
    }

    // Started once, independently of the request effect, so the collector exists whether or not
    // the request has been sent yet.
    LaunchedEffect(true) {
        viewModel.documentsUploaded.collect { whiteListingResponse ->
            when (whiteListingResponse) {
                is ApiResultEvents.SuccessWithObject<*> -> {
                    whiteListingResponse.data?.let {
                        // Null data leaves any previous response in place rather than clearing it.
                        DocumentsUploadedCheckResponse = it as OBDocumentsUploadedCheckResponse?
                    }
                    DocumentsUploadedCheckResponse?.let {
                        it.data.pending?.apply {
                            val list = this
                            val me =
                                list.firstOrNull { v -> v == OBInvestorDocumentType.MFAccountOpeningFormSigned.value }
                            val kyc =
                                list.firstOrNull { v -> v == OBInvestorDocumentType.MFKycFormSigned.value }
                            // Upload only when neither signed form is pending; for example,
                            // pending containing only the KYC form value gives Download, while
                            // pending with neither value gives Upload.
                            redirectTo =
                                if (me == null && kyc == null) DocState.Upload else DocState.Download


                        } ?: run {
                            // A response with no pending list falls back to Download, as does a
                            // missing response below.
                            redirectTo = DocState.Download
                        }
                    } ?: run {
                        redirectTo = DocState.Download
                    }
                }

                is ApiResultEvents.ShowProgressLoader -> {
                    // The spinner simply mirrors the loading flag carried by the event.
                    showLoader = whiteListingResponse.isLoading
                }

                is ApiResultEvents.ShowError -> {
                    showLoader = false
                    // Any error clears the spinner and defaults to the download screen instead of
                    // leaving the user stuck.
                    redirectTo = DocState.Download
                }
                else -> {}
            }
        }
    }

    if (showLoader) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }
    } else {
        // With the loader off but no destination chosen yet, nothing is drawn.
        when (redirectTo) {
            DocState.Upload -> {
                // Both branches share the same host and callbacks; only the route string differs.
                UploadHostComposable(
                    navController,
                    "upload_document",
                    onNextPressed,
                    showLogOutConfirmBottomSheet,
                    isTitleVisible,
                    backButtonVisible
                )
            }

            DocState.Download -> {
                UploadHostComposable(
                    navController,
                    "document_document",
                    onNextPressed,
                    showLogOutConfirmBottomSheet,
                    isTitleVisible,
                    backButtonVisible
                )
            }

            else -> {
                // ignore
            }
        }
    }

}
