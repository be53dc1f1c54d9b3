/*
 * Runs a document-upload onboarding screen where the user picks a file for each required document,
 * uploads it and can delete uploaded ones. A card stores the chosen index in
 * selectedDocumentItemIndex and opens the chooser. The picker result is size-checked, and then
 * uploadValidation puts the file into the matching form field and, if that field validates, asks
 * the view model to upload it. Upload, delete and uploaded-documents results come back on
 * view-model flows collected in LaunchedEffects, which update this screen's state and, through the
 * collectors, the view model's documentMap and documentMapName via documentUploadSuccess. The
 * selected index and document name are shared by the pick and its later result, so they must stay
 * unchanged until the upload answer arrives.
 */
package com.elsavo.onboarding.mf.documentsupload

import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.bottomsheet.FileUploadStatusScreen
import com.elsavo.bottomsheet.ShowFileChooser
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.fileChooser
import com.elsavo.commonComponents.findActivity
import com.elsavo.commonComponents.getSize
import com.elsavo.commonComponents.queryName
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.ChequeData
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.formvalidation.FormState
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.DocumentUploadItems
import com.elsavo.network.model.enumeration.OBInvestorDocumentType
import com.elsavo.network.model.enumeration.OBInvestorIDType
import com.elsavo.network.model.request.OBDocumentsUpload
import com.elsavo.network.model.request.OBDocumentsUploadedCheck
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.response.OBDocumentUploadResponse
import com.elsavo.network.model.response.OBDocumentsUploadedCheckResponse
import com.elsavo.network.model.response.Uploaded
import com.elsavo.onboarding.documentsUpload.DeleteDocumentItem
import com.elsavo.onboarding.documentsUpload.DocumentsCheckResponse
import com.elsavo.onboarding.mf.bank.CameraPermission
import com.elsavo.onboarding.mf.bank.ShowCameraNeedAlert
import com.elsavo.onboarding.mf.viewmodel.DocumentsUploadViewModel
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.needHelpTextStyle
import com.elsavo.util.ComposeFileProvider
import com.google.accompanist.permissions.rememberPermissionState
import kotlin.jvm.internal.Ref

/**
 * Centred "need help" link with no press indication; a tap only reports true through isNeedHelp,
 * and the caller decides which sheet to open.
 */
@Composable
fun BottomViewUI(modifier: Modifier, isNeedHelp: (Boolean) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = modifier
    ) {
        Text(text = stringResource(R.string.need_help),
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { isNeedHelp(true) }
                .padding(bottom = 20.dp),
            textAlign = TextAlign.Center,
            style = needHelpTextStyle
        )
    }
}

/**
 * Owns the state for the sheets and pickers, the three result collectors and the
 * uploaded-documents refresh, then draws the cards through the overload that takes the setters.
 * Each piece of state is remembered, with a matching setter lambda that is handed to children so
 * they can change it.
 */
