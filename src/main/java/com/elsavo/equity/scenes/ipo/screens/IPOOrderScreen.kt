/*
 * Renders the order form for one chosen stock and keeps it in step with a view model created by
 * remember. The stock is handed to the view model on entry, and the view model's uiModel is then
 * edited in place. The view model's shared flow is collected into local states for loading,
 * redraw, success, UPI status and errors, and those states drive what is drawn here. Apply runs
 * viewModel.validate, and any result other than -1 scrolls towards the failing field, using the
 * measured height of the bid block and the button's position. Each sheet (investor, depository,
 * success, help, error, leave) opens from a flag or value held here, and its own callbacks clear
 * it.
 */
package com.elsavo.equity.scenes.ipo.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.equity.scenes.ipo.IPOOrderViewModel
import com.elsavo.equity.scenes.ipo.component.DropDownTextField
import com.elsavo.equity.scenes.ipo.component.EditableTextField
import com.elsavo.equity.scenes.ipo.component.FileUploadComponent
import com.elsavo.equity.scenes.ipo.component.HelpDialogBottomSheet
import com.elsavo.equity.scenes.ipo.component.IPOAvailableCashHeader
import com.elsavo.equity.scenes.ipo.component.IPOBottomSheetSelectionType
import com.elsavo.equity.scenes.ipo.component.IPOSelectionBottomSheet
import com.elsavo.equity.scenes.ipo.component.IPOSuccessBottomSheet
import com.elsavo.equity.scenes.ipo.component.ReadOnlyTextField
import com.elsavo.equity.scenes.ipo.component.ShowBackBottomSheet
import com.elsavo.equity.scenes.ipo.component.UpiIdInputField
import com.elsavo.equity.scenes.ipo.FileDownloaderComponent
import com.elsavo.equity.service.model.IPOStocks
import com.elsavo.extensions.noRippleClickable
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.mutualfund.compose.mandate.component.MFVpaFieldStatus
import com.elsavo.theme.eqHeaderTextStyle
import com.elsavo.theme.eqTextStyle
import com.elsavo.theme.eq_blue
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.gray_light
import com.elsavo.utils.Utils
import kotlinx.coroutines.launch

/**
 * The order form of one IPO or SGB: investor, lots, price, depository details (typed in for a
 * client that is not activated), UPI ID (IPO only), CMR copy (SGB of a not-activated client), the
 * terms, and Apply. The view model validates and places the order; its events drive the sheets.
 */
