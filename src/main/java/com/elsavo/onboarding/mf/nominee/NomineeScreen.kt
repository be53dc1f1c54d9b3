/*
 * Builds the nominee step of onboarding in Jetpack Compose: a list of nominee cards where the user
 * enters each nominee's name, share percentage, date of birth and relationship, plus guardian
 * details when the nominee is a minor, and then submits, skips or discards. NomineeScreen gets the
 * view models from Hilt and starts the lookup and nominee fetches. ScaffoldWidget collects the
 * NomineeViewModel's shared flow into local state holders (nominee list, loading flag, data state,
 * error text) and draws the header, progress spinner, error sheet, cards and continue button from
 * them. Each card binds FormTextValidators fields, found by name in the nominee's form state, and
 * writes every edit straight back into the nominee object before running the matching view-model
 * validator. Share percentages are also written into viewModel.processedData by index. Pickers
 * share viewModel.isBottomSheetOpen, so a click while it is set opens nothing.
 */
package com.elsavo.onboarding.mf.nominee

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fiadvisor.R
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.onboarding.mf.bottomsheet.InfoBottomSheetData
import com.elsavo.onboarding.mf.bottomsheet.OBInfoActionBottomSheet
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.theme.mobileNumberHintTextStyle
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.platform.LocalContext
import com.elsavo.commonComponents.blurEffect
import com.elsavo.commonComponents.findActivity
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.network.model.FIDataState
import com.elsavo.onboarding.mf.kycdetails.ContinueButton
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.toolBarTextStyle
import com.elsavo.theme.tsTrueBlueSemiBold17
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.OBInvestorGuardianInfo
import com.elsavo.theme.UNSELECTEDGRAY
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.darkSilver
import com.elsavo.theme.descriptionTextStyle
import com.elsavo.theme.errorRed
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.termsConditionTextStyle
import com.elsavo.util.SliderValueHorizontal
import com.elsavo.commonComponents.CurvedBox
import com.elsavo.commonComponents.EditText
import com.elsavo.commonComponents.ShowDobBottomSheet
import com.elsavo.theme.errorTextStyle
import com.elsavo.commonComponents.ShowRelationBottomSheet
import com.elsavo.commonComponents.TextView17spRegular
import android.text.TextUtils
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher

/**
 * Asks the user to confirm discarding the entered nominees. The caller supplies both button
 * actions, and dismissing the sheet only reports false through showHideBS.
 */
@Composable
fun DiscardBottomSheet(
    showHideBS: (Boolean) -> Unit,
    negativeAction: () -> Unit, //donot Discard
    positiveAction: () -> Unit, //Discard
) {

    // The sheet shows only a title and yes/no labels; the description is deliberately empty.
    val data = InfoBottomSheetData(
        title = stringResource(id = R.string.nominee_discard_title),
        description = "",
        negativeButtonText = stringResource(id = R.string.no),
        positiveButtonText = stringResource(id = R.string.yes),
    )

    // The dismiss lambda is remembered per showHideBS, so the sheet gets the same instance across
    // recompositions unless the callback itself changes.
    OBInfoActionBottomSheet(
        infoBottomSheetData = data,
        positiveAction = positiveAction,
        negativeAction = negativeAction,
        dismissAction = remember(showHideBS) { { showHideBS(false) } },
    )
}

/**
 * Static declaration heading with top padding; it takes no input and reads no state.
 */
@Composable
fun NomineeIntroName(
) {
    Text(
        stringResource(id = R.string.delcare_nom),
        modifier =
        Modifier
            .padding(top = 30.dp, end = 5.dp)
            .fillMaxWidth(),
        style = mobileNumberHintTextStyle,
    )
}

/**
 * Entry composable for the step; it draws the scaffold and triggers data loading once per entry
 * into composition.
 */
@Composable
fun NomineeScreen(
    isFromEdit: Boolean = false,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit
) {
    // Both view models come from the nearest ViewModelStoreOwner, so the scaffold, the cards and
    // the effect below all use the same NomineeViewModel instance.
    val formViewModel: FormViewModel = hiltViewModel()
    val nomineeViewModel: NomineeViewModel = hiltViewModel()

    // With enabled set to false the handler is registered but inactive, so back presses pass to
    // the next handler and this callback is not invoked.
    BackHandler(
        false, onBack = remember(showLogOutConfirmBottomSheet) { { showLogOutConfirmBottomSheet(true) } }
    )

    ScaffoldWidget(nomineeViewModel, formViewModel, isFromEdit = isFromEdit)

    // Keyed on a constant, so this runs once when the screen enters composition and not on
    // recomposition.
    LaunchedEffect(key1 = true) {
        // A fetch happens only when either relation list is missing. Even if just one list is
        // missing, both lookup types go into a single request.
        if (nomineeViewModel.getLookupRelationShipsByKey(FILookupType.NomineeRelation.value) == null || nomineeViewModel.getLookupRelationShipsByKey(
                FILookupType.GuardianRelation.value
            ) == null
        ) {
            nomineeViewModel.fetchLookup(
                request = FILookUpRequest(listOf(FILookupType.NomineeRelation.value, FILookupType.GuardianRelation.value))
            )
        }
        // Called after the lookup check on every entry, whether or not the lookups were already
        // cached.
        nomineeViewModel.fetchNominee()
    }
}

/**
 * Explains why a nominee matters before the user skips. The wording depends on the selected
 * product, and both dismissal paths only report false through showHideBS.
 */
