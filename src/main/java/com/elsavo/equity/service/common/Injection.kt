/*
 * Builds one EquityRepository on first use, pairing a network EquityService bound to the
 * application instance with a new EquityDBService, and returns that same instance on every later
 * read.
 */
package com.elsavo.equity.service.common

import com.elsavo.MyApplication
import com.elsavo.equity.service.database.EquityDBService
import com.elsavo.equity.service.network.EquityRepository
import com.elsavo.equity.service.network.EquityService

object Injection {

    /**
     * Cached [EquityRepository], created on the first access of [equityRepository].
     */
    private var cachedRepository: EquityRepository? = null

    val equityRepository: EquityRepository
        get() = cachedRepository ?: run {
            val repository = EquityRepository(
                EquityService(MyApplication.getInstance()),
                EquityDBService()
            )
            cachedRepository = repository
            repository
        }
}
