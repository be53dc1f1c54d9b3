/*
 * Builds the Compose UI for the equity onboarding nominee step, where the user opts in or out of
 * naming nominees and, for each nominee, edits name, share percentage, date of birth,
 * relationship, address and, when needed, a guardian. EquityNomineeScreen gets both view models
 * from Hilt, starts the nominee and address fetch, and hands off to EquityComponentScreen. That
 * composable turns events from the view model's shared flow into a NomineeScreenState held in
 * Compose state, which PopulateData renders as either the opt-out view or a lazy list of nominee
 * cards. Card edits write straight into the nominee objects, their FormTextValidators fields and
 * viewModel.processedData, so what is shown and what is later posted are the same mutable objects.
 * Bottom sheets check and set viewModel.isBottomSheetOpen so that a sheet is not opened while that
 * shared flag is set.
 */
package com.elsavo.onboarding.equity.nomineee

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.fiadvisor.R
import com.elsavo.commonComponents.findActivity
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.navigation.Destinations
import com.elsavo.network.model.enumeration.NomineeScreenState
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel
import kotlinx.coroutines.flow.collectLatest
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.GRAY
import com.elsavo.theme.light_Blue
import com.elsavo.theme.mobileNumberTextStyle
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.network.model.FIDataState
import com.elsavo.onboarding.mf.kycdetails.ContinueButton
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.theme.fi_theme_light_primary
import kotlinx.coroutines.launch
import androidx.compose.ui.res.painterResource
import com.elsavo.commonComponents.CurvedBox
import com.elsavo.commonComponents.EqNomineeRelationshipBS
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.commonComponents.CardViewWithText
import com.elsavo.commonComponents.TextView15spMediumWithDrawableStart
import com.elsavo.commonComponents.TextView17spRegular
import com.elsavo.network.model.request.OBInvestorNomineeInfo
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.sp
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import com.elsavo.onboarding.mf.nominee.ShowNomineeError
import com.elsavo.onboarding.mf.nominee.ShowNomineeHeader
import com.elsavo.onboarding.mf.nominee.ShowNomineeNameText
import com.elsavo.theme.UNSELECTEDGRAY
import com.elsavo.theme.darkSilver
import com.elsavo.theme.termsConditionTextStyle
import com.elsavo.util.SliderValueHorizontal
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import com.elsavo.commonComponents.ShowDobBottomSheet
import com.elsavo.commonComponents.blurEffect
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import android.content.Context
import android.text.TextUtils
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.elsavo.network.model.request.OBInvestorAddressInfo
import com.elsavo.onboarding.mf.nominee.NomineeIntroName
import com.elsavo.theme.outlineFewMoreTextStyle
import com.elsavo.network.model.request.OBInvestorGuardianInfo
import com.elsavo.onboarding.mf.nominee.ShowNomineeGuardianNameText

/**
 * Owns the screen-level state and wires it to the view model: events from viewModel.sharedFlow are
 * applied by EquityComponentScreenEventHandler to the shared holders, and PopulateData receives
 * the current values plus callbacks for opting in or out, address redirection and the loader.
 */
@Composable
fun EquityComponentScreen(
    formViewModel: EQOBUserFlowViewModel,
    viewModel: EquityNomineeViewModel,
    changeAddressRedirection: (Boolean, Int) -> Unit
) {
    val context = LocalContext.current
    // Passed to the event handler as a MutableState so it can raise it. PopulateData reads its
    // value to refuse further continue taps once navigation has started.
    val isNavigation = remember { mutableStateOf(false) }
    // Separate from NomineeScreenState.isLoading: this copy gates the continue button, while the
    // copy inside the screen state drives the spinner.
    val isLoading = remember { mutableStateOf(false) }
    // The holder is kept as its own object so the event handler and the delegated var below read
    // and write the same state; replacing it would split the two.
    val nomineeScreenStateHolder = remember {
        mutableStateOf(NomineeScreenState(emptyList(), false, false, ""))
    }
    var nomineeScreenState by nomineeScreenStateHolder
    // Keyed on a constant, so collection starts once and lasts for the life of this composition.
    // collectLatest cancels an unfinished event handling when a newer event arrives.
    LaunchedEffect(key1 = true, block = {
        val handleFlowEvent = EquityComponentScreenEventHandler(
            isLoading,
            viewModel,
            isNavigation,
            formViewModel,
            nomineeScreenStateHolder
        )
        viewModel.sharedFlow.collectLatest { event ->
            handleFlowEvent(event)
        }
    })

    // The three lambdas carry every state change made from the UI side; the event handler, given
    // the same holders, makes the changes that come from the view model.
    PopulateData(
        nomineeScreenState,
        viewModel,
        isNavigation.value,
        isLoading.value,
        { isSelected: Boolean ->
            viewModel.isOPTIN = !isSelected
            // true means the user chose opt out. viewModel.isOPTIN is always set to the inverse
            // first, and any pending error message is cleared so the error sheet does not come
            // back with the opt-out view.
            if (isSelected) {
                val activity = context.findActivity()
                val event = context.getString(R.string.onboarding_equity_nominee_optout)
                MFAnalytics.trackScreen(activity, event)
                nomineeScreenState = nomineeScreenState.copy(
                    isOptedOut = true,
                    errorMessage = ""
                )
            } else {
                val activity = context.findActivity()
                val event = context.getString(R.string.onboarding_equity_nominee_optin)
                MFAnalytics.trackScreen(activity, event)
                // With no nominee yet, viewModel.addNominee is called and isOptedOut is not
                // changed here. Otherwise the existing list is kept and the opt-in content is
                // shown again with the error cleared.
                if (nomineeScreenState.nomineeInfoList.isEmpty()) {
                    viewModel.addNominee()
                } else {
                    nomineeScreenState = nomineeScreenState.copy(
                        nomineeInfoList = nomineeScreenState.nomineeInfoList,
                        isOptedOut = false,
                        errorMessage = ""
                    )
                }
            }
        },
        remember(changeAddressRedirection) {
            { isSelected: Boolean, id: Int ->
                changeAddressRedirection(isSelected, id)
            }
        },
        remember {
            { loading: Boolean ->
                isLoading.value = loading
                // Both copies of the loading flag are written together so the button gate and the
                // spinner agree.
                nomineeScreenState = nomineeScreenState.copy(
                    isLoading = loading
                )
            }
        }
    )
}