@Composable
fun NomineeSkipBottomSheet(
    showHideBS: (Boolean) -> Unit,
    positiveAction: () -> Unit,
    selectedProduct: String? = null
) {
    val context = LocalContext.current
    // Only an exact match with the equity product value picks the stock wording; null or any other
    // product picks the mutual fund wording.
    val isEquityAMC = selectedProduct == FIProductNew.Equity.value
    // The chosen product phrase fills the format argument of the description string.
    val nomineeDesc =
        context.getString(
            R.string.nominee_importance_description,
            if (isEquityAMC) stringResource(R.string.nominee_trust_stock_type) else stringResource(
                R.string.nominee_trust_mf_type
            )
        )

    OBInfoActionBottomSheet(
        InfoBottomSheetData(
            stringResource(R.string.add_nominee_title),
            nomineeDesc,
            stringResource(R.string.nominee_add_cta),
            stringResource(R.string.not_now)
        ),
        positiveAction,
        { showHideBS(false) },
        { showHideBS(false) }
    )
}

/**
 * Shows the nominee cards in a lazy list tied to the scaffold's list state, which the continue
 * button uses to scroll to an invalid card.
 */
@Composable
fun PrePopulateData(
    nomineeInfoList: List<NomineeInfoWithState>,
    viewModel: NomineeViewModel,
    listState: LazyListState,
    isLoading: Boolean
) {
    // Tracked once when PrePopulateData enters composition, including when the list is empty.
    val activity = LocalContext.current.findActivity()
    LaunchedEffect(Unit) {
        MFAnalytics.trackScreen(activity,"Onboarding : Nominee : OptIn")
    }
    // Nothing is drawn for an empty list, so the header and continue button are the only content
    // left.
    if (nomineeInfoList.isNotEmpty()) {
        LazyColumn(
            modifier = Modifier
                .padding(top = 30.dp)
                .blurEffect(),
            state = listState
        ) {

            // Each row's content comes from PrePopulateNomineeItem, given the full list twice, the
            // view model and the loading flag. The returned content is then called with this item
            // scope and the row index.
            itemsIndexed(
                nomineeInfoList
            ) { index, item ->
                PrePopulateNomineeItem(nomineeInfoList, nomineeInfoList, viewModel, isLoading)(this, index)
            }
        }
    }
}

/**
 * Owns the screen's UI state and wires view-model events, validation and the bottom sheets
 * together. The skip sheet is placed after the Box, so it is composed outside the full-screen
 * container.
 */
