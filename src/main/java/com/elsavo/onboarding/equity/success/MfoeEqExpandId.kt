/*
 * Stateless function object that returns the id field of a MFOEEQONSuccessExpandData.
 */
package com.elsavo.onboarding.equity.success

import com.elsavo.network.model.response.MFOEEQONSuccessExpandData

internal object MfoeEqExpandId : Function1<MFOEEQONSuccessExpandData, Int> {
    override fun invoke(it: MFOEEQONSuccessExpandData): Int {
        return it.id
    }
}
