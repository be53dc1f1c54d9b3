/*
 * Parcelable status pair: a message that defaults to empty, and a nullable flag.
 */
package com.elsavo.equity.service.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EQASMGSMStatus(
    var asmGsmMessage: String = "",
    val asmGsm: Boolean? = null
) : Parcelable