@Composable
fun ScaffoldWidget(
    viewModel: NomineeViewModel,
    formViewModel: FormViewModel,
    isFromEdit: Boolean = false,
) {
    val coroutineScope = rememberCoroutineScope()
    val showSkipNomineeBottomSheet = remember { mutableStateOf(false) }
    // These local setters are passed as function references to the event collector and the discard
    // sheet, so those callers change the remembered state without holding the state objects.
    fun setSkipNomineeData(data: Boolean) {
        showSkipNomineeBottomSheet.value = data
    }
    val showDiscardBottomSheet = remember { mutableStateOf(false) }
    fun setDiscardBSData(data: Boolean) {
        showDiscardBottomSheet.value = data
    }
    val showNeedHelp = remember { mutableStateOf(false) }
    // Null until the collector reports a state. While it is null the header shows neither Skip nor
    // Discard.
    val nomineeDataState = remember { mutableStateOf<DataState?>(null) }
    // Set by the event collector. While it is true, continue taps are ignored so a navigation
    // already under way cannot be started twice.
    val isNavigation = remember { mutableStateOf(false) }
    val nomineeListState: LazyListState = rememberLazyListState()
    val context = LocalContext.current
    val showFaq = remember { mutableStateOf(false) }
    val faqViewModel: FaqViewModel = hiltViewModel()
    // A successful FAQ response read during composition switches from the help sheet to the FAQ
    // sheet.
    if (faqViewModel.faqResponse.value != null && faqViewModel.faqResponse.value is FIDataState.Success) {
        LaunchedEffect(true) {
            showNeedHelp.value = false
            showFaq.value = true
        }
        // Clearing the response in the same pass stops this branch from launching again on later
        // recompositions; the effect launched above still runs.
        faqViewModel.faqResponse.value = null
    }

    // These holders start empty or false and are filled only by the event collector below.
    val nomineeInfoList = remember { mutableStateOf<List<NomineeInfoWithState>>(emptyList()) }
    val isLoading = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    val isBottomSheetVisible = remember { mutableStateOf(false) }

    // Collects view-model events for as long as the scaffold is composed. The collector receives
    // the state holders and the skip setter, so events drive the list, loading flag, data state,
    // error text and skip sheet.
    LaunchedEffect(true) {
        viewModel.sharedFlow.collect(
            NomineeScaffoldEventCollector(
                nomineeDataState, ::setSkipNomineeData, isNavigation, formViewModel, viewModel,
                nomineeInfoList, isLoading, isBottomSheetVisible, errorMessage
            )
        )
    }

    // Re-keyed on each data-state change, so the page view is logged each time the state becomes
    // Data, including when it returns to Data after another state.
    LaunchedEffect(key1 = nomineeDataState.value) {
        if (nomineeDataState.value == DataState.Data)
            sendDataToClevertap()
    }

    val focusManager = LocalFocusManager.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .pointerInput(Unit) {
                // Tapping empty space clears focus, which closes the share or name field that is
                // being edited.
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                })
            },
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.ob_nominee),
                modifier = Modifier.alignByBaseline(),
                color = Color.Black,
                style = toolBarTextStyle
            )

            // Empty data offers Skip and existing data offers Discard. Both end in the same empty
            // submission, but Discard asks for confirmation first.
            when (nomineeDataState.value) {
                DataState.Empty -> {
                    Text(
                        text = stringResource(id = R.string.skip),
                        modifier = Modifier
                            .alignByBaseline()
                            .clickable {
                                // An empty list with the flag set to true is the same call the
                                // skip and discard sheets make.
                                viewModel.postNomineeDetailsToAPI(emptyList(), true)
                            },
                        style = tsTrueBlueSemiBold17
                    )
                }
                DataState.Data -> {
                    Row(
                        modifier = Modifier
                            .alignByBaseline()
                            .noRippleClickable {
                                // Opens the confirmation sheet; the data is cleared only through
                                // that sheet's positive action.
                                setDiscardBSData(true)
                            },
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_discard),
                            contentDescription = null,
                            modifier = Modifier
                                .size(15.dp)
                                .alignByBaseline()
                        )
                        Text(
                            text = stringResource(id = R.string.discard),
                            modifier = Modifier
                                .alignByBaseline()
                                .padding(start = 5.dp),
                            style = tsTrueBlueSemiBold17
                        )
                    }
                }
                else -> {}
            }
        }

        // Drawn over the cards inside the same Box, so the list stays visible under the spinner.
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary, strokeWidth = 2.dp
            )
        }

        // The error sheet shows while the flag is set, and the flag is cleared only by the sheet's
        // dismiss.
        if (isBottomSheetVisible.value) {
            // Keyed on the message, so each distinct error is logged once while the sheet stays
            // visible.
            LaunchedEffect(errorMessage.value) {
                MFAnalytics.logEventsForCleverTapAnalytics(
                    CleverTapEventType.FrontEndError(
                        errorType = "input_validation_error",
                        pageName = "nominee_submit_landing",
                        errorMessage = errorMessage.value
                    )
                )
            }
            ShowErrorBottomSheet(errorMessage = errorMessage.value, onDismiss = {
                isBottomSheetVisible.value = false
            })
        }

        // Placed before the button column in the Box, so the button is drawn on top of the list.
        PrePopulateData(nomineeInfoList.value, viewModel, nomineeListState, isLoading.value)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Bottom
        ) {
            val buttonText = stringResource(id = R.string.onboarding_continue)
            // The check steps run in order: field validation, then the allocation total, then name
            // checks. The nominees are submitted only if all three pass. Each failure shows the
            // first error found and stops there.
            ContinueButton(buttonText = buttonText, focusManager = focusManager, buttonClicked = {
                if (isLoading.value ||isNavigation.value ) {
                    return@ContinueButton
                }
                val validateResult = viewModel.validate()

                if (validateResult == -1) {

                    // A validate result of -1 means every card passed. A result of 0 or more is
                    // used as the card index to scroll to, and any other value does nothing.
                    if (!viewModel.validateNomineeAllocation()) {
                        errorMessage.value = context.getString(R.string.ob_nominee_total_error_msg)
                        isBottomSheetVisible.value = true
                    }
                    else if (!viewModel.validateNomineeNames()){
                        errorMessage.value = context.getString(R.string.ob_nominee_names_error_msg)
                        isBottomSheetVisible.value = true
                    }
                    else {
                        // Submits the nominees alone, with false, unlike the empty submissions
                        // made by skip and discard.
                        viewModel.postNomineeDetailsToAPI(viewModel.getNomineeListAlone(), false)
                    }
                } else if (validateResult >= 0) {
                    // Scroll to the first nominee that failed validation
                    coroutineScope.launch { NomineeScaffoldScrollToError(viewModel, validateResult, nomineeListState).scrollToError() }
                }
            }, needHelpClicked = {
                showNeedHelp.value = true
            }, delayCounter = 500L)
        }

        // The help sheet's FAQ path either fetches fresh items or resets the existing ones for the
        // nominee category before the FAQ sheet opens.
        if (showNeedHelp.value) {
            NeedHelpBottomSheet(onDismiss = {
                showNeedHelp.value = false
            }, onFAQClicked = {
                if(faqViewModel.itemsState.isEmpty()) {
                    // No cached items yet, so they are fetched. The response check near the top of
                    // this function then reopens the FAQ sheet when the fetch succeeds.
                    faqViewModel.fetchFAQ(FAQCategory.Nominee)
                } else {
                    faqViewModel.resetFaq(FAQCategory.Nominee)
                }
                showNeedHelp.value = false
                showFaq.value = true
            }, onFAQEmpty = {
                faqViewModel.fetchFAQ(FAQCategory.Nominee)
            })
        }

        // Item taps go to the FAQ view model, which owns the expanded state of the items.
        if (showFaq.value) {
            ShowFAQBottomSheet(
                onDismiss = { showFaq.value = false },
                itemsState = faqViewModel.itemsState,
                onItemClicked = {
                    faqViewModel.onItemClicked(it)
                }
            )
        }

        // No hides the sheet and Yes hides it and sends an empty submission. Closing the sheet any
        // other way only hides it.
        if (showDiscardBottomSheet.value) {
            DiscardBottomSheet(showHideBS = ::setDiscardBSData, negativeAction = {
                setDiscardBSData(false)
            }, positiveAction = {
                setDiscardBSData(false)
                viewModel.postNomineeDetailsToAPI(emptyList(), true)
            })
        }
    }
    // Both ways out of the skip sheet hide it. Only the positive action submits an empty nominee
    // list, while the dismiss path also logs the submit-landing page view.
    if (showSkipNomineeBottomSheet.value) {
        NomineeSkipBottomSheet(
            showHideBS = {
                sendDataToClevertap()
                setSkipNomineeData(false)
            },
            positiveAction = {
                setSkipNomineeData(false)
                viewModel.postNomineeDetailsToAPI(emptyList(), true)
            })
        // Keyed on Unit inside the visibility check, so the page view is logged once each time the
        // skip sheet appears.
        LaunchedEffect(key1 = Unit) {
            MFAnalytics.logEventsForCleverTapAnalytics(
                CleverTapEventType.PageViewEvent(
                    pageName = "nominee_preference",
                )
            )
        }
    }
}




