/*
 * Models a TPIN authorization status as four singleton objects, each holding its wire string. The
 * companion's invoke maps strings back, and the Gson serializer and deserializer below convert
 * through value and invoke.
 */
package com.elsavo.equity.service.model.enumeration

sealed class EQTPINAuthorizationStatus(val value: String) {

    object Success: EQTPINAuthorizationStatus(value = SUCCESS)

    object InProgress: EQTPINAuthorizationStatus(value = INPROGRESS)

    object Failed: EQTPINAuthorizationStatus(value = FAILED)

    object NotInitiated: EQTPINAuthorizationStatus(value = NOTINTIATED)

    companion object {
        const val SUCCESS = "success"
        const val INPROGRESS = "inprogress"
        const val FAILED = "failed"
        const val NOTINTIATED = "not_initiated"
        /**
         * Never returns null: any unrecognized string, for example "pending", falls back to
         * Failed.
         */
        operator fun invoke(value: String): EQTPINAuthorizationStatus {
            return when (value) {
                SUCCESS -> Success
                INPROGRESS -> InProgress
                FAILED -> Failed
                NOTINTIATED -> NotInitiated
                else -> Failed
            }
        }
    }
}