@Composable
fun EquityNomineeScreen(
    navController: NavController,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit
) {
    // Both view models come from Hilt and are scoped to the current navigation entry, so they
    // survive recomposition of this screen.
    val formViewModel: EQOBUserFlowViewModel = hiltViewModel()
    val viewModel: EquityNomineeViewModel = hiltViewModel()
    // Keyed on a constant, so the fetch runs once each time this screen enters composition.
    LaunchedEffect(key1 = true, block = {
        viewModel.fetchNomineeAndAddressInfo()
    })
    // Back presses are intercepted: the view model records the back flow, then the host is asked
    // to show its logout confirmation sheet. The navigation stack is not popped here.
    BackHandler {
        viewModel.updateBackFlow()
        showLogOutConfirmBottomSheet(true)
    }
    // EquityComponentScreen returns Unit, so this return only ends the function after composing
    // it.
    return EquityComponentScreen(
        formViewModel = formViewModel,
        viewModel = viewModel,
        changeAddressRedirection = { state, id ->
            navController.navigate(Destinations.getNomineeChangeAddressRoute(state, id))
        }
    )
}

/**
 * Opt in / opt out buttons; the current choice is highlighted and only the
 * other button reports its own choice.
 */
@Composable
fun NomineeOptInAndOutViews(
    optIn: Boolean,
    onOptInOutClick: (Boolean) -> Unit
) {
    // spacedBy puts 10 dp between each child, and the middle Spacer is itself a child, so the two
    // buttons end up 10 + 1 + 10 = 21 dp apart.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 8.dp,
                end = 5.dp
            ), horizontalArrangement = Arrangement.spacedBy(
            space = 10.dp
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The selected button gets a light_Blue fill with a brandeisBlue border. The unselected
        // one uses GRAY for both fill and border, so its outline blends into the fill.
        OutlinedButton(
            onClick = { if (!optIn) onOptInOutClick.invoke(true) },
            modifier = Modifier.wrapContentSize(),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = if (optIn) light_Blue else GRAY
            ),
            shape = RoundedCornerShape(10.dp),
            border = BorderStroke(
                width = 1.dp,
                color = if (optIn) brandeisBlue else GRAY
            )
        ) {
            // Selected text is brandeisBlue to match the border; unselected text falls back to
            // black.
            Text(
                text = stringResource(id = R.string.opt_in),
                style = mobileNumberTextStyle.copy(
                    color =
                    if (optIn) {
                        brandeisBlue
                    } else {
                        Color.Black
                    }
                )
            )
        }

        Spacer(modifier = Modifier.width(1.dp))

        // Mirrors the first button with optIn inverted, so exactly one of the two is drawn as
        // selected.
        OutlinedButton(
            onClick = { if (optIn) onOptInOutClick.invoke(false) },
            modifier = Modifier.wrapContentSize(),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = if (!optIn) light_Blue else GRAY
            ),
            shape = RoundedCornerShape(10.dp),
            border = BorderStroke(
                width = 1.dp,
                color = if (!optIn) brandeisBlue else GRAY
            )
        ) {
            Text(
                text = stringResource(id = R.string.opt_out),
                style = mobileNumberTextStyle.copy(
                    color = if (!optIn) {
                        brandeisBlue
                    } else {
                        Color.Black
                    }
                )
            )
        }

    }
}

// Lays out the nominee screen: its error sheet, FAQ and help sheets, the opt-in or
// opt-out content and the continue button.
@Composable
fun PopulateData(
    nomineeScreenState: NomineeScreenState,
    viewModel: EquityNomineeViewModel,
    isNavigation: Boolean,
    isLoading: Boolean,
    isOptInOutChanged: (Boolean) -> Unit,
    changeAddressRedirection: (Boolean, Int) -> Unit,
    updateLoaderState: (Boolean) -> Unit
) {
    // Local copy of the error text, so dismissing the sheet can clear it without writing back into
    // the screen state.
    var errorMessage by remember {
        mutableStateOf(nomineeScreenState.errorMessage)
    }

    // Re-syncs the local copy whenever a screen state unequal to the previous one arrives, which
    // lets a new error from the view model reopen the sheet after an earlier dismissal.
    LaunchedEffect(nomineeScreenState) {
        errorMessage = nomineeScreenState.errorMessage
    }

    var showNeedHelp by remember { mutableStateOf(false) }
    val faqViewModel = hiltViewModel<FaqViewModel>()
    var showFaq by remember { mutableStateOf(false) }
    val faqState = faqViewModel.faqResponse
    // A successful FAQ response swaps the help sheet for the FAQ sheet. The response is then set
    // back to null during this same composition, so the branch is taken once per response, and the
    // LaunchedEffect inside it leaves composition on the next pass.
    if (faqState.value != null && faqState.value is FIDataState.Success) {
        LaunchedEffect(true) {
            showNeedHelp = false
            showFaq = true
        }

        faqViewModel.faqResponse.value = null
    }

    if (showNeedHelp) {
        NeedHelpBottomSheet(
            onDismiss = {
                showNeedHelp = false
            },
            onFAQClicked = {
                if (faqViewModel.itemsState.isEmpty()) {
                    faqViewModel.fetchFAQ(FAQCategory.EquityNominee)
                } else {
                    faqViewModel.resetFaq(FAQCategory.EquityNominee)
                }
                showNeedHelp = false
                showFaq = true
            },
            onFAQEmpty = {
                faqViewModel.fetchFAQ(FAQCategory.EquityNominee)
            }
        )
    }

    // The FAQ sheet stays open until its own dismiss callback lowers showFaq.
    if (showFaq) {
        ShowFAQBottomSheet(onDismiss = {
            showFaq = false
        }, itemsState = faqViewModel.itemsState, onItemClicked = { faq ->
            faqViewModel.onItemClicked(faq)
        })
    }

    val mContext = LocalContext.current

    val focusManager = LocalFocusManager.current

    val coroutineScope = rememberCoroutineScope()

    // Shared with the continue button, which scrolls this list to the first nominee that fails
    // validation.
    val nomineeListState = rememberLazyListState()

    // Shown for any non-blank text; the dismiss callback clears only the local copy.
    if (errorMessage.isNotBlank()) {
        ShowErrorBottomSheet(
            errorMessage = errorMessage,
            onDismiss = {
                errorMessage = ""

            })
    }

    Box(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .pointerInput(Unit) {
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                })
            }
    ) {
        // The spinner is drawn on top of the content; the nominee content below is still composed
        // while loading.
        if (nomineeScreenState.isLoading)
            CircularProgressIndicator(
                Modifier
                    .size(30.dp)
                    .align(Alignment.Center), color = fi_theme_light_primary, strokeWidth = 2.dp
            )
        // isOptedOut picks the whole content branch. The continue button below is shown in both
        // branches.
        if (nomineeScreenState.isOptedOut) {
            ShowOptOutView(
                isOptOutClicked = isOptInOutChanged
            )
        } else {
            // toMutableList makes a new list on each recomposition, but the NomineeInfoWithState
            // elements are the same objects, so edits inside the list still reach the view model's
            // data.
            ShowOptInView(
                nomineeInfoList = nomineeScreenState.nomineeInfoList.toMutableList(),
                viewModel,
                isOptInOutChanged,
                nomineeScreenState.isLoading,
                nomineeListState,
                { isAddressChanged, position -> changeAddressRedirection(isAddressChanged, position) }
            )
        }
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Bottom
        ) {
            ContinueButton(
                buttonText = stringResource(id = R.string.onboarding_continue),
                focusManager = focusManager, buttonClicked = {
                    if (!isLoading && !isNavigation) {
                        // The result is read as -1 when every nominee passes, and as a list
                        // position when it is zero or more; any other negative value does nothing.
                        val invalidPosition = viewModel.validate()
                        if (invalidPosition == -1) {
                            // Allocation is checked before names, so only the first failing rule's
                            // message is shown.
                            if (!viewModel.validateNomineeAllocation()) {
                                errorMessage = mContext.getString(R.string.ob_nominee_total_error_msg)
                            } else if (!viewModel.validateNomineeNames()) {
                                errorMessage = mContext.getString(R.string.ob_nominee_names_error_msg)
                            } else {
                                // The loader is raised right after the post is started, which
                                // through isLoading also blocks further continue taps.
                                viewModel.postNomineeDetailsToAPI()
                                updateLoaderState(true)
                            }

                        } else  if (invalidPosition >= 0) {
                            // Bring the first nominee that failed validation into view
                            coroutineScope.launch {
                                // The nominee position maps straight onto the LazyColumn item
                                // index because ShowOptInView emits exactly one item per nominee.
                                nomineeListState.animateScrollToItem(invalidPosition)
                            }
                        }
                    }
                },needHelpClicked = {
                    showNeedHelp = true
                }, delayCounter = 500L)
        }
    }
}

