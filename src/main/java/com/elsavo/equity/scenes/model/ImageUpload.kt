/*
 * Gson fills this image-upload reply from JSON, and setters are private. Callers can read only the
 * code, the desc and the nested updated and uploaded flags.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

class ImageUpload {
    @SerializedName("all_data")
    private var all_data: List<Any>? = null

    /**
     * When the JSON leaves out these keys, code stays 0 and desc stays an empty string.
     */
    @SerializedName("code")
    var code = 0
        private set

    @SerializedName("data")
    var data: Data? = null
        private set

    @SerializedName("details")
    private var details: String? = null

    @SerializedName("error")
    private var error: String? = null

    @SerializedName("error_List")
    private var error_List: List<Any>? = null

    @SerializedName("desc")
    var desc = ""
        private set

    /**
     * Either flag stays false if its key is missing from the payload.
     */
    class Data {
        @SerializedName("updated")
        var isUpdated = false
            private set

        @SerializedName("uploaded")
        var isUploaded = false
            private set
    }
}
