/*
 * Singleton function object that returns the id of an ONRISuccessExpandData item.
 */
package com.elsavo.onboarding.mf.success_screen

import com.elsavo.network.model.response.ONRISuccessExpandData

private object ExpandDataIdGetter : (ONRISuccessExpandData) -> Int {
    override fun invoke(data: ONRISuccessExpandData): Int {
        return data.id
    }
}