/**
 * Guardian relationship picker. The field shows the chosen name, while the parent callback
 * receives the value of the matching lookup entry.
 */
@Composable
fun ShowEQNomineeGuardianRelationShip(
    guardianRelationShipState: FormTextValidators,
    viewModel: EquityNomineeViewModel,
    onGuardianRelationShipSelected: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Local open flag; this composable lowers viewModel.isBottomSheetOpen on dismiss but never
    // raises it.
    val guardianBottomSheetOpen = remember { mutableStateOf(false) }
    val nomineeGuardianRelation = guardianRelationShipState.value

    val iconPainter = painterResource(id = R.drawable.icon_drop_down)
    CurvedBox(
        value = guardianRelationShipState,
        label = stringResource(R.string.for_nominee_guardian_is),
        painter = iconPainter,
        onClick = {

            if (!viewModel.isBottomSheetOpen)
                guardianBottomSheetOpen.value = true
        }
    )

    // The sheet shows only while the local flag is set and no other sheet holds the shared flag.
    if (guardianBottomSheetOpen.value && !viewModel.isBottomSheetOpen) {
        // A null result means the relationship lookup has not been loaded yet.
        val getList = viewModel.getLookupRelationShipsByKey(FILookupType.EQNomineeRelation.value)
        if (getList != null) {
            // Sorted by order for display only; the selection is mapped against the unsorted
            // getList.
            val sortedList = getList.sortedBy { it.order }

            // onSelection writes the picked name into the field, then reports the lookup entry's
            // value; nothing is reported if getMappingForSelectedLookUP finds no entry.
            EqNomineeRelationshipBS(
                selectedItem = guardianRelationShipState.value,
                title = stringResource(R.string.for_nominee_guardian_is),
                items = sortedList,
                onSelection = {
                    guardianRelationShipState.value = it
                    val selectedItem =
                        viewModel.getMappingForSelectedLookUP(getList, it)
                    selectedItem?.let { data ->
                        onGuardianRelationShipSelected.invoke(data.value)
                    }

                },
                onDismiss = {
                    focusManager.clearFocus()
                    guardianBottomSheetOpen.value = false
                    viewModel.isBottomSheetOpen = false
                }
            )
        } else {
            // With no lookup, a fetch is requested from composition; the sheet can only appear on
            // a later composition that finds the list loaded.
            viewModel.fetchLookup(
                request = FILookUpRequest(listOf(FILookupType.EQNomineeRelation.value)),
            )
        }
    }
}

/**
 * Nominee relationship picker. Unlike the guardian picker, it reports the picked item exactly as
 * the sheet returns it, with no lookup mapping.
 */
@Composable
fun ShowEQNomineeRelationShip(
    state: FormTextValidators,
    viewModel: EquityNomineeViewModel,
    onRelationSelection: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val nomineeBottomSheetOpen = remember { mutableStateOf(false) }
    val nomineRelation = state.value
    val selectedItemText = remember { mutableStateOf("") }

    if (selectedItemText.value.isNotEmpty() && nomineRelation.isNotEmpty()) {
        if (nomineRelation != selectedItemText.value) {
            selectedItemText.value = nomineRelation
        }
    } else if (selectedItemText.value.isEmpty() && nomineRelation.isNotEmpty()) {
        if (nomineRelation != selectedItemText.value) {
            val filterData =
                viewModel.getLookupRelationShipsByKey(FILookupType.EQNomineeRelation.value)?.filter {
                    it.name == nomineRelation
                }
            if (filterData?.isEmpty() == true) {
                selectedItemText.value = nomineRelation
            }
        }
    }

    val iconPainter = painterResource(id = R.drawable.icon_drop_down)
    CurvedBox(
        value = state,
        label = "Nominee is my",
        painter = iconPainter,
        onClick = { clicked ->

            if (!viewModel.isBottomSheetOpen) {
                // If the lookup is loaded, the sheet opens at once. Otherwise it is fetched, and
                // the sheet opens once the fetch has finished.
                if (viewModel.getLookupRelationShipsByKey(FILookupType.EQNomineeRelation.value) != null)
                    nomineeBottomSheetOpen.value = clicked
                else
                    viewModel.fetchLookup(
                        request = FILookUpRequest(listOf(FILookupType.EQNomineeRelation.value)),
                        action = {
                            nomineeBottomSheetOpen.value = clicked
                        },
                    )
            }

        },
    )
    // Raising viewModel.isBottomSheetOpen here during composition blocks the DOB and guardian
    // sheets until this one is closed by selection or dismissal.
    if (nomineeBottomSheetOpen.value) {
        val list = viewModel.getLookupRelationShipsByKey(FILookupType.EQNomineeRelation.value)
        if (list != null) {
            viewModel.isBottomSheetOpen = true
            val sortedList = list.sortedBy { it.order }

            EqNomineeRelationshipBS(
                selectedItem = state.value,
                title = stringResource(R.string.nominee_is_my),
                items = sortedList,
                onSelection = {
                    viewModel.isBottomSheetOpen = false
                    nomineeBottomSheetOpen.value = false
                    state.value = it
                    onRelationSelection.invoke(it)
                },
                onDismiss = {
                    viewModel.isBottomSheetOpen = false
                    focusManager.clearFocus()
                    nomineeBottomSheetOpen.value = false
                }
            )
        } else {
            // Reached if the list is missing while the flag is already up; a fetch is requested
            // and the sheet waits for a later composition.
            viewModel.fetchLookup(
                request = FILookUpRequest(listOf(FILookupType.EQNomineeRelation.value)),
            )
        }
    }
}

