/*
 * Declares a private lambda with an empty body, so calling it does nothing.
 */
package com.elsavo.onboarding.equity.nomineee

private val loadStateField2: () -> Unit = {}
