/*
 * Builds the Compose screen where an investor picks equity trading segments during onboarding,
 * along with an optional futures and options document upload, delivery slip and running account
 * choices, a charges plan picker, terms text and a continue button. SegmentActivationScreenUI owns
 * the screen-local state in remembered values and reads form fields by name from the view model's
 * form states. The smaller composables change those fields directly or report changes through
 * callbacks. On entry the screen fetches segment details and collects the segment-details and
 * activation flows, which drive the spinner, the error sheet and navigation. Gallery, camera and
 * document picks all pass the same size check and base64 conversion before being stored in the
 * fnoDocContent field.
 */
package com.elsavo.onboarding.equity.segmentActivation

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.FISegment
import com.elsavo.network.model.enumeration.OBEQDematType
import com.elsavo.network.model.request.SegmentOpted
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.contentText15spBlackMedium
import com.elsavo.theme.contentText15spSemiBold
import com.elsavo.theme.trueBlue
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import com.elsavo.extensions.noRippleClickable
import com.elsavo.network.model.data.SegmentState
import com.elsavo.network.model.enumeration.DeliveryInstruction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.onboarding.mf.bank.CardWithoutTonalElevation
import com.elsavo.onboarding.mf.bank.CheckUploadCardContent
import com.elsavo.onboarding.mf.bank.ChequeUploadCompletedView
import com.elsavo.theme.errorTextStyle
import com.elsavo.theme.latestBankStateMEntTextStyle
import com.elsavo.theme.riskDisclosureTitleTextStyle
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.elsavo.network.model.enumeration.RunningAccountAuthorization
import com.elsavo.theme.elsaVoFontFamily
import java.util.Locale
import androidx.hilt.navigation.compose.hiltViewModel
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextDecoration
import com.elsavo.bottomsheet.FileUploadStatusScreen
import com.elsavo.bottomsheet.ShowFileChooser
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.commonComponents.blurEffect
import com.elsavo.commonComponents.fileChooser
import com.elsavo.commonComponents.findActivity
import com.elsavo.commonComponents.getSize
import com.elsavo.commonComponents.queryName
import com.elsavo.customComponent.NseBseGuidanceTermsCondition
import com.elsavo.formvalidation.ChequeData
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.mf.bank.CameraPermission
import com.elsavo.onboarding.mf.bank.ShowCameraNeedAlert
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.theme.*
import com.elsavo.util.ComposeFileProvider
import com.elsavo.util.isFileSize3MB
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.launch
import java.io.File
import androidx.compose.foundation.text.ClickableText
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import com.elsavo.customComponent.SAOpenDematTermsCondition
import com.elsavo.theme.darkSilver

/**
 * Renders one segment row from a FormState whose fields named segment, optedOut and changeAllowed
 * hold strings. The flags are parsed with toBoolean, which gives true only for "true" in any
 * letter case, so an empty or unknown value counts as false. Taps do not change the form here;
 * they are reported through updateSegment.
 */