/**
 * Shows the nominee's address card and, for every nominee after the first, a checkbox to reuse the
 * first nominee's address. The checkbox state is written back into the nominee's
 * isSameAsFirstNomineeAddress on each composition.
 */
@Composable
fun ShowEquityAddress(
    investorNominee: OBInvestorNomineeInfo?,
    viewModel: EquityNomineeViewModel,
    index: Int,
    isCheckBoxClicked: () -> Unit,
    changeAddressRedirection: () -> Unit
) {
    // Nothing is drawn when the nominee or its address is null.
    investorNominee?.address ?: return
    // Seeded from the model only on first composition; later changes to the model flag do not
    // reset it.
    var itemChecked by remember { mutableStateOf(investorNominee.isSameAsFirstNomineeAddress) }

    TextView17spRegular(stringResource(R.string.nominee_address))
    // Only nominees after the first one can reuse the first nominee's address
    if (index != 0) {
        // Passing 1 makes the label read "Same as Nominee 1 Address" whatever this card's own
        // position is.
        ShowGuardianAddressCheckBox(1, itemChecked) {
            // first() expects processedData to hold at least one entry.
            val firstNomineeData = viewModel.processedData.first().nominee
            val firstNomineeAddress = firstNomineeData?.address
            if (it) {
                updateSecondNomineeAndGuardianAddress(investorNominee, firstNomineeAddress)
            } else {
                updateSecondNomineeAndGuardianAddress(investorNominee, firstNomineeAddress)
            }
            // After the model is updated, isCheckBoxClicked lets the card toggle its
            // guardianAddressChanged flag.
            itemChecked = it
            isCheckBoxClicked.invoke()
        }
    }
    // Both branches open the change-address flow on click; only showImage differs between a reused
    // and an own address.
    if (itemChecked) {
        investorNominee.isSameAsFirstNomineeAddress = true
        CardViewWithText(getFormattedAddress(investorNominee).orEmpty(), showImage = false) {
            changeAddressRedirection()
        }
    } else {
        investorNominee.isSameAsFirstNomineeAddress = false
        CardViewWithText(getFormattedAddress(investorNominee).orEmpty(), showImage = true) {
            changeAddressRedirection()
        }
    }
}

/**
 * Shows the guardian address checkbox and, when the checkbox is clear, the guardian's own address.
 * When it is checked, the guardian's address is pointed at the nominee's address.
 */
@Composable
fun ShowEquityGuardianAddress(
    index: Int,
    nomineeInfo: OBInvestorNomineeInfo?,
    viewModel: EquityNomineeViewModel,
    changeAddressRedirection: () -> Unit
) {
    val guardianInstance = nomineeInfo?.guardian
    if (nomineeInfo == null || guardianInstance == null) return
    // A null nominee address makes the comparison null, which counts as the same address.
    val isAdressSame = compareNomineeAndGuardianAddresses(
        nomineeAddress = nomineeInfo.address,
        guardianAddress = nomineeInfo.guardian?.address
    ) ?: true

    // Checked only when the addresses are equal and the guardian's isChecked flag is also set;
    // computed once, on first composition.
    var itemChecked by remember { mutableStateOf(isAdressSame && guardianInstance.isChecked) }

    TextView17spRegular(stringResource(R.string.guardian_address))

    // index + 1 turns the zero-based card position into the label number, so the first card reads
    // "Same as Nominee 1 Address".
    ShowGuardianAddressCheckBox(index + 1, itemChecked) {
        guardianInstance.isChecked = it
        itemChecked = it
    }

    if (itemChecked.not()) {
        guardianInstance.sameNomineeAndGuardianAddress = false
        val addressText = guardianInstance.address?.run {
            listOfNotNull(
                addressLine1,
                addressLine2.takeIf { !it.isNullOrBlank() },
                city,
                state
            ).joinToString(", ")
                .plus("-")
                .plus(pincode ?: pinCode)

        }
        addressText?.let {
            CardViewWithText(addressText) {
                changeAddressRedirection()
            }
        }
    } else {
        // Guardian shares the nominee's address
        guardianInstance.sameNomineeAndGuardianAddress = true
        // Plain reference assignment, so the guardian and the nominee share one address object
        // from here on.
        guardianInstance.address = nomineeInfo.address
    }
}


/**
 * Checkbox row with its own remembered checked state, seeded once from isClickedValue. Each tap
 * flips it and reports the new value.
 */
@Composable
fun ShowGuardianAddressCheckBox(
    index: Int,
    isClickedValue: Boolean,
    showChangeAddressPopUp: (Boolean) -> Unit
) {
    var itemChecked by remember { mutableStateOf(isClickedValue) }
    TextView15spMediumWithDrawableStart(
        text = "Same as Nominee $index Address", if (itemChecked)
            R.drawable.ob_ic_checkbox_selected else R.drawable.ob_ic_checkbox_unselected,
        onCheckBoxClick = {
            itemChecked = !itemChecked
            showChangeAddressPopUp.invoke(itemChecked)
        }
    )
}

/**
 * Shows one nominee card: name, share percentage with its slider, date of birth,
 * relationship, address and the guardian section when needed.
 */