/**
 * Binds one nominee's form fields to its model object. Each edit updates the nominee and then runs
 * the matching view-model validation. The guardian section appears only while the nominee is
 * treated as a minor.
 */
@Composable
fun ShowNomineeCard(
    totalNomineeCount: Int,
    index: Int,
    nomineeInfo: NomineeInfoWithState,
    viewModel: NomineeViewModel,
    isLoading: Boolean
) {
    // The card's list position is written into the nominee on every composition, so the stored
    // index follows the list after a deletion.
    nomineeInfo.nominee?.nomineeIndexId = index
    var showGuardianName by remember { mutableStateOf(false) }
    var showPercentageError by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Each field is looked up by its name in the form state and cast; a missing field or a field
    // of another type throws here.
    val nomineeNameState = nomineeInfo.formState.fields.find { it.name == "nomineeName" } as FormTextValidators

    val nomineeDOBState = nomineeInfo.formState.fields.find { it.name == "nomineeDOB" } as FormTextValidators

    val nomineeRelationShipState = nomineeInfo.formState.fields.find { it.name == "nomineeRelationShip" } as FormTextValidators

    val nomineeSliderState = nomineeInfo.formState.fields.find { it.name == "nomineeShareSlider" } as FormTextValidators

    val nomineeSliderText = nomineeInfo.formState.fields.find { it.name == "nomineeShareSliderText" } as FormTextValidators

    // Re-runs whenever the nominee info object changes and copies the model into the field states.
    // For example, a date of birth of "1990-04-15" is shown as "15 Apr 1990".
    LaunchedEffect(nomineeInfo) {
        nomineeInfo.nominee?.firstName?.let { nomineeNameState.value = it }
        // With a null nominee this produces the text "null", which the focus handler later reads
        // as 0.
        nomineeInfo.nominee?.percentage.toString().also {
            nomineeSliderState.value = it
            nomineeSliderText.value = it
        }
        nomineeInfo.nominee?.relationship?.let { nomineeRelationShipState.value = it } ?: kotlin.run {
            nomineeRelationShipState.value = ""
        }
        // An empty date shows the date-of-birth label text as a placeholder; a null date clears
        // the field.
        nomineeInfo.nominee?.dateOfBirth?.let {
            nomineeDOBState.value = if (it.isEmpty()) {
                context.getString(R.string.ob_nominee_dob)
            } else {
                MFUtils.parseDate("yyyy-MM-dd","dd MMM yyyy", it)
            }
        } ?: kotlin.run {
            nomineeDOBState.value = ""
        }


        // A guardian that already has a name means the nominee was saved as a minor, so the
        // guardian fields start visible.
        if(nomineeInfo.nominee?.guardian?.firstName.isNullOrEmpty().not()) {
            showGuardianName = true
        }
    }

    // Removing a nominee also hides the guardian section, because this card's remembered state may
    // be reused by the next nominee at the same position.
    ShowNomineeHeader(
        totalNomineeCount = totalNomineeCount,
        index = index,
        onRemoveNomineeClicked = {
            viewModel.deleteNominee(index)
            if(showGuardianName) {
                showGuardianName = false
            }
        })
    // The typed name goes into the model before validation, so the validator sees the new name.
    ShowNomineeNameText(state = nomineeNameState, onValueChanged = {
        nomineeInfo.nominee?.firstName = it
        viewModel.validateNomineeName(formState = nomineeInfo.formState, text = nomineeNameState.name)
    })
    Spacer(modifier = Modifier.height(7.dp))

    // Remembered from the nominee count at first composition only. The focus handler clears it
    // after the first focus loss, so only the first empty exit falls back to the maximum share.
    var isDefaultSingleNominee by remember { mutableStateOf(totalNomineeCount == 1)}
    val keyboardController = LocalSoftwareKeyboardController.current

    Row(modifier = Modifier
        .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.share),
            modifier = Modifier.padding(top = 13.dp),
            color = darkSilver,
            fontSize = 15.sp,
            style = mobileNumberTextStyle
        )
        // Share text entry accepts numbers only through handleSliderTextChange, with a maximum
        // length of 3; focus loss and the Done key go to their own handlers below.
        BasicTextField(
            value = nomineeSliderText.value,
            onValueChange = {
                handleSliderTextChange(it, nomineeSliderText, nomineeSliderState, viewModel, index, totalNomineeCount, 3, context) { value ->
                    showPercentageError = value
                }
            },
            modifier = Modifier
                .padding(top = 10.dp)
                .onFocusEvent {
                    // The share field's focus events go to handleFocusChange, which fills or
                    // clamps the share and may clear the single-nominee default flag.
                    handleFocusChange(it, nomineeSliderText, nomineeSliderState, viewModel, index, totalNomineeCount, isLoading, context, { isDefaultSingleNominee = it }, isDefaultSingleNominee) { value ->
                        showPercentageError = value
                    }
                }, singleLine = true,
            textStyle = termsConditionTextStyle.copy(textAlign = TextAlign.Center),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                handleKeyboardDone(nomineeSliderText, nomineeSliderState, viewModel, index, totalNomineeCount, context, keyboardController) {value ->
                    showPercentageError = value
                }
            }),
            decorationBox = { innerTextField -> innerTextField() }
        )
    }

    // A non-numeric share gives null here, and the slider then shows 0.
    val sliderInitialValue = nomineeSliderState.value.toFloatOrNull()
    // Re-keyed on the parsed value, so typing in the text field moves the slider, while dragging
    // changes only this local value until the track syncs it.
    var sliderValue by remember(sliderInitialValue) { mutableStateOf(sliderInitialValue) }
    var updateNomineePercentage by remember { mutableStateOf(false) }

    // The track lambda also carries the sync from the slider to the text field, because it runs
    // each time the slider is drawn with a new value.
    SliderValueHorizontal(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        value = sliderValue?:0f,
        onValueChange = {
            sliderValue = it
        },
        thumbSizeInDp = DpSize(25.dp, 25.dp),
        enabled = true,
        track = { modifier, fraction, _, _, enabled ->
            sliderValue?.toInt()?.let {
                // Syncs only when the slider's whole part differs from the text and the text is
                // not empty. For example, a drag to 62.7 with the text at "40" sets the text to
                // "62".
                if (nomineeSliderText.value != it.toString() && nomineeSliderText.value.isNotEmpty()) {
                    val value = nomineeSliderText.value.toInt()
                    // Text below 5 is left alone, so a share already clamped by the text handlers
                    // is not overwritten by the slider.
                    if (value >= 5 && nomineeSliderText.value != it.toString()) {
                        nomineeSliderText.value = it.toString()
                        updateNomineePercentage = true
                    }
                }
            }
            Box(
                modifier = Modifier
                    .height(8.dp)
                    .then(modifier)
            ) {
                // Grey background track across the full width.
                Spacer(
                    modifier = Modifier
                        .background(UNSELECTEDGRAY, RoundedCornerShape(100))
                        .fillMaxHeight()
                        .then(modifier)
                )

                // Filled part of the track, sized to the slider fraction; all three gradient stops
                // are the same colour.
                Spacer(
                    modifier = Modifier
                        .background(
                            Brush.linearGradient(
                                listOf(
                                    brandeisBlue,
                                    brandeisBlue,
                                    brandeisBlue
                                )
                            ), RoundedCornerShape(100)
                        )
                        .fillMaxHeight()
                        .fillMaxWidth(fraction)
                        .then(modifier)
                )

            }

        }
    )

   // The flag set during track drawing is handled here in composition. The view model gets the new
   // percentage and validation runs, and resetting the flag stops a repeat on the next pass.
   if (updateNomineePercentage) {
        updateNomineePercentage(viewModel, index, totalNomineeCount, nomineeSliderText) { value ->
            showPercentageError = value
        }
       updateNomineePercentage = false
    }

    if (showPercentageError) {
        ShowNomineeError()
    }

    // The picked date goes into the model as yyyy-MM-dd and is then validated. The minor flag
    // drives the guardian section and clears any stored guardian when it turns false.
    ShowNomineeDOB(
        nomineeDOBState,
        viewModel,
        onDobSelection = { value ->
            nomineeInfo.nominee?.dateOfBirth = MFUtils.parseDate("dd MMM yyyy","yyyy-MM-dd", value)
            viewModel.validateNomineeDOB(formState = nomineeInfo.formState, text = nomineeDOBState.name)
        },
        isNomineeMinor = {
            if (!it) {
                // Not a minor, so a guardian entered earlier is dropped from the model.
                nomineeInfo.nominee?.guardian = null
            }
            showGuardianName = it
        }
    )
    Spacer(modifier = Modifier.height(5.dp))
    ShowNomineeRelationShip(
        state = nomineeRelationShipState,
        viewModel = viewModel,
        onRelationSelection = { value ->
            nomineeInfo.nominee?.relationship = value
            viewModel.validateNomineeRelationShip(formState = nomineeInfo.formState, text = nomineeRelationShipState.name)
            Handler(Looper.getMainLooper()).postDelayed({
                keyboardController?.hide()
            }, 500)
        }
    )

    // Without a guardian shown or set: a minor nominee turns the guardian fields on, otherwise the guardian is cleared
    if(showGuardianName.not() && nomineeInfo.nominee?.guardian == null) {

        // An absent date is checked as an empty string. A minor turns the guardian section on,
        // otherwise the guardian model and guardian field states are removed.
        if(MFUtils.isMinor(nomineeInfo.nominee?.dateOfBirth?:"")) {
            showGuardianName = true
        } else {
            nomineeInfo.nominee?.guardian = null
            nomineeInfo.formState.fields = viewModel.removeGuardianState(fields = nomineeInfo.formState.fields)
        }
        // Leaves the card without guardian fields in this pass. If showGuardianName was just set,
        // the next recomposition reaches the guardian code below.
        return
    }

    val nomineeNameItem = nomineeInfo.formState.fields.find { it.name == "nomineeName" } as FormTextValidators
    // The returned list replaces the form fields each time composition reaches this point; the
    // nominee name field is passed along with it.
    nomineeInfo.formState.fields = viewModel.addGuardianState(fields = nomineeInfo.formState.fields, nomineeState = nomineeNameItem)

    // These lookups depend on addGuardianState having put the guardian fields into the list, and
    // the casts throw if either is missing.
    val guardianName = nomineeInfo.formState.fields.find { it.name == "GuardianName" } as FormTextValidators
    val guardianRelationShipState = nomineeInfo.formState.fields.find { it.name == "GuardianRelationShip" } as FormTextValidators
    // An empty stored name leaves whatever the user has typed in the field.
    nomineeInfo.nominee?.guardian?.firstName?.let {
        if (it.isNotEmpty()) guardianName.value = it
    }
    // An empty relationship shows the guardian label as placeholder text, and a null guardian or
    // relationship clears the field. A stored code is shown through its lookup entry, and if the
    // guardian lookups are not loaded the field is left unchanged.
    nomineeInfo.nominee?.guardian?.relationship?.let { relationship ->
        if(relationship.isEmpty())
        guardianRelationShipState.value = context.getString(R.string.onboarding_nominee_guardian_is)
        else {
            val lookupRelationship: List<FICommonLookupValue>? = viewModel.getLookupRelationShipsByKey(FILookupType.GuardianRelation.value)
            lookupRelationship?.let {
                val mapping = viewModel.getMappingForSelectedLookUP(it, value = relationship)
                guardianRelationShipState.value = mapping?.value.toString()
            }
        }
    } ?:  kotlin.run {
        guardianRelationShipState.value = ""
    }
    Spacer(modifier = Modifier.height(5.dp))
    // The first guardian name typed creates a guardian holding only that name. Later edits update
    // it, and validation gets the nominee's name as well.
    ShowNomineeGuardianNameText( state = guardianName,
        onValueChanged = {
            if(nomineeInfo.nominee?.guardian != null) {
                nomineeInfo.nominee?.guardian?.firstName = it
            } else {
                nomineeInfo.nominee?.guardian = OBInvestorGuardianInfo(
                    firstName = it
                )
            }
            viewModel.validateGuardianName(formState = nomineeInfo.formState, nomineeName = nomineeInfo.nominee?.firstName?:"")
        })
    Spacer(modifier = Modifier.height(5.dp))
    // A relation picked before any name creates a guardian holding only the relation; otherwise
    // the existing guardian is updated.
    ShowNomineeGuardianRelationShip(
        guardianRelationShipState = guardianRelationShipState,
        viewModel = viewModel,
        onGuardianRelationShipSelected = { value ->
            if(nomineeInfo.nominee?.guardian != null) {
                nomineeInfo.nominee?.guardian?.relationship = value
            } else {
                nomineeInfo.nominee?.guardian = OBInvestorGuardianInfo(
                    relationship = value
                )
            }
            viewModel.validateGuardianRelationShip(formState = nomineeInfo.formState, text = guardianRelationShipState.name)
        }
    )

}


