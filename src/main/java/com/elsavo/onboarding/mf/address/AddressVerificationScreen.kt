/*
 * Builds the onboarding address-verification step as a set of Compose functions. The entry screen
 * gets its view models from Hilt and hides the back button. The UI layer then loads KYC status and
 * lookups and collects the view model's shared flow into local state holders. ChangeAddressScreen
 * and UpdateRecyclerView use that state to list the address options and report the current choice
 * upward. The continue button reads that choice to open a review screen, show a confirmation
 * bottom sheet, or show an error. Separate need-help and FAQ sheets are driven by FaqViewModel.
 */
package com.elsavo.onboarding.mf.address

import com.elsavo.analytics.clevertap.CleverTapEventType
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.commonComponents.AddressUpdationBottomSheet
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.commonComponents.blurEffect
import com.elsavo.commonComponents.findActivity
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.AddressInfoState
import com.elsavo.network.model.enumeration.AddressScreenWrapper
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.kycdetails.ContinueButton
import com.elsavo.onboarding.mf.viewmodel.AddressVerificationViewModel
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.theme.fi_theme_light_primary

/**
 * Gets both view models from Hilt, so they are scoped to the current navigation destination, then
 * hands everything except the back-button callback to AddressVerificationScreenUI.
 */
@Composable
fun AddressVerificationScreen(
    selectedFIProduct: FIProductNew,
    onNavigateToFormScreen: (String) -> Unit,
    showBackButton: (Boolean) -> Unit,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
) {
    //binds with viewmodels.
    val viewModel: AddressVerificationViewModel = hiltViewModel()
    val faqViewModel: FaqViewModel = hiltViewModel()

    // Keyed on Unit, so the back button is hidden once each time this screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        showBackButton(false)
    }

    // Taking the view models as parameters lets the UI layer be composed with any
    // AddressVerificationViewModel and FaqViewModel instances.
    AddressVerificationScreenUI(
        selectedFIProduct = selectedFIProduct,
        onNavigateToFormScreen = onNavigateToFormScreen,
        showLogOutConfirmBottomSheet = showLogOutConfirmBottomSheet,
        viewModel = viewModel,
        faqViewModel = faqViewModel
    )
}

/**
 * Starts data loading and analytics, and adapts the continue action into view model calls;
 * rendering is left to AddressScreen.
 */
@Composable
fun AddressVerificationScreenUI(
    selectedFIProduct: FIProductNew,
    onNavigateToFormScreen: (String) -> Unit,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
    viewModel: AddressVerificationViewModel,
    faqViewModel: FaqViewModel,
) {
    val context = LocalContext.current
    // logs page view analytics
    LaunchedEffect(key1 = true, block = {
        MFAnalytics.trackScreen(
            context.findActivity(),
            context.getString(R.string.onboarding_address_page)
        )
        ComponentDispatcher.logPageView("kyc_address_ond", CleverTapEventType.CommonPayloadForCleverTap())
    })

    // Runs once per entry: it clears earlier KYC state, requests PAN KYC status for the product's
    // value, and requests the country-of-birth lookup only when the view model has no cached entry
    // for that key.
    LaunchedEffect(key1 = Unit) {
        viewModel.clearKYC()
        viewModel.fetchPanKYCStatusAPI( selectedFIProduct.value)
        // The request carries one key, the string value of FILookupType.CountryOfBirth.
        val lookUpList = listOf(FILookupType.CountryOfBirth).map {
            it.value
        }
        if (viewModel.getLookupCountryByKey(FILookupType.CountryOfBirth.value) == null ||
            viewModel.getLookupCountryByKey(FILookupType.CountryOfBirth.value) == null
        ) {
            viewModel.fetchLookup(FILookUpRequest(lookUpList))
        }
    }

    // Continuing does not navigate here; it stores the next screen name in the view model and
    // calls the register-events API with the chosen mode.
    AddressScreen(selectedFIProduct = selectedFIProduct,
        viewModel = viewModel,
        faqViewModel = faqViewModel,
        onContinueClicked = { nextFormScreen, iRType ->
            viewModel.updateNextFormScreenName(nextFormScreen)
            viewModel.doRegisterEventsAPI(selectedMode = iRType, selectedFIProduct = selectedFIProduct)
        },
        onNavigateToFormScreen = onNavigateToFormScreen)
    // With enabled set to false this callback never runs, so back presses go to whatever handler
    // sits beneath it.
    BackHandler(enabled = false) {
        showLogOutConfirmBottomSheet(true)
    }
}

