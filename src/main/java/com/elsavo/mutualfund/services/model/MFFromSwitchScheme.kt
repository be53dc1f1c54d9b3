/*
 * Parcelable record of an invested scheme with its portfolio ID, portfolio name and fromAmcCode.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MFFromSwitchScheme(
    val investedScheme: MFInvestedScheme,
    val portfolioId: String,
    val portfolioName: String,
    val fromAmcCode: String
) : Parcelable