/**
 * Date-of-birth field that opens a date picker sheet. It writes the picked text into the field
 * state and reports both the selection and the field's error flag.
 */
@Composable
fun ShowNomineeDOB(
    state: FormTextValidators,
    viewModel: NomineeViewModel,
    onDobSelection: (String) -> Unit,
    isNomineeMinor: (Boolean) -> Unit
) {
    val focusManager = LocalFocusManager.current
    var onDoBClicked by remember { mutableStateOf(false) }
    val painter = painterResource(R.drawable.icon_nom_calendar)

    // A click changes the local flag only while no other sheet is flagged open.
    CurvedBox(
        state,
        stringResource(id = R.string.ob_nominee_dob),
        painter,
    ) { clicked ->
        if (!viewModel.isBottomSheetOpen) onDoBClicked = clicked
    }

    // The sheet shows while the local click flag is set. The view-model flag is set at once so no
    // other field can open a second sheet.
    if (onDoBClicked) {
        // Set during every composition while the sheet shows, so the click handlers of other
        // pickers stay disabled.
        viewModel.isBottomSheetOpen = true
        // The sheet starts at the field's current text. It has two callbacks: the first handles a
        // confirmed date and the trailing one handles dismissal.
        ShowDobBottomSheet(
            stringResource(id = R.string.ob_nominee_dob),
            110,
            state.value,
            stringResource(id = R.string.onboarding_select_dob),
            stringResource(id = R.string.onboarding_select_cta),
            0,
            {
                viewModel.isBottomSheetOpen = false
                focusManager.clearFocus()
                onDoBClicked = false
                state.value = it
                onDobSelection(state.value)
                // The field's error flag after the date is stored is passed on as the minor
                // signal, so a date that fails validation shows the guardian section.
                isNomineeMinor(state.hasError)
            }
        ) {
            // Dismissing without a pick releases the shared flag and closes the sheet but leaves
            // the field unchanged.
            viewModel.isBottomSheetOpen = false
            focusManager.clearFocus()
            onDoBClicked = false
        }
    }
}


