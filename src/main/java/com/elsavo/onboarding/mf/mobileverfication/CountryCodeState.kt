/*
 * Holds a country-code text field that is checked with the mobile-number rule and can start with a
 * given code.
 */
package com.elsavo.onboarding.mf.mobileverfication

import com.elsavo.onboarding.state.TextFieldStateNew

class CountryCodeState(countryCode: String? = null) : TextFieldStateNew(::mobileValidator) {

    init {
        if (countryCode != null)
            text = countryCode
    }
}
