/*
 * Creates one MFRepository on the first request and returns that same instance afterwards.
 */
package com.elsavo.mutualfund.common

import com.elsavo.mutualfund.services.repository.MFRepository

object MFInjection {
    private var repository: MFRepository? = null
    fun getMFRepository(): MFRepository {
        if (repository == null)
            repository = MFRepository()
        return repository!!
    }
}
