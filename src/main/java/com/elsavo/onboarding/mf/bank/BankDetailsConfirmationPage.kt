/*
 * Runs the bank confirmation screen by combining its view model's form fields, the fetched bank
 * data and two result states with the launchers that fill the cheque field. A one-time effect
 * starts the bank fetch and then keeps collecting the view model's shared events. The confirm and
 * cheque upload results each get an effect keyed on their value that sets loading, opens the error
 * sheet or moves on; a successful upload starts the confirm request, whose success calls
 * onNextPressed. The file chooser hands off to the gallery, document or camera launcher, all
 * ending in the same cheque setter.
 */
package com.elsavo.onboarding.mf.bank

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.elsavo.bankdetails.presentation.screens.BankDetailsSuccessView
import com.elsavo.bankdetails.utils.PrimaryBankButton
import com.elsavo.bottomsheet.ShowFileChooser
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.fileChooser
import com.elsavo.commonComponents.queryName
import com.elsavo.formvalidation.ChequeData
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBBankAccountType
import com.elsavo.network.model.request.FIConfirmQRBankRequest
import com.elsavo.network.model.response.OBQRCallbackBankData
import com.elsavo.onboarding.mf.kycdetails.InputField
import com.elsavo.onboarding.mf.viewmodel.BankDetailsConfirmationViewModel
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.util.ComposeFileProvider
import com.fiadvisor.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState

/**
 * The bank confirmation step: the account the bank check captured (the one a UPI app paid the
 * rupee from), its bank account type and, when the check asks for them, the holder's name and a
 * cancelled cheque. Confirm goes through [BankDetailsConfirmationViewModel] (the captured account
 * confirmed, or with the cheque added or uploaded); its errors show in the error sheet through
 * [ApiEventCollector], an errorMessage given with the route first; once confirmed,
 * onNextPressed(selectedData).
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun BankDetailsConfirmationPage(
    navController: NavHostController,
    selectedData: String,
    errorCode: String,
    errorMessage: String,
    onNextPressed: (String) -> Unit,
    updateProgressBarPercent: (Float) -> Unit
) {
    val viewModel: BankDetailsConfirmationViewModel = hiltViewModel()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val isLoading = remember { mutableStateOf(false) }
    // A non-empty errorMessage from the route opens the error sheet right away.
    val errorMessageState = remember { mutableStateOf(errorMessage.ifEmpty { null }) }
    val isBottomErrorSheetVisible = remember { mutableStateOf(errorMessage.isNotEmpty()) }
    val fields = viewModel.formState.fields
    // These lookups need the view model's form to carry fields with these three names and of these
    // types.
    val accountTypeState = fields.first { it.name == "jointaccount" } as FormTextValidators
    val nameState = fields.first { it.name == "accountholdername" } as FormTextValidators
    val chequeState = fields.first { it.name == "chequeuploadcontent" } as FormDocValidators
    // Only the first account of a successful fetch is used; while loading or after an error it is
    // null, which hides the name and cheque inputs and makes Confirm do nothing.
    val bank = (viewModel.bankData.value as? FIDataState.Success)?.data?.firstOrNull()
    // the name and the cheque are asked for when the bank check could not settle the account alone
    val isChequeRequired = bank?.isNameRequired == true || bank?.chequeUploadRequired == true
    // A missing verificationId is sent as an empty string, and the account type comes from the
    // jointaccount field's current value.
    val confirm: (OBQRCallbackBankData) -> Unit = { data ->
        viewModel.confirmRPDBankDetail(
            viewModel.getAccessToken(),
            FIConfirmQRBankRequest(viewModel.getInvestorId(), data.verificationId.orEmpty(), OBBankAccountType(accountTypeState.value))
        )
    }

    // Keyed on Unit, this runs once while the page stays in composition; collect suspends for as
    // long as the page lives, so nothing placed after it in this block would run.
    LaunchedEffect(Unit) {
        updateProgressBarPercent(0.9f)
        viewModel.getDataFromRepository()
        viewModel.sharedFlow.collect(
            ApiEventCollector(viewModel, isLoading, errorMessageState, isBottomErrorSheetVisible) { onNextPressed(selectedData) }
        )
    }
    // the confirmation's answer, and the cheque's upload, which the confirmation follows
    for ((result, onSuccess) in listOf(viewModel.qrConfirm to { onNextPressed(selectedData) }, viewModel.chequeUploadConfirm to { bank?.let(confirm) })) {
        // The two pairs are the confirm result, whose success moves on, and the cheque upload,
        // whose success sends the confirm request.
        val state = result.value
        // Keyed on the state, so each new value runs the block once.
        LaunchedEffect(state) {
            isLoading.value = state is FIDataState.Loading
            if (state is FIDataState.Error) {
                errorMessageState.value = state.error.errorMessage()
                isBottomErrorSheetVisible.value = true
            } else if (state is FIDataState.Success) {
                // Resetting to null restarts the effect with a null state, which only turns
                // loading off, so one success is acted on once.
                result.value = null
                onSuccess()
            }
        }
    }

    var isFileChooserShowing by remember { mutableStateOf(false) }
    var imageUri by remember { mutableStateOf<Uri?>(null) }
    // A null uri, from a cancelled pick, leaves the cheque field unchanged; otherwise the file's
    // content is stored as Base64 with its display name.
    val setCheque: (Uri?) -> Unit = { uri ->
        uri?.let {
            chequeState.change(ChequeData(ComposeFileProvider.convertContentUriToBase64(context.contentResolver, it), queryName(context.contentResolver, it)))
        }
    }
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), setCheque)
    val documentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), setCheque)
    // TakePicture writes into the uri that the file chooser stored in imageUri, and reports true
    // only when a picture was saved.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { if (it) setCheque(imageUri) }
    val permissionState = rememberPermissionState("android.permission.CAMERA")

    Box(modifier = Modifier.fillMaxSize()) {
        // The bottom padding keeps the last inputs above the Confirm button that overlays the
        // bottom of the Box.
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(bottom = 100.dp)) {
            bank?.let { BankDetailsSuccessView(listOf(it)) {} }
            ViewAccountType(viewModel.getResidentType(), accountTypeState)
            if (isChequeRequired) {
                InputField(nameState, stringResource(R.string.ob_first_holder_name), ImeAction.Done, focusManager = focusManager, onFocusChanged = {})
                ChequeUpload(chequeState) { isFileChooserShowing = it }
            }
        }
        PrimaryBankButton(
            text = stringResource(R.string.confirm),
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 25.dp),
            onClick = {
                focusManager.clearFocus()
                if (!isLoading.value && bank != null) {
                    // with a cheque the view model checks every field and sends the form
                    if (isChequeRequired) viewModel.validateScreen(bank.isNameRequired)
                    else if (viewModel.validateValidateAccountType()) confirm(bank)
                }
            }
        )
        // The spinner covers both the confirm and upload requests and the first bank fetch.
        if (isLoading.value || viewModel.bankData.value is FIDataState.Loading)
            CircularProgressIndicator(
                modifier = Modifier.size(30.dp).align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
    }
    if (isBottomErrorSheetVisible.value) {
        ShowErrorBottomSheet(errorMessageState.value) { isBottomErrorSheetVisible.value = false }
    }
    // Picking a source closes the sheet and passes the three launchers and the camera permission
    // to fileChooser.
    if (isFileChooserShowing) {
        ShowFileChooser({ isFileChooserShowing = false }) { chooser ->
            isFileChooserShowing = false
            fileChooser(chooser, galleryLauncher, permissionState, { imageUri = it }, cameraLauncher,
                { permissionState.launchPermissionRequest() }, documentLauncher, context)
        }
    }
}