@Composable
fun ShowNomineeCard(
    totalNomineeCount: Int,
    index: Int,
    nomineeInfo: NomineeInfoWithState,
    viewModel: EquityNomineeViewModel,
    isLoading: Boolean,
    changeAddressRedirection: (Boolean) -> Unit
) {
    val context = LocalContext.current
    var showGuardianName by remember { mutableStateOf(false) }
    var showPercentageError by remember { mutableStateOf(false) }
    var guardianAddressChanged by remember { mutableStateOf(false) }

    // Each lookup is cast to a non-null FormTextValidators, so the card requires all five named
    // fields to be present in formState and throws if one is missing.
    val nomineeNameState = nomineeInfo.formState.fields.firstOrNull {
        it.name == "nomineeName"
    } as FormTextValidators

    val nomineeDOBState = nomineeInfo.formState.fields.firstOrNull {
        it.name == "nomineeDOB"
    } as FormTextValidators

    val nomineeRelationShipState = nomineeInfo.formState.fields.firstOrNull {
        it.name == "nomineeRelationShip"
    } as FormTextValidators

    val nomineeSliderState = nomineeInfo.formState.fields.firstOrNull {
        it.name == "nomineeShareSlider"
    } as FormTextValidators

    val nomineeSliderText = nomineeInfo.formState.fields.firstOrNull {
        it.name == "nomineeShareSliderText"
    } as FormTextValidators

    // Runs when a different nomineeInfo is passed and copies the model into the form fields,
    // overwriting what the fields held.
    LaunchedEffect(key1 = nomineeInfo) {
        nomineeInfo.nominee?.firstName?.let { nomineeNameState.change(it) }
        nomineeSliderState.value = nomineeInfo.nominee?.percentage.toString()
        nomineeSliderText.value = nomineeInfo.nominee?.percentage.toString()
        nomineeRelationShipState.change(
            nomineeInfo.nominee?.relationship ?: ""
        )
        // DOB mapping: null gives "", an empty string gives the "Nominee DOB" text, and otherwise
        // the date is reformatted, for example "1990-04-12" to "12 Apr 1990".
        nomineeDOBState.change(
            if (nomineeInfo.nominee?.dateOfBirth != null) {
                if (nomineeInfo.nominee?.dateOfBirth.isNullOrEmpty()) {
                    "Nominee DOB"
                } else {
                    MFUtils.parseDate(
                        "yyyy-MM-dd",
                        "dd MMM yyyy",
                        nomineeInfo.nominee?.dateOfBirth ?: ""
                    )
                }
            } else {
                ""
            }
        )
        // A stored guardian name opens the guardian section.
        if (!(nomineeInfo.nominee?.guardian?.firstName.isNullOrEmpty())) {
            showGuardianName = true
        }
    }

    ShowNomineeHeader(
        totalNomineeCount = totalNomineeCount,
        index = index,
        onRemoveNomineeClicked = {
            viewModel.deleteNominee(index)
            if (showGuardianName) {
                showGuardianName = false
            }
        },
    )

    // Typing writes into the model first, then validates only the name field.
    ShowNomineeNameText(state = nomineeNameState, onValueChanged = {
        nomineeInfo.nominee?.firstName = it
        viewModel.validateNomineeName(
            nomineeInfo.formState,
            nomineeNameState.name
        )
    })

    Spacer(modifier = Modifier.height(7.dp))

    // Seeded from the count on first composition; handleFocusChange lowers it after the share
    // field first loses focus, so later blanks fall back to the minimum share instead.
    var isDefaultSingleNominee by remember {
        mutableStateOf(totalNomineeCount == 1)
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    Row(
        modifier = Modifier.fillMaxWidth(),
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

        val textValue = nomineeSliderText.value
        // Any digits-only entry of three or more characters is replaced with the max-share string,
        // so "250" and "100" both become that string, while "45" is kept.
        val maxLength = 3
        BasicTextField(
            value = textValue,
            onValueChange = { newText ->
                handleSliderTextChange(
                    newText = newText,
                    nomineeSliderText = nomineeSliderText,
                    nomineeSliderState = nomineeSliderState,
                    viewModel = viewModel,
                    index = index,
                    totalNomineeCount = totalNomineeCount,
                    maxLength = maxLength,
                    context = context,
                    onError = { changes ->
                        showPercentageError = changes
                    }
                )
            },
            modifier = Modifier
                .padding(top = 10.dp)
                .onFocusEvent { focusState ->
                    handleFocusChange(
                        focusState = focusState,
                        nomineeSliderText = nomineeSliderText,
                        nomineeSliderState = nomineeSliderState,
                        viewModel = viewModel,
                        index = index,
                        totalNomineeCount = totalNomineeCount,
                        isLoading = isLoading,
                        context = context,
                        isDefaultNominee = {
                            isDefaultSingleNominee = it
                        },
                        isDefaultSingleNominee = isDefaultSingleNominee,
                        onError = { changed ->
                            showPercentageError = changed
                        }
                    )
                },
            textStyle = termsConditionTextStyle.copy(
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    handleKeyboardDone(
                        nomineeSliderText = nomineeSliderText,
                        nomineeSliderState = nomineeSliderState,
                        viewModel = viewModel,
                        index = index,
                        totalNomineeCount = totalNomineeCount,
                        context = context,
                        keyboardController = keyboardController,
                        onError = { changed ->
                            showPercentageError = changed
                        }
                    )
                }
            ),
            singleLine = true,
            decorationBox = { innerTextField ->
                innerTextField()
            }
        )
    }

    // Keyed on the parsed share value, so typing a new share resets the slider position; dragging
    // changes only this local value until the track syncs it to the text.
    var sliderValue by remember(nomineeSliderState.value.toFloatOrNull()) {
        mutableStateOf(nomineeSliderState.value.toFloatOrNull())
    }

    var updateNomineePercentage by remember {
        mutableStateOf(false)
    }

    SliderValueHorizontal(
        value = sliderValue ?: 0f,
        onValueChange = {
            sliderValue = it
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        thumbSizeInDp = DpSize(25.dp, 25.dp),
        thumbHeightMax = false,
        track = { modifier, fraction, _, _, _ ->
            val value = sliderValue?.toInt()
            if (value != null) {
                // Slider-to-text sync runs while the track composes: if the slider's whole number
                // differs from non-empty text of at least 5, the text takes it. For example, text
                // "40" and a drag to 62.7 give "62" and raise updateNomineePercentage. Text under
                // 5 is never overwritten from the slider.
                if (nomineeSliderText.value != value.toString() && nomineeSliderText.value.isNotEmpty()
                    && nomineeSliderText.value.toInt() >= 5
                ) {
                    if (nomineeSliderText.value != value.toString()) {
                        nomineeSliderText.value = value.toString()
                        updateNomineePercentage = true
                    }
                }
            }
            Box(modifier = Modifier.height(8.dp).then(modifier)) {
                // Unfilled part of the track
                Spacer(
                    modifier = Modifier
                        .background(UNSELECTEDGRAY, RoundedCornerShape(100))
                        .fillMaxHeight()
                        .then(modifier)
                )
                // Filled part of the track up to the current fraction
                Spacer(
                    modifier = Modifier
                        .background(
                            Brush.linearGradient(listOf(brandeisBlue, brandeisBlue, brandeisBlue)),
                            RoundedCornerShape(100)
                        )
                        .fillMaxHeight()
                        .fillMaxWidth(fraction)
                        .then(modifier)
                )
            }
        },
        thumb = { modifier, _, _, _, _ ->
            Spacer(
                modifier = modifier.background(brandeisBlue, RoundedCornerShape(100))
            )
        }
    )

    // Pushes the synced text to the view model and validates it, then lowers the flag so this runs
    // once per slider change.
    if (updateNomineePercentage) {
        updateNomineePercentage(
            viewModel = viewModel,
            index = index,
            totalNomineeCount = totalNomineeCount,
            nomineeSliderText = nomineeSliderText,
            onError = {
                showPercentageError = it
            }
        )
        updateNomineePercentage = false
    }

    if (showPercentageError) {
        ShowNomineeError()
    }

    // The sheet returns "dd MMM yyyy", and the model is stored in "yyyy-MM-dd", the reverse of the
    // mapping at load.
    ShowNomineeDOB(
        state = nomineeDOBState,
        viewModel = viewModel,
        onDobSelection = { onDobSelection ->
            nomineeInfo.nominee?.dateOfBirth =
                MFUtils.parseDate(
                    "dd MMM yyyy",
                    "yyyy-MM-dd",
                    onDobSelection
                )
            viewModel.validateNomineeDOB(
                nomineeInfo.formState,
                nomineeDOBState.name
            )
        },
        isNomineeMinor = { isMinor ->
            if (!isMinor) {
                // An adult nominee drops any guardian from the model; in both cases the section's
                // visibility follows the flag.
                nomineeInfo.nominee?.guardian = null
            }
            showGuardianName = isMinor
        },
    )

    Spacer(modifier = Modifier.height(5.dp))

    ShowEQNomineeRelationShip(
        state = nomineeRelationShipState,
        viewModel = viewModel,
        onRelationSelection = {
            nomineeInfo.nominee?.relationship = it
            viewModel.validateNomineeRelationShip(
                nomineeInfo.formState,
                nomineeRelationShipState.name
            )
            val handler = Handler((Looper.getMainLooper()))
            handler.postDelayed({
                keyboardController?.hide()
            }, 500.toLong())
        },
    )

    ShowEquityAddress(
        investorNominee = nomineeInfo.nominee,
        viewModel = viewModel,
        index = index,
        isCheckBoxClicked = {
            guardianAddressChanged = guardianAddressChanged.not()
        },
        changeAddressRedirection = remember(changeAddressRedirection) {
            {
                changeAddressRedirection(false)
            }
        }
    )

    // When the nominee's address checkbox has been tapped, the guardian view is composed if the
    // section is open or a guardian already exists.
    if (guardianAddressChanged) {
        if (!showGuardianName) {
            if (nomineeInfo.nominee?.guardian != null) {
                showNomineeGuardianView(
                    nomineeInfo = nomineeInfo,
                    index = index,
                    viewModel = viewModel,
                    changeAddressRedirection = changeAddressRedirection
                )
            }
        } else {
            showNomineeGuardianView(
                nomineeInfo = nomineeInfo,
                index = index,
                viewModel = viewModel,
                changeAddressRedirection = changeAddressRedirection
            )
        }
        guardianAddressChanged = false
    }

    // With the section closed and no guardian, a minor DOB opens the section on the next pass;
    // otherwise the guardian and its form fields are removed. An existing guardian or an open
    // section always shows the guardian view.
    if (!showGuardianName) {
        if (nomineeInfo.nominee?.guardian == null) {
            if (MFUtils.isMinor(
                    value = nomineeInfo.nominee?.dateOfBirth ?: ""
                )
            ) {
                showGuardianName = true
            } else {
                nomineeInfo.nominee?.guardian = null
                nomineeInfo.formState.fields = viewModel.removeGuardianState(
                    nomineeInfo.formState.fields
                )
            }
        } else {
            showNomineeGuardianView(
                nomineeInfo = nomineeInfo,
                index = index,
                viewModel = viewModel,
                changeAddressRedirection = changeAddressRedirection
            )
        }
    } else {
        showNomineeGuardianView(
            nomineeInfo = nomineeInfo,
            index = index,
            viewModel = viewModel,
            changeAddressRedirection = changeAddressRedirection
        )
    }
}

/**
 * Renders the nominee list only when it has entries; an empty list draws nothing here.
 */
@Composable
fun ShowOptInView(
    nomineeInfoList: MutableList<NomineeInfoWithState>,
    viewModel: EquityNomineeViewModel,
    isOptOutClicked: (Boolean) -> Unit,
    loading: Boolean,
    listState: LazyListState,
    changeAddressRedirection: (Boolean, nomineeId: Int) -> Unit
) {
    if (nomineeInfoList.isNotEmpty()) {
        LazyColumn(
            state = listState, modifier = Modifier.blurEffect()
        ) {
            // One row per nominee: the card, dividers, the add-nominee link, and above the first
            // row the intro and the opt-in/opt-out choice.
            items(nomineeInfoList.size) { index ->
                ShowOptInViewItem(
                    nomineeInfoList,
                    nomineeInfoList,
                    viewModel,
                    loading,
                    isOptOutClicked,
                    changeAddressRedirection
                )(this, index)
            }
        }
    }

}

/**
 * Nominee DOB field; clicking it opens the date of birth bottom sheet.
 */
@Composable
fun ShowNomineeDOB(
    state: FormTextValidators,
    viewModel: EquityNomineeViewModel,
    onDobSelection: (String) -> Unit,
    isNomineeMinor: (Boolean) -> Unit
) {
    // Date-of-birth field that opens the DOB sheet and reports both the picked date and a minor
    // flag.
    val focusManager = LocalFocusManager.current
    var onDoBClicked by remember { mutableStateOf(false) }
    CurvedBox(
        state, "Nominee DOB", painter = painterResource(R.drawable.icon_nom_calendar)
    ) {
        // A click is ignored while another sheet holds the shared flag.
        if (!viewModel.isBottomSheetOpen) {
            onDoBClicked = it
        }
    }
    if (onDoBClicked) {
        // Raised during composition for as long as the sheet is shown, and released by both
        // dismiss and selection.
        viewModel.isBottomSheetOpen = true
        ShowDobBottomSheet(
            "Nominee DOB",
            110,
            state.value,
            "Select DOB",
            "SELECT",
            0,
            onDismiss = {
                viewModel.isBottomSheetOpen = false
                focusManager.clearFocus()
                onDoBClicked = false
            },
            onSelection = {
                viewModel.isBottomSheetOpen = false
                focusManager.clearFocus()
                onDoBClicked = false
                state.value = it
                onDobSelection(state.value)
                isNomineeMinor(state.hasError)
            }

        )
    }
}

/**
 * Opt-out content: the intro, the choice buttons with opt out selected, and the opt-out message.
 */
@Composable
fun ShowOptOutView(
    isOptOutClicked: (Boolean) -> Unit
) {
    Column (
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 5.dp, bottom = 20.dp)
    ) {
        NomineeIntroName()

        // With optIn false only the opt-in button responds, and it reports false, which
        // EquityComponentScreen treats as opting back in; the passed value is not used.
        NomineeOptInAndOutViews(
            optIn = false,
            onOptInOutClick = { value ->
                isOptOutClicked(false)
            }
        )

        Text(
            text = stringResource(R.string.ob_equity_opt_out_msg),
            modifier = Modifier
                .padding(start = 4.dp, top = 20.dp, end = 5.dp, bottom = 0.dp)
                .fillMaxWidth(),
            color = darkSilver,
            fontSize = 15.sp,
            style = outlineFewMoreTextStyle,
        )
    }
}

