/*
 * Compose cards for setting up a mutual-fund mandate. There are three: a read-only summary with an
 * Edit link, an edit form whose bank and validity are chosen in NumberPicker bottom sheets, and
 * the UPI approval card with its app list and UPI id field. The composables keep only small UI
 * flags and display texts in Compose state. The chosen bank and validity are written straight into
 * the MFCreateMandateUIModel passed in. Confirm, verify and proceed actions leave through
 * callbacks. MandateCard gives the summary and edit cards one shell, and PickerBottomSheet serves
 * both pickers.
 */
package com.elsavo.mutualfund.compose.mandate.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.fiadvisor.R
import com.elsavo.commonComponents.NetworkImage
import com.elsavo.extensions.noRippleClickable
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.mutualfund.compose.mandate.uimodel.MFCreateMandateUIModel
import com.elsavo.mutualfund.compose.mandate.viewmodel.MFCreateMandateViewModel
import com.elsavo.mutualfund.services.model.RecommendedUPIApp
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.green
import com.elsavo.theme.mfMandateHeaderStyle
import com.elsavo.theme.mfMandateSetupTextStyle
import com.elsavo.theme.pumpkinOrange
import com.elsavo.utils.Utils
import kotlin.jvm.internal.Ref

/**
 * An orange warning line with its icon, used under a mandate option the platform reports as
 * unhealthy.
 */
@Composable
fun ShowWarning(message: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, top = 5.dp, bottom = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_warning_orange),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = message, style = mfMandateSetupTextStyle.copy(color = pumpkinOrange, fontSize = 13.sp))
    }
}

@Composable
private fun MandateCard(content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = fi_milk_white_color),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(modifier = Modifier.padding(15.dp)) { content() }
    }
}

@Composable
private fun BankRow(model: MFCreateMandateUIModel) {
    // The model returns the bank name and masked account number as a pair, destructured here. The
    // bank logo is looked up by account id.
    val (bankName, maskedAccount) = model.getBankAccountNameWithMaskedAccountNumber()
    MFMandateBankAccount(
        imageURl = MFUtils.getBankImageUrl(model.getBankAccountId()),
        bankName = bankName,
        bankAccountNumber = maskedAccount
    )
}

/**
 * The mandate as it stands (bank, amount, validity) with an Edit link that opens
 * MandateSetUPDetailsCard.
 */
@Composable
fun InitialMandateDetailCard(model: MFCreateMandateUIModel, onEditClicked: () -> Unit) {
    val context = LocalContext.current
    MandateCard {
        BankRow(model)
        Spacer(modifier = Modifier.height(15.dp))
        // The amount is formatted as rupees using the local context.
        CardRowContent(
            header = stringResource(R.string.mf_mandate_amount),
            content = Utils.getRupeeFormattedString(context, model.mandateAmount)
        )
        CardRowContent(
            header = stringResource(R.string.validity),
            content = model.getValidityDisplayValue()
        )
        // Aligned to the card's end; the tap shows no ripple.
        Text(
            text = stringResource(R.string.edit),
            modifier = Modifier
                .align(Alignment.End)
                .noRippleClickable { onEditClicked() },
            style = mfMandateSetupTextStyle.copy(color = fi_theme_light_primary, fontSize = 15.sp)
        )
    }
}

/**
 * Editing the mandate: bank and validity are picked from wheel pickers in bottom sheets, the
 * amount is typed into [minMandateAmount] (the form field whose validators the view model runs on
 * confirm). [onConfirmOrEdit] checks and applies the values.
 */
