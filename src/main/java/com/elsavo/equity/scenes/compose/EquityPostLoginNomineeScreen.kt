/*
 * Compose screen where an investor enters equity nominees after login, together with helpers that
 * keep share percentages and addresses in step. The screen entry loads nominee and address data
 * and the nominee relation lookup. The component screen then feeds view model events into a local
 * NomineeScreenState, and PopulateData renders that state as a lazy list of nominee cards with an
 * Apply button. Apply runs validate, the allocation check and the name check in that order, and
 * only then calls updateNominee. A later updateNominee value that holds nominees sends the user to
 * the success screen. The helpers write straight into the nominee and guardian objects held by the
 * view model's processedData, so those objects stay in step with the form as the user edits it.
 */
package com.elsavo.equity.scenes.compose

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fiadvisor.R
import com.elsavo.equity.scenes.model.ProfileNominee
import com.elsavo.network.model.enumeration.NomineeScreenState
import com.elsavo.onboarding.equity.postlogin.view.CustomTopBar
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel
import kotlinx.coroutines.flow.collectLatest
import androidx.hilt.navigation.compose.hiltViewModel
import com.elsavo.navigation.Destinations
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.response.FILookUpRequest
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.theme.fi_theme_light_primary
import kotlinx.coroutines.launch
import com.elsavo.commonComponents.CardViewWithText
import com.elsavo.commonComponents.TextView15spMediumWithDrawableStart
import com.elsavo.commonComponents.TextView17spRegular
import com.elsavo.network.model.request.OBInvestorNomineeInfo
import android.content.Context
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import com.elsavo.commonComponents.CurvedBox
import com.elsavo.commonComponents.ShowDobBottomSheet
import com.elsavo.commonComponents.blurEffect
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import com.elsavo.network.model.request.OBInvestorAddressInfo
import android.text.TextUtils
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import com.elsavo.network.model.request.OBInvestorGuardianInfo
import com.elsavo.onboarding.mf.nominee.ShowNomineeGuardianNameText

// Equity nominee screen entry point: wires the back handler, the state
// collection, the navigation on a saved nominee, and the scaffold layout.
@Composable
fun EquityComponentScreen(
    navController: NavController,
    formViewModel: EQOBUserFlowViewModel,
    viewModel: EQPostLoginNomineeViewModel,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
    changeAddressRedirection: (Boolean, Int) -> Unit
) {
    // The state lives here rather than in the view model. The events handler replaces it, and the
    // Box content below reads it, so each replacement recomposes PopulateData.
    val nomineeScreenState = remember {
        mutableStateOf(NomineeScreenState(emptyList(), false, true, ""))
    }

    // The cast assumes the screen sits directly in an Activity; if it does not, composition throws
    // here. The back handler and the logout action both use it to finish that Activity.
    val context = LocalContext.current as Activity

    // On a system back press the Activity is finished first, and only then are the view model's
    // back flow and the logout confirmation triggered.
    BackHandler {
        context.finish()
        viewModel.updateBackFlow()
        showLogOutConfirmBottomSheet(true)
    }

    // LaunchedEffect is keyed on a constant, so collection starts once when the screen enters
    // composition and is cancelled when it leaves. collectLatest cancels an event's handling if a
    // newer event arrives while it is still suspended.
    val eventsHandler = equityComponentScreenEventsHandler(viewModel, formViewModel, nomineeScreenState)
    LaunchedEffect(true) {
        viewModel.sharedFlow.collectLatest { eventsHandler(it) }
    }

    // observeAsState yields null until the LiveData first emits, so nothing runs before then.
    // Keying the effect on the emitted value runs it again for each new value. Popping up to the
    // graph id with inclusive = true clears the whole back stack, so back does not return to this
    // screen.
    viewModel.updateNominee.observeAsState().value?.let {
        LaunchedEffect(it) {
            if (it.nominees?.isNotEmpty() == true)
                navController.navigate("equitynomineesuccessscreen") {
                    popUpTo(navController.graph.id) { inclusive = true }
                }
        }
    }

    // The logout action only finishes the Activity. It does not run the back handler's view model
    // call or show the confirmation sheet.
    Scaffold(
        topBar = {
            CustomTopBar(
                stringResource(id = R.string.add_nominee),
                navController,
                true,
                true,
                false,
                20,
                0,
                3,
                onLogoutClick = {
                    context.finish()
                },
                backAction = {}
            )
        },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .padding(
                        start = 20.dp,
                        top = it.calculateTopPadding(),
                        end = 20.dp
                    )
            ) {
                // The state value is read inside the content lambda, so only this Box recomposes
                // when the handler swaps the state.
                val nomineeScreenData = nomineeScreenState.value
                PopulateData(nomineeScreenData, viewModel, changeAddressRedirection)
            }
        })

}

