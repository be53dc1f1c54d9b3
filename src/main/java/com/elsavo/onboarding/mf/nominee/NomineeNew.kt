/*
 * Builds the nominee onboarding screen in Compose for the Equity and MutualFund products, with
 * both entry points feeding one shared NomineeUI. The view model's nomineeUIState is the single
 * source of truth: composables read it to decide which nominee cards and bottom sheets to show,
 * and user actions call back into the view model, which changes that state. Relationship and info
 * sheets are kept in local remembered state instead. Submission always goes through
 * postNomineeInfo, with either an OptedIn request carrying the mapped nominee list or an OptedOut
 * request, and its completion callback moves the flow on through onNextPressed. Lookup data for
 * relations and identity types is fetched on demand through getOrFetchLookup or
 * getOrFetchLookupMultiple before the matching sheet opens.
 */
package com.elsavo.onboarding.mf.nominee

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.commonComponents.EqNomineeRelationshipBS
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.commonComponents.blurEffect
import com.elsavo.commonComponents.findActivity
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.newNominee.OptInOptOut
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.validation.IdentityValidationRule
import com.elsavo.onboarding.mf.kycdetails.ContinueButton
import com.elsavo.onboarding.mf.nominee.bottomSheets.IdentityComponentLabels
import com.elsavo.onboarding.mf.nominee.bottomSheets.NomineeDetailsPagerBottomsheet
import com.elsavo.onboarding.mf.nominee.bottomSheets.NomineeIdentityBottomSheet
import com.elsavo.onboarding.mf.nominee.bottomSheets.NomineeInfoBottomSheet
import com.elsavo.onboarding.mf.nominee.bottomSheets.NomineePercentageBottomsheet
import com.elsavo.onboarding.mf.nominee.bottomSheets.NomineeRelationBottomSheet
import com.elsavo.onboarding.mf.nominee.bottomSheets.ShowAddSomeOneBottomSheet
import com.elsavo.onboarding.mf.nominee.nomineeState.DataState
import com.elsavo.onboarding.mf.nominee.nomineeState.EnableDisableUIState
import com.elsavo.onboarding.mf.nominee.nomineeState.GuardianRelationBottomSheetData
import com.elsavo.onboarding.mf.nominee.nomineeState.GuardianRelationShip
import com.elsavo.onboarding.mf.nominee.nomineeState.Identity
import com.elsavo.onboarding.mf.nominee.nomineeState.IdentityBottomSheetData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDetail
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeValidationField
import com.elsavo.onboarding.mf.nominee.nomineeState.RelationBottomSheetData
import com.elsavo.onboarding.mf.nominee.nomineeState.toNomineeNew
import com.elsavo.onboarding.mf.nominee.nomineeState.toNomineeRequest
import com.elsavo.onboarding.mf.nominee.uiData.TextFieldState
import com.elsavo.onboarding.mf.nominee.utils.NomineeBottomSheetType
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.toolBarTextStyle
import com.elsavo.theme.tsBlackNormal15
import com.elsavo.theme.tsTrueBlueSemiBold17
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Equity entry point. It builds its own NomineeViewModelNew from a factory-supplied repository
 * instead of using Hilt, runs the guardian and initial API setup once, and then hands everything
 * to NomineeUI with the Equity product.
 */
@Composable
fun EQNomineeScreenNew(
     onNextPressed: () -> Unit
) {
    val context = LocalContext.current
    // The context must be an Activity. Any other context makes this cast throw a
    // ClassCastException at composition time.
    val activity = context as Activity
    BackHandler(enabled = false, onBack = { activity.finish() })

    // remember keeps a single view model instance across recompositions of this composable. It is
    // not scoped to a ViewModelStore the way hiltViewModel is, so it lasts only as long as this
    // composition.
    val nvmn = remember { NomineeViewModelNew(ViewmodelFactory.getViewModelRepository(context)) }
    // Equity passes true here while the MutualFund screen passes false. NomineeUI reads
    // disableSkipState from this object to decide whether to render the Skip/Discard action at
    // all.
    val enableDisableUIState = EnableDisableUIState(true)

    // Keyed on Unit, so this runs once when the screen enters composition. Here the guardian flag
    // is set before the initial calls, which is the reverse of the MutualFund screen's order.
    LaunchedEffect(Unit) {
        nvmn.updateGuardianMandatory(FIProductNew.Equity)
        nvmn.doInitialApiCalls(FIProductNew.Equity)
    }

    NomineeUI(
        viewModel = nvmn,
        enableDisableUIState = enableDisableUIState,
        onNextPressed = onNextPressed,
        fiProduct = FIProductNew.Equity
    )
}

/**
 * Renders one nominee card: header, relationship picker, name field, optional DOB, identity picker
 * and, for minors, guardian fields. Each edit is reported through the matching callback rather
 * than changing nomineeData directly.
 */
