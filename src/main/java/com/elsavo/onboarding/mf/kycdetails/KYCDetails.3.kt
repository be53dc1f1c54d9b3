package com.elsavo.onboarding.mf.kycdetails

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elsavo.commonComponents.AnnualIncomeBottomSheet
import com.elsavo.commonComponents.CountryBottomSheet
import com.elsavo.commonComponents.DropDownField
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.ShowDobBottomSheet
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.commonComponents.blurEffect
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.formvalidation.SelectOptionLookupState
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.OBInvestorInfo
import com.elsavo.network.model.response.OccupationTypes
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.onboarding.mf.viewmodel.KYCViewModel
import com.elsavo.theme.darkSilver
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.util.convertDateToISOFormat
import com.fiadvisor.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Form for the KYC personal details. Each field's state is read once from viewModel.formState by
 * its name. The "as" casts throw if no field has that name or if the field has a different state
 * type.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun KYCDetailScreen(
    showBackBottomSheet: (isShow: Boolean) -> Unit,
    showLogOutConfirmBottomSheet: (isShow: Boolean) -> Unit,
    viewModel: KYCViewModel,
    formViewModel: FormViewModel,
    eqUserFlowViewModel: EQOBUserFlowViewModel,
    selectedFIProduct: FIProductNew,
    profileStatusRefresh: () -> Unit,
    onNextPressed: () -> Unit
) {
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    val showDataOfBirthBottomSheet = remember {
        mutableStateOf(false)
    }
    val showAnnualIncomePopup = remember {
        mutableStateOf(false)
    }
    val showOccupationSelectionPopup = remember {
        mutableStateOf(false)
    }
    val showCountryPopup = remember { mutableStateOf(false) }
    val showNationalityPopup = remember { mutableStateOf(false) }
    val showProgress = remember { mutableStateOf(false) }
    // Set once a NavigateToNextPage event arrives. From then on, Continue taps are ignored so the
    // screen cannot be submitted twice.
    val isNavigation = remember {
        mutableStateOf(false)
    }

    val focusManager = LocalFocusManager.current
    val formState = remember { viewModel.formState }
    val dateOfBirthFormValidator =
        formState.fields.find { it.name == "dob" } as FormTextValidators
    val fatherNameValidators =
        formState.fields.find { it.name == "fathersname" } as FormTextValidators
    val motherNameValidators =
        formState.fields.find { it.name == "mothersname" } as FormTextValidators
    val genderSelectionState =
        formState.fields.find { it.name == "gender" } as SelectOptionLookupState
    val maritalStatusLookupState =
        formState.fields.find { it.name == "maritalstatus" } as SelectOptionLookupState
    val countrySelectionState =
        formState.fields.find { it.name == "country" } as SelectOptionLookupState
    val occupationSelectionState =
        formState.fields.find { it.name == "occupation" } as SelectOptionLookupState
    val annualIncomeSelectionState =
        formState.fields.find { it.name == "annualincome" } as SelectOptionLookupState
    val nationalitySelectionState =
        formState.fields.find { it.name == "nationality" } as SelectOptionLookupState
    val showNeedHelp = remember {
        mutableStateOf(false)
    }
    val showFaq = remember {
        mutableStateOf(false)
    }
    val controller = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    val snackBarHostState = remember { SnackbarHostState() }
    val faqViewModel: FaqViewModel = hiltViewModel()

    val faqResponse = faqViewModel.faqResponse

    // A successful FAQ fetch swaps the need-help sheet for the FAQ sheet. The response is then
    // reset to null, so this branch is only taken once per response.
    when (faqResponse.value) {
        is FIDataState.Success -> {
            LaunchedEffect(key1 = true) {
                showNeedHelp.value = false
                showFaq.value = true
            }
            faqResponse.value = null
        }

        null -> {

        }

        else -> {}
    }
    // If either the mutual fund flow or the equity flow came here from the confirmation screen,
    // back asks to confirm logout. Otherwise the current field values are rebuilt into an
    // OBInvestorInfo and compared with the loaded KYC data. The back sheet is told to show only
    // when the two differ.
    BackHandler {
        val formData = formViewModel.surveyScreenData
        if (formData?.isFromConfrimationScreen() == true) {
            showLogOutConfirmBottomSheet(true)
        } else {
            val formData = eqUserFlowViewModel.surveyScreenData
            if (formData?.isFromConfrimationScreen() == true) {
                showLogOutConfirmBottomSheet(true)
            } else {
                val investorData = viewModel.kycInformation.value
                investorData?.let {
                    // Blank text and lookup values become null here. Country and nationality are
                    // the exception and keep their raw names, empty string included. The
                    // comparison below depends on these being shaped the same way as the loaded
                    // data.
                    val newData = OBInvestorInfo(
                        it.investorName,
                        it.pan,
                        it.investorId,
                        it.firstName,
                        it.lastName,
                        it.middleName,
                        convertDateToISOFormat(dateOfBirthFormValidator.value),
                        genderSelectionState.value.name.ifEmpty { null },
                        maritalStatusLookupState.value.name.ifEmpty { null },
                        annualIncomeSelectionState.value.name.ifEmpty { null },
                        fatherNameValidators.value.ifEmpty { null },
                        motherNameValidators.value.ifEmpty { null },
                        occupationSelectionState.value.name.ifEmpty { null },
                        countrySelectionState.value.name,
                        nationalitySelectionState.value.name,
                        it.registrationType
                    )
                    showBackBottomSheet(investorData != newData)
                    return@BackHandler
                }
                // With no KYC data loaded there is nothing to compare against, so false is passed.
                showBackBottomSheet(false)
            }
        }
    }
    // Collects view model events for as long as the screen is composed. The constant key means the
    // collector is started only once.
    LaunchedEffect(key1 = true) {
        viewModel.sharedFlow.collect {
            when (it) {
                KYCNavigation.NavigateToNextPage -> {
                    isNavigation.value = true
                    profileStatusRefresh()
                }

                KYCNavigation.ShowLoader -> {
                    showProgress.value = true
                }

                KYCNavigation.HideLoader -> {
                    showProgress.value = false
                }

                is KYCNavigation.ShowErrorPopup -> {
                    // The loader is hidden before the snackbar because showSnackbar suspends until
                    // the snackbar is dismissed. While it is visible, this collector handles no
                    // further events.
                    showProgress.value = false
                    snackBarHostState.showSnackbar(it.errorMessage.orEmpty())
                }

                else -> {}
            }
        }
    }

    // For resident individual investors, India is preselected as nationality. The match is made
    // against the localized display string. If the lookup is null or has no matching entry, the
    // field is left unchanged.
    LaunchedEffect(Unit) {
        if (viewModel.investorType == OBResidentType.Ind) {
            viewModel.getNationalityLookup()?.firstOrNull { it.value == context.getString(R.string.ob_nationality_india) }
                ?.let {
                    nationalitySelectionState.select(it)
                    viewModel.updateNationalityInInitialData(it.value)
                }
        }
    }
    // Same preselection for country of birth, matched against its own resource string.
    LaunchedEffect(Unit) {
        if (viewModel.investorType == OBResidentType.Ind) {
            viewModel.getCountryOfBirthLookup()?.firstOrNull { it.value == context.getString(R.string.ob_resident_country_india) }
                ?.let {
                    countrySelectionState.select(it)
                    viewModel.updateCountryInInitialData(it.value)
                }
        }
    }
    val source = remember {
        MutableInteractionSource()
    }
    // A tap anywhere outside an input clears focus, which hides the cursor. A null indication
    // means no ripple is drawn for that tap.
    Box(modifier = Modifier
        .clickable(
            interactionSource = source, indication = null
        ) {
            focusManager.clearFocus()
        }
    ) {
        Column(
            modifier = Modifier
                .blurEffect()
                .verticalScroll(scrollState)
                .fillMaxHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            DropDownField(
                dateOfBirthFormValidator,
                stringResource(R.string.onboarding_dob),
                {
                    // Opening any one picker closes all the others, so at most one bottom sheet is
                    // shown at a time.
                    focusManager.clearFocus()
                    showDataOfBirthBottomSheet.value = true
                    showCountryPopup.value = false
                    showNationalityPopup.value = false
                    showOccupationSelectionPopup.value = false
                    showAnnualIncomePopup.value = false
                },
                {},
                icon = painterResource(R.drawable.icon_nom_calendar)
            )

            // The flag alone is not enough to show the sheet. When date of birth editing is not
            // allowed, tapping the field opens nothing.
            if (showDataOfBirthBottomSheet.value && viewModel.isDateOfBirthEditAllowed.value) {
                ShowDobBottomSheet(stringResource(R.string.ob_nominee_dob),
                    110,
                    dateOfBirthFormValidator.value,
                    stringResource(R.string.onboarding_select_dob),
                    stringResource(R.string.onboarding_select_cta),
                    18,
                    {
                        focusManager.clearFocus()
                        showDataOfBirthBottomSheet.value = false
                        dateOfBirthFormValidator.change(it)
                    }, OnCancelPressed = {
                        focusManager.clearFocus()
                        showDataOfBirthBottomSheet.value = false
                    })
            }
            Spacer(modifier = Modifier.height(10.dp))
            // Both parent-name fields are disabled. Each validator is given the other parent's
            // name, so the two are checked against each other.
            InputField(fatherNameValidators,
                label = stringResource(R.string.onboarding_father_name),
                inputType = ImeAction.Next,
                focusManager = focusManager,
                validate = { viewModel.validateFathersName(motherNameValidators.value) },
                enable = false, addTc = true
            )
            Spacer(modifier = Modifier.height(10.dp))
            InputField(motherNameValidators,
                label = stringResource(R.string.onboarding_mother_name),
                inputType = ImeAction.Done,
                focusManager = focusManager,
                validate = { viewModel.validateMothersName(fatherNameValidators.value) },
                enable = false, addTc = true
            )

            Spacer(modifier = Modifier.height(30.dp))
            Text(
                text = stringResource(R.string.onboarding_gender),
                style = mobileNumberTextStyle.copy(color = darkSilver, fontWeight = FontWeight.SemiBold)
            )

            FlowRow(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Options are shown in lookup order. A missing lookup renders no buttons at all.
                val itemList = viewModel.getLookupByByKey(FILookupType.Gender.value)?.sortedBy { it.order }
                itemList?.forEach { genderResource ->
                    val buttonText = genderResource.value
                    OutlinedBackgroundGenderButton(
                        buttonText, Modifier.wrapContentSize(),
                        genderSelectionState,
                        onClick = {
                            if (viewModel.isGenderEditable.value) {
                                focusManager.clearFocus()
                                genderSelectionState.select(genderResource)
                                val occupation = occupationSelectionState.value
                                // Housewife is not kept as the occupation once Male is chosen. It
                                // is cleared to an empty lookup value, so the occupation field
                                // reads as unselected.
                                if (buttonText == "Male" && occupation.value == "Housewife") occupationSelectionState.setValue(
                                    FICommonLookupValue("", "", 0)
                                )
                            }
                        },
                        editable = viewModel.isGenderEditable.value
                    )
                }

            }

            if (genderSelectionState.hasError) {
                ShowInlineErrorMessage(genderSelectionState.errorMessage);
            }
            Spacer(modifier = Modifier.height(30.dp))
            Text(
                text = stringResource(R.string.onboarding_marital_status),
                style = mobileNumberTextStyle.copy(color = darkSilver, fontWeight = FontWeight.SemiBold)
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                val itemList =
                    viewModel.getLookupByByKey(FILookupType.MaritalStatus.value)
                        ?.sortedBy { it.order }
                itemList?.forEach { maritalStatusValue ->
                    OutlinedBackgroundButton(
                        maritalStatusValue.value, maritalStatusLookupState,
                        onClick = {
                            focusManager.clearFocus()
                            maritalStatusLookupState.select(maritalStatusValue)
                            val occupation = occupationSelectionState.value

                            if (maritalStatusValue.value == "Single" && occupation.value == "Housewife") occupationSelectionState.setValue(
                                FICommonLookupValue("", "", 0)
                            )

                        }
                    )
                }

            }
            if (maritalStatusLookupState.hasError) {
                ShowInlineErrorMessage(message = maritalStatusLookupState.errorMessage);
            }
            Spacer(modifier = Modifier.height(10.dp))

            DropDownField(
                countrySelectionState,
                stringResource(R.string.onboarding_country_of_birth),
                {
                    focusManager.clearFocus()
                    showCountryPopup.value = true
                    showDataOfBirthBottomSheet.value = false
                    showNationalityPopup.value = false
                    showOccupationSelectionPopup.value = false
                    showAnnualIncomePopup.value = false
                },
                {}
            )

            Spacer(modifier = Modifier.height(10.dp))
            DropDownField(
                nationalitySelectionState,
                stringResource(R.string.onboarding_nationality),
                {
                    focusManager.clearFocus()
                    showNationalityPopup.value = true
                    showDataOfBirthBottomSheet.value = false
                    showCountryPopup.value = false
                    showOccupationSelectionPopup.value = false
                    showAnnualIncomePopup.value = false
                },
                {}
            )
            Spacer(modifier = Modifier.height(10.dp))
            DropDownField(
                occupationSelectionState,
                stringResource(R.string.onboarding_occupation),
                {
                    focusManager.clearFocus()
                    showOccupationSelectionPopup.value = true
                    showDataOfBirthBottomSheet.value = false
                    showCountryPopup.value = false
                    showAnnualIncomePopup.value = false
                    showNationalityPopup.value = false
                })


            Spacer(modifier = Modifier.height(10.dp))
            DropDownField(
                annualIncomeSelectionState,
                stringResource(R.string.onboarding_annual_income),
                {
                    focusManager.clearFocus()
                    showAnnualIncomePopup.value = true
                    showDataOfBirthBottomSheet.value = false
                    showCountryPopup.value = false
                    showNationalityPopup.value = false
                    showOccupationSelectionPopup.value = false
                })
            Spacer(modifier = Modifier.height(20.dp))




            // The sheet is only composed when the lookup exists. With no lookup, the flag stays
            // true but nothing appears.
            if (showAnnualIncomePopup.value) {
                val items = viewModel.getLookupByByKey(FILookupType.AnnualIncome.value)?.sortedBy { it.order }
                items?.let {
                    AnnualIncomeBottomSheet(stringResource(R.string.onboarding_select_annual_income), {
                        showAnnualIncomePopup.value = false
                    }, it,
                        annualIncomeSelectionState.value.value,
                        {
                            annualIncomeSelectionState.select(it);
                            showAnnualIncomePopup.value = false
                        })
                }
            }
            if (showNationalityPopup.value) {
                viewModel.getLookupByByKey(FILookupType.Nationality.value)?.let {
                    CountryBottomSheet(
                        {
                            showNationalityPopup.value = false
                            GlobalScope.launch {
                                controller?.hide()
                            }
                        },
                        it,
                        nationalitySelectionState.value.value,
                        {
                            nationalitySelectionState.select(it)
                            showNationalityPopup.value = false
                        }
                    )
                }
            }
            if (showCountryPopup.value) {
                viewModel.getLookupByByKey(FILookupType.CountryOfBirth.value)?.let {
                    CountryBottomSheet(
                        {
                            showCountryPopup.value = false
                            GlobalScope.launch {
                                controller?.hide()
                            }
                        },
                        it,
                        countrySelectionState.value.value,
                        {
                            countrySelectionState.select(it)
                            showCountryPopup.value = false
                        }
                    )
                }
            }
            if (showOccupationSelectionPopup.value) {
                // Both occupation lookup keys are passed to the sheet. The current gender and
                // marital status go with them, so the sheet receives the same inputs the Housewife
                // rules above depend on.
                val listOtherOccupationTypes: List<OccupationTypes> = listOf(
                    OccupationTypes(1, "BSEnewOccupation", false, false),
                    OccupationTypes(2, "Occupation_Others", true, true)
                )
                OccupationSelectionBottomSheet(
                    {
                        showOccupationSelectionPopup.value = false
                    },
                    {
                        occupationSelectionState.select(it)
                        showOccupationSelectionPopup.value = false
                    },
                    viewModel.getLookupByByKey("BSEnewOccupation"),
                    viewModel.getLookupByByKey("Occupation_Others"),
                    selectedOccupation = occupationSelectionState.value,
                    listOtherOccupationTypes,
                    viewModel.selectedGender.value,
                    maritalStatusLookupState.value
                )
            }
            // Bottom padding lets the last fields scroll clear of the Continue button, which is
            // overlaid at the bottom of the Box.
            Spacer(modifier = Modifier.height(130.dp))


        }
        if (showProgress.value) {
            // The empty clickable consumes taps on the indicator's own 30dp area. It does not
            // block taps on the rest of the form.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center)
                    .clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null
                    ) {},
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
        ) {
            ContinueButton(
                showContinue = true,
                stringResource(R.string.onboarding_continue),
                focusManager,
                {
                    // Taps are ignored while a request is in flight and after navigation has
                    // started.
                    if (!showProgress.value && !isNavigation.value) {
                        val error = viewModel.validateScreen()
                        // validateScreen returns the index of the first invalid field, or a
                        // negative number when every field is valid. The scroll target assumes the
                        // fields are evenly spaced across the scroll range. For example, with
                        // maxValue 1800 and 9 fields, each field gets 200; an error at index 3
                        // scrolls to 600. The integer division truncates, so the target can land
                        // slightly above the field.
                        if (error >= 0) {
                            val maxScrollValue =
                                scrollState.maxValue / formState.fields.size.toInt()
                            val scrollTo = (maxScrollValue) * (error)
                            scope.launch {
                                scrollState.animateScrollTo(scrollTo)
                            }
                        }
                    }
                },
                {
                    showNeedHelp.value = true
                }
            )
        }
        SnackbarHost(
            hostState = snackBarHostState, modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            snackbar = { Snackbar(it) }
        )
    }

    if (showNeedHelp.value) {
        NeedHelpBottomSheet(
            {
                showNeedHelp.value = false
            }, {
                // The first open fetches the KYC FAQs. Later opens reset the list that is already
                // loaded instead of fetching again. The third callback always fetches.
                if (faqViewModel.itemsState.isEmpty()) {
                    faqViewModel.fetchFAQ(category = FAQCategory.Kyc)
                } else {
                    faqViewModel.resetFaq(category = FAQCategory.Kyc)
                }
                showNeedHelp.value = false
                // The FAQ sheet is shown right away, before the fetch completes. The Success
                // branch above sets the same flags again when the response arrives.
                showFaq.value = true
            }, { faqViewModel.fetchFAQ(category = FAQCategory.Kyc) })

    }

    if (showFaq.value) {
        ShowFAQBottomSheet(
            {
                showFaq.value = false
            },
            faqViewModel.itemsState,
            {
                faqViewModel.onItemClicked(it)
            },
        )
    }

}
