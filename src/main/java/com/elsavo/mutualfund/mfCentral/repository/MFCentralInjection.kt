/*
 * Holds one MFCentralRepository, created lazily on first access and then returned to every caller.
 */
package com.elsavo.mutualfund.mfCentral.repository

object MFCentralInjection {
    private val repository: MFCentralRepository by lazy {
        MFCentralRepository()
    }
    fun getMFCentralRepository(): MFCentralRepository = repository
}
