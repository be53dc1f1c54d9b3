/*
 * Shows the screen for adding a bank account by hand: a scrolling intro and account form, a fixed
 * Continue button, a loader, an error banner and a confirm-before-leaving sheet.
 * ManualAddBankScreen gets ManualAddBankViewModel from Hilt and builds AccountStates from the view
 * model's form fields with rememberAccountStates. The form composables and the back handler read
 * the same field states. Events from the view model's sharedFlow go to
 * ManualAddBankEventCollector, which gets the screen's loading, error and QR-callback state
 * holders to update, plus the navigation and cheque-upload callbacks. Validation runs only from
 * the Continue button, which scrolls to the reported field.
 */
package com.elsavo.bankdetails.presentation.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.clevertap.android.sdk.isNotNullAndBlank
import com.fiadvisor.R
import com.elsavo.bankdetails.data.model.enumeration.ConfirmationDialogData
import com.elsavo.bankdetails.data.repository.local.BankDetailsViewData
import com.elsavo.bankdetails.presentation.viewmodel.ManualAddBankViewModel
import com.elsavo.bankdetails.utils.AccountFormScreen
import com.elsavo.bankdetails.utils.AccountStates
import com.elsavo.bankdetails.utils.BottomSheetType
import com.elsavo.bankdetails.utils.ConfirmationBottomSheet
import com.elsavo.bankdetails.utils.PrimaryBankButton
import com.elsavo.bankdetails.utils.ShowUPIError
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.response.OBQRCallbackBankData
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.light_beige_color
import com.elsavo.theme.medium_black
import com.elsavo.theme.mid_grey_color
import com.elsavo.theme.mfDetailedContent13sp
import com.elsavo.theme.kycCompletedContentTextStyle
import kotlinx.coroutines.launch

