/*
 * Carries one ProductConversion object from the data key of the common response, or null when that
 * key is absent.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.ProductConversion
import com.google.gson.annotations.SerializedName

class ProductConversionResponse: CommonResponse() {
    @SerializedName("data")
    var data: ProductConversion? = null
}
