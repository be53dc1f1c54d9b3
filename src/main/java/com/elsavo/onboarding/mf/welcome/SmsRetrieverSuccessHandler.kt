/*
 * Callback taking a nullable Void that does nothing when invoked.
 */
package com.elsavo.onboarding.mf.welcome

private object SmsRetrieverSuccessHandler : (Void?) -> Unit {
    override fun invoke(it: Void?) {
    }
}