/**
 * Fixed share-validation message shown under the slider while the card's percentage error flag is
 * set.
 */
@Composable
fun ShowNomineeError() {
    val nominee: String = stringResource(id = R.string.valid_share)
    Text(
        nominee,
        modifier = Modifier
            .padding(
                start = 5.dp, top = 5.dp, end = 16.dp
            ),
        style = errorTextStyle
    )
}

/**
 * Guardian name field; its validate callback forwards only non-empty text, so clearing the field
 * does not reach the model.
 */
@Composable
fun ShowNomineeGuardianNameText(state: FormTextValidators, onValueChanged: (String) -> Unit) {
    EditText(
        stringResource(id = R.string.ob_guardian_name),
        ImeAction.Next,
        state,
        {
            if (state.value.isNotEmpty()) onValueChanged(state.value)
        },
        { }
    )
}

/**
 * Guardian relation field that opens a relation picker from the guardian lookup list.
 */
@Composable
fun ShowNomineeGuardianRelationShip(
    guardianRelationShipState: FormTextValidators, viewModel: NomineeViewModel,
    onGuardianRelationShipSelected: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    var myNomineeGuardianClicked by remember { mutableStateOf(false) }
    CurvedBox(
        value = guardianRelationShipState,
        label = stringResource(R.string.onboarding_nominee_guardian_is),
        painter = painterResource(id = R.drawable.icon_drop_down),
        onClick = {
            if (!viewModel.isBottomSheetOpen) {
                myNomineeGuardianClicked = true
            }
        }
    )
    // Shows only while the local flag is set and no other sheet is flagged open. This picker
    // clears the shared flag on dismiss but never sets it itself.
    if (myNomineeGuardianClicked && !viewModel.isBottomSheetOpen) {
        val lookupRelationShips =
            viewModel.getLookupRelationShipsByKey(FILookupType.GuardianRelation.value)
        if (lookupRelationShips != null) {
            // The sheet lists lookups by their order field. The chosen text goes into the field,
            // and the callback gets the matching lookup entry's value; nothing is passed if no
            // entry matches.
            ShowRelationBottomSheet(
                Pair(guardianRelationShipState.value, ""),
                stringResource(R.string.onboarding_nominee_guardian_is),
                lookupRelationShips.sortedBy { it.order },
                onValueSelected = {
                    guardianRelationShipState.value = it.first
                    val fiCommonLookupValue = viewModel.getMappingForSelectedLookUP(
                        lookupRelationShips,
                        it.first
                    )
                    fiCommonLookupValue?.let { fiLookupValue ->
                        onGuardianRelationShipSelected(fiLookupValue.value)
                    }
                },
                onDismiss = {
                    focusManager.clearFocus()
                    myNomineeGuardianClicked = false
                    viewModel.isBottomSheetOpen = false
                }
            )

        } else {
            // Lookup values not loaded yet: request them
            viewModel.fetchLookup(FILookUpRequest(listOf(FILookupType.GuardianRelation.value)))
        }
    }
}



