/*
 * Builds a single IPORepository the first time one is requested, then returns that same instance
 * on every later call.
 */
package com.elsavo.equity.scenes.ipo.repository

object IPOInjection {
    private var repository: IPORepository? = null
    fun getIPORepository(): IPORepository {
        if(repository == null) {
            repository = IPORepository()
        }
        return repository!!
    }
}
