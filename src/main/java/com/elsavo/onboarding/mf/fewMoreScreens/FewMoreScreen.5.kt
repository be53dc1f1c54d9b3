package com.elsavo.onboarding.mf.fewMoreScreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.commonComponents.DropDownField
import com.elsavo.extensions.noRippleClickable
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.OBInvestorAffrimation
import com.elsavo.onboarding.mf.kycdetails.ShowInlineErrorMessage
import com.elsavo.onboarding.mf.viewmodel.FewMoreViewModel
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.greyColor
import com.elsavo.theme.labelHintColor
import com.elsavo.theme.labelHintColorBlueFocused
import com.elsavo.theme.labelHintColorSilverFocused
import com.elsavo.theme.needHelpTextStyle
import com.elsavo.theme.questionTextStyle
import com.elsavo.theme.textFieldContentStyle

// Residence-type form row: tax residence dropdown, tax identification fields and the add control.
@Composable
fun ResidenceType(
    index: Int,
    formState: FormState<BaseState<*>>,
    sequenceNumber: Int,
    isAddVisible: Boolean,
    isCloseVisible: Boolean,
    isCountrySelectionEnable: Boolean,
    closeAction: () -> Unit,
    addAction: () -> Unit,
    viewModel: FewMoreViewModel,
    showCountryPopup: (Boolean, Int) -> Unit,
    formPayingTaxState: FormTextValidators,
) {
    //focus
    val localFocusManager = LocalFocusManager.current
    var hasTaxRefFocus by remember { mutableStateOf(false) }

    //variables
    val countryId = (formState.fields.find { it.name == "countryOfTaxResidence" } as FormTextValidators)
    // The cast throws if the form has no field with this name, so every form passed in must
    // declare all three fields.
    val identificationTypeId = (formState.fields.find { it.name == "identificationType" } as FormTextValidators)
    val taxReferenceNumberId = (formState.fields.find { it.name == "taxReferenceNumber" } as FormTextValidators)

    //textField required variables
    val nextActionForPanField = if (index == 2) ImeAction.Done else {
        // Index 2 always ends with Done; other rows offer Next only when the row after them can
        // take focus.
        if (viewModel.isFocusable(index + 1)) ImeAction.Next else ImeAction.Done
    }
    val keyboardController = LocalSoftwareKeyboardController.current

    //view
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.padding(top = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .padding(
                    top = 15.dp,
                    bottom = 5.dp
                ),
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.ob_tax_residence_count, (sequenceNumber + 1)),
                style = questionTextStyle.copy(color = fi_dark_black)
            )
            // The close icon has no content description, so screen readers get no label for
            // removing the row.
            if (isCloseVisible) {
                Image(modifier = Modifier.noRippleClickable {
                    closeAction()
                },
                    painter = painterResource(id = R.drawable.ic_rounded_close),
                    contentDescription = null
                )
            }

        }

        DropDownField(
            submittedForm = countryId,
            placeHolder = stringResource(id = R.string.onboarding_country_of_tax_residence),
            onFieldClick = {
                if (viewModel.countries.isNotEmpty() && isCountrySelectionEnable)
                    showCountryPopup(true, index)
            },
            isClickable = isCountrySelectionEnable,
        )

        // The identification dropdown appears only when the selected country's list has exactly
        // one entry and that entry is "Not Applicable" (trimmed, any case). It is then shown
        // read-only with that value.
        if (viewModel.getTaxIdentificationList(countryId.value.trim()).size == 1){
            if (viewModel.getTaxIdentificationList(countryId.value.trim())[0].trim().lowercase() == "Not Applicable".lowercase().trim()) {
                DropDownField(
                    submittedForm = identificationTypeId,
                    placeHolder = stringResource(id = R.string.onboarding_identification_type),
                    onFieldClick = { },
                    isClickable = false,
                    showArrowDropDown = true,
                )
            }
        }

        // This check is case-insensitive but does not trim, so a value with stray spaces still
        // shows the tax reference field.
        if (identificationTypeId.value.lowercase() != "Not Applicable".lowercase()) {

            //modifier
            val imePaddingModifier = Modifier
                .fillMaxWidth()
                .imePadding()
            val topPaddingModifier = imePaddingModifier
                .onFocusChanged {
                    // Focus is tracked only to pick the label style below.
                    hasTaxRefFocus = it.isFocused
                }
                .padding(top = 15.dp)
            val shape = RoundedCornerShape(32.dp)
            val keyBoardOption =
                KeyboardOptions(imeAction = nextActionForPanField)
            // Only Done is handled here. Next falls back to the default behaviour of moving focus.
            val keyBoardAction = KeyboardActions(onDone = {
                keyboardController?.hide()
                localFocusManager.clearFocus()
            })
            // This keeps the field disabled until an identification type has been chosen.
            val enabledField = identificationTypeId.value.lowercase() != "Not Applicable".lowercase() && identificationTypeId.value.lowercase() != ""
            val fontStyle = textFieldContentStyle

            OutlinedTextField(
                modifier = topPaddingModifier,
                value = taxReferenceNumberId.value,
                onValueChange = remember(taxReferenceNumberId) {
                    {
                        // Input starting with a space goes through
                        // ComponentDispatcher.changeTrimmed. Empty input and everything else go
                        // straight to change.
                        if (it.isNotEmpty() && it.first() == ' ') {
                            ComponentDispatcher.changeTrimmed(
                                it,
                                taxReferenceNumberId
                            )
                        } else {
                            taxReferenceNumberId.change(it)
                        }
                    }
                },
                enabled = enabledField,
                textStyle = fontStyle,
                label = {
                    Text(
                        stringResource(id = R.string.onboarding_tax_ref_no),
                        modifier = Modifier,
                        style = if (hasTaxRefFocus) {
                            // Label style priority: focused first, then a non-empty value, then
                            // the plain hint.
                            labelHintColorBlueFocused
                        } else {
                            if (taxReferenceNumberId.value.isNotEmpty()) labelHintColorSilverFocused
                            else labelHintColor
                        }
                    )
                },
                keyboardOptions = keyBoardOption,
                keyboardActions = keyBoardAction,
                singleLine = true,
                maxLines = 1,
                shape = shape,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = fi_primary_button_light_color,
                    unfocusedBorderColor = greyColor,
                    focusedLabelColor = fi_primary_button_light_color
                )
            )

            // The error shows only while the tax reference field itself is visible.
            if (taxReferenceNumberId.hasError) {
                ShowInlineErrorMessage(errorText = taxReferenceNumberId.errorMessage)
            }
        }

        // A 140 spacer is added below the row at index 2.
        if (index == 2) {
            ComponentDispatcher.spacerHeight(140, Modifier)
        }

        // The add control needs both the caller's flag and a "Yes" answer to the paying-tax
        // question. Either one alone hides it.
        if (isAddVisible && formPayingTaxState.value == OBInvestorAffrimation.Yes.value) {
            Row(
                modifier = Modifier
                    .padding(
                        top = 25.dp,
                        bottom = 140.dp
                    )
                    .imePadding()
                    .noRippleClickable {
                        // The click is on the whole row, so both the icon and the text trigger
                        // addAction.
                        addAction()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.plus),
                    contentDescription = null
                )
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(
                            start = 12.dp,
                        ),
                    text = stringResource(id = R.string.onboarding_add_tax_residence),
                    style = needHelpTextStyle
                        .copy(fontSize = 17.sp),
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}
