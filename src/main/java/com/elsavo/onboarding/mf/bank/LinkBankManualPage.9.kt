package com.elsavo.onboarding.mf.bank

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.bottomsheet.IFSCSelectionBottomSheet
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.enumeration.OBBankAccountType
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.response.IfscSearchResponseData
import com.elsavo.onboarding.mf.kycdetails.OutlinedBackgroundButtonForPAN
import com.elsavo.onboarding.mf.kycdetails.ShowInlineErrorMessage
import com.elsavo.theme.questionTextStyle
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowIFSCSelectionBottomSheet(
    onDismiss: () -> Unit,
    onSelect: (IfscSearchResponseData) -> Unit,
    selectedIfscData: IfscSearchResponseData
) {
    // Passing true skips the partially expanded state, so the sheet opens fully, within the 75%
    // height cap below.
    val bottomSheetStatus = rememberModalBottomSheetState(true)
    val coroutineScope = rememberCoroutineScope()
    // hide() suspends, so it has to run in a coroutine tied to this composable.
    fun hideModalBottomSheet() {
        coroutineScope.launch { bottomSheetStatus.hide() }
    }
    // A selection reports the data through onSelect before onDismiss, so the caller has the new
    // value when it closes the sheet.
    ModalBottomSheet(
        onDismissRequest = { onDismiss(); hideModalBottomSheet() },
        sheetState = bottomSheetStatus,
        containerColor = Color.White,
        dragHandle = { },
        content = {
            IFSCSelectionBottomSheet(
                selectedIfscData = selectedIfscData,
                onIfscSelected = { ifscData ->
                    onSelect(ifscData); onDismiss()
                }, onDismiss = { onDismiss() })
        },
        modifier = Modifier.fillMaxHeight(0.75f)
    )
}

@Composable
fun ViewAccountType(residentType: OBResidentType, fieldState: FormTextValidators) {
    Text(
        text = stringResource(R.string.ob_bank_account_type_label),
        modifier = Modifier.padding(top = 30.dp),
        style = questionTextStyle
    )
    // Preselect an account type for the resident type when none is chosen yet
    when (residentType) {
        // This runs on every recomposition, so the empty check keeps a default from replacing a
        // type the user already picked; Nri and other resident types get no default.
        OBResidentType.Ind, OBResidentType.Huf, OBResidentType.Minor -> {
            if (fieldState.value.isEmpty()) fieldState.change(OBBankAccountType.Savings.value)
        }

        OBResidentType.Corporate -> {
            if (fieldState.value.isEmpty()) fieldState.change(OBBankAccountType.Current.value)
        }

        else -> {}
    }
    val focusManager = LocalFocusManager.current
    Row(modifier = Modifier.padding(top = 10.dp)) {
        // Nri sees Nre and Nro; every other resident type sees Savings and Current. Selection
        // compares the stored value ignoring case.
        OutlinedBackgroundButtonForPAN(
            label = if (residentType == OBResidentType.Nri) MFUtils.capitalizeWord(OBBankAccountType.Nre.value) else MFUtils.capitalizeWord(
                OBBankAccountType.Savings.value
            ),
            modifier = Modifier.padding(end = 20.dp),
            onPress = {
                focusManager.clearFocus()
                fieldState.change(if (residentType == OBResidentType.Nri) OBBankAccountType.Nre.value else OBBankAccountType.Savings.value)
            },
            isSelected = if (residentType == OBResidentType.Nri) fieldState.value.equals(
                OBBankAccountType.Nre.value, ignoreCase = true
            ) else fieldState.value.equals(OBBankAccountType.Savings.value, ignoreCase = true)

        )
        // Mirrors the first button, with Nro in place of Nre and Current in place of Savings.
        OutlinedBackgroundButtonForPAN(label = if (residentType == OBResidentType.Nri) MFUtils.capitalizeWord(
            OBBankAccountType.Nro.value
        ) else MFUtils.capitalizeWord(OBBankAccountType.Current.value), onPress = {
            focusManager.clearFocus()
            fieldState.change(if (residentType == OBResidentType.Nri) OBBankAccountType.Nro.value else OBBankAccountType.Current.value)
        }, isSelected = if (residentType == OBResidentType.Nri) fieldState.value.equals(
            OBBankAccountType.Nro.value, ignoreCase = true
        ) else fieldState.value.equals(OBBankAccountType.Current.value, ignoreCase = true))
    }
    // The message shows only while the field reports an error, for example when no account type is
    // chosen.
    if (fieldState.hasError) {
        ShowInlineErrorMessage(
            error = fieldState.errorMessage
        )
    }
}