/**
 * Holds all UI flags as remembered state, lets an event collector fill them from the view model,
 * and maps the selected address type to the next action.
 */
@Composable
private fun AddressScreen(
    selectedFIProduct: FIProductNew,
    viewModel: AddressVerificationViewModel,
    faqViewModel: FaqViewModel,
    onContinueClicked: (String, String) -> Unit,
    onNavigateToFormScreen: (String) -> Unit,
) {
    // Stays null until the collector publishes data, and ChangeAddressScreen is composed only once
    // it is set.
    val addressScreenWrapperData = remember { mutableStateOf<AddressScreenWrapper?>(null) }

    val isBottomSheetVisible = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    val showNeedHelp = remember { mutableStateOf(false) }
    val showFaq = remember { mutableStateOf(false) }

    // A successful FAQ response swaps the need-help sheet for the FAQ sheet; the effect runs once
    // while the Success branch stays composed and again if it leaves and re-enters.
    faqViewModel.faqResponse.value?.let {
        when (it) {
            is FIDataState.Success -> {
                LaunchedEffect(true) {
                    showNeedHelp.value = false
                    showFaq.value = true
                }

            }

            else -> {
            }
        }
    }

    // Starts true, so the spinner shows and continue taps are ignored until the collector, which
    // gets this holder, changes it.
    val isLoading = remember { mutableStateOf(true) }
    val isNavigation = remember { mutableStateOf(false) }

    // Collects for as long as AddressScreen stays composed; the collector writes into the wrapper,
    // loading, navigation and error holders.
    LaunchedEffect(key1 = true) {
        viewModel.sharedFlow.collect(
            AddressScreenEventCollector(
                addressInfoStateWrapperData = addressScreenWrapperData,
                isNavigation = isNavigation,
                onNavigateToFormScreen = onNavigateToFormScreen,
                viewModel = viewModel,
                isBottomSheetVisible = isBottomSheetVisible,
                errorMessage = errorMessage,
                isLoading = isLoading
            )
        )
    }

    // Set by ChangeAddressScreen while composing
    var selectedFlow: AddressInfoState? = null
    val context = LocalContext.current
    // Controls the DigiLocker KYC sheet, which opens when the continue button sees the "aadhar"
    // type.
    val isOndVisible = remember { mutableStateOf(false) }
    val isAddressUpdationVisible = remember { mutableStateOf(false) }
    // For a manual choice without an edit icon, confirming routes by resident type: an NRI
    // investor goes to "nriAddressScreen" and anyone else to "riAddressScreen", both in "manual"
    // mode.
    if (isAddressUpdationVisible.value) {
        AddressUpdationBottomSheet(
            labelName = stringResource(id = R.string.onboarding_new_address_updation),
            contentDescription = stringResource(id = R.string.onboarding_new_address_updation_msg),
            positiveAction = {
                if (OBDataStore.getInvestorResidentType() == OBResidentType.Nri) {
                    onContinueClicked("nriAddressScreen", "manual")
                } else {
                    onContinueClicked("riAddressScreen", "manual")
                }
            },
            negativeAction = { isAddressUpdationVisible.value = false },
            dismissAction = {
                isAddressUpdationVisible.value = false
            }
        )
    }

    // Confirming starts "TorvenorAddressFlow" in "aadhar" mode, and declining falls back to
    // "riAddressScreen" in "manual" mode whatever the resident type.
    if (isOndVisible.value) {
        AddressUpdationBottomSheet(
            labelName = stringResource(id = R.string.onboarding_digi_locker_kyc),
            contentDescription = stringResource(id = R.string.onboarding_digi_locker_kyc_msg),
            isOECustomer = viewModel.isUserHavingOEAddress(),
            positiveAction = {
                onContinueClicked("TorvenorAddressFlow", "aadhar")
            },
            negativeAction = {
                onContinueClicked("riAddressScreen", "manual")
            },
            dismissAction = {
                isOndVisible.value = false

            }
        )
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // Shows errorMessage, including the empty-selection text set by the continue button;
        // dismissing only hides the sheet.
        if (isBottomSheetVisible.value) {
            ShowErrorBottomSheet(errorMessage.value, {
                isBottomSheetVisible.value = false
            })
        }
        // On every composition ChangeAddressScreen writes its current selection into the plain
        // local selectedFlow, and the continue lambda reads that value.
        addressScreenWrapperData.value?.let {
            ChangeAddressScreen(addressScreenWrapperData,
                { addressScreenWrapperState ->
                    selectedFlow = addressScreenWrapperState
                },
                { nextFormScreen, _ ->
                    onNavigateToFormScreen(nextFormScreen)
                },
                viewModel
            )
        }

        val focusManager = LocalFocusManager.current
        // Drawn over the top centre of the Box while loading, on top of the address list.
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.TopCenter),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .animateContentSize()
                .align(alignment = Alignment.BottomCenter),
            verticalArrangement = Arrangement.Bottom
        ) {
            // updateCustomerType runs on every tap, even ignored ones. Then the chosen type
            // decides the action: "kyc" goes to "reviewscreen"; "aadhar" opens the DigiLocker
            // sheet; "manual" goes to "reviewscreen" when the edit icon shows and opens the
            // updation sheet otherwise. Any other value, null included, shows the empty-selection
            // error.
            ContinueButton(
                buttonText = stringResource(id = R.string.onboarding_continue),
                focusManager = focusManager,
                buttonClicked = {
                    viewModel.updateCustomerType(
                        registerationType = selectedFlow?.registerationType
                    )
                    if (!isLoading.value && !isNavigation.value) {
                        if (selectedFlow?.registerationType == "kyc") {
                            onContinueClicked("reviewscreen", "kyc")
                        } else if (selectedFlow?.registerationType == "aadhar") {
                            isOndVisible.value = true
                        } else if (selectedFlow?.registerationType == "manual") {
                            if (selectedFlow?.showEditIcon == true) {
                                onContinueClicked("reviewscreen", "manual")
                            } else {
                                isAddressUpdationVisible.value = true
                            }
                        } else {
                            // Both writes happen in the same click, so the sheet and its message
                            // appear together in the next frame.
                            isBottomSheetVisible.value = true
                            errorMessage.value =
                                context.getString(R.string.onboarding_empty_address_selection_error)
                        }
                    }
                }, needHelpClicked = {
                    showNeedHelp.value = true
                })
        }
    }

    // For the FAQ, Address entries are fetched when none are loaded and otherwise reset to the
    // Address category; onFAQEmpty asks for the Kyc category instead.
    if (showNeedHelp.value) {
        NeedHelpBottomSheet(
            onDismiss = {
                showNeedHelp.value = false
            },
            onFAQClicked = {
                if (faqViewModel.itemsState.isEmpty()) {
                    faqViewModel.fetchFAQ(FAQCategory.Address)
                } else {
                    faqViewModel.resetFaq(FAQCategory.Address)
                }
                showNeedHelp.value = false
                showFaq.value = true
            },
            onFAQEmpty = {
                faqViewModel.fetchFAQ(FAQCategory.Kyc)
            })
    }
    // Clicks on items are passed to the FAQ view model, which owns the item list.
    if (showFaq.value) {
        ShowFAQBottomSheet(
            {
                showFaq.value = false
            }, faqViewModel.itemsState,
            {
                faqViewModel.onItemClicked(it)
            }
        )

    }
}

