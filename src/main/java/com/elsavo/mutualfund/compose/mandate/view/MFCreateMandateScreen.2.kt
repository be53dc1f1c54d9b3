package com.elsavo.mutualfund.compose.mandate.view

import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.compose.mandate.component.MFVpaFieldStatus

// Small helpers that read and write Compose state values used by the mandate creation screen.
private fun readMandateStatus30(s: MutableState<MandateStatusModel>): MandateStatusModel = s.value
/**
 * Assigning value records a state write, so any composition that read this state earlier is
 * scheduled to update. The whole model is replaced, not changed in place.
 */
private fun writeMandateStatus31(s: MutableState<MandateStatusModel>, v: MandateStatusModel) { s.value = v }
/**
 * Reading value inside a composable registers this state as a dependency, so the caller recomposes
 * when the flag changes.
 */
private fun readFlag13(s: MutableState<Boolean>): Boolean = s.value
private fun readVpaStatus10(s: MutableState<MFVpaFieldStatus>): MFVpaFieldStatus = s.value
/**
 * Writes replace the value just as the mandate status writer does, so the VPA field shows whatever
 * status was written last.
 */
private fun writeVpaStatus11(s: MutableState<MFVpaFieldStatus>, v: MFVpaFieldStatus) { s.value = v }
private fun writeFlag14(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun readFlag16(s: MutableState<Boolean>): Boolean = s.value
private fun writeFlag17(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun readFlag19(s: MutableState<Boolean>): Boolean = s.value
private fun writeFlag20(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun readFlag22(s: MutableState<Boolean>): Boolean = s.value
private fun writeFlag23(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun readFlag27(s: MutableState<Boolean>): Boolean = s.value
private fun writeFlag28(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun readFlag34(s: MutableState<Boolean>): Boolean = s.value
private fun writeFlag35(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun readFlag4(s: MutableState<Boolean>): Boolean = s.value
private fun readFlag42(s: MutableState<Boolean>): Boolean = s.value
private fun writeFlag43(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun readFlag47(s: MutableState<Boolean>): Boolean = s.value
private fun writeFlag48(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun writeFlag5(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun readFlag7(s: MutableState<Boolean>): Boolean = s.value
private fun writeFlag8(s: MutableState<Boolean>, v: Boolean) { s.value = v }