@Composable
fun NomineeCardContainer(
    isCloseVisible: Boolean,
    nomineeIndex: Int,
    nomineeData: NomineeData,
    showDob: Boolean = false,
    isGuardianMandatory: Boolean,
    isGuardianFieldNeeded: Boolean,
    nomineeNameChange: (String) -> Unit,
    nomineeGuardianNameChange: (String) -> Unit,
    selectedDOB: (String) -> Unit,
    showNomineeRelationShips: () -> Unit,
    showNomineeGuardianRelationShips: () -> Unit,
    showIdentity: () -> Unit,
    updatedRelationship: (String) -> Unit,
    removeNominee: () -> Unit
) {
    val rowModifier: Modifier = Modifier

    Column(
        modifier = rowModifier,
        verticalArrangement = Arrangement.Top
    ) {
        NomineeHeader(isCloseVisible, nomineeIndex, removeNominee)

        NomineeRelationship(
            stringResource(R.string.nominee_relationship),
            nomineeData.relationship,
            showNomineeRelationShips,
            updatedRelationship
        )

        Spacer(modifier = Modifier.height(5.dp))

        // The hint changes with the chosen relationship. A blank relationship gives the generic
        // name hint. A relationship such as "Son" is formatted into the
        // ob_nominee_relationship_name_format string instead.
        NomineeEditTextField(
            if (nomineeData.relationship.relationship.isBlank()) {
                stringResource(R.string.ob_nominee_name_hint)
            } else {
                stringResource(
                    R.string.ob_nominee_relationship_name_format,
                    nomineeData.relationship.relationship
                )
            },
            ImeAction.Next,
            nomineeData.name,
            nomineeNameChange,
        )
        Spacer(modifier = Modifier.height(7.dp))

        // The DOB row only appears once a relationship has been picked and the caller asks for it
        // with showDob, which defaults to false. The spacer is still added whenever a relationship
        // is set.
        if (nomineeData.relationship.relationship.isNotEmpty()) {
            if (showDob) {
                NomineeDOB(
                    if (nomineeData.relationship.relationship.isBlank()) {
                        stringResource(R.string.ob_nominee_dob)
                    } else {
                        stringResource(
                            R.string.ob_nominee_Dob_format,
                            nomineeData.relationship.relationship
                        )
                    },
                    nomineeData.dob,
                    selectedDOB
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
        }

        NomineeIdentity(
            if (nomineeData.relationship.relationship.isBlank()) {
                stringResource(R.string.ob_nominee_identity)
            } else {
                stringResource(
                    R.string.ob_nominee_Identity_format,
                    nomineeData.relationship.relationship
                )
            },
            nomineeData.identity,
            showIdentity
        )
        Spacer(modifier = Modifier.height(5.dp))

        // Both conditions must hold for the guardian fields to show. A minor nominee still gets no
        // guardian inputs when the product does not need the guardian field.
        if (isGuardianFieldNeeded && nomineeData.isMinor) {
            GuardianEditTextField(
                stringResource(R.string.ob_guardian_name),
                ImeAction.Next,
                nomineeData.nomineeDetail.guardianName,
                nomineeGuardianNameChange
            )
            Spacer(modifier = Modifier.height(5.dp))
            NomineeGuardianRelationship(
                stringResource(R.string.guardian_relationship_hint),
                nomineeData.nomineeDetail.guardianRelationShip,
                showNomineeGuardianRelationShips
            )
        }
    }
}

/**
 * Draws the "Nominee" title row for a card. When isCloseVisible is true, it also numbers the card
 * and shows a close icon that calls onRemoveNomineeClicked.
 */
@Composable
fun NomineeHeader(
    isCloseVisible: Boolean,
    nomineeIndex: Int,
    onRemoveNomineeClicked: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The displayed number is one-based. Index 0 renders as "Nominee 1 " and index 2 as
        // "Nominee 3 ", including the trailing space.
        Text(
            text = if (isCloseVisible) {
                "${stringResource(R.string.ob_nominee)} ${nomineeIndex + 1} "
            } else {
                stringResource(R.string.ob_nominee)
            },
            modifier = Modifier
                .padding(top = 20.dp, end = 5.dp)
                .wrapContentSize(),
            style = tsBlackNormal15
        )

        if (isCloseVisible) {
            Image(
                painter = painterResource(id = R.drawable.ic_rounded_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .noRippleClickable(onRemoveNomineeClicked)
            )
        }
    }
}

/**
 * Shows the nominee cards in a lazy list bound to the caller's listState. Because the state comes
 * from outside, handleNomineeSubmission can scroll this same list to an invalid nominee.
 */
@Composable
fun NomineeList(
    nominees: List<NomineeData>,
    listState: LazyListState,
    isLoading: Boolean,
    viewModel: NomineeViewModelNew,
    onShowRelationBottomSheet: (RelationBottomSheetData) -> Unit,
    onShowIdentityBottomSheet: (Int) -> Unit,
    fiProduct: FIProductNew
) {
    // Collected once here and passed to every item, so all cards read the same snapshot of
    // nomineeUIState.
    val uiState = viewModel.nomineeUIState.collectAsState()
    val mContext = LocalContext.current
    val activity = mContext.findActivity()
    // Track screen view
    LaunchedEffect(Unit) {
        MFAnalytics.trackScreen(activity, "Onboarding : Nominee : OptIn")
    }
    // Show Nominee List
    if (nominees.isNotEmpty()) {
        LazyColumn(
            modifier = Modifier
                .padding(top = 30.dp)
                .blurEffect(),
            state = listState
        ) {
            // NomineeItemContent returns a lambda that is invoked immediately with the
            // LazyItemScope (this) and the row index. Each row is therefore rendered by index
            // against the full nominees list.
            itemsIndexed(nominees) { index, _ ->
                NomineeItemContent(
                    items = nominees,
                    nominees = nominees,
                    viewModel = viewModel,
                    onShowIdentityBottomSheet = onShowIdentityBottomSheet,
                    nomineeUIState = uiState,
                    onShowRelationBottomSheet = onShowRelationBottomSheet,
                    fiProduct = fiProduct
                )(this, index)
            }
        }
    }
}

/**
 * MutualFund entry point. It uses Hilt-scoped view models and routes the system back action to the
 * logout confirmation callback. After a successful submission, it also marks the Nominee block
 * complete on the FormViewModel.
 */
@Composable
fun NomineeScreenNew(
    isFromEdit: Boolean = false,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit
) {
    val nvmn: NomineeViewModelNew = hiltViewModel()
    val formViewModel = hiltViewModel<FormViewModel>()
    val enableDisableUIState = EnableDisableUIState(false)
    // Wrapping the lambda in remember keyed on showLogOutConfirmBottomSheet keeps the same onBack
    // instance until the caller supplies a different callback.
    BackHandler(enabled = false, onBack = remember(showLogOutConfirmBottomSheet) {
        {
            showLogOutConfirmBottomSheet(true)
        }
    })

    // Runs once per composition entry. In this flow, the initial API calls are started before the
    // guardian flag is updated.
    LaunchedEffect(Unit) {
        nvmn.doInitialApiCalls(FIProductNew.MutualFund)
        nvmn.updateGuardianMandatory(FIProductNew.MutualFund)
    }
    NomineeUI(
        viewModel = nvmn,
        enableDisableUIState = enableDisableUIState,
        onNextPressed = { formViewModel.apply {
            updateProfileBlockComplete(OBBlockName.Nominee)
            onNextPressed()
        }
        },
        fiProduct = FIProductNew.MutualFund
    )

}

/**
 * Shared nominee screen body. It renders the header, nominee list, contact card and Continue
 * button, plus every bottom sheet. Sheet visibility comes either from flags in nomineeUIState or
 * from the local remembered variables declared below.
 */
@Composable
fun NomineeUI(
    viewModel: NomineeViewModelNew,
    enableDisableUIState: EnableDisableUIState,
    onNextPressed: () -> Unit,
    fiProduct: FIProductNew
) {
    val uiState by viewModel.nomineeUIState.collectAsState()
    val focusManager = LocalFocusManager.current
    val nomineeListState = rememberLazyListState()
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Local bottom sheet states
    var relationSheetData by remember { mutableStateOf<RelationBottomSheetData?>(null) }
    var showInfoBottomSheet by remember { mutableStateOf(false) }
    var showDiscardNomineeInfoBottomSheet by remember { mutableStateOf(false) }
    var showRelationshipBottomSheet by remember { mutableStateOf(false) }
    // Handle showing contact details bottom sheet
    if (uiState.nomineePrimaryUIState.showDetailsBottomSheet) {
        val addressFromGetApi = uiState.nomineePrimaryUIState.addressFromGetApi
        val isGuardianMandatory = uiState.nomineePrimaryUIState.isGuardianMandatory
        val nomineeList = uiState.nomineePrimaryUIState.nomineeList
        val isGuardianAdditionalFieldNeeded =
            uiState.nomineePrimaryUIState.isGuardianAdditionalFieldNeeded

        NomineeDetailsPagerBottomsheet(
            nomineeList,
            {
                focusManager.clearFocus()
                keyboardController?.hide()
                viewModel.showContactDetailsBottomSheet(false, 0)
            },
            { updatedNominees ->
                focusManager.clearFocus()
                keyboardController?.hide()
                viewModel.showContactDetailsBottomSheet(false, 0)
                viewModel.updateNomineeDetails(updatedNominees)
            },
            isGuardianMandatory,
            isGuardianAdditionalFieldNeeded,
            uiState.nomineePrimaryUIState.invalidIndexForNomineeDetails,
            addressFromGetApi
        )
    }
    // Re-runs updateContactDetailsVisibility each time disableAddNominee changes, as well as once
    // when the screen first composes.
    LaunchedEffect(uiState.nomineePrimaryUIState.disableAddNominee) {
        viewModel.updateContactDetailsVisibility()
    }
    // The percentage sheet appears when there is more than one nominee, or when validation fails
    // on SHARE. Confirming it is the opted-in submit path for the multi-nominee case.
    if (uiState.nomineePrimaryUIState.showPercentageBottomSheet) {
        NomineePercentageBottomsheet(
            uiState.nomineePrimaryUIState.nomineeList,
            { viewModel.updateShowPercentageBottomSheet(false) },
            { updatedNominees ->
                viewModel.updateNomineeDetails(updatedNominees)
                viewModel.updateShowPercentageBottomSheet(false)
                val lookUpFilter = viewModel.getLookupLocal(FILookupType.EQNomineeRelation)
                val filterData =
                    updatedNominees.map { data ->
                        data.nomineeDetail.toString()
                        data.toNomineeNew(lookUpFilter,fiProduct)
                    }

                val request = toNomineeRequest(
                    investorId = viewModel.investorId,
                    optedOut = OptInOptOut.OptedIn(filterData)
                )
                viewModel.postNomineeInfo(fiProduct,request) { onNextPressed() }
                // The analytics event is logged right after postNomineeInfo is called. It does not
                // wait for that call's result.
                MFAnalytics.logEventsForCleverTapAnalytics(
                    CleverTapEventType.ButtonClickedEvent(
                        buttonText = "Continue",
                        buttonName = "nominee_submit",
                        pageName = "Nominee_Optin_screen",
                        productName = fiProduct.value,
                    )
                )

            })
    }

    // The outer tap detector clears focus on a tap anywhere that is not consumed by a child, which
    // also dismisses the keyboard for a focused field.
    Box(modifier = Modifier
        .fillMaxSize()
        .pointerInput(Unit) {
            detectTapGestures(
                onTap = { focusManager.clearFocus() }
            )
        }) {
        val coroutineScope = rememberCoroutineScope()
        // Holds the bottom panel's measured height in pixels, which starts at 0. It is converted
        // to dp so the list column leaves room above the Continue area. At density 2.0, a 300 px
        // panel gives 150.dp of padding. The first frame has no padding until the panel is
        // measured.
        val buttonHeight = remember { mutableStateOf(0) }
        val bottomPadding = with(LocalDensity.current) { buttonHeight.value.toDp() }
        Column(
            modifier = Modifier.fillMaxSize().padding(bottom = bottomPadding),
            verticalArrangement = Arrangement.Top
        ) {
            // Header
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.ob_nominee),
                        modifier = Modifier.alignByBaseline(),
                        color = Color.Black,
                        style = toolBarTextStyle
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info_new),
                        contentDescription = "Nominee Info",
                        modifier = Modifier
                            .size(20.dp)
                            .padding(start = 2.dp)
                            .noRippleClickable { showInfoBottomSheet = true },
                        tint = brandeisBlue
                    )
                }
                val skip = stringResource(id = R.string.skip)
                // When skip is disabled, the header shows no skip or discard action at all,
                // whatever the data state is.
                if (!enableDisableUIState.disableSkipState) {
                    when (uiState.nomineePrimaryUIState.dataState) {
                        // With no nominee data yet, Skip posts an OptedOut request straight away,
                        // and onNextPressed runs from its completion callback.
                        DataState.Empty -> {
                            Text(
                                text = skip,
                                modifier = Modifier.alignByBaseline().clickable {
                                    MFAnalytics.logEventsForCleverTapAnalytics(
                                        CleverTapEventType.ButtonClickedEvent(
                                            buttonText = skip,
                                            buttonName = "Nom_optout_skip",
                                            pageName = "Nominee_Optin_screen",
                                            productName = fiProduct.value,
                                        )
                                    )
                                    viewModel.postNomineeInfo(
                                        fiProduct,
                                        toNomineeRequest(
                                            investorId = viewModel.investorId,
                                            optedOut = OptInOptOut.OptedOut
                                        )
                                    ) { onNextPressed() }
                                },
                                style = tsTrueBlueSemiBold17
                            )
                        }

                        // Once nominee data exists, Discard only sets the discard-sheet flag in
                        // the view model. The actual opt-out is posted from that sheet's confirm
                        // action.
                        DataState.Data -> {
                            Row(
                                modifier = Modifier.alignByBaseline().run {
                                    noRippleClickable {
                                        viewModel.showDiscardNomineeInfoBottomSheet(true)
                                    }
                                }
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_discard),
                                    contentDescription = null,
                                    modifier = Modifier.alignByBaseline().size(15.dp)
                                )
                                Text(
                                    text = stringResource(R.string.discard),
                                    modifier = Modifier.alignByBaseline().padding(start = 5.dp),
                                    style = tsTrueBlueSemiBold17
                                )
                            }
                        }

                        else -> {

                        }
                    }

                }
            }

            // Relation requests are kept in local state for the picker sheet below. Identity
            // requests go through the view model, whose visibility flag triggers the lookup fetch
            // in the LaunchedEffect further down.
            NomineeList(
                nominees = uiState.nomineePrimaryUIState.nomineeList,
                listState = nomineeListState,
                isLoading = uiState.isLoading,
                viewModel = viewModel,
                onShowRelationBottomSheet = { bottomSheetData ->
                    relationSheetData = bottomSheetData
                    showRelationshipBottomSheet = true
                }, // Pass the callback
                onShowIdentityBottomSheet = { index ->
                    viewModel.updateIdentityBottomSheet(
                        IdentityBottomSheetData(
                            visibility = true,
                            index = index
                        )
                    )
                },
                fiProduct
            )
        }

        // Bottom content; its height pads the list above
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onGloballyPositioned { coordinates ->
                    buttonHeight.value = coordinates.size.height
                }
        ) {
            // Contact details section
            if (uiState.nomineePrimaryUIState.showContactDetailsView) {
                // The Edit action first runs the same share update and validation as submit. It
                // then opens the contact sheet at index 0 in every case except one: a failed
                // validation whose first invalid field is NAME.
                NomineeDetailsCard(
                    {
                        MFAnalytics.logEventsForCleverTapAnalytics(
                            CleverTapEventType.ButtonClickedEvent(
                                buttonText = "Edit",
                                buttonName = "Nom_details_edit",
                                pageName = "Nominee_Optin_screen",
                                productName = fiProduct.value,
                            )
                        )
                        val nomineeList = viewModel.updateNomineeSharesEqually()
                        val validationStatus = viewModel.validateAllNominees(nomineeList)
                        // Open the contact details sheet unless the first invalid field is the name.
                        if (validationStatus.isValid ||
                            validationStatus.firstInvalidField != NomineeValidationField.NAME
                        ) {
                            viewModel.showContactDetailsBottomSheet(true,0)
                        }
                    },
                    Modifier.fillMaxWidth(),
                )
            }

            // Continue Button
            ContinueButton(
                false,
                stringResource(R.string.onboarding_continue),
                focusManager,
                {
                    handleNomineeSubmission(
                        viewModel= viewModel,
                        fiProduct = fiProduct,
                        onNextPressed = onNextPressed,
                        coroutineScope = coroutineScope,
                        nomineeListState = nomineeListState,
                        uiState = uiState
                    )

                },
                {},
                500L
            )
        }

        // Loading Indicator
        if (uiState.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(30.dp).align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }

        // Error Bottomsheet
        if (uiState.errorMessage.showError) {
            LaunchedEffect(uiState.errorMessage.message) {
                MFAnalytics.logEventsForCleverTapAnalytics(
                    CleverTapEventType.FrontEndError(
                        errorType = "input_validation_error",
                        errorMessage = uiState.errorMessage.message,
                        pageName = "nominee_submit_landing",
                    )
                )
            }
            ShowErrorBottomSheet(
                uiState.errorMessage.message,
                viewModel::resetErrorBottomSheet
            )
        }

        // FAQ Bottomsheet
        if (uiState.faq.showFAQ) {
            // Closing the FAQ sheet also clears the need-help flag and resets the expanded FAQ
            // entries, so a later opening starts collapsed.
            ShowFAQBottomSheet(
                {
                    viewModel.updateFAQUIState(false)
                    viewModel.updateNeedHelpUIState(false)
                    viewModel.resetExpandState()
                },
                uiState.faq.faqList,
                { viewModel.updateExpandList(it) })
        }


        if (uiState.nomineePrimaryUIState.showAddNomineeBottomSheet) {
            ShowAddSomeOneBottomSheet(
                NomineeBottomSheetType.ADD_NOMINEE,
                fiProduct,
                { viewModel.showAddNomineeInfoBottomSheet(false) },
                {
                    // The size is read before addNominee, so it equals the new nominee's index.
                    // With 2 existing nominees, the new one lands at index 2, and the relationship
                    // picker is opened for index 2.
                    val nomineeListSize = viewModel.getNomineeListSize()
                    viewModel.addNominee(NomineeData(nomineeDetail = NomineeDetail(
                        email = TextFieldState(viewModel.email),
                        mobile =  TextFieldState(viewModel.mobile),
                    )))
                    viewModel.showAddNomineeInfoBottomSheet(false)
                    // The picker receives a fresh NomineeData, so its selectedValue comes from
                    // that new object's relationship and not from a stored nominee.
                    showRelationship(viewModel,uiState,
                        { data ->
                            relationSheetData = data
                            showRelationshipBottomSheet = true
                        },
                        index = (nomineeListSize),
                            NomineeData(nomineeDetail = NomineeDetail(
                                email = TextFieldState(viewModel.email),
                                mobile =  TextFieldState(viewModel.mobile),
                            )),
                        )
                },
                {
                    // The third action hides the add sheet and then runs the normal Continue
                    // submission on the current list.
                    viewModel.showAddNomineeInfoBottomSheet(false)
                    handleNomineeSubmission(
                        viewModel,
                        fiProduct = fiProduct,
                        onNextPressed = onNextPressed,
                        coroutineScope = coroutineScope,
                        nomineeListState = nomineeListState,
                        uiState = uiState
                    )

                }
            )
        }

        // The first two callbacks both just hide the sheet. Only the third posts an OptedOut
        // request and advances through postNomineeInfo's completion callback.
        if (uiState.nomineePrimaryUIState.showDiscardBottomSheet) {
            DiscardBottomSheet(
                {viewModel.showDiscardNomineeInfoBottomSheet(false)},
                {viewModel.showDiscardNomineeInfoBottomSheet(false)},
                {
                    viewModel.showDiscardNomineeInfoBottomSheet(false)
                    viewModel.postNomineeInfo(
                        fiProduct,
                        toNomineeRequest(
                            investorId = viewModel.investorId,
                            optedOut = OptInOptOut.OptedOut
                        )
                    ) { onNextPressed() }
                }
            )
        }

        // Need Help BottomSheet
        if (uiState.showNeededHelp) {
            // Both help actions fetch the Nominee FAQ category. Only when that completes does
            // faqCallback swap the need-help sheet for the FAQ sheet.
            NeedHelpBottomSheet(
                {
                    viewModel.updateNeedHelpUIState(false)
                },
                {
                    viewModel.getFAQ(listOf(FAQCategory.Nominee)) {
                        faqCallback(viewModel)
                    }
                },
                {
                    viewModel.getFAQ(listOf(FAQCategory.Nominee)) {
                        faqCallback(viewModel)
                    }
                }
            )
        }

        // Confirming opt-in here hides the sheet and opens the relationship picker for nominee
        // index 0. Declining posts OptedOut and logs the opt-out event.
        if (uiState.nomineePrimaryUIState.showSkipBottomSheet) {
            NomineeSkipBottomSheet(
                { isPrivate ->
                    MFAnalytics.logEventsForCleverTapAnalytics(
                        CleverTapEventType.ButtonClickedEvent(
                            buttonText = "Yes",
                            buttonName = "Nom_optin",
                            pageName = "",
                            productName = fiProduct.value,
                        )
                    )
                    viewModel.showSkipNomineeInfoBottomSheet(false)
                    showRelationship(viewModel,uiState,
                        { data ->
                            relationSheetData = data
                            showRelationshipBottomSheet = true
                        },
                        index = 0,
                            NomineeData(nomineeDetail = NomineeDetail(
                                email = TextFieldState(viewModel.email),
                                mobile =  TextFieldState(viewModel.mobile),
                            )))

                },
                {
                    viewModel.showSkipNomineeInfoBottomSheet(false)
                    viewModel.postNomineeInfo(
                        fiProduct,
                        toNomineeRequest(
                            investorId = viewModel.investorId,
                            optedOut = OptInOptOut.OptedOut
                        )
                    ) { onNextPressed() }
                    MFAnalytics.logEventsForCleverTapAnalytics(
                        CleverTapEventType.ButtonClickedEvent(
                            buttonText = "Not Now",
                            buttonName = "Nom_optout",
                            pageName = "",
                            productName = fiProduct.value,
                        )
                    )
                },
                fiProduct.value
            )
        }

        // NomineeInfoBottomSheet
        if (showInfoBottomSheet) {
            NomineeInfoBottomSheet(
                fiProduct
            ) { showInfoBottomSheet = false }
        }

        // Relationship bottom sheet
        if (relationSheetData != null && showRelationshipBottomSheet) {
            relationSheetData?.let { user ->
                NomineeRelationBottomSheet(
                    user.relationsList,
                    user.otherRelations,
                    user.selectedValue,
                    {
                        showRelationshipBottomSheet = false
                        relationSheetData = null
                    },
                    { relation, _ ->
                        viewModel.updateNomineeRelationshipState(
                            user.nomineeIndex,
                            relation
                        ) // Update the relationship state
                    }
                )
            }
        }

        // Keyed on visibility alone, so the fetch runs when the flag flips. The index is read at
        // launch time, so a later index change while the flag stays true does not relaunch it.
        // When the lookup is ready, identityLookupCallback opens the fragment-based identity
        // sheet.
        LaunchedEffect(uiState.nomineePrimaryUIState.showIdentityBottomSheet.visibility) {
            val index = uiState.nomineePrimaryUIState.showIdentityBottomSheet.index
            if (uiState.nomineePrimaryUIState.showIdentityBottomSheet.visibility) viewModel.getOrFetchLookup(FILookupType.NomineeIdentificationType) {
                identityLookupCallback(viewModel, index, context, focusManager)
            }
        }
        if (uiState.nomineePrimaryUIState.showGuardianRelationBottomSheet.visibility) {
            // Remembered inside the visibility branch, so this resets to null whenever the
            // guardian sheet leaves composition. Each opening therefore fetches fresh lookup
            // values.
            var guardianRelations by remember { mutableStateOf<List<FICommonLookupValue>?>(null) }
            LaunchedEffect(uiState.nomineePrimaryUIState.showGuardianRelationBottomSheet.visibility) {
                if (uiState.nomineePrimaryUIState.showGuardianRelationBottomSheet.visibility) {
                    viewModel.getOrFetchLookup(FILookupType.EQNomineeRelation) {
                        guardianRelations = it
                    }
                }
            }
            // The picker is only drawn once the lookup values have arrived. It preselects the
            // guardian relationship already stored on the nominee at the sheet's index.
            guardianRelations?.let { lookupDetails ->
                EqNomineeRelationshipBS(
                    uiState.nomineePrimaryUIState.nomineeList[uiState.nomineePrimaryUIState.showGuardianRelationBottomSheet.index].nomineeDetail.guardianRelationShip.relationship,
                    stringResource(R.string.for_nominee_guardian_is),
                    lookupDetails,
                    {
                        // On selection, the local lookup is cleared and the relation is stored
                        // with an empty second field. The sheet is then hidden by resetting its
                        // data to visibility false with index -1.
                        guardianRelations = null
                        viewModel.updateGuardianRelationShip(
                            uiState.nomineePrimaryUIState.showGuardianRelationBottomSheet.index,
                            GuardianRelationShip(it, "")
                        )
                        viewModel.updateNomineeGuardianBottomSheet(
                            GuardianRelationBottomSheetData(false, -1)
                        )
                    },
                    {
                        guardianRelations = null
                        viewModel.updateNomineeGuardianBottomSheet(
                            GuardianRelationBottomSheetData(false, -1)
                        )
                    }
                )
            }
        }
    }
}

