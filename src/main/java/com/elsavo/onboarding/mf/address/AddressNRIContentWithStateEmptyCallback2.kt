/*
 * A second shared no-op callback; invoking it has no effect.
 */
package com.elsavo.onboarding.mf.address

internal object AddressNRIContentWithStateEmptyCallback2 : Function0<Unit> {
    override fun invoke() {}
}
