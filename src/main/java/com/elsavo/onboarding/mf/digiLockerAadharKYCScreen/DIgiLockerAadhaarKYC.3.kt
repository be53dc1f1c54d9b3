package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.customComponent.TorvenorOfflineSpanView
import com.elsavo.theme.torvenorNoteTextStyle

/**
 * Each Read/Write pair below only gets or sets the value of the MutableState passed in; a write
 * makes Compose recompose whatever read that state.
 */
private fun digiLockerAadhaarKYCUIRead1(state: MutableState<Boolean>): Boolean = state.value

internal fun digiLockerAadhaarKYCUIWrite2(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

private fun digiLockerAadhaarKYCUIRead4(state: MutableState<Boolean>): Boolean = state.value

private fun digiLockerAadhaarKYCUIWrite5(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

private fun digiLockerAadhaarKYCUIRead9(state: MutableState<Boolean>): Boolean = state.value

internal fun digiLockerAadhaarKYCUIWrite10(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

private fun digiLockerAadhaarKYCUIRead12(state: MutableState<Boolean>): Boolean = state.value

private fun digiLockerAadhaarKYCUIWrite13(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

private fun digiLockerAadhaarKYCUIRead15(state: MutableState<Boolean>): Boolean = state.value

private fun digiLockerAadhaarKYCUIWrite16(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

private fun digiLockerAadhaarKYCUIRead18(state: MutableState<Boolean>): Boolean = state.value

private fun digiLockerAadhaarKYCUIWrite19(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

private fun digiLockerAadhaarKYCUIRead21(state: MutableState<String>): String = state.value

private fun digiLockerAadhaarKYCUIWrite22(state: MutableState<String>, s: String) {
    state.value = s
}

private fun digiLockerAadhaarKYCUIRead25(state: MutableState<Boolean>): Boolean = state.value

private fun digiLockerAadhaarKYCUIWrite26(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

private fun digiLockerAadhaarKYCUIRead29(state: MutableState<Boolean>): Boolean = state.value

private fun digiLockerAadhaarKYCUIWrite30(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

private fun digiLockerAadhaarKYCUIRead32(state: MutableState<String>): String = state.value

internal fun digiLockerAadhaarKYCUIWrite33(state: MutableState<String>, s: String) {
    state.value = s
}

private fun digiLockerAadhaarKYCUIRead35(state: MutableState<Boolean>): Boolean = state.value

internal fun digiLockerAadhaarKYCUIWrite36(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

internal fun digiLockerAadhaarKYCUIRead38(state: MutableState<Boolean>): Boolean = state.value

internal fun digiLockerAadhaarKYCUIWrite39(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

internal fun digiLockerAadhaarKYCUIRead41(state: MutableState<Boolean>): Boolean = state.value

internal fun digiLockerAadhaarKYCUIWrite42(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

/**
 * Shows the offline-submission link and the physical-submission note below it; offline runs when
 * the link's callback fires.
 */
@Composable
fun TorvenorOffline(offline: () -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The span gets a lambda that forwards to offline, and its 10dp start padding matches the
        // note's, so both left edges line up.
        TorvenorOfflineSpanView(
            { offline() },
            Modifier.padding(start = 10.dp, top = 10.dp, end = 0.dp, bottom = 0.dp)
        )
        // Resolved during composition, so the note follows the current locale and configuration.
        val s = stringResource(R.string.account_opening_physical_submission_message)
        Text(
            text = s,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 15.dp, end = 10.dp, bottom = 0.dp),
            textAlign = TextAlign.Start,
            style = torvenorNoteTextStyle
        )
    }
}

@Composable
fun ShowPermissionDeniedDialog(onDismiss: () -> Unit) {
    val context = LocalContext.current
    // onDismissRequest is a no-op, so back press or an outside tap cannot close this dialog; only
    // the button closes it, by calling onDismiss.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            Button(
                onClick = {
                    onDismiss()
                    // Let the user grant the denied permission from the app's settings page
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // This yields a "package:<packageName>" URI, which
                        // ACTION_APPLICATION_DETAILS_SETTINGS needs in order to open this app's
                        // own settings page.
                        data = Uri.fromParts("package", context.packageName, null)
                    }
                    context.startActivity(intent)
                },
                content = { Text("Open Settings") }
            )
        },
        title = { Text("Permission Denied") },
        text = { Text("This permission is required to continue. Please enable it in the app settings.") }
    )
}
