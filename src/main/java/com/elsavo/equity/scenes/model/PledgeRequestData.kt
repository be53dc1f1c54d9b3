/*
 * Gson-mapped holder for form data and an initiate URL, both null until deserialized.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

class PledgeRequestData {
    @SerializedName("formData")
    var formData: FormData? = null

    @SerializedName("initiateUrl")
    var initiateUrl: String? = null
}