@Composable
fun ManualAddBankScreen(
    onBack: () -> Unit,
    onNavigate: (String, Boolean, BankDetailsViewData?, String, Boolean) -> Unit,
    onChequeUpload: (BankDetailsViewData?, Boolean) -> Unit,
    navController: NavHostController
) {
    val model = hiltViewModel<ManualAddBankViewModel>()
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    val residentType by model.residentType.collectAsState()

    // Screen-local UI state. isLoading, errorMessage and obQRCallbackBankDataResponse are passed
    // to the event collector below, so it can change them from outside the composable.
    val isLoading = remember { mutableStateOf(false) }
    val showDropCancelSheet = remember { mutableStateOf<BottomSheetType?>(null) }
    val errorMessage = remember { mutableStateOf<String?>(null) }

    // Reads the same field validators that the form edits, so the back handler sees whatever the
    // user has typed.
    val states = rememberAccountStates(model)

    val obQRCallbackBankDataResponse = remember {
        mutableStateOf<OBQRCallbackBankData?>(null)
    }

    val selectedHoldingType = model.selectedHoldingType.collectAsState()
    val selectedAccountType = model.selectedAccountType.collectAsState()

    // System back leaves at once only when none of the six checked values passes
    // isNotNullAndBlank. Once anything has been entered, it opens the drop-warning sheet instead,
    // which leaves through onBack rather than popBackStack.
    BackHandler(
        onBack = {
            when {
                !states.accountNumberState.value.isNotNullAndBlank() &&
                        !states.ifscCodeState.value.isNotNullAndBlank() &&
                        !states.accountTypeState.value.isNotNullAndBlank() &&
                        !states.firstHolderNameValidationState.value.isNotNullAndBlank() &&
                        !states.secondHolderNameValidationState.value.isNotNullAndBlank() &&
                        !states.selectedAssetForChequeUpload.value.name.isNotNullAndBlank() -> {
                    navController.popBackStack()
                }

                else -> {
                    showDropCancelSheet.value = BottomSheetType.DROP_ADD_BANK_MANUAL
                }
            }
        }
    )

    // The constant key starts this collector once when the screen enters composition and keeps it
    // until the screen leaves. Recompositions do not restart it, so events are not collected
    // twice.
    LaunchedEffect(true) {
        model.sharedFlow.collect(
            ManualAddBankEventCollector(
                states,
                model,
                { route, isNameNotFound, data, apiErrorMessage, isFromUPI ->
                    onNavigate(route.orEmpty(), isNameNotFound ?: false, data, apiErrorMessage.orEmpty(), isFromUPI ?: false)
                },
                errorMessage,
                isLoading,
                selectedHoldingType,
                selectedAccountType,
                obQRCallbackBankDataResponse,
                onChequeUpload
            )
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                fi_milk_white_color
            )
    ) {
        // The 100dp bottom padding leaves room below the last form content for the Continue
        // button, which is drawn over the bottom of this Box.
        Column(
            modifier = Modifier
                .padding(start = 2.dp, bottom = 100.dp)
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
        ) {
            ManualAddBankViews(
                model,
                states,
                residentType,
            )
        }
        Spacer(modifier = Modifier.height(30.dp))

        PrimaryBankButton(
            text = stringResource(R.string.action_continue),
            onClick = {
                if (isLoading.value.not()) {
                    errorMessage.value = null
                    // validateScreen returns a Pair: the index of the first invalid field in first
                    // (negative when all fields are valid) and a field count in second.
                    val validationIndices = model.validateScreen()
                    if (validationIndices.first >= 0) {
                        // Estimates the offset of the invalid field by splitting the scroll range
                        // evenly. For example, with maxValue 1200, second 6 and first 2, the step
                        // is 1200/6 = 200 and the target is 400. Both divisions are on Int, so the
                        // remainder is dropped.
                        val maxScroll = scrollState.maxValue / validationIndices.second
                        val position = validationIndices.first * maxScroll
                        // animateScrollTo is a suspend function, so it needs the remembered
                        // coroutine scope rather than the click lambda itself.
                        coroutineScope.launch {
                            scrollState.animateScrollTo(position)
                        }
                    }
                }

            }, modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    PaddingValues(
                        bottom = 25.dp + WindowInsets.systemBars.asPaddingValues()
                            .calculateBottomPadding()
                    )
                )
        )
        ShowDropWarningBottomSheet(showDropCancelSheet.value, onDismiss = {
            showDropCancelSheet.value = null
        }, onBack)
        // Drawn after the form and the button, so the loader sits on top of them in the Box.
        if (isLoading.value) {
            LoaderView()
        }

        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 25.dp)
        ) {
            // The banner shows only while errorMessage is non-null. Dismissing it, or the next
            // Continue tap, sets it back to null.
            errorMessage.value?.let {
                ShowUPIError(
                    errorMessage = it,
                    canBeDismissedByTappingOutside = true,
                    onDismiss = { errorMessage.value = null }
                )
            }
        }
    }
}

/**
 * Builds the scrolling content in order: the intro header, then the carded account form. The
 * caller's Column lays them out one below the other.
 */
@Composable
fun ManualAddBankViews(
    viewModel: ManualAddBankViewModel,
    accountStates: AccountStates,
    type: OBResidentType?
) {
    ManualBankTopView()
    ManualBankView(viewModel, accountStates, type)
}

/**
 * Shows the title text and a beige info strip with an icon. The hint in the strip is held to one
 * line, so longer text is cut off rather than wrapped.
 */
@Composable
fun ManualBankTopView() {
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.padding(top = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                modifier = Modifier
                    .padding(start = 0.dp, top = 15.dp, end = 15.dp, bottom = 12.dp),
                text = stringResource(id = R.string.manual_bank_title),
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                style = kycCompletedContentTextStyle.copy(
                    color = medium_black,
                    fontSize = 14.sp
                ),
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        light_beige_color
                    )
                    .padding(start = 0.dp, top = 15.dp, end = 10.dp, bottom = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Spacer(modifier = Modifier.width(10.dp))
                Image(
                    painter = painterResource(R.drawable.ic_info_bank_black),
                    contentDescription = null,
                    modifier = Modifier
                        .height(13.dp)
                        .width(13.dp)
                )
                Text(
                    modifier = Modifier.padding(start = 7.dp, top = 0.dp, end = 15.dp, bottom = 0.dp),
                    text = stringResource(id = R.string.manual_bank_link_hint),
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    style = mfDetailedContent13sp.copy(
                        color = medium_black,
                        fontSize = 13.sp
                    ),
                )
            }
        }
    }

}