// Entry point of the post-login nominee screen: wires its view models and navigation
// into the shared component screen.
@Composable
fun EquityPostLoginNomineeScreen(
    navController: NavController,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
    isEQNomineeV3Enabled: Boolean
) {
    // Both view models come from Hilt and are scoped to the current navigation entry, so they
    // outlive recomposition.
    val userFlowViewModel = hiltViewModel<EQOBUserFlowViewModel>()
    val viewModel: EQPostLoginNomineeViewModel = hiltViewModel()
    // Runs once per entry into composition. The fetch is started before the V3 flag is set.
    LaunchedEffect(true) {
        viewModel.fetchNomineeAndAddressInfo()
        viewModel.setV3State(isEQNomineeV3Enabled)
    }
    // Load the nominee relation lookup only when it is not cached yet
    LaunchedEffect(true) {
        // The lookup request names only the nominee relation key. This cached list is the one the
        // guardian relationship mapping later resolves against.
        if (viewModel.getLookupRelationShipsByKey(FILookupType.EQNomineeRelation.value) == null) {
            viewModel.fetchLookup(
                FILookUpRequest(
                    listOf(FILookupType.EQNomineeRelation.value)
                )
            )
        }
    }
    // The Boolean and Int passed up from a nominee card, a guardian flag and the card's list
    // index, become the two arguments of the change-address route.
    EquityComponentScreen(
        navController,
        userFlowViewModel,
        viewModel,
        showLogOutConfirmBottomSheet,
        { addSpouse, journeyType ->
            navController.navigate(
                route = Destinations.getNomineeChangeAddressRoute(
                    addSpouse,
                    journeyType
                )
            )
        }
    )
}