@Composable
fun DocumentUpload(viewModel: DocumentsUploadViewModel, onNextPressed: () -> Unit) {
    /** FAQ **/
    var showNeedHelp by remember { mutableStateOf(false) }
    // Set when the user asks for the FAQ from the help sheet or when a FAQ fetch succeeds.
    var showFaq by remember { mutableStateOf(false) }
    val faqViewModel: FaqViewModel = hiltViewModel()
    val faqResponse = faqViewModel.faqResponse
    // A successful FAQ fetch swaps the help sheet for the FAQ. The response is then set back to
    // null so that later recompositions do not handle the same result again.
    faqResponse.value?.let {
        if (it is FIDataState.Success) {
            LaunchedEffect(true) {
                showNeedHelp = false
                showFaq = true
            }
            faqResponse.value = null // reset state
        }
    }
    val context = LocalContext.current
    // Remembered once from the view model. uploadValidation looks up this state's six named
    // document fields and writes each picked file into one of them.
    val documentsState = remember { viewModel.documentsState }
    // TakePicture returns only a success flag, so the target Uri is kept here. CameraPermission or
    // fileChooser sets it before launching, and the camera callback reads it afterwards.
    var imageUri: Uri? by remember { mutableStateOf(null) }
    val setImageUri: (Uri) -> Unit = { uri ->
        imageUri = uri
    }
    // Set only through setDocSize3MB, which is handed to getSize. The launchers compare it with
    // the 6 MB limit. When it is null the check is false and the upload goes ahead.
    var documentSize3MB: Long? by remember { mutableStateOf(null) }
    val setDocSize3MB: (Long?) -> Unit = {
        documentSize3MB = it
    }
    // Visibility of the gallery, camera or files chooser sheet; the cards open it after setting
    // the item index.
    var isFileChooserShowing by remember { mutableStateOf(false) }
    val setFileChooser: (Boolean) -> Unit = {
        isFileChooserShowing = it
    }
    // Shown when the cards report documents still missing on submit; it is closed by the sheet's
    // own dismiss.
    var isDocPendingViewShowing by remember { mutableStateOf(false) }
    val setDocPendingView: (Boolean) -> Unit = {
        isDocPendingViewShowing = it
    }
    // Visibility of FileUploadStatusScreen, which opens right after any pick, whether that pick is
    // rejected for size or sent.
    var isDocUploadingViewShowing by remember { mutableStateOf(false) }
    val setDocUploadingView: (Boolean) -> Unit = {
        isDocUploadingViewShowing = it
    }
    var showCameraPermission by remember { mutableStateOf(false) }
    val showCameraPermissionClosure: (Boolean) -> Unit = {
        showCameraPermission = it
    }
    // A non-null value shows the delete prompt for that card. It is cleared when a delete result
    // other than the loader arrives.
    var deleteDocumentItemIndex: Int? by remember { mutableStateOf(null) }
    val deleteDocumentItem: (Int) -> Unit = {
        deleteDocumentItemIndex = it
    }
    // Index of the card whose document is being picked. The launchers pass it to uploadValidation,
    // and the upload collector reads it again when the answer comes.
    var selectedDocumentItemIndex: Int? by remember { mutableStateOf(null) }
    val setItemIndex: (Int) -> Unit = {
        selectedDocumentItemIndex = it
    }
    // Name and size text of the last picked file. The status sheet is drawn only when both are
    // non-null.
    var documentName: String? by remember { mutableStateOf(null) }
    var documentSize: String? by remember { mutableStateOf(null) }
    // Passed into the status sheet. The upload result collector sets it through
    // setFileUploadSuccess.
    var isFileUploadSuccess by remember { mutableStateOf(false) }
    val setFileUploadSuccess: (Boolean) -> Unit = {
        isFileUploadSuccess = it
    }
    // Used only for a file over the size limit: the status sheet shows this flag and message
    // instead of uploading.
    var isFileUploadError by remember { mutableStateOf(false) }
    var fileUploadErrorMsg: String? by remember { mutableStateOf(null) }
    var uploadedList: List<Uploaded> = remember { ArrayList<Uploaded>() }
    // Holders shared by reference with the collectors, which set them as results arrive; these are
    // not delegated.
    val isLoading = remember { mutableStateOf(false) }
    val isFromButtonClick = remember { mutableStateOf(false) }
    val documentUploadResponse = remember { mutableStateOf<OBDocumentUploadResponse?>(null) }
    var documentUploadedResponse by remember { mutableStateOf<OBDocumentsUploadedCheckResponse?>(null) }
    // Text and visibility of the shared error sheet. Both the upload and the delete collectors
    // fill them when the server refuses a request.
    val errorMessage = remember { mutableStateOf("") }
    // The uploaded-documents list the cards are drawn from. Only a successful uploaded-documents
    // check replaces it.
    var uploadedListResponse by remember { mutableStateOf<List<Uploaded>>(emptyList()) }
    val isBottomErrorSheetVisible = remember { mutableStateOf(false) }

    // Collected as state, so reaching RESUMED (the screen's navigation entry gets there after its
    // first composition) recomposes here, and the effect below runs once for each time it is resumed.
    val currentState = LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState().value
    if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {

        // Builds the check request from the investor id, the InvestorID type and the NRI_DOCUMENTS
        // string, and sends it with the access token. The answer comes back on documentsUploaded,
        // collected below.
        LaunchedEffect(Unit) {
            val docUploaded = OBDocumentsUploadedCheck(
                viewModel.getInvestorId(),
                OBInvestorIDType.InvestorID,
                context.getString(R.string.NRI_DOCUMENTS)
            )
            viewModel.documentsUploaded(docUploaded, viewModel.getAccessToken())
        }
    }
    // Each non-null result replaces the list given to DocumentsCheckResponse. A null result only
    // clears the loading state. The pending view and moving on are the cards' ResponseCollector's,
    // after submit.
    LaunchedEffect(true) {
        // Events that are not SuccessWithObject carrying an OBDocumentsUploadedCheckResponse give
        // a null response. A progress-loader event, for example, ends up here as null.
        viewModel.documentsUploaded.collect { event ->
            val response = (event as? ApiResultEvents.SuccessWithObject<*>)?.data as? OBDocumentsUploadedCheckResponse
            isLoading.value = false
            // This follows every event, so a non-matching event also leaves the stored response
            // null.
            documentUploadedResponse = response
            isFromButtonClick.value = false
            if (response != null) {
                // A null uploaded list in the data becomes an empty list, so every card then shows
                // as not uploaded.
                uploadedList = response.data.uploaded.orEmpty()
                uploadedListResponse = uploadedList
            }
        }
    }
    // The index and name are read when the result arrives, not when the pick was made. They must
    // still describe the upload in flight for documentUploadSuccess to record it under the right
    // key. A refused file closes the status sheet and shows the server's message in the error sheet.
    LaunchedEffect(true) {
        // A new collector is built for each event, with the current index and name wrapped in
        // fresh state. A missing index becomes -1 and a missing name becomes the empty string.
        viewModel.documentUpload.collect {
            DocumentUploadResultCollector(
                isLoading, documentUploadResponse, setFileUploadSuccess, viewModel, context,
                mutableStateOf(selectedDocumentItemIndex ?: -1), mutableStateOf(documentName.orEmpty()),
                errorMessage, isBottomErrorSheetVisible
            ).emit(it)
            // Runs after the collector has handled the error, so the error sheet it opened stays
            // and only the status sheet closes.
            if (it is ApiResultEvents.ShowError) setDocUploadingView(false)
        }
    }
    LaunchedEffect(true) {
        // Any delete result closes the delete prompt. A failed delete shows its message in the
        // error sheet; any other result clears the error text.
        viewModel.documentDelete.collect {
            // The loader's events come first: the index must still name the document at the answer.
            if (it is ApiResultEvents.ShowProgressLoader) return@collect
            // A deleted document leaves the maps the cards read.
            if (it is ApiResultEvents.SuccessWithObject<*> || it is ApiResultEvents.ShowError) DocumentUploadDeleteCollector(
                mutableStateOf(false), mutableStateOf(deleteDocumentItemIndex), viewModel, context,
                Ref.ObjectRef<MutableList<Uploaded>>().apply { element = ArrayList(uploadedListResponse) },
                errorMessage, isBottomErrorSheetVisible
            ).emit(it)
            // Reached for every event other than the loader, including success, error and any
            // other kind.
            isLoading.value = false
            deleteDocumentItemIndex = null
            if (it !is ApiResultEvents.ShowError) errorMessage.value = ""
        }
    }
    // The dismiss callback toggles visibility. Because it is only called while the sheet is
    // visible, it hides the sheet.
    if (isBottomErrorSheetVisible.value)
        ShowErrorBottomSheet(
            errorMessage.value,
            { isBottomErrorSheetVisible.value = !isBottomErrorSheetVisible.value }
        )
    // The prompt is keyed by card index. deleteDocumentItemIndex stays set until the delete
    // collector above receives a result.
    deleteDocumentItemIndex?.let {
        DeleteDocumentItem(it, viewModel)
    }
    // A new mutable copy is built on every composition, so the cards never hold this screen's list
    // itself.
    DocumentsCheckResponse(uploadedListResponse.toMutableList(), viewModel)
    // GetContent gives null on cancel, and then nothing changes. Otherwise the name and size are
    // read, and the status sheet opens in both branches. For example, 7,000,000 bytes is at least
    // 1024*1024*6 = 6,291,456, so it is rejected with file_is_too_big and not sent, while
    // 5,000,000 bytes goes on to uploadValidation.
    val pickGalleryLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let {
                documentName = context.contentResolver.queryName(uri).toString()
                documentSize = getSize(
                    setDocSize3MB,
                    context,
                    uri
                ).toString()
                if (documentSize3MB?.let { size -> isFileSizeTooBig(size) } == true) {
                    isFileUploadError = true
                    fileUploadErrorMsg = context.resources.getString(R.string.file_is_too_big)
                    setDocUploadingView(true)
                } else {
                    setDocUploadingView(true)
                    // uploadValidation needs a non-null name; with no name the status sheet opens
                    // but nothing is sent.
                    documentName?.let { docName ->
                        uploadValidation(
                            viewModel,
                            context,
                            docName,
                            selectedDocumentItemIndex,
                            uri,
                            documentsState
                        )
                    }
                }
            }
        }
    // A cancelled capture returns false and is ignored. On success the photo is already at
    // imageUri, so the name and size are read from there. The same 6 MB check and status-sheet
    // steps as the gallery path then follow.
    val pickCameraLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success: Boolean ->
            if (success && imageUri != null) {
                documentName = imageUri?.let { uri ->
                    context.contentResolver.queryName(uri).toString()
                }
                imageUri?.let { uri ->
                    documentSize = getSize(
                        setDocSize3MB,
                        context,
                        uri
                    ).toString()
                }
                if (documentSize3MB?.let { size -> isFileSizeTooBig(size) } == true) {
                    isFileUploadError = true
                    fileUploadErrorMsg = context.resources.getString(R.string.file_is_too_big)
                    setDocUploadingView(true)
                } else {
                    setDocUploadingView(true)
                    imageUri?.let { uri ->
                        documentName?.let { docName ->
                            uploadValidation(
                                viewModel,
                                context,
                                docName,
                                selectedDocumentItemIndex,
                                uri,
                                documentsState
                            )
                        }
                    }
                }
            }
        }
    // Same flow as the gallery launcher, but it uses the system document picker. Cancelling again
    // gives a null uri and changes nothing.
    val pickDocumentLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
            uri?.let {
                documentName = context.contentResolver.queryName(uri).toString()
                documentSize = getSize(
                    setDocSize3MB,
                    context,
                    uri
                ).toString()
                if (documentSize3MB?.let { size -> isFileSizeTooBig(size) } == true) {
                    isFileUploadError = true
                    fileUploadErrorMsg = context.resources.getString(R.string.file_is_too_big)
                    setDocUploadingView(true)
                } else {
                    setDocUploadingView(true)
                    documentName?.let { docName ->
                        uploadValidation(
                            viewModel,
                            context,
                            docName,
                            selectedDocumentItemIndex,
                            uri,
                            documentsState
                        )
                    }
                }
            }
        }
    // Saved across configuration changes. It turns true once any camera permission result arrives,
    // and CameraPermission receives it.
    var permissionAlreadyRequested by rememberSaveable {
        mutableStateOf(false)
    }

    // Shared with fileChooser and CameraPermission. Its result callback only records that a
    // request was made.
    val permissionState = rememberPermissionState(
        android.Manifest.permission.CAMERA,
        onPermissionResult = { permissionAlreadyRequested = true })
    // Saved across configuration changes so the camera-needed alert survives rotation.
    var isCameraPermissionSheetStateOpen by rememberSaveable {
        mutableStateOf(false)
    }
    // Opening or closing the alert also ends the permission flow, so the two never show together.
    val setCameraPermissionSheet: (Boolean) -> Unit = {
        isCameraPermissionSheetStateOpen = it
        showCameraPermission = false
    }
    // Shown while a camera pick is waiting on permission. It is given the camera launcher and the
    // Uri setter so it can start the capture itself.
    if (showCameraPermission) {
        CameraPermission(
            permissionAlreadyRequested,
            permissionState,
            pickCameraLauncher,
            showCameraPermissionClosure,
            setCameraPermissionSheet,
            setImageUri
        )
    }
    // The FAQ link fetches the DocumentUpload FAQ category and swaps this sheet for the FAQ. An
    // empty FAQ state triggers the same fetch.
    if (showNeedHelp)
        NeedHelpBottomSheet({
            showNeedHelp = false
        }, onFAQClicked = {
            if (faqViewModel.itemsState.isEmpty()) {
                faqViewModel.fetchFAQ(FAQCategory.DocumentUpload)
            } else {
                faqViewModel.fetchFAQ(FAQCategory.DocumentUpload)
            }
            showNeedHelp = false
            showFaq = true
        }, onFAQEmpty = { faqViewModel.fetchFAQ(FAQCategory.DocumentUpload) })
    // Dismissing the camera-needed alert also closes the chooser, so the user goes back to the
    // cards.
    if (isCameraPermissionSheetStateOpen)
        ShowCameraNeedAlert(context, {
            setCameraPermissionSheet(false)
            setFileChooser(false)
        })
    // Choosing a source first clears the previous pick's leftovers: the size becomes null so an
    // old oversized value cannot block the new file, and the error, success and status-sheet flags
    // are reset. Only then does fileChooser launch the picker or camera.
    if (isFileChooserShowing) {
        ShowFileChooser({ setFileChooser(false) },
            { chooser ->
                setFileChooser(false)
                selectedDocumentItemIndex?.let { setItemIndex(it) }
                setDocSize3MB(null)
                isFileUploadError = false
                fileUploadErrorMsg = ""
                setDocUploadingView(false)
                setFileUploadSuccess(false)
                fileChooser(
                    chooser,
                    pickGalleryLauncher,
                    permissionState,
                    setImageUri,
                    pickCameraLauncher,
                    showCameraPermissionClosure,
                    pickDocumentLauncher,
                    context
                )

            })
    }
    // Both the close and the done callbacks only hide the sheet. The name and size stay set until
    // the next pick replaces them.
    if (isDocUploadingViewShowing) {
        documentName?.let {
            documentSize?.let { size ->
                FileUploadStatusScreen(
                    it,
                    size,
                    { setDocUploadingView(false) },
                    {
                        setDocUploadingView(false)
                    },
                    isFileUploadSuccess,
                    isFileUploadError,
                    fileUploadErrorMsg
                )
            }
        }
    }

    if (isDocPendingViewShowing) {
        DocumentsMissingSheet({
            setDocPendingView(false)
        })
    }

    // The heading, the document cards, the submit button and the help link (DocumentUploadItem.kt),
    // with this screen's pickers and delete behind the cards.
    DocumentUpload(setFileChooser, deleteDocumentItem, setItemIndex, viewModel, context, onNextPressed, faqViewModel, setDocPendingView)
}

