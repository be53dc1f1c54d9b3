package com.elsavo.onboarding.equity.review

import android.net.Uri
import android.view.ViewParent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.fiadvisor.R
import com.elsavo.commonComponents.OBInfoActionBottomSheet
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.response.OBProfileReview
import com.elsavo.onboarding.mf.reviewscreen.ErrorHandlingState
import com.elsavo.onboarding.mf.reviewscreen.ShowImagePreview
import com.elsavo.onboarding.mf.reviewscreen.ShowPdfPreview
import com.elsavo.onboarding.mf.reviewscreen.writeInputStreamToFile
import com.elsavo.onboarding.mf.reviewscreen.bottomSheet.UpdateNomineeBottomSheet
import com.elsavo.theme.fi_theme_light_primary
import unnamed.NotificationHelper

// Review screen: collects view model events, handles downloaded documents and shows
// the preview dialogs and bottom sheets.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoadReviewScreen(
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
    viewModel: EquityReviewScreenViewModel,
    onNavigateBack: (OBBlockName) -> Unit,
    onNextPressed: (Boolean) -> Unit
) {
    val context = LocalContext.current

    var isBottomErrorSheetVisible by remember { mutableStateOf(false) }
    var obReviewInfo by remember { mutableStateOf<OBProfileReview?>(null) }

    val reviewState by viewModel.reviewUiState.collectAsState()

    val errorHandlingState = remember {
        mutableStateOf(ErrorHandlingState(isVisible = false, errorMessage = "", action = null))
    }

    var errorMessage by remember { mutableStateOf("") }

    // Starts true, so the spinner shows until a ShowProgress event or a download result turns it
    // off.
    var isLoading by remember { mutableStateOf(true) }

    val isNavigation = remember { mutableStateOf(false) }

    val downloadInfo = viewModel.downloadInfo

    /*  Image */
    var showImagePreviewDialog by remember { mutableStateOf(false) }

    val setImagePreviewDialog: (Boolean) -> Unit = {
        showImagePreviewDialog = it
    }
    /*  Image */

    /* PDF */
    var showPdfPreviewDialog by remember { mutableStateOf(false) }

    val setPdfPreviewDialog: (Boolean) -> Unit = {
        showPdfPreviewDialog = it
    }
    /* PDF */

    var imageResult by remember { mutableStateOf<String?>(null) }

    val setImagePreviewResult: (String) -> Unit = {
        imageResult = it
    }

    var pdfResult by remember { mutableStateOf<String?>(null) }

    val setPDFPreviewResult: (String) -> Unit = {
        pdfResult = it
    }

    // Download results are handled here during composition, not in an effect. Every branch except
    // Loading clears downloadInfo, so a finished result is handled once rather than on every
    // recomposition.
    downloadInfo.value?.let { dataState ->
        when (dataState) {
            is FIDataState.Loading -> {
                isLoading = true
            }

            is FIDataState.Error -> {
                // On error the notification is marked not done, and the state is cleared so the
                // failure is handled only once.
                NotificationHelper.updateNotification(context, isDone = false)
                viewModel.downloadInfo.value = null
                isLoading = false
            }

            is FIDataState.Success -> {
                with(dataState.data) {
                    // A missing name or MIME type becomes an empty string before the file is
                    // written.
                    val safeFileName = fileName ?: ""
                    val fileMimeType = mimeType ?: ""

                    val filePath = writeInputStreamToFile(
                        context = context,
                        inputStream = data,
                        fileName = safeFileName,
                        extension = fileMimeType
                    )

                    filePath?.let { path ->
                        // Route by file extension
                        val suffix = path.substring(path.lastIndexOf("."))
                        if (suffix == ".pdf") {
                            setPDFPreviewResult(path)
                        } else {
                            setImagePreviewResult(path)
                        }
                    }
                    // Cleared even when no file path came back, so a failed write is not retried
                    // on the next recomposition.
                    viewModel.downloadInfo.value = null
                }
                isLoading = false
            }
        }
    }

    // System back does not pop this screen. It asks for logout confirmation instead.
    BackHandler {
        showLogOutConfirmBottomSheet(true)
    }


    // The constant key starts collection once and keeps it across recompositions. It is cancelled
    // only when this composable leaves the composition.
    LaunchedEffect(true) {
        viewModel.sharedFlow.collect {
            when (it) {
                is EquityReviewScreenViewModel.UIEvent.ShowError -> {
                    errorHandlingState.value = ErrorHandlingState(
                        isVisible = true,
                        title = it.message,
                        errorMessage = "",
                        action = null
                    )
                }

                is EquityReviewScreenViewModel.UIEvent.NavigateOnNext -> {
                    // While the profile update runs, updateProfileAlertSheetVisibility drives
                    // isNavigation, which disables ReviewUI through the flag passed below.
                    viewModel.updateProfileWithReviewStatusComplete(
                        onError = { message ->
                            errorHandlingState.value = ErrorHandlingState(
                                isVisible = true,
                                title = message,
                                errorMessage = "",
                                action = null
                            )
                        },
                        OtpVerification = onNextPressed,
                        updateProfileAlertSheetVisibility = { visible ->
                            isNavigation.value = visible
                        }
                    )
                }

                is EquityReviewScreenViewModel.UIEvent.NavigateBack -> {
                    onNavigateBack(it.blockName)
                }

                is EquityReviewScreenViewModel.UIEvent.ShowProgress -> {
                    isLoading = it.status
                }

                is EquityReviewScreenViewModel.UIEvent.ShowErrorBottomSheet -> {
                    // The description is stored with the flag because the sheet above reads
                    // errorMessage.
                    isBottomErrorSheetVisible = it.status
                    errorMessage = it.description
                }
            }
        }
    }

    if (isBottomErrorSheetVisible) {
        // The sheet is only composed while visible, so toggling on dismiss always hides it.
        ShowErrorBottomSheet(
            description = errorMessage,
            onDismiss = { isBottomErrorSheetVisible = !isBottomErrorSheetVisible }
        )
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The review content is interactive only when no spinner is showing and no navigation
        // update is in progress.
        ReviewUI(reviewState.reviewPrimaryState, viewModel, !isLoading && !isNavigation.value) {
            onNavigateBack(it)
        }

        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }

        // The dialog flags follow the stored paths. While a path is non-null, its dialog is opened
        // again on each recomposition.
        if (imageResult != null) {
            setImagePreviewDialog(true)
        }
        if (pdfResult != null) {
            setPdfPreviewDialog(true)
        }

        if (showImagePreviewDialog) {
            // Back presses and outside taps are ignored, so only the preview's own dismiss action
            // closes this dialog.
            AlertDialog(
                onDismissRequest = { setImagePreviewDialog(false) },
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                )
            ) {
                ShowImagePreview(
                    imageResult,
                    imageVisibility = setImagePreviewResult,
                    onDismiss = { setImagePreviewDialog(false) },
                )
            }
        }

        /* Nominee Bottom Sheet */
        if (reviewState.showNomineeBottomSheet) {
            UpdateNomineeBottomSheet(
                onConfirmAction = {
                    viewModel.updateNomineeInfoUiState(false)
                    onNavigateBack(OBBlockName.Nominee)
                },
                onDismiss = {
                    viewModel.updateNomineeInfoUiState(false)
                },
            )
        }
        /* Nominee Bottom Sheet */

        /* Error Bottom Sheet */
        if (errorHandlingState.value.isVisible) {
            // The state is read once, so title, description and action all come from the same
            // error.
            val errorState = errorHandlingState.value
            OBInfoActionBottomSheet(
                title = errorState.title,
                description = errorState.errorMessage,
                actionBtnName = stringResource(R.string.proceed),
                action = errorState.action,
                onDismiss = {
                    errorHandlingState.value =
                        ErrorHandlingState(isVisible = false, errorMessage = "", action = null)
                }
            )
        }
        /* Error Bottom Sheet */

        /* Show Pdf Full View */
        if (showPdfPreviewDialog) {
            // decorFitsSystemWindows is false so the PDF view can draw under the system bars.
            AlertDialog(
                onDismissRequest = { setPdfPreviewDialog(false) },
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                    decorFitsSystemWindows = false
                )
            ) {
                pdfResult?.let {
                    // Inside AlertDialog content, the view's parent is the dialog window provider.
                    // Its window dim is set to zero so the full-screen PDF view has no dark
                    // overlay.
                    val parentView: ViewParent = LocalView.current.parent
                    (parentView as DialogWindowProvider).window.run {
                        setDimAmount(0f)
                    }
                    val pdfUri = Uri.parse(it)
                    ShowPdfPreview(
                        pdfUri = pdfUri,
                        pdfVisibility = setPDFPreviewResult,
                        onDismiss = { setPdfPreviewDialog(false) },
                    )
                }
            }
        }
        /* Show Pdf Full View */
    }
}