// Draws the nominee screen body: the error sheet, the loading indicator,
// the nominee list and the apply button.
@Composable
fun PopulateData(
    nomineeScreenState: NomineeScreenState,
    viewModel: EQPostLoginNomineeViewModel,
    changeAddressRedirection: (minorClicked: Boolean, index: Int) -> Unit,
) {
    // A local copy lets the error sheet be dismissed, and lets the Apply button show its own
    // messages, without touching the shared state. The effect copies the message again whenever a
    // different state object arrives.
    var errorMessage by remember { mutableStateOf(nomineeScreenState.errorMessage) }
    LaunchedEffect(nomineeScreenState) {
        errorMessage = nomineeScreenState.errorMessage
    }
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    val nomineeListState = rememberLazyListState()

    // Any non-blank message shows the sheet, and dismissing it blanks the copy so the sheet
    // closes.
    if (errorMessage.isNotBlank()) {
        ShowErrorBottomSheet(
            errorMessage = errorMessage,
            onDismiss = {
                errorMessage = ""
            }
        )
    }

    Box(modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .pointerInput(Unit) {
            // Tapping outside an input field clears the focus
            detectTapGestures(onTap = { focusManager.clearFocus() })
        }) {
        // The spinner is composed first, so the list and the button, composed after it in the same
        // Box, are drawn over it.
        if (nomineeScreenState.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }

        ShowOptInView(
            nomineeScreenState.nomineeInfoList,
            viewModel,
            nomineeScreenState.isLoading,
            nomineeListState
        ) { minorClicked, index ->
            changeAddressRedirection(minorClicked, index)
        }

        // The button column is pinned to the bottom of the Box and overlays the end of the list
        // rather than sitting below it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Bottom
        ) {
            PrimaryCTABtn(
                onClick = {
                    val invalidIndex = viewModel.validate()
                    when {
                        // A result of -1 moves on to the allocation check, then the name check,
                        // then the save. Only the first failing check sets a message, so the user
                        // sees one error at a time. Results below -1 fall through both branches
                        // and do nothing.
                        invalidIndex == -1 -> {
                            when {
                                !viewModel.validateNomineeAllocation() -> {
                                    errorMessage = context.getString(R.string.ob_nominee_total_error_msg)
                                }
                                !viewModel.validateNomineeNames() -> {
                                    errorMessage = context.getString(R.string.ob_nominee_names_error_msg)
                                }
                                else -> viewModel.updateNominee()
                            }
                        }
                        // itemsIndexed emits one item per nominee, so an index from validate maps
                        // straight to a list position.
                        invalidIndex >= 0 -> {
                            // Bring the first invalid nominee into view
                            coroutineScope.launch {
                                nomineeListState.scrollToItem(invalidIndex)
                            }
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp, bottom = 15.dp),
                text = "Apply"
            )
        }
    }
}

/**
 * Shows a nominee's address card, and for every nominee after the first, a "Same as Nominee 1
 * Address" toggle. The address of the first entry in processedData is copied onto this nominee
 * whether the toggle is turned on or off, and onto its guardian too when the guardian's
 * same-address flag is set. The toggle state is also written back into isSameAsFirstNomineeAddress
 * while composing, so the model mirrors what is shown. Nothing is drawn when the address is null.
 */
@Composable
fun ShowEquityAddress(
    info: OBInvestorNomineeInfo?,
    viewModel: EQPostLoginNomineeViewModel,
    index: Int,
    isCheckBoxClicked: () -> Unit,
    changeAddressRedirection: () -> Unit
) {
    if (info?.address != null) {
        // The remember has no key, so the toggle starts from the model flag once and is not reset
        // if info later changes for the same slot.
        val isClicked = remember { mutableStateOf(info.isSameAsFirstNomineeAddress) }
        TextView17spRegular(text = stringResource(R.string.nominee_address))
        if (index != 0) {
            ShowGuardianAddressCheckBox(index = 1, isClickedValue = isClicked.value) { clicked ->
                val firstNominee = viewModel.processedData.first().nominee
                // processedData.first() throws if the list is empty. This toggle is built only for
                // index values other than 0.
                val firstNomineeAddress = firstNominee?.address

                if (clicked) {
                    updateSecondNomineeAndGuardianAddress(info, firstNomineeAddress)
                } else {
                    updateSecondNomineeAndGuardianAddress(info, firstNomineeAddress)
                }

                isClicked.value = clicked
                isCheckBoxClicked()
            }
        }
        // The card's image is shown only when the address is not shared with the first nominee.
        // Either card's tap opens the change-address route.
        if (isClicked.value) {
            info.isSameAsFirstNomineeAddress = true
            val setNomineeAddress = getFormattedAddress(info)
            CardViewWithText(setNomineeAddress, showImage = false, onClick = {
                changeAddressRedirection()
            })
        } else {
            info.isSameAsFirstNomineeAddress = false
            val setNomineeAddress = getFormattedAddress(info)
            CardViewWithText(setNomineeAddress, showImage = true, onClick = {
                changeAddressRedirection()
            })
        }

    }
}

/**
 * Shows a guardian's address section for a nominee that has a guardian, with a toggle labelled
 * with index + 1, so index 0 reads "Same as Nominee 1 Address". A null nominee address makes the
 * comparison null, which counts as the same address. The toggle starts checked only when the
 * addresses match and the guardian's isChecked flag is true. When checked, the guardian's address
 * is replaced by the nominee's address object. When unchecked, the guardian's own address is shown
 * as a card.
 */
@Composable
fun ShowEquityGuardianAddress(index: Int, info: OBInvestorNomineeInfo?, changeAddressRedirection: () -> Unit) {
    if (info?.guardian != null) {
        val isSameAddress = compareNomineeAndGuardianAddresses(
            info?.address,
            info?.guardian?.address
        ) ?: true
        var showAddressPopUp by  remember {
            mutableStateOf(
                isSameAddress && (info?.guardian?.isChecked == true)
            )
        }

        TextView17spRegular(text = stringResource(R.string.guardian_address))
        ShowGuardianAddressCheckBox(index = index + 1, isClickedValue = showAddressPopUp) { clicked ->
            info?.guardian?.isChecked = clicked
            showAddressPopUp = clicked
        }
        if (!showAddressPopUp) {
            info?.guardian?.sameNomineeAndGuardianAddress = false
            if(info?.guardian?.address != null){
                var  setGuardianAddress: String

                // Parts are joined with ", ", a blank second line is dropped, and "-" plus pincode
                // (or pinCode when pincode is null) is always appended. For example "A", "", "C",
                // "S" with pincode "1" gives "A, C, S-1".
                setGuardianAddress = info?.guardian?.address?.let { addressInfo ->
                    listOfNotNull(
                        addressInfo.addressLine1,
                        addressInfo.addressLine2?.takeIf { it.isNotBlank() },
                        addressInfo.city,
                        addressInfo.state
                    ).joinToString(", ") + "-" + (addressInfo.pincode ?: addressInfo.pinCode)
                }.toString()
                CardViewWithText(setGuardianAddress, onClick = {
                    changeAddressRedirection()
                })
            }
        }else{
            info?.guardian?.sameNomineeAndGuardianAddress = true
            info?.guardian?.address = info?.address
        }

    }
}

/**
 * The checkbox keeps its own remembered state, seeded once from isClickedValue. Later changes to
 * that argument do not move it, and each tap flips it and reports the new value upward.
 */
@Composable
fun ShowGuardianAddressCheckBox(
    index: Int, isClickedValue: Boolean, showChangeAddressPopUp: (Boolean) -> Unit
) {
    val checkBoxTxt = "Same as Nominee $index Address"
    val isClicked = remember { mutableStateOf(isClickedValue) }
    val imageRes = if (isClicked.value) R.drawable.ob_ic_checkbox_selected
    else R.drawable.ob_ic_checkbox_unselected
    TextView15spMediumWithDrawableStart(text = checkBoxTxt, drawableStart = imageRes) {
        isClicked.value = !isClicked.value
        showChangeAddressPopUp(isClicked.value)
    }
}

/**
 * Shows a DOB field that opens a bottom sheet picker and reports the chosen date to the caller.
 * viewModel.isBottomSheetOpen is shared by every card, so while one card's sheet is open, taps on
 * other DOB fields are ignored. On selection the flag is cleared and focus is dropped. The value
 * is then stored in the validator before the callback reads it back. Finally the validator's
 * hasError, as it stands after that write, is passed on as the minor flag.
 */
@Composable
fun ShowNomineeDOB(
    state: FormTextValidators,
    viewModel: EQPostLoginNomineeViewModel,
    onDobSelection: (String) -> Unit,
    isNomineeMinor: (Boolean) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val (isShow, isShowCalendar) = remember { mutableStateOf(false) }

    CurvedBox(
        state,
        "Nominee DOB",
        painterResource(R.drawable.icon_nom_calendar),
        {
            if (!viewModel.isBottomSheetOpen) {
                isShowCalendar(it)
                viewModel.isBottomSheetOpen = it
            }
        },
    )
    if (isShow) {
        ShowDobBottomSheet(
            "Nominee DOB",
            110,
            state.value,
            "Select DOB",
            "SELECT",
            0,
            {
                viewModel.isBottomSheetOpen = false
                focusManager.clearFocus()
                isShowCalendar(false)
                state.value = it
                onDobSelection(state.value)
                isNomineeMinor(state.hasError)
            },
            {
                viewModel.isBottomSheetOpen = false
                focusManager.clearFocus()
                isShowCalendar(false)
            },
        )
    }
}

/**
 * Draws nothing while the nominee list is empty. Each card receives the list size and the loading
 * flag, and its address callback is tagged with the card's index before it is passed up.
 */
@Composable
fun ShowOptInView(
    nomineeInfoList: List<NomineeInfoWithState>,
    viewModel: EQPostLoginNomineeViewModel,
    loading: Boolean,
    listState: LazyListState,
    changeAddressRedirection: (boolean: Boolean, index: Int) -> Unit,
) {
    if (nomineeInfoList.isNotEmpty()) {
        LazyColumn(
            Modifier.blurEffect(),
            listState,
        ) {
            itemsIndexed(nomineeInfoList) { index, nomineeInfo ->
                ShowNomineeCard(nomineeInfoList.size, index, nomineeInfo, viewModel, loading) { isGuardian ->
                    changeAddressRedirection(isGuardian, index)
                }
            }
        }
    }
}

/**
 * Returns null when the nominee address is null, and otherwise the result of == between the two
 * addresses.
 */
fun compareNomineeAndGuardianAddresses(
    nomineeAddress: OBInvestorAddressInfo?,
    guardianAddress: OBInvestorAddressInfo?,
): Boolean? {
    return nomineeAddress?.let { it == guardianAddress }
}

/**
 * Builds address text the same way as the guardian card, except that the second line is kept only
 * when not blank and the pin suffix is added only when the joined text is not blank. Example: "12
 * Road", "", "Pune", "MH" with pincode "411001" gives "12 Road, Pune, MH-411001". With no address
 * parts it returns an empty string.
 */
fun getFormattedAddress(investorNominee: OBInvestorNomineeInfo?): String {
    val address = investorNominee?.address
    val addressLine1 = address?.addressLine1
    val nominatorAddress2 = address?.addressLine2
    val addressParts = listOfNotNull(
        addressLine1,
        address?.addressLine2?.takeIf { !nominatorAddress2.isNullOrBlank() },
        address?.city,
        address?.state,
    )
    val addressText = addressParts.joinToString(", ")
    val pinCode = if (addressText.isNotBlank()) {
        "$addressText-${address?.pincode ?: address?.pinCode}"
    } else {
        addressText
    }
    return pinCode
}

fun handleFocusChange(
    focusState: FocusState,
    nomineeSliderText: FormTextValidators,
    nomineeSliderState: FormTextValidators,
    viewModel: EQPostLoginNomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    isLoading: Boolean,
    context: Context,
    isDefaultNominee: (Boolean) -> Unit,
    isDefaultSingleNominee: Boolean,
    onError: (Boolean) -> Unit,
) {
    // Acts only when the share field loses focus; gaining focus changes nothing.
    if (!focusState.isFocused) {
        if (nomineeSliderText.value.isEmpty()) {
            // An empty field becomes the maximum share for a default single nominee. It stays
            // empty while loading or when there are exactly 3 nominees, and becomes the minimum
            // share otherwise.
            if (isDefaultSingleNominee) {
                nomineeSliderText.value = context.getString(R.string.ob_nominee_max_share)
            } else if (isLoading || totalNomineeCount == 3) {
                // Keep existing value
                nomineeSliderText.value = nomineeSliderText.value
            } else {
                nomineeSliderText.value = context.getString(R.string.ob_nominee_min_share)
            }
        }
        if (nomineeSliderText.value.isNotEmpty()) {
            // Text that is not a whole number, such as "null" for a missing share, counts as 0.
            val textValue: Int = nomineeSliderText.value.toIntOrNull() ?: 0
            // Values of 5 or less are replaced by the minimum share, which validation and the
            // stored percentage use too; larger values are left unchanged.
            if (textValue <= 5) {
                nomineeSliderText.value = context.getString(R.string.ob_nominee_min_share)
                nomineeSliderState.value = nomineeSliderText.value
                viewModel.validateNomineePercentage(totalNomineeCount, 5) {
                    onError(it)
                }
                // getOrNull skips the write when index is outside processedData, and no exception
                // is thrown.
                viewModel.processedData.getOrNull(index)?.nominee?.percentage = 5
            }
        }
        // The default-single flag is cleared after the first blur, so later blurs of an empty
        // field follow the other branches.
        if (isDefaultSingleNominee) {
            isDefaultNominee(false)
        }
    }
}

/**
 * Does the same clamping as the blur handler when the keyboard's Done action fires, except that an
 * empty field always becomes the minimum share. The keyboard is hidden last, after any reset and
 * validation.
 */
fun handleKeyboardDone(
    nomineeSliderText: FormTextValidators,
    nomineeSliderState: FormTextValidators,
    viewModel: EQPostLoginNomineeViewModel,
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
        val textValue: Int = nomineeSliderText.value.toIntOrNull() ?: 0
        // Values of 5 or less, or text that does not parse, reset both the text and the state to
        // the minimum share string, validate with 5 and store 5.
        if (textValue <= 5) {
            nomineeSliderText.value = context.getString(R.string.ob_nominee_min_share)
            nomineeSliderState.value = nomineeSliderText.value
            viewModel.validateNomineePercentage(totalNomineeCount, 5) {
                onError(it)
            }
            viewModel.processedData.getOrNull(index)?.nominee?.percentage = 5
        }
    }
    keyboardController?.hide()
}