/**
 * Entry composable: it gets the view model from Hilt, records analytics and hands over to
 * DocumentUpload.
 */
@Composable
fun DocumentUploadScreen(onNextPressed: () -> Unit, navController: NavHostController) {
    val viewModel: DocumentsUploadViewModel = hiltViewModel()
    val context = LocalContext.current
    val screen = stringResource(id = R.string.onboarding_document_upload_page)
    // Called directly in the composable body, so it runs on every recomposition of this screen.
    MFAnalytics.trackScreen(context.findActivity(), screen)
    // Keyed on a constant, so the page-view event is sent once each time this screen enters
    // composition.
    LaunchedEffect(true) {
        MFAnalytics.logEventsForCleverTapAnalytics(CleverTapEventType.PageViewEvent("nri_document_upload"))
    }
    BackHandler(false) {
        navController.navigate("document_document") {
        }
    }
    // DocumentUpload returns Unit, so this return only ends the function.
    return DocumentUpload(viewModel, onNextPressed)
}

/**
 * Heading text of the document list, aligned to the start with a 30 dp end inset.
 */
@Composable
fun TopActionBarUI() {
    Text(text = stringResource(R.string.documents_upload_content1),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 20.dp, end = 30.dp, bottom = 0.dp),
        textAlign = TextAlign.Start,
        fontSize = 20.sp,
        style = mobileNumberTextStyle
    )
}

