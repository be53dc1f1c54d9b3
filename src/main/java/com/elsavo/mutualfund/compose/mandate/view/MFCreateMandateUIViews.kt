/*
 * Builds the Compose body of the mandate setup screen. At the top is a card that switches between
 * a read-only summary and an editable amount and bank form; below it is one card per mandate
 * option that the view model emits. Card callbacks change the shared MFCreateMandateUIModel in
 * place and call the view model to validate, refetch options, verify a UPI ID or create a mandate
 * request. Flags held with remember (edit mode, save or edit click, pending net-banking start,
 * open bottom sheets) decide which callbacks act and which sheets appear. The UPI verification
 * status lives with the caller: it arrives as isVerified and goes back out through
 * updateVerificationStatus.
 */
package com.elsavo.mutualfund.compose.mandate.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.mutualfund.compose.mandate.component.InitialMandateDetailCard
import com.elsavo.mutualfund.compose.mandate.component.MandateInfoBottomSheet
import com.elsavo.mutualfund.compose.mandate.component.MandateSetUPDetailsCard
import com.elsavo.mutualfund.compose.mandate.component.MandateUPICard
import com.elsavo.mutualfund.compose.mandate.component.MFVpaFieldStatus
import com.elsavo.mutualfund.compose.mandate.component.MandateInfoData
import com.elsavo.mutualfund.compose.mandate.uimodel.MFCreateMandateUIModel
import com.elsavo.mutualfund.compose.mandate.viewmodel.MFCreateMandateViewModel
import com.elsavo.mutualfund.scenes.investment.MFPGActivity
import com.elsavo.mutualfund.services.model.FIUPIFlow
import com.elsavo.mutualfund.services.model.MFAccountType
import com.elsavo.mutualfund.services.model.enumeration.MFMandateType
import com.elsavo.mutualfund.services.network.request.MFMandateOptionsRequest
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.mfMandateSetupTextStyle

/**
 * Builds the payment gateway intent and launches it as part of composition, so every time this
 * composable is composed it launches again; it should be composed only while a launch is wanted.
 */
@Composable
private fun StartPaymentActivity(
    viewModel: MFCreateMandateViewModel, pgActivityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    val context = LocalContext.current
    val intent = Intent(context, MFPGActivity::class.java).apply {
        putExtra("cartId", viewModel.cartId)
        putExtra("paymentFor", 106)
        // A null token is sent as an empty string, so the extra is always present.
        putExtra("token", viewModel.token.orEmpty())
        putExtra("paymentSuccess", true)
    }
    pgActivityLauncher.launch(intent)
}

/**
 * Renders the whole screen from the UI model and view model. Both are nullable, and nothing under
 * the outer Column renders until both are non-null.
 */
