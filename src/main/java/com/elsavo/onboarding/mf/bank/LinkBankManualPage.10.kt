package com.elsavo.onboarding.mf.bank

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fiadvisor.R
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.enumeration.OBAccountType
import com.elsavo.onboarding.mf.kycdetails.OutlinedBackgroundButtonForPAN
import com.elsavo.onboarding.mf.kycdetails.ShowInlineErrorMessage
import com.elsavo.theme.questionTextStyle

@Composable
fun ViewBankAccountType(fieldState: FormTextValidators) {
    val focusManager: FocusManager = LocalFocusManager.current
    Column(verticalArrangement = Arrangement.Top) {


        Text(
            text = stringResource(R.string.ob_account_type_label),
            modifier = Modifier.padding(top = 30.dp),
            style = questionTextStyle
        )

        Row(
            modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // Each button's enable flag compares ignoring case, so a stored value differing only
            // in case still marks that type; any other value marks neither.
            OutlinedBackgroundButtonForPAN(
                stringResource(R.string.onboarding_bank_type),
                modifier = Modifier.padding(end = 20.dp),
                onClick = {
                    focusManager.clearFocus()
                    fieldState.change(OBAccountType.Individual.value)
                },
                enable = fieldState.value.equals(OBAccountType.Individual.value, true)
            )
            OutlinedBackgroundButtonForPAN(
                MFUtils.capitalizeWord(OBAccountType.Joint.value), onClick = {
                    focusManager.clearFocus()
                    fieldState.change(OBAccountType.Joint.value)
                },
                enable = fieldState.value.equals(OBAccountType.Joint.value, true)
            )
        }
        // The inline message renders only while the field reports an error.
        if (fieldState.hasError)
            ShowInlineErrorMessage(fieldState.errorMessage)
    }
}

fun navigateToMainScreen(navController: NavController) {
    navController.navigate("bankSelection") {
        // Popping up to the graph's own id with inclusive = true clears the whole back stack, so
        // Back from bankSelection cannot return to earlier onboarding screens.
        popUpTo(navController.graph.id) {
            inclusive = true
        }
        // Prevents stacking a second bankSelection copy if it is already on top.
        launchSingleTop = true
    }
}
