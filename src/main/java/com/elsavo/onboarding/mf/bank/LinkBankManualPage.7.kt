package com.elsavo.onboarding.mf.bank

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.elsavo.onboarding.mf.bank.viewmodel.BankViewModel
import kotlin.Pair

// Top-level helpers for the manual bank link page.
// They read and write Compose state cells and run the UPI callback check.

private fun readFlag2(state: MutableState<Boolean>): Boolean =
    state.value

/**
 * Writing a MutableState value notifies Compose, so composables that read this cell during
 * composition are scheduled to recompose.
 */
private fun writeFlag3(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlag16(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag17(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlag11(state: MutableState<Boolean>): Boolean =
    state.value

private fun readFlag20(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag21(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlag23(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag24(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlag27(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag28(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun writeFlag12(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlag30(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag31(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

/**
 * Readers return the current cell value. Reading it during composition subscribes the caller to
 * later writes.
 */
private fun readText35(state: MutableState<String>): String =
    state.value

private fun writeText36(
    state: MutableState<String>,
    value: String,
) {
    state.value = value
}

private fun readUri41(state: MutableState<Uri>): Uri =
    state.value

private fun writeUri42(
    state: MutableState<Uri>,
    value: Uri,
) {
    state.value = value
}

private fun readFlag45(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag46(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlag48(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag49(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readText5(state: MutableState<String>): String =
    state.value

private fun readFlag51(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag52(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readText55(state: MutableState<String>): String =
    state.value

private fun writeText56(
    state: MutableState<String>,
    value: String,
) {
    state.value = value
}

private fun readLong58(state: MutableState<Long>): Long =
    state.value

private fun writeLong59(
    state: MutableState<Long>,
    value: Long,
) {
    state.value = value
}

private fun writeText6(
    state: MutableState<String>,
    value: String,
) {
    state.value = value
}

/**
 * Kotlin's Pair is immutable, so changing either half means writing a whole new pair through the
 * matching writer.
 */
private fun readPair62(state: MutableState<Pair<Boolean, String>>): Pair<Boolean, String> =
    state.value

private fun writePair63(
    state: MutableState<Pair<Boolean, String>>,
    value: Pair<Boolean, String>,
) {
    state.value = value
}

private fun readFlag65(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag66(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlag68(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag69(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlag75(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag76(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlag79(state: MutableState<Boolean>): Boolean =
    state.value

private fun readText8(state: MutableState<String>): String =
    state.value

private fun writeFlag80(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun writeText9(
    state: MutableState<String>,
    value: String,
) {
    state.value = value
}

/**
 * Runs the UPI callback check for one encoded payload, using the investor ID the view model holds
 * at the moment of the call.
 */
private fun handleUpiInput(
    stopQRCallbackAPI: MutableState<Boolean>,
    upiViewModel: BankViewModel,
    encodedPayload: String,
) {
    // When the stop flag is true, every later call does nothing until something writes false back,
    // so setting it is what halts further callback requests.
    if (stopQRCallbackAPI.value) return
    // Nothing here filters repeats: each call made while the flag is false sends one request, even
    // for a payload that was already sent. The payload is passed on unchanged.
    upiViewModel.getBankQRCallbackInfo(upiViewModel.investorID, encodedPayload)
}
