/*
 * Serializable CommonResponse subclass; its private read-only payload is reachable only through
 * getData().
 */
package com.elsavo.equity.service.model

import kotlinx.serialization.Serializable

@Serializable
class EQCreateStockSIPResponse:CommonResponse() {
    private val data: CreateStockSIP? = null


    fun getData(): CreateStockSIP? {
        return data
    }
}