/**
 * Validates the current nominees and then either submits or points the user at the first problem.
 * One valid nominee is posted directly. Several valid nominees open the percentage sheet first,
 * and that sheet's confirm performs the post.
 */
private fun handleNomineeSubmission(
    viewModel: NomineeViewModelNew,
    fiProduct: FIProductNew,
    onNextPressed: () -> Unit,
    coroutineScope: CoroutineScope,
    nomineeListState: LazyListState,
    uiState: NomineeState.NomineeViewState
) {
    // Validation runs on the list returned by updateNomineeSharesEqually, not on uiState, so the
    // shares it checks are the ones that call produced.
    val nomineeList = viewModel.updateNomineeSharesEqually()
    val validationStatus = viewModel.validateAllNominees(nomineeList)
    if (validationStatus.isValid) {
        val lookUpFilter = viewModel.getLookupLocal(FILookupType.EQNomineeRelation)
        val filterData =
            nomineeList.map { data ->
                data.nomineeDetail.toString()
                data.toNomineeNew(lookUpFilter,fiProduct)
            }
        // The size check decides the path. With 2 nominees, the percentage sheet opens and nothing
        // is posted yet. With 1 nominee, an OptedIn request is posted immediately and
        // onNextPressed runs on completion.
        if (filterData.size > 1) {
            viewModel.updateShowPercentageBottomSheet(true)
        } else {
            val request = toNomineeRequest(
                investorId = viewModel.investorId,
                optedOut = OptInOptOut.OptedIn(filterData)
            )
            viewModel.postNomineeInfo(fiProduct,request) {
                onNextPressed()
            }
        }
    } else {
        // Card-level fields scroll the list to the failing nominee. Contact and guardian-name
        // fields open the contact sheet at the failing index, defaulting to 0. SHARE reopens the
        // percentage sheet.
        when (validationStatus.firstInvalidField) {
            NomineeValidationField.NAME,
            NomineeValidationField.RELATIONSHIP,
            NomineeValidationField.DOB,
            NomineeValidationField.IDENTITY,
            NomineeValidationField.GUARDIAN_RELATIONSHIP -> {
                validationStatus.firstInvalidIndex?.let { index ->
                    coroutineScope.launch {
                        nomineeListState.animateScrollToItem(index.toInt(), 0)
                    }
                }
            }
            NomineeValidationField.EMAIL,
            NomineeValidationField.MOBILE,
            NomineeValidationField.GUARDIAN_NAME -> {
                // When isGuardianAdditionalFieldNeeded is true, these failures do not open the
                // contact sheet, and only the scroll below applies.
                if (!uiState.nomineePrimaryUIState.isGuardianAdditionalFieldNeeded)
                    viewModel.showContactDetailsBottomSheet(true,validationStatus.firstInvalidIndex?.toInt() ?: 0)
            }
            NomineeValidationField.SHARE ->
                viewModel.updateShowPercentageBottomSheet(true)
            else->{}
        }

        // Scroll to first invalid nominee
        validationStatus.firstInvalidIndex?.let { index ->
            coroutineScope.launch {
                nomineeListState.animateScrollToItem(index.toInt(), 0)
            }
        }
    }
}

