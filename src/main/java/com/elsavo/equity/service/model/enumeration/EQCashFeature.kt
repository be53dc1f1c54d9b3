/*
 * Models the cash features as singleton subtypes, each holding its string code. The Gson adapters
 * in this package convert these subtypes to and from that code.
 */
package com.elsavo.equity.service.model.enumeration

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
sealed class EQCashFeature(val value: String): Parcelable {
    companion object {
        const val TRANSFER_IN = "transfer_in"

        /**
         * This never throws, because every input, known or not, resolves to `TransferIn`.
         */
        operator fun invoke(value: String): EQCashFeature {
            return when (value) {
                TRANSFER_IN -> TransferIn
                else -> {
                    TransferIn
                }
            }
        }
    }

    @Parcelize
    object TransferIn : EQCashFeature(TRANSFER_IN), Parcelable
}
