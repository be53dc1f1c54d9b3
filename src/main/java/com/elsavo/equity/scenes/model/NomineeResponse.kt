/*
 * Serializable response whose data holds a ProfileNominee, null by default.
 */
package com.elsavo.equity.scenes.model

import com.elsavo.equity.service.model.CommonResponse
import kotlinx.serialization.Serializable

@Serializable
class NomineeResponse: CommonResponse() {
    var data: ProfileNominee? = null
}
