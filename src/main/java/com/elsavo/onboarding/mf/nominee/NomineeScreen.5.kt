package com.elsavo.onboarding.mf.nominee

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.commonComponents.CurvedBox
import com.elsavo.commonComponents.EditText
import com.elsavo.commonComponents.ShowDobBottomSheet
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.theme.errorTextStyle

@Composable
fun ShowNomineeDOB(
    state: FormTextValidators,
    viewModel: NomineeViewModel,
    onDobSelection: (String) -> Unit,
    isNomineeMinor: (Boolean) -> Unit
) {
    val focusManager = LocalFocusManager.current
    var onDoBClicked by remember { mutableStateOf(false) }
    val painter = painterResource(R.drawable.icon_nom_calendar)

    CurvedBox(
        state,
        stringResource(id = R.string.ob_nominee_dob),
        painter,
    ) { clicked ->
        if (!viewModel.isBottomSheetOpen()) onDoBClicked = clicked
    }

    // The sheet shows only while the local click flag is set and no sheet is open. The view-model
    // flag is set at once so no other field can open a second sheet.
    if (onDoBClicked && !viewModel.isBottomSheetOpen()) {
        viewModel.setBottomSheetOpen(true)
        ShowDobBottomSheet(
            stringResource(id = R.string.ob_nominee_dob),
            110,
            state.value,
            stringResource(id = R.string.onboarding_select_dob),
            stringResource(id = R.string.onboarding_select_cta),
            0,
            {
                viewModel.setBottomSheetOpen(false)
                focusManager.clearFocus()
                onDoBClicked = false
                // The value is stored before the callbacks run, so onDobSelection and
                // isNomineeMinor both see the picked date. The validator's error flag is passed on
                // as the minor flag.
                state.setValue(it)
                onDobSelection(state.value)
                isNomineeMinor(state.hasError)
            }
        ) {
            // Dismissing resets the same flags as a selection but leaves the stored date alone and
            // fires no callbacks.
            viewModel.setBottomSheetOpen(false)
            focusManager.clearFocus()
            onDoBClicked = false
        }
    }
}


@Composable
fun ShowNomineeError() {
    val nominee: String = stringResource(id = R.string.valid_share)
    Text(
        nominee,
        modifier = Modifier
            .padding(
                start = 5.dp, top = 5.dp, end = 16.dp
            ),
        style = errorTextStyle
    )
}

@Composable
fun ShowNomineeGuardianNameText(state: FormTextValidators, onValueChanged: (String) -> Unit) {
    EditText(
        stringResource(id = R.string.ob_guardian_name),
        ImeAction.Next,
        state,
        {
            // An empty value is never forwarded, so clearing the name does not reach
            // onValueChanged.
            if (state.value.isNotEmpty()) onValueChanged(state.value)
        },
        { }
    )
}