/**
 * Maps a card index to its document type and asks the view model to delete it for the current
 * investor. The answer arrives on documentDelete, which DocumentUpload collects. An index that
 * matches no item sends nothing.
 */
fun deleteDocumentItem(
    viewModel: DocumentsUploadViewModel,
    deleteDocumentItemIndex: Int
) {
    if (deleteDocumentItemIndex == DocumentUploadItems.FIAccountDocument.itemIndex)
        viewModel.documentDelete(
            viewModel.getAccessToken(),
            OBInvestorDocumentType.MFAccountOpeningFormSigned.value,
            viewModel.getInvestorId()
        )
    else if (deleteDocumentItemIndex == DocumentUploadItems.KycFormDocument.itemIndex)
        viewModel.documentDelete(
            viewModel.getAccessToken(),
            OBInvestorDocumentType.MFKycFormSigned.value,
            viewModel.getInvestorId()
        )
    else if (deleteDocumentItemIndex == DocumentUploadItems.PanCardDocument.itemIndex)
        viewModel.documentDelete(
            viewModel.getAccessToken(),
            OBInvestorDocumentType.PanCard.value,
            viewModel.getInvestorId()
        )
    else if (deleteDocumentItemIndex == DocumentUploadItems.AddressProofDocument.itemIndex)
        viewModel.documentDelete(
            viewModel.getAccessToken(),
            OBInvestorDocumentType.MFAddressProof.value,
            viewModel.getInvestorId()
        )
    else if (deleteDocumentItemIndex == DocumentUploadItems.PassportUploadDocument.itemIndex)
        viewModel.documentDelete(
            viewModel.getAccessToken(),
            OBInvestorDocumentType.Passport.value,
            viewModel.getInvestorId()
        )
    else if (deleteDocumentItemIndex == DocumentUploadItems.PassportSizePhotoDocument.itemIndex)
        viewModel.documentDelete(
            viewModel.getAccessToken(),
            OBInvestorDocumentType.PassportSizePhoto.value,
            viewModel.getInvestorId()
        )
}