/**
 * Keeps the selected address and the list contents in remembered state and passes them to
 * UpdateRecyclerView.
 */
@Composable
fun ChangeAddressScreen(
    addressScreenWrapper: MutableState<AddressScreenWrapper?>,
    onContinueClicked: (AddressInfoState?) -> Unit,
    onEditIconClicked: (String, String) -> Unit,
    viewModel: AddressVerificationViewModel,
) {
    // Seeded once from the wrapper's selectedAddressMode; later changes to the wrapper do not
    // reset it because the initializer runs only on first composition.
    val selectedFlow = remember { mutableStateOf<AddressInfoState?>(addressScreenWrapper.value?.selectedAddressMode) }
    // Calling this during composition keeps the parent's selectedFlow in step with the current
    // selection on every recomposition.
    onContinueClicked(selectedFlow.value)
    val isExpandVisible = remember {
        // The elvis binds tighter than the comparison, so a list of 2 gives true, and a null list
        // gives 0 > 1, which is false.
        mutableStateOf(addressScreenWrapper.value?.addressInfoList?.size ?: 0 > 1)
    }

    val addressInfoListWithState =
        remember { mutableStateListOf<AddressInfoState>() }

    val selectedOption = remember {
        mutableStateOf<AddressSelectionEnum>(AddressSelectionEnum.SelectedOptionClicked)
    }
    // True when the stored address mode is "aadhar" or "manual", and used below as the expanded
    // flag, so those modes start with every address shown.
    val isAadhaarOrManual =
        remember { mutableStateOf(OBDataStore.getSelectedAddressMode() == "aadhar" || OBDataStore.getSelectedAddressMode() == "manual") }
    // Reruns when either key changes; with selectedOption at its initial SelectedOptionClicked
    // value the check passes, and the list is replaced by the wrapper's current addresses.
    LaunchedEffect(key1 = selectedOption.value, key2 = isAadhaarOrManual.value) {
        if (selectedOption.value is AddressSelectionEnum.SelectedOptionClicked || selectedOption.value == AddressSelectionEnum.SelectedOptionClicked1) {
            addressInfoListWithState.clear()
            addressScreenWrapper.value?.addressInfoList?.let { addressInfoListWithState.addAll(it) }
        }
    }

    // Update RecyclerView and state
    UpdateRecyclerView(
        addressInfoListWithState = addressInfoListWithState.toList(),
        selectedFlow = selectedFlow,
        isExpanded = isAadhaarOrManual,
        isExpandVisible = isExpandVisible,
        viewModel,
        onEditIconClicked
    )
}