@Composable
fun BseCheckBoxSelection(
    segmentState: FormState<BaseState<*>>,
    updateSegment: (SegmentOpted) -> Unit
) {
    // Each lookup uses find plus a hard cast, so a missing field name or a field of another
    // validator type throws an exception during composition.
    val title = segmentState.fields.find { it.name == "segment" } as FormTextValidators
    val opted = segmentState.fields.find { it.name == "optedOut" } as FormTextValidators
    val changeAllowed = segmentState.fields.find { it.name == "changeAllowed" } as FormTextValidators
    Row(
        modifier = Modifier.padding(top = 25.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The opted flag is parsed once and shared by the icon choice and by the toggle below.
        val isOpted = opted.value.toBoolean()
        // Disabled icons are shown when the segment cannot be changed
        val painter = painterResource(
            if (changeAllowed.value.toBoolean()) {
                if (isOpted) R.drawable.equity_tick_icon else R.drawable.ic_blue_uncheck
            } else {
                if (isOpted) R.drawable.ic_disabled_tick else R.drawable.ic_disabled_uncheck
            }
        )
        // The clickable is disabled when change is not allowed, and the handler checks the flag
        // again. A tap sends a new SegmentOpted with the opted flag inverted, the segment built
        // from the title value and changeAllowed unchanged. For example, optedOut "false" sends
        // true.
        Image(
            painter = painter,
            contentDescription = "contentDescription",
            modifier = Modifier
                .size(20.dp)
                .background(brandeisBlue, CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = changeAllowed.value.toBoolean()
                ) {
                    if (changeAllowed.value.toBoolean()) {
                        updateSegment(
                            SegmentOpted(
                                !opted.value.toBoolean(),
                                FISegment(title.value),
                                changeAllowed.value.toBoolean()
                            )
                        )
                    }
                }
        )
        // The label comes from FISegment.getDescription applied to the raw segment value, not from
        // a string resource.
        Text(
            text = FISegment.getDescription(title.value),
            modifier = Modifier.padding(start = 10.dp, top = 1.dp, bottom = 3.dp),
            textAlign = TextAlign.Start,
            style = contentText15spSemiBold.copy(fontSize = 13.sp)
        )
    }
}

/**
 * Shows the current charges plan. The stored value maps to the regular text only when it equals
 * OBEQDematType.Regular.value, so any other value, including an empty one, shows the basic text.
 * The plan label and the drop-down icon both open the picker through showChargesBottomSheet(true).
 */
@Composable
fun Charges(
    context: Context,
    selectedCharges: String,
    showChargesBottomSheet: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier.padding(top = 20.dp)
    ) {
        Text(
            text = stringResource(R.string.charges),
            style = contentText15spBlackMedium
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(
            text = context.getString(
                if (selectedCharges == OBEQDematType.Regular.value) R.string.text_regular else R.string.text_basic
            ),
            modifier = Modifier.clickable { showChargesBottomSheet(true) },
            style = contentText15spBlackMedium.copy(color = trueBlue, fontWeight = FontWeight.SemiBold)
        )
        Spacer(modifier = Modifier.width(5.dp))
        Image(
            painter = painterResource(R.drawable.icon_drop_down),
            contentDescription = "Drop Down Icon",
            modifier = Modifier
                .clickable { showChargesBottomSheet(true) }
                .padding(top = 2.dp)
                .size(12.dp)
        )
    }
}

/**
 * Unlike the other rows, this one writes straight into the passed FormTextValidators value instead
 * of going through a callback. The tick is shown for every value except Required. An empty initial
 * value therefore shows ticked, and the first tap sets Required, which unticks it.
 */
@Composable
fun DeliverySlipCondition(deliveryInstruction: FormTextValidators) {
    Row(
        modifier = Modifier.padding(top = 10.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        val painter = painterResource(
            id = if (deliveryInstruction.value == DeliveryInstruction.Required.value) R.drawable.ic_blue_uncheck else R.drawable.equity_tick_icon
        )
        Box {
            Image(
                painter = painter, contentDescription = "contentDescription",
                modifier = Modifier
                    .size(20.dp)
                    .background(
                        color = brandeisBlue, CircleShape
                    )
                    .noRippleClickable(
                        onClick = {
                            // Toggles between required and not required
                            if (deliveryInstruction.value == DeliveryInstruction.Required.value) {
                                // Required switches to NotRequired, and any other value, including
                                // empty, switches to Required, so the field always settles on one
                                // of the two enum values after the first tap.
                                deliveryInstruction.value = DeliveryInstruction.NotRequired.value
                            } else {
                                deliveryInstruction.value = DeliveryInstruction.Required.value
                            }
                        })
            )
        }
        Text(
            text = stringResource(id = R.string.condition_delivery_instruction_slip),
            modifier = Modifier.padding(start = 10.dp, bottom = 3.dp),
            textAlign = TextAlign.Start,
            lineHeight = 20.sp,
            style = contentText15spSemiBold.copy(fontSize = 13.sp)
        )
    }
}

/**
 * Lays out the segments in two fixed columns with user scrolling off and a 200dp height cap, so
 * the grid sits inside the screen's outer vertical scroll. Each cell gets the whole list, the
 * callback and its index through equityCheckBoxItem.
 */
@Composable
fun EquityCheckBox(
    segment: SegmentState, updateSegment: (SegmentOpted) -> Unit
) {
    val segments = segment.segments
    LazyVerticalGrid(columns = GridCells.Fixed(2),
        modifier = Modifier
            .padding(start = 0.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
            .heightIn(max = 200.dp),
        userScrollEnabled = false,
        content = {
            items(segments.size) { index ->
                equityCheckBoxItem(segments, updateSegment, index)
            }
        })
}

// The future options risk disclosure section of the segment activation screen:
// a clickable heading with an icon, a bank statement note, an upload card chosen
// by whether a file is present, and any error text.
@Composable
fun FutureOptionsRiskDisclosure(
    setFileChooser: (Boolean) -> Unit,
    selectedFileUpload: FormDocValidators,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(top = 10.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // The whole heading row is clickable and calls onDismiss, which the screen uses to open
        // the disclosures sheet, not to close anything.
        Row(
            modifier = Modifier
                .clickable(onClick = onDismiss),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.future_options_risk_disclosure),
                style = riskDisclosureTitleTextStyle.copy(
                    fontSize = 15.sp,
                ),
            )
            Spacer(
                modifier = Modifier.width(10.dp),
            )
            Image(
                painter = painterResource(id = R.drawable.icon_drop_down),
                contentDescription = "Drop Down Icon",
                modifier = Modifier.size(12.dp),
            )
        }
        Text(
            text = stringResource(id = R.string.latest_bank_statement),
            modifier = Modifier.padding(top = 15.dp),
            lineHeight = 20.sp,
            style = latestBankStateMEntTextStyle,
        )
        // An empty content string in the document field selects the upload prompt, which receives
        // setFileChooser to open the chooser. Any stored content shows the completed view, which
        // is given the whole validator.
        if (selectedFileUpload.value.content.isEmpty()) {
            CardWithoutTonalElevation(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 10.dp,
                        bottom = 7.dp,
                    ),
            ) { CheckUploadCardContent(setFileChooser = setFileChooser) }
        } else {
            CardWithoutTonalElevation(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 10.dp,
                        bottom = 7.dp,
                    )
                    .fillMaxWidth(),
            ) { ChequeUploadCompletedView(selectedFileUpload) }
        }
        // Error text appears only when the validator reports hasError, so validation results set
        // elsewhere surface here on the next recomposition.
        if (selectedFileUpload.hasError) {
            Text(
                text = selectedFileUpload.errorMessage,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                lineHeight = 20.sp,
                style = errorTextStyle,
            )
        }
    }
}