/**
 * Returns null when the nominee address is null; otherwise the result of equals on the two
 * addresses, so a null guardian address with a present nominee address compares unequal.
 */
fun compareNomineeAndGuardianAddresses(
    nomineeAddress: OBInvestorAddressInfo?,
    guardianAddress: OBInvestorAddressInfo?
): Boolean? = nomineeAddress?.equals(guardianAddress)

fun getFormattedAddress(
    investorNominee: OBInvestorNomineeInfo?
): String? {
    val address = investorNominee?.address
    val address1 = address?.addressLine1
    val address2 =
        if (address?.addressLine2.isNullOrBlank())
            null
        else
            address?.addressLine2
    val city = address?.city
    val state = address?.state
    val formattedDetails = listOfNotNull(
        address1,
        address2,
        city,
        state
    ).joinToString(", ")

    val pinCode = address?.pincode ?: address?.pinCode

    return if (formattedDetails.isNotBlank())
        "$formattedDetails-$pinCode"
    else
        formattedDetails
}

/**
 * Runs only when the share field loses focus: fills an empty field with a default, then floors
 * small values to the min-share string.
 */
fun handleFocusChange(
    focusState: FocusState,
    nomineeSliderText: FormTextValidators,
    nomineeSliderState: FormTextValidators,
    viewModel: EquityNomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    isLoading: Boolean,
    context: Context,
    isDefaultNominee: (Boolean) -> Unit,
    isDefaultSingleNominee: Boolean,
    onError: (Boolean) -> Unit
) {
    if(!focusState.isFocused) {
        if (nomineeSliderText.value.isEmpty()) {
            // A default single nominee gets the max-share string; otherwise it gets the min-share
            // string unless loading or three nominees are present, in which case the field stays
            // empty and the floor step below is skipped.
            nomineeSliderText.value = if (isDefaultSingleNominee)
                context.getString(R.string.ob_nominee_max_share)
            else {
                if(isLoading || (totalNomineeCount == 3))
                    nomineeSliderText.value
                else
                    context.getString(R.string.ob_nominee_min_share)
            }
        }
        if (nomineeSliderText.value.isNotEmpty()) {
            val currValue = nomineeSliderText.value.toInt()
            // At or below 5, the text and the slider state become the min-share string, while the
            // percentage validated and stored is currValue as read before that reset.
            if (currValue <= 5) {
                nomineeSliderText.value = context.getString(R.string.ob_nominee_min_share)
                nomineeSliderState.value = nomineeSliderText.value
                viewModel.validateNomineePercentage(totalNomineeCount, currValue, onError)
                viewModel.processedData.getOrNull(index)?.nominee?.percentage = currValue
            }
        }
        // Cleared after the first focus loss so later empty fields take the min-share default.
        if (isDefaultSingleNominee)
            isDefaultNominee(false)
    }
}

