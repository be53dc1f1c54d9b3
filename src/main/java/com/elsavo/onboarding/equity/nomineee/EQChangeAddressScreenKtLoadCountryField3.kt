/*
 * Declares a private no-argument lambda whose body is empty, so calling it has no effect.
 */
package com.elsavo.onboarding.equity.nomineee

private val loadCountryField2: () -> Unit = {}