/**
 * The checkbox state is owned by the caller, and a tap reports the inverse of the current value.
 * The sentence is an annotated string with two inline placeholders, which are filled by the period
 * label and a drop-down icon. Both call onDismiss, which the screen uses to open the period
 * picker.
 */
@Composable
fun RunningAccountAuthorizations(context: Context,runningAccountCheckBoxSelected: Boolean,isRunningAccountCheckBoxSelected:(Boolean) -> Unit,runningAuthorization: String,onDismiss: () -> Unit){
    Row(
        modifier = Modifier.padding(top = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box {
            Image(
                modifier = Modifier
                    .size(20.dp)
                    .background(brandeisBlue, CircleShape)
                    .noRippleClickable {
                        isRunningAccountCheckBoxSelected(
                            !runningAccountCheckBoxSelected
                        )
                    },
                painter = painterResource(id = if (runningAccountCheckBoxSelected) R.drawable.equity_tick_icon else R.drawable.ic_blue_uncheck),
                contentDescription = "contentDescription"
            )
        }
        // Inline content cannot size itself to its text, so the placeholder width is fixed in sp:
        // 60sp when the value equals the Quarter value and 48sp for anything else.
        val inlineTextPlaceholder = Placeholder(
            width = if (runningAuthorization == RunningAccountAuthorization.Quarter.value) 60.sp else 48.sp,
            height = 20.sp,
            placeholderVerticalAlign = PlaceholderVerticalAlign.Center
        )
        val inlineImagePlaceholder = Placeholder(
            width = 20.sp,
            height = 20.sp,
            placeholderVerticalAlign = PlaceholderVerticalAlign.Center
        )
        // The base sentence gets its own span style, and the two inline slots follow it in order,
        // text first and then icon.
        val annotatedString = buildAnnotatedString {
            withStyle(SpanStyle(
                color = Color.Black,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = elsaVoFontFamily,
                letterSpacing = 0.sp
            )) {
                append(context.getString(R.string.condition_running_account_authorization))
            }
            // These ids must match the keys of the inlineContent map below, or the placeholders
            // are left empty.
            appendInlineContent(id = "inlineText", "[text]")
            appendInlineContent(id = "inlineImage", "[icon]")
        }
        // The label uppercases only its first character with Locale.ROOT, so "quarter" becomes
        // "Quarter". An empty value is passed through unchanged, so substring is never called on
        // it.
        val inlineTextContent = mapOf("inlineText" to InlineTextContent(
            placeholder = inlineTextPlaceholder,
            children = {
                Text(modifier = Modifier
                    .padding(start = 5.dp, top = 5.dp)
                    .clickable {
                        onDismiss()
                    }, text = if (runningAuthorization.isNotEmpty()) runningAuthorization.substring(
                    0,
                    1
                ).uppercase(Locale.ROOT) + runningAuthorization.substring(
                    1
                ) else runningAuthorization, style = contentText15spSemiBold.copy(fontSize = 13.sp), color = trueBlue
                )
            }
        ), "inlineImage" to InlineTextContent(
            placeholder = inlineImagePlaceholder,
            children = {
                Image(
                    modifier = Modifier
                        .padding(top = 9.dp)
                        .clickable {
                            onDismiss()
                        },
                    painter = painterResource(R.drawable.icon_drop_down),
                    contentDescription = "Drop Down Icon"
                )
            }
        ))
        // inlineContent connects the map to the placeholders appended in the annotated string.
        Text(
            modifier = Modifier.padding(start = 10.dp, bottom = 3.dp),
            lineHeight = 20.sp, text = annotatedString, inlineContent = inlineTextContent
        )
    }
}

// Screen entry point: obtains the view model and passes it with the two callbacks to the UI function.
@Composable
fun SegmentActivationScreen(onNextPressed: () -> Unit, backAction: () -> Unit) {
    val viewModel = hiltViewModel<SegmentActivationViewModel>()
    SegmentActivationScreenUI(viewModel, onNextPressed, backAction)
}

/**
 * Drives the whole screen. Local flags control each sheet and the spinner, form fields are read
 * from the view model by name, three activity-result launchers handle document picking, and flow
 * collectors react to network states.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SegmentActivationScreenUI(viewModel: SegmentActivationViewModel, onNextPressed: () -> Unit,backAction:()->Unit) {
    var isBottomErrorSheetVisible by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }
    var isLoading by remember { mutableStateOf(false) }
    // Kept as a MutableState object and set once activation succeeds, so the continue handler
    // ignores any later taps.
    val isNavigation = remember { mutableStateOf(false) }
    var isFileUploadError by remember { mutableStateOf(false) }
    var fileUploadErrorMsg by remember { mutableStateOf<String?>(null) }
    val isFileUploading by remember { mutableStateOf(false) }
    var showNeedHelp by remember { mutableStateOf(false) }
    var showFaq by remember { mutableStateOf(false) }
    val faqViewModel: FaqViewModel = hiltViewModel()
    val faqResponse = faqViewModel.faqResponse

    // When an FAQ fetch succeeds, the effect swaps the need-help sheet for the FAQ sheet. The
    // response is set to null right after, so the branch leaves composition on the next pass and
    // each success switches the sheets only once.
    faqResponse.value?.let {
        if (it is FIDataState.Success) {
            LaunchedEffect(true) {
                showNeedHelp = false
                showFaq = true
            }
            faqResponse.value = null
        }
    }
    val scrollState = rememberScrollState()
    // remember keeps the same holder across recompositions, and its value is read when building
    // the grid.
    val segmentState = remember { viewModel.segmentStateList }
    val context = LocalContext.current
    // Keyed on Unit, so the screen view is tracked once each time the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(key1 = Unit) {
        MFAnalytics.trackScreen(context.findActivity(), context.getString(R.string.onboarding_equity_segment_activation))
    }


    // The names must match the fields defined in the view model's form states. charges,
    // deliveryInstruction and fnoDocContent come from formDocState, while RunningAuthorization
    // comes from stdInstructionFormState. A mismatch throws on the hard cast.
    val formDocState = viewModel.formDocState
    val selectedFileUpload = formDocState.fields.find { it.name == "fnoDocContent" } as FormDocValidators
    val charges = formDocState.fields.find { it.name == "charges" } as FormTextValidators
    val runningAuthorization = viewModel.stdInstructionFormState.fields.find { it.name == "RunningAuthorization" } as FormTextValidators
    val deliveryInstruction = formDocState.fields.find { it.name == "deliveryInstruction" } as FormTextValidators

    var isFileChooserShowing by remember { mutableStateOf(false) }
    val setFileChooser: (Boolean) -> Unit = { isFileChooserShowing = it }
    // isDocValidationError opens the upload status screen near the end. It is set together with
    // documentName and documentSize, which must both be non-null for that screen to appear.
    var isDocValidationError by remember { mutableStateOf(false) }
    var documentName by remember {
        mutableStateOf<String?>(null)
    }
    var documentSize by remember {
        mutableStateOf<String?>(null)
    }
    // getSize fills this through setDocSize3MB, so each picker calls getSize before it calls
    // isFileSize3MB on the result. Reversing the order would check the previous file's size.
    var documentSize3MB by remember { mutableStateOf<Long?>(null) }
    val setDocSize3MB: (Long?) -> Unit = { documentSize3MB = it }

    // setImageUri stores the target uri before the camera is launched. TakePicture writes into
    // that uri, and the camera callback reads it back.
    var imageUri by remember {
        mutableStateOf<Uri?>(null)
    }
    val setImageUri: (Uri) -> Unit = { uri -> imageUri = uri }
    var showCameraPermission by remember {
        mutableStateOf(false)
    }
    val showCameraPermissionClosure: (Boolean) -> Unit = { showCameraPermission = it }
    val openStandardInstructionBottomSheet = remember {
        mutableStateOf(false)
    }
    val setStandardInstructionBottomSheetVisible: (Boolean) -> Unit = { openStandardInstructionBottomSheet.value = it }
    // The system back gesture is routed to the caller's backAction instead of the default back
    // handling.
    BackHandler {
        backAction()
    }
    // GetContent returns null when the user cancels, and that case is ignored. An oversize file
    // sets the error flags with the size message and shows the status screen. Otherwise the
    // content is converted to base64 and stored with its name as ChequeData.
    val pickGalleryLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                documentName = context.contentResolver.queryName(it).toString()
                documentSize = getSize(setDocSize3MB, context, it).toString()
                if (documentSize3MB?.isFileSize3MB() == true){
                    isFileUploadError = true
                    fileUploadErrorMsg = context.resources.getString(R.string.file_3_mb_issue)
                    isDocValidationError = true
                }else{
                    isDocValidationError = false
                    val profilePicture = ComposeFileProvider.convertContentUriToBase64(
                        context.contentResolver,
                        it
                    )
                    selectedFileUpload.change(ChequeData(profilePicture,documentName!!))
                }
            }
        }


    // The photo is processed only when the capture succeeded and a target uri exists. An oversize
    // photo is compressed to a file and checked again. It is stored only if the compressed file
    // fits; otherwise the size error is shown. A photo within the limit is encoded straight from
    // the uri.
    val pickCameraLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.TakePicture(),
            onResult = { success ->
                imageUri.toString()
                if (success && imageUri != null) {
                    documentName = context.contentResolver.queryName(imageUri!!).toString()
                    documentSize = getSize(setDocSize3MB, context, imageUri!!).toString()
                    if(documentSize3MB?.isFileSize3MB() == true){
                        val imageBitmap = ComposeFileProvider.getInputStream(context,context.contentResolver,imageUri!!)
                        val imageFile = ComposeFileProvider.compressImage(context,imageBitmap,documentName)
                        val file = File(imageFile)
                        if (file.length().isFileSize3MB()){
                            isFileUploadError = true
                            fileUploadErrorMsg = context.resources.getString(R.string.file_3_mb_issue)
                            isDocValidationError = true
                        }else{
                            isDocValidationError = false
                            val profilePicture = ComposeFileProvider.getBase64FromPath(imageFile)
                            selectedFileUpload.change(ChequeData(profilePicture,documentName!!))
                        }
                    }else{
                        isDocValidationError = false
                        val profilePicture = ComposeFileProvider.convertContentUriToBase64(context.contentResolver, imageUri!!)
                        selectedFileUpload.change(ChequeData(profilePicture,documentName!!))
                    }
                }
            }
        )

    // rememberSaveable keeps this across configuration changes. The permission result callback
    // sets it, which lets CameraPermission tell a first request from a repeat.
    var permissionAlreadyRequested by rememberSaveable {
        mutableStateOf(false)
    }
    val permissionState =
        rememberPermissionState(android.Manifest.permission.CAMERA) {
            permissionAlreadyRequested = true
        }
    var isCameraPermissionSheetStateOpen by rememberSaveable {
        mutableStateOf(false)
    }
    // Opening or closing the permission alert also hides the CameraPermission flow, so the two
    // never show together.
    val setCameraPermissionSheet: (Boolean) -> Unit = {
        isCameraPermissionSheetStateOpen = it
        showCameraPermission = false
    }

    // CameraPermission receives the camera launcher and the uri setter, so a granted permission
    // can continue straight into capture.
    if (showCameraPermission)
        CameraPermission(
            permissionAlreadyRequested,
            permissionState,
            pickCameraLauncher,
            showCameraPermissionClosure,
            setCameraPermissionSheet,
            setImageUri
        )
    // Dismissing the alert closes both the alert and the file chooser.
    if (isCameraPermissionSheetStateOpen) {
        ShowCameraNeedAlert(context, {
            setCameraPermissionSheet(false)
            setFileChooser(false)
        })
    }


    // OpenDocument follows the same size check, base64 conversion and storage as the gallery
    // picker. A cancelled pick returns null and is ignored.
    val pickDocumentLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri ->
        uri?.let {
            documentName = context.contentResolver.queryName(it).toString()
            documentSize = getSize(setDocSize3MB, context, it).toString()
            if (documentSize3MB?.isFileSize3MB() == true){
                isFileUploadError = true
                fileUploadErrorMsg = context.resources.getString(R.string.file_3_mb_issue)
                isDocValidationError = true
            }else{
                isDocValidationError = false
                val picture = ComposeFileProvider.convertContentUriToBase64(
                    context.contentResolver,
                    it
                )
                selectedFileUpload.change(ChequeData(picture,documentName!!))
            }
        }

    }

    // The segment details are fetched once each time the screen enters composition, using the view
    // model's token and investor id for the equity product.
    LaunchedEffect(Unit) {
        viewModel.fetchSegmentDetails(
            viewModel.fiAccessToken(),
            viewModel.getInvestorId(),
            FIProductNew.Equity
            )
    }
    // Collection runs for as long as the screen stays composed. Loading shows the spinner, success
    // hides it, and an error hides it and opens the error sheet with the error's message.
    LaunchedEffect(true) {
        viewModel.segmentDetails.collect {
            when (it) {
                is FIDataState.Loading -> isLoading = true
                is FIDataState.Success -> isLoading = false
                is FIDataState.Error -> {
                    isLoading = false
                    errorMessage = it.error.errorMessage()
                    isBottomErrorSheetVisible = true
                }
                else -> {}
            }
        }
    }
    // On success, isNavigation is set before onNextPressed is called, so the continue button
    // ignores taps during the transition.
    LaunchedEffect(true) {
        viewModel.activateSegment.collect {
            when (it) {
                is FIDataState.Loading -> isLoading = true
                is FIDataState.Success -> {
                    isLoading = false
                    isNavigation.value = true
                    onNextPressed()
                }
                is FIDataState.Error -> {
                    isLoading = false
                    errorMessage = it.error.errorMessage()
                    isBottomErrorSheetVisible = true
                }
                else -> {}
            }
        }
    }
    // The disclosures sheet shows the risk_factors string array under the disclosure title, and
    // its dismiss callback clears this flag.
    var futuresAndOptionsDisclosuresBottomSheet by remember { mutableStateOf(false) }
    if (futuresAndOptionsDisclosuresBottomSheet) {
        val title = stringResource(R.string.future_options_risk_disclosure)
        val risks = context.resources.getStringArray(R.array.risk_factors)
        FuturesAndOptionsDisclosuresBottomSheet(
            title,
            risks,
            { futuresAndOptionsDisclosuresBottomSheet = false }
        )
    }

    // The authorization box starts ticked, and the continue button is enabled and acts only while
    // it stays ticked.
    var runningAccountCheckBoxSelected by remember { mutableStateOf(true) }
    val isRunningAccountCheckBoxSelected: (Boolean) -> Unit = { runningAccountCheckBoxSelected = it }
    var showRunningAccountAuthorizationBottomSheet by remember { mutableStateOf(false) }
    if (showRunningAccountAuthorizationBottomSheet) {
        val segmentActivationQuestionEight = stringResource(R.string.segment_activation_question_eight)
        // The options and the current value are shown with their first character uppercased. The
        // chosen item is lowercased before it is stored, so picking "Quarter" stores "quarter".
        val dropDownItem = listOf(
            RunningAccountAuthorization.Quarter.value,
            RunningAccountAuthorization.Month.value
        ).map { it.replaceFirstChar { c -> c.uppercase(Locale.ROOT) } }
        val selectedItem = runningAuthorization.value.replaceFirstChar { it.uppercase(Locale.ROOT) }

        SegmentActivationBottomSheet(
            segmentActivationQuestionEight,
            dropDownItem,
            selectedItem,
            { showRunningAccountAuthorizationBottomSheet = false },
            { value ->
                runningAuthorization.change(value.lowercase())
            },
        )
    }

    var showChargesBottomSheet by remember { mutableStateOf(false) }
    val isShowChargesBottomSheetVisible: (Boolean) -> Unit = { showChargesBottomSheet = it }
    // Display strings are mapped back to enum values. The regular text stores
    // OBEQDematType.Regular.value, and any other choice stores OBEQDematType.Basic.value.
    if (showChargesBottomSheet) {
        val equityCharges = stringResource(R.string.charges)
        val chagesFilterList = listOf(context.getString(R.string.text_regular),context.getString(R.string.text_basic))
        val selectedCharges = context.getString(
            if (charges.value ==  OBEQDematType.Regular.value) R.string.text_regular else R.string.text_basic
        )
        SegmentActivationBottomSheet(
            equityCharges,
            chagesFilterList,
            selectedCharges,
            { showChargesBottomSheet = false },
            { value ->
                charges.change(if(value == context.getString(R.string.text_regular)) OBEQDematType.Regular.value else OBEQDematType.Basic.value)
            },
        )
    }

    // The Box layers the scrolling form, the centred spinner, the sheets and the button column
    // pinned to the bottom.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight())
    {
        Column(
            modifier = Modifier
                .blurEffect()
                .verticalScroll(scrollState)
                .fillMaxHeight()
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Segment toggles from the grid go straight to the view model's updateSegments.
            EquityCheckBox(segmentState.value) { segment ->
                viewModel.updateSegments(segment)
            }
            // The futures and options upload section is composed only when the view model reports
            // NSE as enabled.
            if (viewModel.isNseEnabled()) {
                FutureOptionsRiskDisclosure(
                    setFileChooser,
                    selectedFileUpload,
                    { futuresAndOptionsDisclosuresBottomSheet = true }
                )
            }
            DeliverySlipCondition(deliveryInstruction)
            RunningAccountAuthorizations(
                context,
                runningAccountCheckBoxSelected,
                isRunningAccountCheckBoxSelected,
                runningAuthorization.value,
                { showRunningAccountAuthorizationBottomSheet = true }
            )
            Charges(context, charges.value, isShowChargesBottomSheetVisible)
            TextClickReadMore(action = { setStandardInstructionBottomSheetVisible(true) }, modifier = Modifier
                .fillMaxWidth()
                .padding(start = 5.dp, top = 18.dp))
            TermsConditionRedirection()
            // The guidance terms receive the callback that opens the standard instruction sheet.
            NseBseGuidanceTermsCondition(
                { setStandardInstructionBottomSheetVisible(true) },
                Modifier
                    .fillMaxWidth()
                    .padding(start = 18.dp, top = 18.dp)
            )
            // The 130dp spacer lets the last content scroll clear of the bottom-pinned button
            // column.
            Spacer(modifier = Modifier.height(130.dp))
        }
        if (isLoading){
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center), color = fi_theme_light_primary, strokeWidth = 2.dp
            )
        }
        if(openStandardInstructionBottomSheet.value){
            OBEQStandardInstructionBottomSheet(
                { openStandardInstructionBottomSheet.value = false },
                viewModel
            )
        }
        // Choosing an option resets the error flags, message and stored size before calling
        // fileChooser, so a previous oversize result does not carry into the new pick.
        if (isFileChooserShowing) {
            ShowFileChooser({
                setFileChooser(false)
            }) {
                setFileChooser(false)
                isFileUploadError = false
                fileUploadErrorMsg = ""
                setDocSize3MB(null)
                isDocValidationError = false
                fileChooser(
                    it,
                    pickGalleryLauncher,
                    permissionState,
                    setImageUri,
                    pickCameraLauncher,
                    showCameraPermissionClosure,
                    pickDocumentLauncher,
                    context
                )
            }
        }
        // The scope lets the click handler run the suspending scroll animation.
        val coroutineScope = rememberCoroutineScope()
        Column (
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Bottom
        ) {
            // The empty click handler makes this column take taps in its own area, so they do not
            // reach the scrolling form behind it.
            Column (
                modifier = Modifier
                    .noRippleClickable { }
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Bottom
            ) {
                // A tap acts only while the box is ticked, nothing is loading and navigation has
                // not started. validateForms returning -1 leads to activation with segment details
                // built from the form state. Any other result scrolls to the top.
                PrimaryCTABtn(
                    onClick = {
                        if (runningAccountCheckBoxSelected && !isLoading && !isNavigation.value) {
                            if (viewModel.validateForms() == -1) {
                                viewModel.activateSegment(FIProductNew.Equity, viewModel.getSegmentDetailsFromState(viewModel.getInvestorId()) )
                            }else{
                                coroutineScope.launch { scrollState.animateScrollTo(0) }
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp, bottom = 10.dp)
                        .align(Alignment.CenterHorizontally),
                    text = stringResource(id = R.string.onboarding_continue),
                    enabled = runningAccountCheckBoxSelected,
                    delayCounter = 500L
                )
                Text(
                    text = stringResource(id = R.string.onboarding_tail_help_text),
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterHorizontally)
                        .padding(10.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            showNeedHelp = true
                        },
                    textAlign = TextAlign.Center,
                    style = needHelpTextStyle
                )

            }

        }
    }
    // The second callback fetches the FAQ when no items are loaded yet and resets the existing
    // items otherwise, then switches to the FAQ sheet. The third callback always fetches.
    if (showNeedHelp)
        NeedHelpBottomSheet(
            { showNeedHelp = false },
            {
                if (faqViewModel.itemsState.isEmpty())
                    faqViewModel.fetchFAQ(FAQCategory.SegmentSelection)
                else
                    faqViewModel.resetFaq(FAQCategory.SegmentSelection)
                showNeedHelp = false
                showFaq = true
            },
            {
                faqViewModel.fetchFAQ(FAQCategory.SegmentSelection)
            }
        )
    if (showFaq){
        ShowFAQBottomSheet(
            { showFaq = false },
            faqViewModel.itemsState,
            { i -> faqViewModel.onItemClicked(i) }
        )
    }
    // The status screen appears only when the name and size are both known, and both of its
    // callbacks clear the flag.
    if (isDocValidationError) {
        documentName?.let { name ->
            documentSize?.let { size ->
                FileUploadStatusScreen(
                    name,
                    size,
                    { isDocValidationError = false },
                    { isDocValidationError = false },
                    isFileUploading,
                    isFileUploadError,
                    fileUploadErrorMsg
                )
            }
        }
    }
    // Dismissing the sheet flips the flag from true to false, which hides the sheet.
    if (isBottomErrorSheetVisible){
        ShowErrorBottomSheet(
            errorMessage,
            {
                isBottomErrorSheetVisible = !isBottomErrorSheetVisible
            })
    }
}

/**
 * Shows an info icon beside the open-demat terms text in a full-width row.
 */
@Composable
fun TermsConditionRedirection() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_onboarding_info),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 1.dp)
                .clickable {

                }, tint = darkSilver
        )
        SAOpenDematTermsCondition(
            modifier = Modifier
                .padding(start = 7.dp)
        )
    }
}

