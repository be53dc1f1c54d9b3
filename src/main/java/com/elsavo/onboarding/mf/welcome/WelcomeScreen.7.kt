package com.elsavo.onboarding.mf.welcome

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import com.elsavo.mutualfund.services.model.MFAuthLogin
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.network.model.response.ForgotCredentialDataRes
import com.elsavo.network.model.response.UserExists

// Read and write accessors for the state holders remembered by the welcome screen.
private fun MutableState<Boolean>.readBoolean10(): Boolean = value
/**
 * Writers are internal so other code in the module can update the screen's state, while most
 * readers stay private to this file. Setting value goes through the Compose snapshot system, so
 * any composable that read this state during composition is recomposed.
 */
internal fun MutableState<Boolean>.writeBoolean11(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readBoolean14(): Boolean = value
internal fun MutableState<Boolean>.writeBoolean15(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readBoolean17(): Boolean = value
/**
 * This writer is private, so only code in this file can change this flag. The same holds for
 * writeBoolean52 and writeBoolean55.
 */
private fun MutableState<Boolean>.writeBoolean18(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readBoolean20(): Boolean = value
internal fun MutableState<Boolean>.writeBoolean21(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readBoolean23(): Boolean = value
internal fun MutableState<Boolean>.writeBoolean24(value: Boolean) { this.value = value }
private fun MutableState<String>.readString26(): String = value
internal fun MutableState<String>.writeString27(value: String) { this.value = value }
/**
 * From UserExists through Features, both directions are internal, so other files in the module can
 * read these results as well as replace them.
 */
internal fun MutableState<UserExists>.readUserExists29(): UserExists = value
internal fun MutableState<UserExists>.writeUserExists30(value: UserExists) { this.value = value }
internal fun MutableState<MFOtp>.readMFOtp32(): MFOtp = value
internal fun MutableState<MFOtp>.writeMFOtp33(value: MFOtp) { this.value = value }
internal fun MutableState<MFAuthLogin>.readMFAuthLogin35(): MFAuthLogin = value
internal fun MutableState<MFAuthLogin>.writeMFAuthLogin36(value: MFAuthLogin) { this.value = value }
internal fun MutableState<ForgotCredentialDataRes>.readForgotCredentialDataRes38(): ForgotCredentialDataRes = value
internal fun MutableState<ForgotCredentialDataRes>.writeForgotCredentialDataRes39(value: ForgotCredentialDataRes) { this.value = value }
internal fun MutableState<MFUserProfile>.readMFUserProfile41(): MFUserProfile = value
internal fun MutableState<MFUserProfile>.writeMFUserProfile42(value: MFUserProfile) { this.value = value }
internal fun MutableState<Features>.readFeatures44(): Features = value
internal fun MutableState<Features>.writeFeatures45(value: Features) { this.value = value }
private fun MutableState<Boolean>.readBoolean47(): Boolean = value
internal fun MutableState<Boolean>.writeBoolean48(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readBoolean51(): Boolean = value
private fun MutableState<Boolean>.writeBoolean52(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readBoolean54(): Boolean = value
private fun MutableState<Boolean>.writeBoolean55(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readBoolean59(): Boolean = value
private fun MutableState<Boolean>.readBoolean6(): Boolean = value
internal fun MutableState<Boolean>.writeBoolean60(value: Boolean) { this.value = value }
/**
 * Both Dp accessors are private, so this dimension can be read or changed only from this file.
 */
private fun MutableState<Dp>.readDp67(): Dp = value
private fun MutableState<Dp>.writeDp68(value: Dp) { this.value = value }
internal fun MutableState<Boolean>.writeBoolean7(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readBoolean70(): Boolean = value
internal fun MutableState<Boolean>.writeBoolean71(value: Boolean) { this.value = value }
