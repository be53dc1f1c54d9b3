/*
 * No-argument callback that does nothing, for slots needing a handler.
 */
package com.elsavo.onboarding.mf.setpassword

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