@Composable
fun MandateSetUPDetailsCard(
    viewModel: MFCreateMandateViewModel,
    model: MFCreateMandateUIModel,
    minMandateAmount: FormTextValidators,
    onConfirmOrEdit: () -> Unit
) {
    // Collected as state, so the bank field recomposes when the view model's flag changes. The
    // field is enabled only while the collected value is false.
    val isBankSelectionDisabled = viewModel.isBankSelectionEnabled.collectAsState()
    val showBankPicker = remember { mutableStateOf(false) }
    val showValidityPicker = remember { mutableStateOf(false) }
    // The displayed texts live in local state remembered without a key. They start from the
    // model's values and change only when a picker's confirm writes a new pick and refreshes them.
    var bankText by remember { mutableStateOf(model.getBankDisplayFormattedValue()) }
    var validityText by remember { mutableStateOf(model.getValidityDisplayValue()) }

    MandateCard {
        CreateMandateDropDownField(
            header = stringResource(R.string.mf_mandate_bank_account),
            isAction = BankSelectionClick(isBankSelectionDisabled, showBankPicker),
            prePopulatedValue = bankText,
            onValidityClick = showBankPicker.value,
            isEnabled = !isBankSelectionDisabled.value
        )
        Spacer(modifier = Modifier.height(15.dp))
        // The amount field edits the form validator object passed in; nothing in this composable
        // checks it.
        MandateInputTextField(textState = minMandateAmount)
        Spacer(modifier = Modifier.height(15.dp))
        CreateMandateDropDownField(
            header = stringResource(R.string.validity),
            isAction = ValidityClick(showValidityPicker),
            prePopulatedValue = validityText,
            onValidityClick = showValidityPicker.value,
            isEnabled = !model.availableValidityList.isNullOrEmpty()
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Confirm only calls onConfirmOrEdit; checking and applying the values happen there.
        MFPrimaryCTABtn(
            onClick = onConfirmOrEdit,
            buttonText = stringResource(R.string.mf_confirm),
            modifier = Modifier.fillMaxWidth()
        )
    }

    // The sheet is composed while this flag is true; dismissing or confirming sets it false and
    // removes the sheet.
    if (showBankPicker.value) {
        val banks = model.availableBanksList
        if (banks.isNotEmpty()) {
            // Starts on the model's current bank, or on the first one when that bank is not in the
            // list. For banks A, B and C with B selected, the index is 1. With an unknown bank,
            // indexOfFirst gives -1, which coerceAtLeast turns into 0.
            val selectedIndex = banks.indexOfFirst { it.bankId == model.selectedBank.bankId }.coerceAtLeast(0)
            PickerBottomSheet(
                title = stringResource(R.string.mf_mandate_bank_account),
                initialValue = banks[selectedIndex].accountNo,
                onDismiss = { showBankPicker.value = false },
                factory = { index, selectedValue ->
                    index.element = selectedIndex
                    MFMandateBankDetailsPickerFactory(
                        banks,
                        banks.map { MFUtils.getBankName(it.bankName, it.accountNo) }.toTypedArray(),
                        index,
                        selectedValue
                    )
                },
                onSelect = { selectedValue ->
                    MFMandateBankDetailsSelectAction({ bank ->
                        model.selectedBank = bank
                        // Refreshing bankText is what redraws the field with the new bank.
                        bankText = model.getBankDisplayFormattedValue()
                    }, banks, selectedValue).invoke()
                    showBankPicker.value = false
                }
            )
        } else {
            // With no banks, the flag is reset at once, so a tap opens nothing.
            showBankPicker.value = false
        }
    }

    if (showValidityPicker.value) {
        val validities = model.availableValidityList.orEmpty()
        if (validities.isNotEmpty()) {
            // When no validity is selected, the comparison is against null. That normally matches
            // nothing, so the picker starts at the first entry.
            val selectedIndex = validities.indexOfFirst { it.value == model.selectedValidity?.value }.coerceAtLeast(0)
            PickerBottomSheet(
                title = stringResource(R.string.validity),
                initialValue = validities[selectedIndex].value,
                onDismiss = { showValidityPicker.value = false },
                factory = { index, selectedValue ->
                    index.element = selectedIndex
                    MFMandateValidityPickerFactory(validities, validities.map { it.value }, index, selectedValue)
                },
                onSelect = { selectedValue ->
                    MFMandateValiditySelectAction({ validity ->
                        model.selectedValidity = validity
                        // As with the bank, this refresh is what updates the visible validity.
                        validityText = model.getValidityDisplayValue()
                    }, validities, selectedValue).invoke()
                    showValidityPicker.value = false
                }
            )
        } else {
            showValidityPicker.value = false
        }
    }
}

/**
 * A bottom sheet holding one NumberPicker built by [factory]; its confirm button hands the picked
 * value to [onSelect].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PickerBottomSheet(
    title: String,
    initialValue: String,
    onDismiss: () -> Unit,
    factory: (Ref.ObjectRef<Int?>, MutableState<String>) -> (android.content.Context) -> android.widget.NumberPicker,
    onSelect: (MutableState<String>) -> Unit
) {
    // skipPartiallyExpanded makes the sheet open fully instead of stopping half way.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Holds the picker's current value. It starts at the current selection and is what onSelect
    // reads on confirm.
    val selectedValue = remember { mutableStateOf(initialValue) }
    // A plain mutable holder shared with the factory, which stores the starting index in it.
    val index = remember { Ref.ObjectRef<Int?>() }
    // The factory runs once per showing of the sheet, so the picker is built from the lists and
    // index as they were when the sheet opened.
    val pickerFactory = remember { factory(index, selectedValue) }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, containerColor = fi_white_color) {
        Column(modifier = Modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = title, style = mfMandateSetupTextStyle.copy(fontSize = 17.sp))
            // AndroidView calls the creator once to build the NumberPicker and keeps that view
            // across recompositions.
            AndroidView(factory = pickerFactory, modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(15.dp))
            // onSelect receives the state object itself and reads its value at the moment of
            // confirm.
            MFPrimaryCTABtn(
                onClick = { onSelect(selectedValue) },
                buttonText = stringResource(R.string.mf_confirm),
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * The UPI way to approve the mandate: the installed UPI apps the platform recommends (a tap picks
 * the app, intent flow), and a UPI id field (web collect) that must be verified before proceeding.
 * Clicks are ignored while the mandate details are being edited ([isEditAllowed]).
 */
@Composable
fun MandateUPICard(
    isEditAllowed: Boolean,
    eligibleUPIApps: List<RecommendedUPIApp>,
    isVerified: MFVpaFieldStatus?,
    showUpiIdField: Boolean,
    onItemSelected: (RecommendedUPIApp) -> Unit,
    onVerifyClick: (MFVpaFieldStatus) -> Unit,
    onProceedClick: () -> Unit,
    onTextFieldChange: (MFVpaFieldStatus) -> Unit,
    model: MFCreateMandateUIModel,
    isSaveOrEditClicked: Boolean,
    isInitialStep: Boolean,
    isTypeUnhealthy: Boolean,
    message: String,
) {
    // Starts open when asked to or when there are no UPI apps to pick, since the id field is then
    // the only choice. It is remembered without a key, so later changes to these inputs do not
    // reopen it.
    var isUpiIdExpanded by remember { mutableStateOf(showUpiIdField || eligibleUPIApps.isEmpty()) }
    // Editing the mandate details folds the UPI id field back, so it is verified again afterwards.
    LaunchedEffect(isSaveOrEditClicked) {
        // With no apps listed, the field is never folded, so it stays reachable.
        if (isSaveOrEditClicked && eligibleUPIApps.isNotEmpty()) isUpiIdExpanded = false
    }
    // An unhealthy UPI option has its header drawn at 30% opacity.
    val alphaVal = if (isTypeUnhealthy) 0.3f else 1f
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = fi_white_color),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column {
            Row(
                modifier = Modifier
                    .background(fi_milk_white_color)
                    .fillMaxWidth()
                    .padding(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_upi),
                    contentDescription = null,
                    modifier = Modifier
                        .size(30.dp)
                        .alpha(alphaVal)
                )
                Spacer(modifier = Modifier.width(15.dp))
                Text(
                    text = stringResource(R.string.mf_upi_app),
                    modifier = Modifier.alpha(alphaVal),
                    style = mfMandateSetupTextStyle.copy(fontSize = 16.sp)
                )
                // The Preferred badge appears only on the initial step.
                if (isInitialStep) {
                    Card(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .alpha(alphaVal),
                        shape = RoundedCornerShape(125.dp),
                        colors = CardDefaults.cardColors(containerColor = green)
                    ) {
                        Text(
                            text = stringResource(R.string.mf_preferred),
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 1.dp),
                            style = mfMandateSetupTextStyle.copy(color = fi_white_color, fontSize = 8.sp)
                        )
                    }
                }
            }
            // The warning needs both an unhealthy type and a non-blank message.
            if (message.isNotBlank() && isTypeUnhealthy) ShowWarning(message)
            // For an unhealthy type, the card stops after the header and warning, with no app list
            // and no UPI id field.
            if (isTypeUnhealthy) return@Column
            Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp)) {
                // One row per recommended app, in list order. Each tap goes through
                // UpiAppItemClick with isEditAllowed, the callback and that app.
                eligibleUPIApps.forEach { app ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp)
                            .noRippleClickable(UpiAppItemClick(isEditAllowed, onItemSelected, app)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        NetworkImage(url = app.image, contentDescription = app.appName, modifier = Modifier.size(30.dp))
                        Spacer(modifier = Modifier.width(15.dp))
                        Text(text = app.appName, style = mfMandateHeaderStyle.copy(color = Color.Black, fontSize = 15.sp))
                    }
                }
                if (isUpiIdExpanded) {
                    Spacer(modifier = Modifier.height(10.dp))
                    // The field receives the wrapped callbacks, the verification icon state, the
                    // bank label, and the mandate's preferred VPA when the model has a UPI
                    // mandate.
                    UpiIdInputField(
                        isEditAllowed = isEditAllowed,
                        iconState = isVerified,
                        onVerifyClick = UpiVerifyClick(onVerifyClick),
                        onTextChange = UpiTextChange(onTextFieldChange),
                        onProceedClick = ProceedClick(onProceedClick),
                        bankNameAndMaskedAccountNumber = model.getBankAccountNameWithMaskedAccountNumber(),
                        preferredVpa = model.getMfUpiMandate()?.preferredVpa
                    )
                } else {
                    Text(
                        text = stringResource(R.string.mf_enter_your_upi_id),
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .noRippleClickable { if (!isEditAllowed) isUpiIdExpanded = true },
                        style = mfMandateSetupTextStyle.copy(
                            color = fi_theme_light_primary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                }
            }
        }
    }
}