/**
 * Wraps AccountFormScreen in a white rounded card with a grey border and passes the resident type
 * through, so the form can show a different set of fields for each type.
 */
@Composable
fun ManualBankView(
    viewModel: ManualAddBankViewModel,
    accountStates: AccountStates,
    type: OBResidentType?
) {
    Column(
        modifier = Modifier.padding(top = 12.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 0.dp, top = 15.dp, end = 0.dp, bottom = 7.dp),
            shape = RoundedCornerShape(15.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(id = R.color.pure_white_color)
            ),
            elevation = CardDefaults.cardElevation(),
            border = BorderStroke(1.dp, mid_grey_color)
        ) {
            AccountFormScreen(viewModel, accountStates, type)
        }
    }
}

/**
 * Turns a BottomSheetType into a confirmation sheet. A null type draws nothing. The when lists
 * every case, as a Kotlin when expression must. Only DROP_ADD_BANK_MANUAL has sheet content;
 * DELETE_MANDATE and DELETE_BANK give null, so nothing is shown for them here.
 */
@Composable
fun ShowDropWarningBottomSheet(
    type: BottomSheetType?,
    onDismiss: () -> Unit,
    onBack: () -> Unit
) {
    if (type != null) {
        val data: ConfirmationDialogData? = when (type) {
            BottomSheetType.DROP_ADD_BANK_MANUAL -> {
                ConfirmationDialogData(
                    R.string.are_you_sure,
                    R.string.back_saved_hint,
                    R.string.bank_action_yes,
                    R.string.mandate_cancel
                )
            }

            BottomSheetType.DELETE_MANDATE, BottomSheetType.DELETE_BANK -> null
        }

        if (data != null) {
            ConfirmationBottomSheet(
                resourceData = data,
                onDismiss = {
                    onDismiss()
                },
                onCallToAction = {
                    if (type == BottomSheetType.DROP_ADD_BANK_MANUAL) {
                        onDismiss()
                        onBack()
                    }
                },
                onSecondaryClick = {
                    onDismiss()
                }
            )
        }
    }
}

/**
 * Collects the form field validators into one AccountStates object. Each form state is remembered
 * once, and so is the result. There are no keys, so later changes to the view model's form
 * properties are not picked up.
 */
@Composable
fun rememberAccountStates(viewModel: ManualAddBankViewModel): AccountStates {
    val formState = remember {
        viewModel.formState
    }
    val formStateJoint = remember {
        viewModel.formStateJointAccount
    }
    val formStateChequeUpload = remember {
        viewModel.formStateChequeUpload
    }
    return remember {
        // Fields are found by exact name and passed by position, so the argument order must match
        // AccountStates' parameters. If no field has a given name, firstOrNull returns null and
        // the cast throws during composition. A duplicate name resolves to the first matching
        // field.
        AccountStates(
            formState.fields.firstOrNull { it.name == "accountnumber" } as FormTextValidators,
            formState.fields.firstOrNull { it.name == "ifsccode" } as FormTextValidators,
            formState.fields.firstOrNull { it.name == "accounttype" } as FormTextValidators,
            formState.fields.firstOrNull { it.name == "jointaccount" } as FormTextValidators,
            formStateJoint.fields.firstOrNull { it.name == "firstaccountholder" } as FormTextValidators,
            formStateJoint.fields.firstOrNull { it.name == "secondaccountholder" } as FormTextValidators,
            formStateChequeUpload.fields.firstOrNull { it.name == "chequeuploadcontent" } as FormDocValidators,
        )
    }
}