/**
 * Records a successful upload for the card at selectedDocumentItemIndex. documentMap gets that
 * card's string key mapped to its document type value, and documentMapName gets the file name
 * under the card's name key. A null index, or one that matches no item, leaves both maps
 * unchanged.
 */
fun documentUploadSuccess(
    selectedDocumentItemIndex: Int?,
    documentName: String?,
    viewModel: DocumentsUploadViewModel,
    context: Context,
) {
    selectedDocumentItemIndex?.let {
        when (it) {
            DocumentUploadItems.FIAccountDocument.itemIndex -> {
                viewModel.documentMap.put(
                    context.getString(R.string.fi_account_open),
                    OBInvestorDocumentType.MFAccountOpeningFormSigned.value
                )
                // A null name still records the type in documentMap but skips documentMapName for
                // that card.
                documentName?.let { docName ->
                    viewModel.documentMapName.put(
                        context.resources.getString(R.string.fi_account_open_docName),
                        docName
                    )
                }
            }
            DocumentUploadItems.KycFormDocument.itemIndex -> {
                viewModel.documentMap.put(
                    context.getString(R.string.fi_kyc),
                    OBInvestorDocumentType.MFKycFormSigned.value
                )
                documentName?.let { docName ->
                    viewModel.documentMapName.put(
                        context.resources.getString(R.string.kyc_docName),
                        docName
                    )
                }
            }
            DocumentUploadItems.PanCardDocument.itemIndex -> {
                viewModel.documentMap.put(
                    context.getString(R.string.fi_pancard),
                    OBInvestorDocumentType.PanCard.value
                )
                documentName?.let { docName ->
                    viewModel.documentMapName.put(
                        context.resources.getString(R.string.pan_docName),
                        docName
                    )
                }
            }
            DocumentUploadItems.AddressProofDocument.itemIndex -> {
                viewModel.documentMap.put(
                    context.getString(R.string.fi_overseas_address),
                    OBInvestorDocumentType.MFAddressProof.value
                )
                documentName?.let { docName ->
                    viewModel.documentMapName.put(
                        context.resources.getString(R.string.overseas_address_docName),
                        docName
                    )
                }
            }
            DocumentUploadItems.PassportUploadDocument.itemIndex -> {
                viewModel.documentMap.put(
                    context.getString(R.string.fi_passport),
                    OBInvestorDocumentType.Passport.value
                )
                documentName?.let { docName ->
                    viewModel.documentMapName.put(
                        context.resources.getString(R.string.passport_docName),
                        docName
                    )
                }
            }
            DocumentUploadItems.PassportSizePhotoDocument.itemIndex -> {
                viewModel.documentMap.put(
                    context.getString(R.string.fi_passport_size_photo),
                    OBInvestorDocumentType.PassportSizePhoto.value
                )
                documentName?.let { docName ->
                    viewModel.documentMapName.put(
                        context.resources.getString(R.string.passportsize_photo_docName),
                        docName
                    )
                }
            }
            else -> {}
        }
    }
}