/**
 * Shows the identity picker as a fragment-based bottom sheet on the given activity's
 * supportFragmentManager, under the fixed tag "NomineeIdentityBottomSheet". The selection and
 * dismissal callbacks are passed straight through to the sheet.
 */
fun openIdentityBottomSheet(
    activity: AppCompatActivity,
    identityList: List<FICommonLookupValue>,
    identityValidationList: List<IdentityValidationRule>,
    identityComponentLabels: IdentityComponentLabels,
    nomineeIdentity: Identity,
    isMinor: Boolean,
    onIdentitySelected: (Identity) -> Unit,
    onDismiss: () -> Unit
) {
    val bottomSheet = NomineeIdentityBottomSheet(
        identityList,
        identityValidationList,
        nomineeIdentity,
        identityComponentLabels,
        isMinor,
        onIdentitySelected,
        onDismiss,
    )
    bottomSheet.show(activity.supportFragmentManager, "NomineeIdentityBottomSheet")
}

/**
 * Fetches the three relation lookups in one request. When all of them are present, it builds the
 * picker data from the relations still available given the current nominee list, and hands it to
 * onShowRelationBottomSheet. If any lookup is missing or null, no picker is shown.
 */
fun showRelationship(
    viewModel: NomineeViewModelNew,
    nomineeUIState: NomineeState.NomineeViewState,
    onShowRelationBottomSheet: (RelationBottomSheetData) -> Unit,
    index: Int,
    nomineeInfo: NomineeData
) {
    // The first lookup type is chosen by the view model's dynamicNomineeRelationType. The same
    // call is used again below to read the result, so the key must match.
    val requiredLookupTypes = listOf(
        viewModel.dynamicNomineeRelationType().value,
        FILookupType.NomineeOtherRelationShip.value,
        FILookupType.NonRepeatableNomineeRelationships.value,
    )
    viewModel.getOrFetchLookupMultiple(FILookUpRequest(requiredLookupTypes)) { lookupMap ->
        val missingKeys = requiredLookupTypes.filter { it !in lookupMap.keys }

        if (missingKeys.isEmpty()) {
            val inherentRelationships = lookupMap[viewModel.dynamicNomineeRelationType().value]
            val nomineeOtherRelationshipsMaster =
                lookupMap[FILookupType.NomineeOtherRelationShip.value]
            val nonRepeatableRelationshipMasters =
                lookupMap[FILookupType.NonRepeatableNomineeRelationships.value]


            // A key can be present and still map to null. This check also keeps the picker closed
            // in that case.
            if (inherentRelationships != null && nomineeOtherRelationshipsMaster != null && nonRepeatableRelationshipMasters != null) {
                // Relationships still available for this nominee
                val availableRelationships = viewModel.getAvailableRelationships(
                    inherentRelationships,
                    nonRepeatableRelationshipMasters,
                    nomineeUIState.nomineePrimaryUIState.nomineeList
                )
                onShowRelationBottomSheet(
                    RelationBottomSheetData(
                        nomineeIndex = index,
                        relationsList = availableRelationships,
                        otherRelations = nomineeOtherRelationshipsMaster,
                        selectedValue = nomineeInfo.relationship.relationship
                    )
                )
            }
        } else {
            missingKeys.toString()
        }
    }
}