/**
 * Applies the same floor as losing focus, except that an empty field always takes the min-share
 * string, then hides the keyboard.
 */
fun handleKeyboardDone(
    nomineeSliderText: FormTextValidators,
    nomineeSliderState: FormTextValidators,
    viewModel: EquityNomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    context: Context,
    keyboardController: SoftwareKeyboardController?,
    onError: (Boolean) -> Unit
) {
    if (nomineeSliderText.value.isEmpty())
        nomineeSliderText.value = context.getString(R.string.ob_nominee_min_share)
    if (nomineeSliderText.value.isNotEmpty()) {
        val currValue = nomineeSliderText.value.toInt()
        if (currValue <= 5) {
            nomineeSliderText.value = context.getString(R.string.ob_nominee_min_share)
            nomineeSliderState.value = nomineeSliderText.value
            viewModel.validateNomineePercentage(totalNomineeCount, currValue, onError)
            viewModel.processedData.getOrNull(index)?.nominee?.percentage = currValue
        }
    }
    keyboardController?.hide()
}

/**
 * Input that is not all digits is ignored and leaves the text unchanged. An empty string passes
 * isDigitsOnly, so clearing the field falls through to the else branch and records 5.
 */
fun handleSliderTextChange(
    newText: String,
    nomineeSliderText: FormTextValidators,
    nomineeSliderState: FormTextValidators,
    viewModel: EquityNomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    maxLength: Int,
    context: Context,
    onError: (Boolean) -> Unit
) {
    if (TextUtils.isDigitsOnly(newText)) {
        // At maxLength characters or more the text becomes the max-share string; shorter input is
        // kept as typed.
        if (newText.replace(" ", "").length >= maxLength) {
            nomineeSliderText.value = context.getString(R.string.ob_nominee_max_share)
        } else {
            nomineeSliderText.value = newText.replace(" ", "")
        }
        if (nomineeSliderText.value.isNotEmpty()) {
            val currValue = nomineeSliderText.value.toInt()
            // Values of 5 or more are recorded as typed. Smaller values stay visible in the text,
            // but the slider state gets the min-share string and 5 is validated and stored. For
            // example "4" keeps the text "4" and records 5.
            if (currValue >= 5) {
                nomineeSliderState.value = currValue.toString()
                viewModel.validateNomineePercentage(totalNomineeCount, currValue, onError)
                viewModel.processedData.getOrNull(index)?.nominee?.percentage = currValue
            } else {
                nomineeSliderState.value = context.getString(R.string.ob_nominee_min_share)
                viewModel.validateNomineePercentage(totalNomineeCount, 5, onError)
                viewModel.processedData.getOrNull(index)?.nominee?.percentage = 5
            }
        } else {
            nomineeSliderState.value = context.getString(R.string.ob_nominee_min_share)
            viewModel.validateNomineePercentage(totalNomineeCount, 5, onError)
            viewModel.processedData.getOrNull(index)?.nominee?.percentage = 5
        }
    }
}

