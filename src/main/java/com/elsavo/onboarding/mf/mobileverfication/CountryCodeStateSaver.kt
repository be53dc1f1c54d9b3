/*
 * Exposes a state saver for CountryCodeState, built from an empty default instance.
 */
@file:JvmName("CountryCodeStateKt")

package com.elsavo.onboarding.mf.mobileverfication

import com.elsavo.onboarding.state.textFieldStateSaverNew

val CountryCodeStateSaver = textFieldStateSaverNew(CountryCodeState())
