/*
 * File-private singleton function object whose invocation does nothing and returns Unit.
 */
package com.elsavo.onboarding.mf.esign

private object EsignIntroEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