/**
 * Composes the guardian section for one nominee: name, relationship and address, with the fields
 * filled from the model on every pass.
 */
@Composable
fun showNomineeGuardianView(
    nomineeInfo: NomineeInfoWithState,
    index: Int,
    viewModel: EquityNomineeViewModel,
    changeAddressRedirection: (Boolean) -> Unit,
) {
    // The fields are replaced with addGuardianState's result on each composition; the two casts
    // below throw unless GuardianName and GuardianRelationShip are present.
    nomineeInfo.formState.fields = viewModel.addGuardianState(nomineeInfo.formState.fields)

    val guardianNameState =
        nomineeInfo.formState.fields.find { c -> c.name == "GuardianName" } as FormTextValidators
    val guardianRelationShipState =
        nomineeInfo.formState.fields.find { c -> c.name == "GuardianRelationShip" } as FormTextValidators

    // The name is copied only when the model's name is non-empty, so a blank model value does not
    // overwrite what the field holds.
    nomineeInfo.nominee?.let { nominee ->
        nominee.guardian?.let { guardian ->
            guardian.firstName?.let {
                if (it.isNotEmpty())
                    guardianNameState.value = it
            }
        }
    }

    // Relationship mapping: empty gives the placeholder, a value with the lookup loaded gives the
    // mapped entry's value, and an unloaded lookup or a missing guardian or relationship gives "".
    nomineeInfo.nominee?.guardian?.relationship?.let { relationship ->
        if (relationship.isEmpty()) {
            guardianRelationShipState.value =
                EquityNomineeViewModel.GUARDIAN_PLACE_HOLDER
        } else {
            viewModel.getLookupRelationShipsByKey(FILookupType.EQNomineeRelation.value)?.let {
                val selectedRelationship =
                    viewModel.getMappingForSelectedLookUP(it, relationship)
                val relationShip = selectedRelationship?.value.toString()
                guardianRelationShipState.value= relationShip

            } ?: run {
                guardianRelationShipState.value= ""
            }
        }
    } ?: run {
        guardianRelationShipState.value = ""
    }

    Spacer(modifier = Modifier.height(5.dp))

    // Typing the name creates a guardian holding just that name when none exists yet.
    ShowNomineeGuardianNameText(guardianNameState, onValueChanged = { text ->
        if (nomineeInfo.nominee?.guardian != null) {
            nomineeInfo.nominee?.guardian?.firstName = text
        } else {
            nomineeInfo.nominee?.guardian = OBInvestorGuardianInfo(
                firstName = text
            )
        }
        viewModel.validateGuardianName(
            nomineeInfo.formState,
            nomineeInfo.nominee?.firstName.orEmpty()
        )
    })
    Spacer(modifier = Modifier.height(5.dp))

    ShowEQNomineeGuardianRelationShip(
        guardianRelationShipState = guardianRelationShipState,
        viewModel = viewModel,
        onGuardianRelationShipSelected = { selectedGuardianRelationShip ->
            if (nomineeInfo.nominee?.guardian != null) {
                nomineeInfo.nominee?.guardian?.relationship = selectedGuardianRelationShip
            } else {
                nomineeInfo.nominee?.guardian = OBInvestorGuardianInfo(
                    relationship = selectedGuardianRelationShip
                )
            }
            viewModel.validateGuardianRelationShip(
                nomineeInfo.formState,
                guardianRelationShipState.name
            )
        }
    )

    // The guardian's address defaults to the nominee's address
    if (nomineeInfo.nominee?.guardian == null) {
        // A new guardian starts with the nominee's address and is flagged as sharing it; an
        // existing guardian with no address gets the nominee's.
        val nomineeAddress = nomineeInfo.nominee?.address
        nomineeInfo.nominee?.guardian =
            OBInvestorGuardianInfo(
                address = nomineeAddress,
                sameNomineeAndGuardianAddress = true
            )
    } else {
        if (nomineeInfo.nominee?.guardian?.address == null) {
            nomineeInfo.nominee?.guardian?.address =
                nomineeInfo.nominee?.address
        }
    }
    // The guardian redirection passes true, while the nominee's own address card passes false.
    ShowEquityGuardianAddress(index, nomineeInfo.nominee, viewModel, {
        changeAddressRedirection(true)
    })
}

/**
 * Pushes the share text to the view model as a Double and validates it against the nominee count;
 * empty or non-numeric text counts as 0.
 */
fun updateNomineePercentage(
    viewModel: EquityNomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    nomineeSliderText: FormTextValidators,
    onError: (Boolean) -> Unit
) {
    val updatedPercentage = nomineeSliderText.value.toIntOrNull() ?: 0
    viewModel.updateNomineePercentage(
        position = index,
        percentage = updatedPercentage.toDouble(),
    )

    viewModel.validateNomineePercentage(
        totalNomineeCount,
        updatedPercentage,
        onError,
    )
}

/**
 * Points this nominee's address at the first nominee's address object. The guardian follows only
 * when its sameNomineeAndGuardianAddress flag is set, and a null nominee leaves everything
 * unchanged.
 */
fun updateSecondNomineeAndGuardianAddress(
    investorNominee: OBInvestorNomineeInfo?,
    firstNomineeAddress: OBInvestorAddressInfo?
) {
    investorNominee?.address = firstNomineeAddress

    val isGuardianAddressEqual =
        investorNominee?.guardian?.sameNomineeAndGuardianAddress ?: false
    if (isGuardianAddressEqual) {
        investorNominee?.guardian?.address =
            firstNomineeAddress
    }
}
