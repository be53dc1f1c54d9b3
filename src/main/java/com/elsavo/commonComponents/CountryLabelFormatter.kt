/*
 * Joins a country's name and index with an underscore, so name "Peru" at index 3 yields "Peru_3".
 */
package com.elsavo.commonComponents

import com.elsavo.network.model.request.FICommonLookupValue

internal object CountryLabelFormatter : Function2<Int, FICommonLookupValue, String> {
    override fun invoke(index: Int, country: FICommonLookupValue): String =
        country.name + "_" + index.toString()
}
