/*
 * Defers building a metadata repository until first use, and accepts either a plain function or a
 * javax.inject Provider.
 */
package com.elsavo.dashboard.nominee.view

import com.elsavo.network.repository.MetaDataRepositoryContract
import javax.inject.Provider

class MetaRespositoryFactory(private val metaDataRepository:  () -> MetaDataRepositoryContract){
    /**
     * Kotlin's default lazy is synchronized; after a successful call, every later read returns
     * that same instance.
     */
    val metaDataRepositoryInstance: MetaDataRepositoryContract by lazy { metaDataRepository() }

    /**
     * Wraps get() in a lambda, so the Provider is also consulted only on first access.
     */
    constructor(
        metaDataRepository: Provider<MetaDataRepositoryContract>
    ): this({ metaDataRepository.get() })
}