/**
 * Card header: the nominee number is the index plus one, so index 0 reads as Nominee 1.
 */
@Composable
fun ShowNomineeHeader(
    totalNomineeCount: Int,
    index: Int,
    onRemoveNomineeClicked: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextView17spRegular(text = stringResource(R.string.ob_nominee) + " " + (index + 1))
        // The remove icon appears only when there are two or more nominees, so the last nominee
        // cannot be removed from its card.
        if (totalNomineeCount > 1) {
            Image(
                painter = painterResource(id = R.drawable.ic_rounded_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .noRippleClickable {
                        onRemoveNomineeClicked()
                    }
            )
        }
    }
}

/**
 * Nominee name field; its validate callback is remembered per state and callback.
 */
@Composable
fun ShowNomineeNameText(
    state: FormTextValidators,
    onValueChanged: (String) -> Unit
) {
    EditText(
        label = stringResource(id = R.string.ob_nominee_name),
        nextFocusTypeImeAction = ImeAction.Next,
        textFieldValue = state,
        validate = remember(state, onValueChanged) {
            {
                // Empty text is not forwarded, so clearing the name leaves the previous name in
                // the model.
                if (state.value.isNotEmpty()) {
                    onValueChanged(state.value)
                }
            }
        },
        isValid = {
        }
    )
}

/**
 * Nominee relation field. A value that is not in the lookup list is kept as a free-text relation
 * and passed to the picker as its second value.
 */
@Composable
fun ShowNomineeRelationShip(
    state: FormTextValidators,
    viewModel: NomineeViewModel,
    onRelationSelection: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val bottomSheetState = remember { mutableStateOf(false) }
    val otherRelation = remember { mutableStateOf("") }

    // The free-text copy follows any non-empty change to the field while a free-text relation is
    // active.
    if (otherRelation.value.isNotEmpty() && state.value.isNotEmpty()) {
        if (state.value != otherRelation.value) {
            otherRelation.value = state.value
        }
    } else if (otherRelation.value.isEmpty() && state.value.isNotEmpty()) {
        if (state.value != otherRelation.value) {
            // A stored value that matches no lookup name is taken as free text. For example,
            // "Cousin" is copied into otherRelation when it is not a lookup name.
            val relationshipLookup =
                viewModel.getLookupRelationShipsByKey(FILookupType.NomineeRelation.value)
            // When the lookups are missing the comparison is null, so the value is not treated as
            // free text yet.
            if (relationshipLookup?.filter { it.name == state.value }?.isEmpty() == true) {
                otherRelation.value = state.value
            }
        }
    }

    val icon = painterResource(R.drawable.icon_drop_down)
    CurvedBox(
        value = state,
        label = stringResource(R.string.onboarding_nominee_is_my),
        painter = icon,
        onClick = { boolean -> if (!viewModel.isBottomSheetOpen) bottomSheetState.value = boolean }
    )
    // If the lookups are not loaded when the sheet is requested, a fetch is issued on each
    // composition until they arrive.
    if (bottomSheetState.value) {
        val relationshipLookup =
            viewModel.getLookupRelationShipsByKey(FILookupType.NomineeRelation.value)
        if (relationshipLookup != null) {
            // The flag is set before the sheet is composed, so the click handlers ignore further
            // requests until it is selected or dismissed.
            viewModel.isBottomSheetOpen = true
            // sorting lookup
            val sortedRelationshipLookup = relationshipLookup.sortedBy { it.order }
            ShowRelationBottomSheet(
                value = Pair(state.value, otherRelation.value),
                label = stringResource(R.string.nominee_is_my),
                list = sortedRelationshipLookup,
                onValueSelected = {
                    viewModel.isBottomSheetOpen = false

                    bottomSheetState.value = false
                    otherRelation.value = it.second
                    if (it.second == "") {
                        // An empty second value means a list entry was picked. Otherwise the free
                        // text becomes both the shown value and the relationship saved to the
                        // model.
                        state.value = it.first
                        onRelationSelection(it.first)
                    } else {
                        state.value = it.second
                        onRelationSelection(it.second)
                    }
                },
                onDismiss = { visible ->
                    viewModel.isBottomSheetOpen = false
                    focusManager.clearFocus()

                    bottomSheetState.value = false
                }
            )
        } else {

            // Only the nominee relation type is requested here, unlike the combined request made
            // on screen entry.
            viewModel.fetchLookup(
                FILookUpRequest(
                    types = listOf(
                        FILookupType.NomineeRelation.value
                    )
                )
            )
        }
    }
}

/**
 * Runs on every focus event but acts only on focus loss. It fills an empty share, raises shares of
 * 5 or less to the minimum, and clears the single-nominee default after its first use.
 */