// 6 MB limit
private fun isFileSizeTooBig(size: Long) = size >= (1024 * 1024 * 6)

/**
 * Looks up the six document form fields and, for the selected card, stores the picked file in its
 * field. If the field validates, it sends an OBDocumentsUpload request of the matching type with
 * the access token. The result is emitted on documentUpload, which DocumentUpload collects.
 */
private fun uploadValidation(
    viewModel: DocumentsUploadViewModel,
    context: Context,
    docName: String,
    selectedDocumentItemIndex: Int?,
    uri: Uri,
    documentsState: FormState<BaseState<*>>
) {
    // All six fields are looked up and cast as non-null on every call, so each name must exist in
    // documentsState as a FormDocValidators, even though only one field is used.
    val fiAccountOBUpload = documentsState.fields.find {
        it.name == "fiaccountopenform"
    } as FormDocValidators
    val kycOBUpload = documentsState.fields.find {
        it.name == "kycformuploadcontent"
    } as FormDocValidators
    val panCardOBUpload = documentsState.fields.find {
        it.name == "pancarduploadcontent"
    } as FormDocValidators
    val addressProofOBUpload = documentsState.fields.find {
        it.name == "addressproffuploadcontent"
    } as FormDocValidators
    val passportOBUpload = documentsState.fields.find {
        it.name == "passportformuploadcontent"
    } as FormDocValidators
    val passportSizePhotoOBUpload = documentsState.fields.find {
        it.name == "passportsizephotoformuploadcontent"
    } as FormDocValidators
    // The branches differ only in the field and in OBInvestorDocumentType. An index matching none
    // of them changes no field and sends no request, while the status sheet the caller opened
    // stays open.
    if (selectedDocumentItemIndex == DocumentUploadItems.FIAccountDocument.itemIndex) {
        // The field receives the converted content of the file at uri together with its name, and
        // validate then judges that stored value.
        fiAccountOBUpload.change(
            ChequeData(
                ComposeFileProvider.convertUriToBase64(context.contentResolver, uri), docName
            )
        )
        // The request carries the field's stored content rather than reconverting the uri. When
        // validation fails, no request is sent.
        if (fiAccountOBUpload.validate()) {
            val obDocumentsUpload = OBDocumentsUpload(
                fiAccountOBUpload.value.content, docName, OBInvestorIDType.InvestorID,
                viewModel.getInvestorId(), OBInvestorDocumentType.MFAccountOpeningFormSigned
            )
            viewModel.documentUpload(
                obDocumentsUpload, viewModel.getAccessToken()
            )
        }
    } else if (selectedDocumentItemIndex == DocumentUploadItems.KycFormDocument.itemIndex) {
        kycOBUpload.change(
            ChequeData(
                ComposeFileProvider.convertUriToBase64(context.contentResolver, uri), docName
            )
        )
        if (kycOBUpload.validate()) {
            val obDocumentsUpload = OBDocumentsUpload(
                kycOBUpload.value.content, docName, OBInvestorIDType.InvestorID,
                viewModel.getInvestorId(), OBInvestorDocumentType.MFKycFormSigned
            )
            viewModel.documentUpload(
                obDocumentsUpload, viewModel.getAccessToken()
            )
        }
    } else if (selectedDocumentItemIndex == DocumentUploadItems.PanCardDocument.itemIndex) {
        panCardOBUpload.change(
            ChequeData(
                ComposeFileProvider.convertUriToBase64(context.contentResolver, uri), docName
            )
        )
        if (panCardOBUpload.validate()) {
            val obDocumentsUpload = OBDocumentsUpload(
                panCardOBUpload.value.content, docName, OBInvestorIDType.InvestorID,
                viewModel.getInvestorId(), OBInvestorDocumentType.PanCard
            )
            viewModel.documentUpload(
                obDocumentsUpload, viewModel.getAccessToken()
            )
        }
    } else if (selectedDocumentItemIndex == DocumentUploadItems.AddressProofDocument.itemIndex) {
        addressProofOBUpload.change(
            ChequeData(
                ComposeFileProvider.convertUriToBase64(context.contentResolver, uri), docName
            )
        )
        if (addressProofOBUpload.validate()) {
            val obDocumentsUpload = OBDocumentsUpload(
                addressProofOBUpload.value.content, docName, OBInvestorIDType.InvestorID,
                viewModel.getInvestorId(), OBInvestorDocumentType.MFAddressProof
            )
            viewModel.documentUpload(
                obDocumentsUpload, viewModel.getAccessToken()
            )
        }
    } else if (selectedDocumentItemIndex == DocumentUploadItems.PassportUploadDocument.itemIndex) {
        passportOBUpload.change(
            ChequeData(
                ComposeFileProvider.convertUriToBase64(context.contentResolver, uri), docName
            )
        )

        // Same change, validate and send order as the other cards, here with the Passport document
        // type.
        if (passportOBUpload.validate()) {
            val obDocumentsUpload = OBDocumentsUpload(
                passportOBUpload.value.content, docName, OBInvestorIDType.InvestorID,
                viewModel.getInvestorId(), OBInvestorDocumentType.Passport
            )
            viewModel.documentUpload(
                obDocumentsUpload, viewModel.getAccessToken()
            )
        }
    } else if (selectedDocumentItemIndex == DocumentUploadItems.PassportSizePhotoDocument.itemIndex) {
        passportSizePhotoOBUpload.change(
            ChequeData(
                ComposeFileProvider.convertUriToBase64(context.contentResolver, uri), docName
            )
        )
        // Last branch: the passport-size photo is sent with the PassportSizePhoto type once its
        // field validates.
        if (passportSizePhotoOBUpload.validate()) {
            val obDocumentsUpload = OBDocumentsUpload(
                passportSizePhotoOBUpload.value.content, docName, OBInvestorIDType.InvestorID,
                viewModel.getInvestorId(), OBInvestorDocumentType.PassportSizePhoto
            )
            viewModel.documentUpload(
                obDocumentsUpload, viewModel.getAccessToken()
            )
        }
    }
}