/**
 * Builds the read-more sentence with a paragraph style around three span styles. Each push is
 * paired with a pop in finally, so every style is closed even if a string lookup throws. The
 * middle part carries a "here" annotation that the click handler looks for.
 */
@Composable
fun TextClickReadMore(action: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val builder = AnnotatedString.Builder()
    val pushStyle = builder.pushStyle(ParagraphStyle(lineHeight = 18.sp))
    try {
        val pushStyle1 = builder.pushStyle(
            SpanStyle(
                color = darkSilver,
                fontWeight = FontWeight.SemiBold,
                fontFamily = elsaVoFontFamily
            )
        )
        try {
            val text = context.getString(R.string.text_click)
            builder.append(text)
        } finally {
            builder.pop(pushStyle1)
        }
        val pushStyle2 = builder.pushStyle(
            SpanStyle(
                color = trueBlue,
                fontWeight = FontWeight.SemiBold,
                fontFamily = elsaVoFontFamily
            )
        )
        try {
            // The "here" annotation marks the clickable link text
            builder.pushStringAnnotation("here", "here")
            builder.append(" ")
            val text = context.getString(R.string.text_here)
            builder.append(text)
        } finally {
            // Popping back to pushStyle2's index also closes the "here" annotation pushed after
            // it, so only the space and the here text carry the annotation.
            builder.pop(pushStyle2)
        }
        val pushStyle3 = builder.pushStyle(
            SpanStyle(
                color = darkSilver,
                fontWeight = FontWeight.SemiBold,
                fontFamily = elsaVoFontFamily
            )
        )
        try {
            builder.append(" ")
            val text = context.getString(R.string.to_read_more)
            builder.append(text)
        } finally {
            builder.pop(pushStyle3)
        }
    } finally {
        builder.pop(pushStyle)
    }
    val annotatedString = builder.toAnnotatedString()

    val uriHandler = LocalUriHandler.current

    // A tap reads the annotations at its character offset. Only when the first one has the item
    // "here" is the charges document opened through the platform URI handler, and taps on the
    // other text do nothing.
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        onClick = { offset ->
            annotatedString.getStringAnnotations(offset, offset)
                .firstOrNull()
                .let { result ->
                    when {
                        result?.item == "here" -> {
                            uriHandler.openUri("https://cdn.company.example/equity/Account_charges.pdf")
                        }
                    }
                }
        },
    )
}
