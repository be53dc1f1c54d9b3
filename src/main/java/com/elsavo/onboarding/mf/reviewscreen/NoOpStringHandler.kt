/*
 * A string callback that accepts an id and does nothing with it.
 */
package com.elsavo.onboarding.mf.reviewscreen

object NoOpStringHandler : (String) -> Unit {
    override fun invoke(id: String) {
    }
}
