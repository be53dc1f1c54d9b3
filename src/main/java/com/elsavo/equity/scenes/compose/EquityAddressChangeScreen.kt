/*
 * Shows an editable address form whose fields start from the chosen nominee's stored address or
 * from that nominee's guardian's address. The form is built from rows of the private AddressField
 * helper. Each row keeps its own text state, and this screen filters the pin code as it is typed.
 * On save, the nominee object held in the shared view model is changed in place, and the same list
 * is passed back to the view model.
 */
package com.elsavo.equity.scenes.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.network.model.request.OBInvestorAddressInfo
import com.fiadvisor.R

/**
 * Edits the address of one nominee (or of that nominee's guardian) in the post-login equity
 * nominee flow. The route carries the nominee's index and whether the guardian's address is
 * meant. Saving writes the address into the nominee list of the nominee screen's view model,
 * keeps that list for the way back, and returns to the nominee screen.
 */
@Composable
fun EquityAddressChangeScreen(navController: NavController) {
    // Missing route arguments fall back to the first nominee and to the nominee's own address.
    val entry = navController.currentBackStackEntry
    val nomineeIndex = entry?.arguments?.getInt("nomineeindex") ?: 0
    val isGuardian = entry?.arguments?.getBoolean("isfromguardianflow") ?: false
    // The nominee list lives in the view model of the nominee screen below this one.
    val ownerEntry = remember(entry) { navController.getBackStackEntry("NomineeScreen") }
    // Scoping the view model to the nominee screen's back stack entry gives the same instance that
    // screen uses, so edits made here are visible after popping back.
    val viewModel: EQPostLoginNomineeViewModel = hiltViewModel(ownerEntry)
    // An out-of-range index yields a null nominee. The fields then start empty, and saving assigns
    // nothing, but it still updates the list and pops back.
    val nominee = viewModel.processedData.getOrNull(nomineeIndex)?.nominee
    val current = if (isGuardian) nominee?.guardian?.address else nominee?.address

    // remember has no key, so each field is seeded from the stored address only once. Later
    // changes to the view model do not reach the form.
    var line1 by remember { mutableStateOf(current?.addressLine1.orEmpty()) }
    var line2 by remember { mutableStateOf(current?.addressLine2.orEmpty()) }
    var city by remember { mutableStateOf(current?.city.orEmpty()) }
    var state by remember { mutableStateOf(current?.state.orEmpty()) }
    // Falls back to pincode when pinCode is null. For example, pinCode null and pincode "560001"
    // gives "560001".
    var pinCode by remember { mutableStateOf((current?.pinCode ?: current?.pincode).orEmpty()) }
    var country by remember { mutableStateOf(current?.country.orEmpty()) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = stringResource(if (isGuardian) R.string.eq_guardian_address_title else R.string.eq_nominee_address_title),
            fontSize = 20.sp
        )
        AddressField(R.string.eq_address_line_1, line1) { line1 = it }
        AddressField(R.string.eq_address_line_2, line2) { line2 = it }
        AddressField(R.string.eq_address_city, city) { city = it }
        AddressField(R.string.eq_address_state, state) { state = it }
        // Non-digits are dropped and only the first six digits are kept. For example, "560 0012"
        // becomes "560001".
        AddressField(R.string.eq_address_pincode, pinCode, KeyboardType.Number) { value ->
            pinCode = value.filter { it.isDigit() }.take(6)
        }
        AddressField(R.string.eq_address_country, country) { country = it }

        PrimaryCTABtn(
            isButtonDisable = line1.isBlank() || city.isBlank() || state.isBlank() || pinCode.length != 6,
            onClick = {
                val address = OBInvestorAddressInfo(
                    addressType = current?.addressType,
                    addressLine1 = line1.trim(),
                    addressLine2 = line2.trim(),
                    city = city.trim(),
                    state = state.trim(),
                    country = country.trim(),
                    pinCode = pinCode
                )
                if (isGuardian) {
                    nominee?.guardian?.address = address
                    // The guardian's own address has just been entered, so it is flagged as no
                    // longer the same as the nominee's.
                    nominee?.guardian?.sameNomineeAndGuardianAddress = false
                } else {
                    nominee?.address = address
                }
                viewModel.updateList(viewModel.processedData)
                navController.popBackStack()
            },
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.eq_address_save)
        )
    }
}

/**
 * The caller owns the value, so onValueChange must write it back for typed text to appear. The
 * label is a string resource id.
 */
@Composable
private fun AddressField(
    label: Int,
    value: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    onValueChange: (String) -> Unit
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(stringResource(label)) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = Modifier.fillMaxWidth()
    )
}
