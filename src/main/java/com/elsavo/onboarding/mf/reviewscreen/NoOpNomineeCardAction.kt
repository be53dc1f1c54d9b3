/*
 * Stateless singleton whose invoke does nothing, for nominee card actions.
 */
package com.elsavo.onboarding.mf.reviewscreen

internal object NoOpNomineeCardAction : Function0<Unit> {

    override fun invoke() = Unit
}
