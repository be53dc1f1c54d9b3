package com.elsavo.onboarding.mf.mobileverfication

/**
 * Flag drawables of the country code pickers, keyed "<first three letters of the country, lower
 * case>_<dialling code>" (as CountryListingItem builds the key, e.g. "ind_91"). The app ships no
 * flag drawables, so the map is empty and every row shows ic_countryplaceholder.
 */
fun getCountryFlagMap(): Map<String, Int> = emptyMap()