@Composable
fun IPOOrderScreen(
    isIpoFrom: Boolean,
    ipoStocks: IPOStocks,
    isNotActivatedClient: Boolean,
    onBackPressed: () -> Unit,
    navIPOList: () -> Unit,
    navIPOPayment: (String) -> Unit,
) {
    // remember has no keys, so one view model lasts as long as this composition. It is built
    // again, with empty state, if the screen leaves composition or the configuration changes.
    val viewModel = remember { IPOOrderViewModel() }
    val isLoading = remember { mutableStateOf(false) }
    // Only changes to this counter matter, never its value; bumping it redraws the form after the
    // model has been edited in place.
    val updateView = remember { mutableIntStateOf(0) }
    val isSGB = remember { mutableStateOf(false) }
    val isIPO = remember { mutableStateOf(false) }
    val isSuccessBottomSheetVisible = remember { mutableStateOf(false) }
    val upiFieldStatus = remember { mutableStateOf<MFVpaFieldStatus>(MFVpaFieldStatus.DoVerification) }
    val errorMessage = remember { mutableStateOf("") }
    val isErrorBottomSheetVisible = remember { mutableStateOf(false) }
    val isBackSheetVisible = remember { mutableStateOf(false) }
    val helpDialogType = remember { mutableStateOf<HelpDialogType?>(null) }
    val isInvestorSheetVisible = remember { mutableStateOf(false) }
    val isDepositorySheetVisible = remember { mutableStateOf(false) }
    // Counts taps on the CMR upload field; 0 means the chooser has never been opened.
    val cmrChooserOpened = remember { mutableIntStateOf(0) }
    val scrollState = rememberScrollState()
    // Height of the bid block and the Apply button's y position, both filled in by layout
    // callbacks and used only when scrolling to an error.
    val itemHeight = remember { mutableIntStateOf(0) }
    val buttonPosition = remember { mutableFloatStateOf(0f) }
    val coroutineScope = rememberCoroutineScope()
    // Starts as true, so Apply is enabled until the live data first emits.
    val isButtonEnabled by viewModel.isButtonEnabled.observeAsState(true)

    // Keyed on the stock, so the view model is set up on first composition and again only if a
    // different stock is passed.
    LaunchedEffect(ipoStocks) {
        viewModel.updateSelectedIPOStock(ipoStocks, isNotActivatedClient, isIpoFrom)
    }
    // While this is null, only the spinner and the sheets outside the Box can show; the form waits
    // for the model.
    val uiModel = viewModel.uiModel.value
    // The model is edited in place; each SuccessWithData bumps updateView so the form is redrawn.
    LaunchedEffect(uiModel) {
        // Because the effect is keyed on uiModel, this collection is cancelled and started again
        // with the new model whenever uiModel becomes a different object.
        viewModel.sharedFlow.collect(
            InitUiEventCollector(
                uiModel, isLoading, updateView, isSGB, isIPO, isSuccessBottomSheetVisible,
                upiFieldStatus, errorMessage, isErrorBottomSheetVisible,
            ),
        )
    }
    // System back never leaves directly; it only opens the confirmation sheet, whose redirection
    // action calls onBackPressed.
    BackHandler { isBackSheetVisible.value = true }

    Box(modifier = Modifier.fillMaxSize().background(fi_white_color)) {
        // This read subscribes the Box content to the counter; without it, edits to the plain
        // model fields would not redraw anything.
        updateView.intValue
        uiModel?.let { model ->
            val fields = viewModel.formState.fields
            // The cast throws when the name is absent, so the form must always hold "bid", "price"
            // and "checkBoxValidator".
            fun field(name: String) = fields.find { it.name == name } as FormTextValidators
            // The depository fields are in the form only while the investor chosen is not
            // activated (the view model adds them when one is picked).
            val dpIdField = fields.find { it.name == "depositoryID" } as? FormTextValidators
            val dpNameField = fields.find { it.name == "depositoryName" } as? FormTextValidators
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(16.dp),
            ) {
                // A null available cash shows as "₹-".
                IPOAvailableCashHeader(
                    model.ipoName,
                    "₹" + (model.availableCash?.let { Utils.getDecimalFormattedNumberStringWithZero(it) } ?: "-"),
                )
                Label("Investor")
                DropDownTextField(
                    onClick = { isInvestorSheetVisible.value = true },
                    prePopulatedValue = model.selectedInvestorName?.investorName ?: "",
                )
                // Measures the label, bid field and its error line together; the height grows when
                // the error line appears, and the scroll to an error uses that height.
                Column(modifier = Modifier.onGloballyPositioned { itemHeight.intValue = it.size.height }) {
                    Label("Bid (lots)")
                    // A number keyboard with decimal validation off, so the bid is typed in whole
                    // lots.
                    EditableTextField(
                        textState = field("bid"),
                        applyDecimalValidation = false,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        onShowError = {},
                        onRefreshValueCalled = { viewModel.refreshBidDetails(it) },
                        allowedDigits = null,
                    )
                    FieldError(field("bid"))
                }
                // A null lot size shows "-". Otherwise toInt drops any fraction, e.g. 25.0 is
                // shown as "25".
                Text(
                    "${model.lotSize?.toInt() ?: "-"} ${model.lotSizeMessage}",
                    style = eqTextStyle.copy(color = gray_light, fontSize = 12.sp),
                    modifier = Modifier.padding(top = 4.dp),
                )
                Label("Price")
                // Unlike the bid, price accepts decimals and a decimal keyboard.
                EditableTextField(
                    textState = field("price"),
                    applyDecimalValidation = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    onShowError = {},
                    onRefreshValueCalled = { viewModel.refreshPriceDetails(it) },
                    allowedDigits = null,
                )
                FieldError(field("price"))
                Label("Value")
                // The value is only read from the model here; the price and bid refresh calls are
                // what the view model can update it from.
                ReadOnlyTextField(textFieldValue = model.formattedValue)

                // Both depository fields must exist. A not-activated client whose fields have not
                // been added yet gets the read-only rows below instead.
                if (model.isNotActivatedClient && dpIdField != null && dpNameField != null) {
                    Label("Depository")
                    DropDownTextField(
                        onClick = { isDepositorySheetVisible.value = true },
                        prePopulatedValue = model.depositoryName,
                    )
                    Label(stringResource(R.string.eq_ipo_dp_id))
                    EditableTextField(
                        textState = dpIdField,
                        applyDecimalValidation = false,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        onShowError = {},
                        onRefreshValueCalled = { viewModel.updateSelectedDPID(it) },
                        allowedDigits = null,
                        trailingIcon = { HelpIcon(IPODPIDCardDpIdHelpAction { helpDialogType.value = it }) },
                    )
                    FieldError(dpIdField)
                    Label(stringResource(R.string.eq_ipo_depository_participant_name))
                    EditableTextField(
                        textState = dpNameField,
                        applyDecimalValidation = false,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        onShowError = {},
                        onRefreshValueCalled = { viewModel.updateSelectedDepositoryParticipantName(it) },
                        allowedDigits = null,
                        trailingIcon = { HelpIcon(IPODPIDCardDepositoryNameHelpAction { helpDialogType.value = it }) },
                    )
                    FieldError(dpNameField)
                } else {
                    // The read-only rows show the model's values; a null dpId shows as empty.
                    Label(stringResource(R.string.eq_ipo_dp_id))
                    ReadOnlyTextField(textFieldValue = model.dpId ?: "")
                    Label(stringResource(R.string.eq_ipo_depository_participant_name))
                    ReadOnlyTextField(textFieldValue = model.depositoryParticipantName)
                }

                // An SGB order asks for a CMR copy, and only from a not-activated client; any
                // other order asks for a UPI ID instead.
                if (model.isSGB) {
                    if (model.isNotActivatedClient) {
                        FileUploadComponent(headerName = "CMR copy", textState = viewModel.docValidator) {
                            // Each tap raises the count, and the new count becomes the key below.
                            cmrChooserOpened.intValue++
                        }
                    }
                    // Each tap on the upload field opens the chooser afresh; it stays composed for
                    // the picked file's result.
                    if (cmrChooserOpened.intValue > 0) key(cmrChooserOpened.intValue) {
                        // The picked file is handed to updateCMRFile; docValidator is the same
                        // object that the upload field above shows.
                        FileDownloaderComponent(true, viewModel.docValidator) {
                            viewModel.updateCMRFile(it)
                        }
                    }
                } else {
                    Label("UPI ID")
                    // Verification runs only from the verify action. The icon follows
                    // upiFieldStatus, which the event collector is given to update.
                    UpiIdInputField(
                        isEditAllowed = true,
                        iconState = upiFieldStatus.value,
                        onVerifyClick = { viewModel.verifyUPIID(it) },
                        onTextChange = { status ->
                            // A changed ID must be verified again before the order is placed.
                            model.upiID = status.upiID
                            model.isUpiValidated = false
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }

                // The checkbox is mirrored into this form field as "1" or "0", so the form state
                // carries the choice as text alongside the other fields.
                val termsField = field("checkBoxValidator")
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 10.dp)) {
                    // Only true counts as checked; a null value draws an empty box.
                    Checkbox(
                        checked = model.termsAndConditionChecked == true,
                        onCheckedChange = { checked ->
                            model.termsAndConditionChecked = checked
                            termsField.value = if (checked) "1" else "0"
                            updateView.intValue++
                        },
                    )
                    Text("I accept the terms and conditions", style = eqTextStyle)
                }
                // The terms error sits under the row, matching FieldError's style.
                if (termsField.hasError) {
                    Text(termsField.errorMessage, style = eqTextStyle.copy(color = Color.Red, fontSize = 12.sp))
                }

                // When the box is not ticked, the field is set to "0" first, so a box never
                // touched holds an explicit value before validation. validate returns -1 when
                // every field passes, and the scroll is launched only for another index.
                Button(
                    onClick = {
                        if (model.termsAndConditionChecked != true) termsField.value = "0"
                        val errorIndex = viewModel.validate()
                        if (errorIndex != -1) {
                            coroutineScope.launch {
                                scrollToErrorPosition(errorIndex, scrollState, model, itemHeight, buttonPosition)
                            }
                        }
                    },
                    enabled = isButtonEnabled != false,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = eq_blue),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp, bottom = 20.dp)
                        .onGloballyPositioned { buttonPosition.floatValue = it.positionInParent().y },
                ) {
                    // The label is drawn white on the eq_blue container colour set above.
                    Text(
                        text = stringResource(R.string.eq_apply_capitalised),
                        style = eqHeaderTextStyle.copy(color = Color.White, fontSize = 16.sp),
                    )
                }
            }

            // isIpoFrom picks which investor list is offered, equity investors or all available
            // investors.
            if (isInvestorSheetVisible.value) {
                val investors = if (isIpoFrom) model.availableEquityInvestorList else model.availableInvestorsList
                // The current investor is passed wrapped the same way as the list entries, so the
                // sheet can mark it as selected.
                IPOSelectionBottomSheet(
                    equityInvestorsList = investors.map { IPOBottomSheetSelectionType.InvestorModel(it) },
                    selectedValue = model.selectedInvestorName?.let { IPOBottomSheetSelectionType.InvestorModel(it) },
                    onClick = { selected ->
                        isInvestorSheetVisible.value = false
                        (selected as? IPOBottomSheetSelectionType.InvestorModel)?.let {
                            // The sheet closes before the view model is told; a selection of any
                            // other type is ignored.
                            viewModel.updateSelectedEquityInvestor(it.investor)
                        }
                    },
                    onDismiss = { isInvestorSheetVisible.value = false },
                    header = "Select investor",
                )
            }
            if (isDepositorySheetVisible.value) {
                // The selected value is built from the model's current depository name, even when
                // that name is empty.
                IPOSelectionBottomSheet(
                    equityInvestorsList = model.availableDepositoryList.map { IPOBottomSheetSelectionType.DepositorySelection(it) },
                    selectedValue = IPOBottomSheetSelectionType.DepositorySelection(model.depositoryName),
                    onClick = { selected ->
                        isDepositorySheetVisible.value = false
                        (selected as? IPOBottomSheetSelectionType.DepositorySelection)?.let {
                            // Only a DepositorySelection is passed on, by its name.
                            viewModel.updateSelectedDepositoryName(it.name)
                        }
                    },
                    onDismiss = { isDepositorySheetVisible.value = false },
                    header = "Select depository",
                )
            }
            // Both the action and a dismissal close the sheet and return to the IPO list, so the
            // order screen is never shown again after success.
            if (isSuccessBottomSheetVisible.value) {
                IPOSuccessBottomSheet(
                    isNotActivatedClient = model.isNotActivatedClient,
                    onClickAction = {
                        isSuccessBottomSheetVisible.value = false
                        navIPOList()
                    },
                    onDismiss = {
                        isSuccessBottomSheetVisible.value = false
                        navIPOList()
                    },
                    isSGB = isSGB.value,
                    isIPO = isIPO.value,
                )
            }
        }

        // The spinner is drawn last in the Box, centred over the form, while the collector keeps
        // isLoading true.
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(30.dp).align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp,
            )
        }
    }

    // Drawn outside the Box, so this sheet and the two below can show even while uiModel is still
    // null.
    helpDialogType.value?.let { type ->
        HelpDialogBottomSheet(helpDialogType = type, onDismiss = { helpDialogType.value = null })
    }
    // The message is whatever the collector last stored in errorMessage; dismissing hides the
    // sheet but keeps the text.
    if (isErrorBottomSheetVisible.value) {
        ShowErrorBottomSheet(errorMessage = errorMessage.value, onDismiss = {
            isErrorBottomSheetVisible.value = false
        })
    }
    // Closing the sheet without choosing to leave keeps the user on the order form.
    if (isBackSheetVisible.value) {
        ShowBackBottomSheet(
            redirectionAction = {
                isBackSheetVisible.value = false
                onBackPressed()
            },
            dismissAction = { isBackSheetVisible.value = false },
        )
    }
}

/**
 * Grey 12 sp caption placed above each field, with more space above than below.
 */
@Composable
private fun Label(text: String) {
    Text(
        text,
        style = eqTextStyle.copy(color = gray_light, fontSize = 12.sp),
        modifier = Modifier.padding(top = 14.dp, bottom = 6.dp),
    )
}

/** A field's error, under it (as the terms row shows its own). */
@Composable
private fun FieldError(field: FormTextValidators) {
    // Draws nothing while the field has no error, so the space under a field appears only on
    // failure.
    if (field.hasError) {
        Text(field.errorMessage, style = eqTextStyle.copy(color = Color.Red, fontSize = 12.sp))
    }
}

/**
 * No content description, so accessibility services do not read the icon out; the tap has no
 * ripple.
 */
@Composable
private fun HelpIcon(onClick: () -> Unit) {
    Image(
        painter = painterResource(R.drawable.help_icon),
        contentDescription = null,
        modifier = Modifier.noRippleClickable(onClick),
    )
}