fun handleFocusChange(
    focusState: FocusState,
    nomineeSliderText: FormTextValidators,
    nomineeSliderState: FormTextValidators,
    viewModel: NomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    isLoading: Boolean,
    context: Context,
    isDefaultNominee: (Boolean) -> Unit,
    isDefaultSingleNominee: Boolean,
    onError: (Boolean) -> Unit,
) {
    // Focus gained does nothing, so the user can edit freely until leaving the field.
    if (!focusState.isFocused) {
        if (nomineeSliderText.value.isEmpty()) {
            // An empty share gets the maximum for a default single nominee. Otherwise it stays
            // empty while loading or when there are three nominees, and gets the minimum in all
            // other cases.
            nomineeSliderText.value = if (isDefaultSingleNominee) {
                context.getString(R.string.ob_nominee_max_share)
            } else {
                if ((isLoading || totalNomineeCount == 3)) {
                    nomineeSliderText.value
                } else {
                    context.getString(R.string.ob_nominee_min_share)
                }
            }
        }
        if (nomineeSliderText.value.isNotEmpty()) {
            // Text that is not a whole number, such as "null" for a missing share, counts as 0.
            val intValue = nomineeSliderText.value.toIntOrNull() ?: 0
            // A share of 5 or less becomes the minimum. For example, "3" becomes the minimum text
            // while the slider state and the model percentage become 5; an index outside
            // processedData skips the model write.
            if (intValue <= 5) {
                nomineeSliderText.value = context.getString(R.string.ob_nominee_min_share)
                nomineeSliderState.value = nomineeSliderText.value
                viewModel.validateNomineePercentage(totalNomineeCount, 5, onError)
                viewModel.processedData.getOrNull(index)?.nominee?.percentage = 5
            }
        }

        // The default applies only to the first focus loss, so a later empty exit gets the minimum
        // instead of the maximum.
        if (isDefaultSingleNominee) {
            isDefaultNominee(false)
        }
    }
}

/**
 * Done key handler: an empty share always gets the minimum, and a share of 5 or less is raised to
 * 5 in the slider state and the model before the keyboard is hidden.
 */
fun handleKeyboardDone(
    nomineeSliderText: FormTextValidators,
    nomineeSliderState: FormTextValidators,
    viewModel: NomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    context: Context,
    keyboardController: SoftwareKeyboardController?,
    onError: (Boolean) -> Unit,
) {
    if (nomineeSliderText.value.isEmpty()) {
        nomineeSliderText.value = context.getString(R.string.ob_nominee_min_share)
    }
    if (nomineeSliderText.value.isNotEmpty()) {
        val intValue = nomineeSliderText.value.toIntOrNull() ?: 0
        if (intValue <= 5) {
            nomineeSliderText.value = context.getString(R.string.ob_nominee_min_share)
            nomineeSliderState.value = nomineeSliderText.value
            viewModel.validateNomineePercentage(totalNomineeCount, 5, onError)
            viewModel.processedData.getOrNull(index)?.nominee?.percentage = 5
        }
    }
    // The keyboard is hidden even when no value changed.
    keyboardController?.hide()
}

/**
 * Handles each edit of the share text. Input that is not all digits is dropped, so the field keeps
 * its previous text.
 */
fun handleSliderTextChange(
    newText: String,
    nomineeSliderText: FormTextValidators,
    nomineeSliderState: FormTextValidators,
    viewModel: NomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    maxLength: Int,
    context: Context,
    onError: (Boolean) -> Unit,
) {
    // An empty string counts as digits only, so clearing the field goes to the empty branch below.
    if (TextUtils.isDigitsOnly(newText)) {
        var nomineeSliderTextValue = newText.replace(" ", "")
        // With a maxLength of 3 any three-digit entry, such as "150" or "100", is replaced by the
        // maximum share text.
        if (nomineeSliderTextValue.length >= maxLength) {
            nomineeSliderTextValue = context.getString(R.string.ob_nominee_max_share)
        }
        nomineeSliderText.value = nomineeSliderTextValue
        if (nomineeSliderText.value.isNotEmpty()) {
            val intValue = nomineeSliderText.value.toInt()
            // Values under 5 stay as typed in the text, but the slider state and the model use 5.
            // For example, typing "3" shows 3 while validation runs with 5.
            if (intValue >= 5) {
                nomineeSliderState.value = intValue.toString()
                viewModel.validateNomineePercentage(totalNomineeCount, intValue, onError)
                viewModel.processedData.getOrNull(index)?.nominee?.percentage = intValue
            } else {
                // The typed text is kept here; only the slider state and the stored percentage are
                // raised.
                nomineeSliderState.value = context.getString(R.string.ob_nominee_min_share)
                viewModel.validateNomineePercentage(totalNomineeCount, 5, onError)
                viewModel.processedData.getOrNull(index)?.nominee?.percentage = 5
            }
        } else {
            // Empty text leaves the field blank, but the slider state and the model still take the
            // minimum share.
            nomineeSliderState.value = context.getString(R.string.ob_nominee_min_share)
            viewModel.validateNomineePercentage(totalNomineeCount, 5, onError)
            viewModel.processedData.getOrNull(index)?.nominee?.percentage = 5
        }
    }
}

/**
 * Logs the nominee submit-landing page view with the common payload. It is called when the data
 * state becomes Data and when the skip sheet is dismissed.
 */
private fun sendDataToClevertap() {
    ComponentDispatcher.logPageView("nominee_submit_landing", CleverTapEventType.CommonPayloadForCleverTap())
}

/**
 * Sends the share text to the view model as a double and validates it. This is the path used after
 * a slider drag.
 */
fun updateNomineePercentage(
    viewModel: NomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    nomineeSliderText: FormTextValidators,
    onError: (Boolean) -> Unit
) {
    // Non-numeric text, such as "null" from a missing share, is sent as 0.
    val nomineePercentage = nomineeSliderText.value.toIntOrNull() ?: 0
    viewModel.updateNomineePercentage(index, nomineePercentage.toDouble())
    viewModel.validateNomineePercentage(totalNomineeCount, nomineePercentage, onError)
}