/**
 * Decides which addresses are visible and renders them in a blurred LazyColumn, with each row
 * built by AddressItemContent.
 */
@Composable
fun UpdateRecyclerView(
    addressInfoListWithState: List<AddressInfoState>,
    selectedFlow: MutableState<AddressInfoState?>,
    isExpanded: MutableState<Boolean>,
    isExpandVisible: MutableState<Boolean>,
    viewModel: AddressVerificationViewModel,
    onEditIconClicked: (String, String) -> Unit
) {

    // True if any address has the "kyc" registration type.
    val hasContainsOEFlow = addressInfoListWithState.any { it.registerationType == "kyc" }
    // When collapsed, a list of more than one that includes a kyc entry shows only its first
    // element. For example, 3 addresses with one kyc entry show 1 row, and 3 without one show all
    // 3.
    var filteredAddressList =
        if (isExpanded.value) {
            addressInfoListWithState
        } else if (addressInfoListWithState.isNotEmpty() && (addressInfoListWithState.size > 1) && hasContainsOEFlow) {
            listOf(addressInfoListWithState.first())
        } else {
            addressInfoListWithState
        }

    // AddressItemContent returns a function, which is called here with the item scope and index;
    // it gets the whole filtered list so it can read the row at that index.
    LazyColumn(
        modifier = Modifier.blurEffect(),
        content = {
            itemsIndexed(filteredAddressList) { index, _ ->
                AddressItemContent(
                    items = filteredAddressList,
                    viewModel = viewModel,
                    selectedFlow = selectedFlow,
                    onEditIconClicked = onEditIconClicked,
                    isExpandVisible = isExpandVisible,
                    hasContainsOEFlow = hasContainsOEFlow,
                    localList = filteredAddressList,
                    isExpanded = isExpanded
                )(this, index)            }
        })
}