// isDigitsOnly check on slider text
fun handleSliderTextChange(
    newText: String,
    nomineeSliderText: FormTextValidators,
    nomineeSliderState: FormTextValidators,
    viewModel: EQPostLoginNomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    maxLength: Int,
    context: Context,
    onError: (Boolean) -> Unit,
) {
    // TextUtils.isDigitsOnly returns true for an empty string, so clearing the field reaches the
    // empty branch below. Input with any other character is ignored and the field keeps its
    // previous text.
    val isDigitsOnly = TextUtils.isDigitsOnly(newText)
    if (isDigitsOnly) {
        var filteredText = newText.replace(" ", "")
        // Cap the input at the maximum share
        if (filteredText.length >= maxLength) {
            // For example, with maxLength 3 the input "150" is replaced by the maximum share
            // string, while "99" is kept.
            filteredText = context.getString(R.string.ob_nominee_max_share)
        }
        nomineeSliderText.value = filteredText
        if (nomineeSliderText.value.isNotEmpty()) {
            val nomineeShareValue = nomineeSliderText.value.toInt()
            // Below 5 the visible text keeps what was typed while the state and the stored
            // percentage become 5. For example, typing "3" leaves "3" on screen but validates and
            // stores 5.
            if (nomineeShareValue >= 5) {
                nomineeSliderState.value = nomineeShareValue.toString()
                // update and validate nominee
                viewModel.validateNomineePercentage(totalNomineeCount, nomineeShareValue, onError)
                viewModel.processedData.getOrNull(index)?.nominee?.percentage = nomineeShareValue
            } else {
                //Minimum validation Code 5% validation maintain
                nomineeSliderState.value = context.getString(R.string.ob_nominee_min_share)
                viewModel.validateNomineePercentage(totalNomineeCount, 5, onError)
                viewModel.processedData.getOrNull(index)?.nominee?.percentage = 5
            }
        } else {
            //Minimum validation Code 5% validation maintain
            nomineeSliderState.value = context.getString(R.string.ob_nominee_min_share)
            viewModel.validateNomineePercentage(totalNomineeCount, 5, onError)
            viewModel.processedData.getOrNull(index)?.nominee?.percentage = 5
        }
    }
}

