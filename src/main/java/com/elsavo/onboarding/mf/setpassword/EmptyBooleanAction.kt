/*
 * Boolean callback that ignores its value and does nothing at all.
 */
package com.elsavo.onboarding.mf.setpassword

internal object EmptyBooleanAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
