/*
 * Stateless function object returning the id field of a NRIONSuccessExpandData.
 */
package com.elsavo.onboarding.equity.success

import com.elsavo.network.model.response.NRIONSuccessExpandData

internal object NrionEqExpandId : Function1<NRIONSuccessExpandData, Int> {
    override fun invoke(it: NRIONSuccessExpandData): Int {
        return it.id
    }
}
