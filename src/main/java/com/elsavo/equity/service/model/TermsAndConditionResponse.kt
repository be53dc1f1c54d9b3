/*
 * Carries one TermsAndCondition object from the data key of the common response, or null
 * otherwise.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.TermsAndCondition
import com.google.gson.annotations.SerializedName

class TermsAndConditionResponse: CommonResponse() {
    @SerializedName("data")
    var data: TermsAndCondition? = null
}