@Composable
fun UpdateUIViews(
    mfCreateMandateUIModel: MFCreateMandateUIModel?,
    viewModel: MFCreateMandateViewModel?,
    updateVerificationStatus: (MFVpaFieldStatus?) -> Unit,
    isVerified: MFVpaFieldStatus?,
    isLoading: Boolean,
    showRedirectionBottomSheet: (Boolean) -> Unit,
) {
    // Set by the net-banking card's click and read after the Box, where the e-mandate calls are
    // made and the flag is cleared.
    var goToPaymentGateWay by remember { mutableStateOf(false) }
    // remember keeps only the first isVerified value, so later changes to isVerified do not reach
    // this field. The verify callbacks update it by hand so the web-collect callback can read the
    // UPI handle.
    var inputFieldUpiId by remember { mutableStateOf(isVerified?.upiID) }
    // Holds the part of the UPI ID from '@' on, and it is matched against lookup app names.
    var upiIDAppName by remember { mutableStateOf("") }

    // Set to true when editing starts and to false after a valid confirm. It is passed to the UPI
    // card.
    var isSaveOrEditClicked by remember { mutableStateOf(false) }

    // When reached from bank details, the screen has a milk-white background and no padding.
    // Otherwise it gets 13dp padding on a white background.
    val screenModifier = if (viewModel?.isFromBankDetails == true) {
        Modifier
            .fillMaxWidth()
            .background(fi_milk_white_color)
    } else Modifier
        .fillMaxWidth()
        .padding(13.dp)
        .background(fi_white_color)

    Box(modifier = screenModifier) {

        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top
        ) {
            // The focus manager, keyboard controller and context are read here so that click
            // lambdas, which are not composable, can use them.
            val focusManager = LocalFocusManager.current
            val keyboardController = LocalSoftwareKeyboardController.current
            val context = LocalContext.current

            // Only render when the view model and the UI model are available
            viewModel?.let { vm ->
                mfCreateMandateUIModel?.let { model ->
                    var isEditViewAllowed by remember { mutableStateOf(model.isEditClicked) }

                    // Get amount field for validation
                    val formState = vm.formState.fields.find { it.name == "mandateamount" } as FormTextValidators

                    // Row 1: Mandate Details
                    if (isEditViewAllowed) {
                        // Remembered inside the edit branch, so it holds the bank that was
                        // selected when the edit view opened. Confirm compares it with the current
                        // bank to decide whether mandate options must be fetched again.
                        val selectedBank by remember { mutableStateOf(model.selectedBank) }
                        // The amount field passed here must exist in the form under the name
                        // "mandateamount" as a FormTextValidators, or the cast above throws during
                        // composition.
                        MandateSetUPDetailsCard(viewModel = vm, model = model, minMandateAmount = formState,
                            onConfirmOrEdit = {
                                // Validate before confirming on edit/confirm
                                val isValid = vm.validateAmountField()
                                if (isValid) {
                                    // This runs only after validateAmountField has passed. The
                                    // field text is normalised by getPureStringValue, then parsed
                                    // into a Double and stored on the shared model.
                                    model.mandateAmount = MFUtils.getPureStringValue(formState.value).toDouble()
                                    // Both the model flag and the local state are flipped, so the
                                    // screen goes back to the summary card and the model records
                                    // that editing has ended.
                                    model.isEditClicked = !model.isEditClicked
                                    isEditViewAllowed = !isEditViewAllowed
                                    // When the caller holds a verified status that the model does
                                    // not match, the status is reset to null so the UPI ID has to
                                    // be verified again after the edit.
                                    if (isVerified != model.upiFieldStatus && isVerified == MFVpaFieldStatus.IsVerified) {
                                        updateVerificationStatus(null)
                                    }

                                    vm.updateMandateList()
                                    // Options are fetched again only when the bank changed. The
                                    // request uses the bank id from the view model's current UI
                                    // model value and the selected investor.
                                    if (selectedBank.bankId != model.selectedBank.bankId) {
                                        vm.fetchRecommendedAPPsAndOptionsAPI(
                                            MFMandateOptionsRequest(
                                                vm.mfCreateMandateUIModel.value?.selectedBank?.bankId,
                                                vm.getSelectedInvestor()
                                            )
                                        )
                                    }
                                    isSaveOrEditClicked = false
                                }
                            }

                        )
                    } else {
                        // Show initial mandate details card
                        InitialMandateDetailCard(
                            model = model, onEditClicked = {
                                focusManager.clearFocus()
                                keyboardController?.hide()
                                model.isEditClicked = !model.isEditClicked
                                isEditViewAllowed = !isEditViewAllowed
                                isSaveOrEditClicked = true
                            }
                        )
                    }

                    // Row 2: Approve Mandate section
                    Box(modifier = Modifier) {
                        // While editing, the options section is dimmed to 30% opacity. Each click
                        // handler below also checks isEditViewAllowed, because alpha does not
                        // block input.
                        Column(modifier = Modifier.alpha(alpha = if (isEditViewAllowed) 0.3f else 1f)) {

                            // A non-null value opens MandateInfoBottomSheet. Its dismiss lambda
                            // sets the value back to null, which closes the sheet.
                            var mandateInfoData by remember { mutableStateOf<MandateInfoData?>(null) }
                            var showDebitMandateInfoBottomSheet by remember { mutableStateOf(false) }
                            Text(
                                text = stringResource(R.string.mf_approve_mandate_via),
                                modifier = Modifier.padding(start = 5.dp, top = 20.dp),
                                style = mfMandateSetupTextStyle
                            )

                            // collectAsState recomposes this section whenever the option list
                            // emits. The order of the list matters: index 0 gets the leading
                            // spacer and is passed as the preferred option.
                            val mandateOptions = vm.mandateOptionList.collectAsState().value

                            mandateOptions.forEachIndexed { index, item ->
                                if (index == 0) {
                                    Spacer(modifier = Modifier.height(10.dp))
                                }
                                // Each known mandate type maps to one card. A disabled state is
                                // shown only when healthy is explicitly false, so a null healthy
                                // value counts as usable.
                                when (item.type) {
                                    MFMandateType.Upi -> {
                                        // The callbacks are positional: pick an app (intent flow),
                                        // verify and call the API, proceed with web collect, and
                                        // update the status without calling the API.
                                        MandateUPICard(
                                            isEditViewAllowed,
                                            model.eligibleUPIApps,
                                            isVerified,
                                            model.upiFieldStatus != null || model.isBackPressedFromIntentFlow,
                                            { app ->
                                                model.selectedUPIMode = FIUPIFlow.INTENT
                                                (model.selectedUPIMode as FIUPIFlow.INTENT).selectedValue = app.packageName
                                                // The intent flow stores the chosen app's package
                                                // name on the model, asks the caller to show the
                                                // redirection sheet, and then starts the mandate
                                                // request.
                                                model.selectedUPIApp = app
                                                showRedirectionBottomSheet(true)
                                                vm.doCreateUPIMandateRequest()
                                            },
                                            { verifyObj ->
                                                updateVerificationStatus(verifyObj)
                                                // Verification records the status with the caller,
                                                // calls the verification API with the entered ID,
                                                // and keeps the ID for web collect.
                                                vm.doUPIVerificationAPI(verifyObj.upiID)
                                                inputFieldUpiId = verifyObj.upiID
                                            },
                                            {
                                                // Web collect resolves a display name for the UPI
                                                // handle before it creates the request.
                                                model.selectedUPIMode = FIUPIFlow.WEBCOLLECT
                                                var found = false
                                                inputFieldUpiId?.let {
                                                    // For example, "name@bank" gives "@bank". Everything
                                                    // from '@' onward is kept and compared with the name
                                                    // of each UpiHandleApps lookup entry.
                                                    upiIDAppName = it.substring(it.indexOf('@'))
                                                }
                                                vm.getUpiAppsByKey(FILookupType.UpiHandleApps.value)
                                                    ?.let { apps ->
                                                        apps.forEach { app ->
                                                            if (upiIDAppName == app.name) {
                                                                // The matching entry's value becomes the app name.
                                                                // If several entries match, the last match wins.
                                                                model.upiAppName = app.value
                                                                found = true
                                                            }
                                                        }
                                                    }

                                                if (found.not()) {
                                                    // When no lookup entry matches, or the lookup
                                                    // returns null, the generic UPI app string is used
                                                    // as the name.
                                                    model.upiAppName = context.getString(R.string.mf_upi_app)
                                                }

                                                vm.doCreateUPIMandateRequest()
                                            },
                                            { verifyObj ->
                                                updateVerificationStatus(verifyObj)
                                                // Unlike the verify callback, this one only updates
                                                // the status and the stored ID and makes no API
                                                // call.
                                                inputFieldUpiId = verifyObj.upiID
                                            },
                                            model,
                                            isSaveOrEditClicked,
                                            index == 0,
                                            item.healthy == false,
                                            item.message ?: "",
                                        )
                                        Spacer(modifier = Modifier.height(20.dp))
                                    }

                                    MFMandateType.EMandate -> {
                                        MandateSetUpCard(
                                            image = painterResource(R.drawable.ic_mf_net_banking),
                                            mandateType = MFMandateType.EMandate,
                                            onClick = {
                                                if (!isEditViewAllowed && item.healthy != false) {
                                                    // This does not call the API directly. It sets a
                                                    // flag that is handled after the Box, in a later
                                                    // composition pass.
                                                    goToPaymentGateWay = true
                                                }
                                            },
                                            infoOnClick = {
                                                if (!isEditViewAllowed) {
                                                    val message = context.getString(R.string.mf_net_banking_content)
                                                    val title = context.getString(R.string.mf_net_banking)
                                                    // The info sheet's dismiss action clears this same
                                                    // state, which hides the sheet again.
                                                    mandateInfoData = MandateInfoData(title, message) {
                                                        mandateInfoData = null
                                                    }
                                                }
                                            },
                                            isPreferred = index == 0,
                                            isDisabled = item.healthy == false,
                                            errorMsg = item.message ?: "",
                                        )
                                        Spacer(modifier = Modifier.height(20.dp))
                                    }
                                    MFMandateType.Mandate -> {
                                        MandateSetUpCard(
                                            image = painterResource(R.drawable.ic_mf_physical_mandate),
                                            mandateType = MFMandateType.Mandate,
                                            onClick = {
                                                if (!isEditViewAllowed) {
                                                    // The physical mandate click is checked only against
                                                    // edit mode, not against health, and it builds the
                                                    // request at once.
                                                    vm.constructPhysicalMandateRequest()
                                                }
                                            },
                                            infoOnClick = {
                                                if (!isEditViewAllowed) {
                                                    val title = context.getString(R.string.mf_mandate_physical)
                                                    val message = context.getString(R.string.mf_physical_mandate_content)
                                                    mandateInfoData = MandateInfoData(title, message) {
                                                        mandateInfoData = null
                                                    }
                                                }
                                            },
                                            isDisabled = item.healthy == false,
                                            errorMsg = item.message ?: "",
                                        )
                                        Spacer(modifier = Modifier.height(20.dp))
                                    }
                                    MFMandateType.DebitCard -> {
                                        MandateSetUpCard(
                                            image = painterResource(R.drawable.ic_mf_debit_card),
                                            mandateType = MFMandateType.DebitCard,
                                            onClick = {
                                                if (!isEditViewAllowed && item.healthy != false) {
                                                    // The debit card option first opens a confirmation
                                                    // sheet. The e-mandate calls run only when the user
                                                    // proceeds from that sheet.
                                                    showDebitMandateInfoBottomSheet = true
                                                }
                                            },
                                            infoOnClick = null,
                                            isPreferred = index == 0,
                                            isDisabled = item.healthy == false,
                                            errorMsg = item.message ?: "",
                                        )
                                        Spacer(modifier = Modifier.height(20.dp))
                                    }

                                    else -> return
                                }
                            }
                            if (showDebitMandateInfoBottomSheet) {
                                // The sheet shows the current model's bank: a masked account
                                // number, the image URL for the bank account id, and Individual
                                // when the account type is null.
                                val selectedBank = model.selectedBank
                                DebitMandateInfoBottomSheet(
                                    onDismissAction = { showDebitMandateInfoBottomSheet = false },
                                    infoData = MandateInfoDataModel(
                                        accountType = selectedBank.accountType ?: MFAccountType.Individual,
                                        bankName = selectedBank.bankName,
                                        bankAccountNumber = MFUtils.getBankAccountNumberMask(selectedBank.accountNo),
                                        bankImageUrl = MFUtils.getBankImageUrl(model.getBankAccountId()),
                                        bankAccountType = selectedBank.bankAccountType
                                    ),
                                    proceed = {
                                        showDebitMandateInfoBottomSheet = false
                                        vm.createEMandateCartInstance()
                                        vm.callEMandateAPI(MFMandateType.DebitCard)
                                    })
                            }
                            // The null check and the let both guard the same state. The sheet is
                            // composed only while an info entry is set.
                            if (mandateInfoData != null) {
                                mandateInfoData?.let {
                                    MandateInfoBottomSheet(infoData = it)
                                }
                            }
                        }

                        // Progress indicator while loading
                        if (isLoading) {
                            // The spinner is centred over the options section and drawn on top of
                            // it; it does not disable the cards underneath.
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .size(30.dp)
                                    .align(Alignment.Center),
                                color = fi_theme_light_primary,
                                strokeWidth = 2.dp
                            )
                        }
                    }
                }
            }
        }
    }

    // Start the e-mandate flow once net banking has been picked
    if (goToPaymentGateWay) {
        // This runs in the composition pass after a net-banking click. It creates the cart
        // instance before calling the EMandate API, the same order the debit card path uses.
        viewModel?.let {
            it.createEMandateCartInstance()
            it.callEMandateAPI(MFMandateType.EMandate)
        }
        // Clearing the flag stops the next recomposition from starting the e-mandate calls a
        // second time.
        goToPaymentGateWay = false
    }
}