/***
 * *Nominee Guardian shown here
 * *Form Error Coding integrated here
 * *** ***/
@Composable
fun showNomineeGuardianView(
    nomineeInfo: NomineeInfoWithState,
    index: Int,
    viewModel: EQPostLoginNomineeViewModel,
    changeAddressRedirection: (Boolean) -> Unit
) {
    //Include guardian field to above
    nomineeInfo.formState.fields = viewModel.addGuardianState(nomineeInfo.formState.fields)
    // The unchecked cast throws if addGuardianState yields no field with that name or one of
    // another type. The fields list is reassigned on every recomposition.
    val guardianNameState =
        nomineeInfo.formState.fields.firstOrNull { id -> id.name == "GuardianName" } as FormTextValidators
    val guardianRelationshipState =
        nomineeInfo.formState.fields.firstOrNull { id -> id.name == "GuardianRelationShip" } as FormTextValidators
    // The relationship field ends up empty when the guardian or its relationship is null, or when
    // the relation lookup is not loaded yet. An empty relationship shows the prompt text instead.
    var isRelationGot = false
    nomineeInfo.nominee?.guardian?.firstName?.also {
        if (it.isNotEmpty()) {
            guardianNameState.value = it
        }
    }

    nomineeInfo.nominee?.guardian?.relationship?.let { nomineeRelationShip ->
        isRelationGot = if (nomineeRelationShip.isEmpty()) {
            guardianRelationshipState.value = "For the nominee, guardian is"
            true
        } else {
            // A stored relationship is mapped through the cached lookup, and the mapped entry's
            // value becomes the field text.
            val relationshipList = viewModel.getLookupRelationShipsByKey(FILookupType.EQNomineeRelation.value)
            relationshipList?.let {
                val result = viewModel.getMappingForSelectedLookUP(it, nomineeRelationShip)
                guardianRelationshipState.value = result?.value.toString()
                true
            } ?: false
        }
    }

    if (isRelationGot.not()) {
        guardianRelationshipState.value = ""
    }
    Spacer(modifier = Modifier.height(5.dp))
    // A name edit writes into the existing guardian, or creates one holding only the name. The
    // write is skipped when the nominee itself is null. The name is then validated against the
    // nominee's first name, or an empty string.
    ShowNomineeGuardianNameText(guardianNameState, {
        val nominee = nomineeInfo.nominee
        val guardian = nominee?.guardian
        if (nominee != null && guardian != null) {
            guardian.firstName = it
        } else {
            nomineeInfo.nominee?.guardian = OBInvestorGuardianInfo(firstName = it)
        }
        viewModel.validateGuardianName(
            nomineeInfo.formState,
            nomineeInfo.nominee?.firstName ?: "",
        )
    })

    Spacer(modifier = Modifier.height(5.dp))

    // A relationship pick follows the same pattern as the name edit: update the guardian or create
    // it, then validate the field by its name.
    ShowEQNomineeGuardianRelationShip(guardianRelationshipState, viewModel, onGuardianRelationShipSelected = {
        val nominee = nomineeInfo.nominee
        val guardian = nominee?.guardian
        if (nominee != null && guardian != null) {
            guardian.relationship = it
        } else {
            nomineeInfo.nominee?.guardian = OBInvestorGuardianInfo(relationship = it)
        }
        viewModel.validateGuardianRelationShip(nomineeInfo.formState, guardianRelationshipState.name)
    })

    // Update guardian address here for same as nominee
    if (nomineeInfo.nominee?.guardian == null) {
        // Guarantees a guardian exists with an address before the address section runs. A new
        // guardian takes the nominee's address with the same-address flag set, and an existing
        // guardian without an address takes the nominee's address.
        val nomineeAddress = nomineeInfo.nominee?.address
        nomineeInfo.nominee?.guardian =
            OBInvestorGuardianInfo(address = nomineeAddress, sameNomineeAndGuardianAddress = true)
    } else if (nomineeInfo.nominee?.guardian?.address == null) {
        nomineeInfo.nominee?.guardian?.address = nomineeInfo.nominee?.address
    }

    /** Show some guardian address information here **/
    ShowEquityGuardianAddress(index, nomineeInfo.nominee) {
        // true marks the redirection as being for the guardian's address rather than the
        // nominee's.
        changeAddressRedirection.invoke(true)
    }
}

// Update and validate the nominee percentage from the slider text
fun updateNomineePercentage(
    viewModel: EQPostLoginNomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    nomineeSliderText: FormTextValidators,
    onError: (Boolean) -> Unit,
) {
    // No minimum is applied here: "3" stores 3.0 and validates with 3, and text that does not
    // parse counts as 0.
    val nomineePercentage =
        nomineeSliderText.value.toIntOrNull()?: 0
    viewModel.updateNomineePercentage(index, nomineePercentage.toDouble())
    viewModel.validateNomineePercentage(totalNomineeCount, nomineePercentage, onError)
}

// Nominee 2 and 3 address and guardian address update same as first address
fun updateSecondNomineeAndGuardianAddress(
    investorNominee: OBInvestorNomineeInfo?,
    firstNomineeAddress: OBInvestorAddressInfo?,
) {
    // Plain assignment, so this nominee, and its guardian when flagged, then share the first
    // nominee's address object. A null first address clears both.
    investorNominee?.address = firstNomineeAddress
    if (investorNominee?.guardian?.sameNomineeAndGuardianAddress == true) {
        investorNominee.guardian?.address = firstNomineeAddress
    }
}