/**
 * Hides the need-help sheet before showing the FAQ sheet, so the two are not shown together.
 */
private fun faqCallback(viewModel: NomineeViewModelNew) {
    viewModel.updateNeedHelpUIState(false)
    viewModel.updateFAQUIState(true)
}

/**
 * Runs after the identity type lookup is available, and opens the identity sheet for the nominee
 * at index. The context must be an AppCompatActivity, because the sheet is shown through
 * supportFragmentManager and a different context makes the cast throw.
 */
private fun identityLookupCallback(
    viewModel: NomineeViewModelNew,
    index: Int,
    context: Context,
    focusManager: FocusManager,
) {
    val lookupList = viewModel.getLookupLocal(FILookupType.NomineeIdentificationType)
    val validationList = viewModel.getIdentityValidationList()

    // An empty lookup means there is nothing to choose from. The generic error sheet is shown
    // instead, and the identity sheet is not opened.
    if (lookupList.isEmpty()) {
        // No cached or fetched identity types
        viewModel.updateError(context.getString(R.string.something_went_wrong))
        return
    }

    // A null validation list is replaced with an empty list. The current identity is read directly
    // from nomineeUIState at the given index, so that index must be valid in the current list.
    openIdentityBottomSheet(
        activity = context as AppCompatActivity,
        identityList = lookupList,
        identityValidationList = validationList ?: emptyList(),
        identityComponentLabels = IdentityComponentLabels(
            title = context.getString(R.string.nominee_identity_title),
            buttonText = context.getString(R.string.next)
        ),
        nomineeIdentity = viewModel.nomineeUIState.value.nomineePrimaryUIState.nomineeList[index].identity,

        isMinor = false,
        onIdentitySelected = { selectedNominee ->
            viewModel.onIdentityChange(index, selectedNominee.type, selectedNominee.value, selectedNominee.name)
        },
        onDismiss = {
            viewModel.updateIdentityBottomSheet(IdentityBottomSheetData(visibility = false, index = -1))
            focusManager.clearFocus()
        }
    )
}
