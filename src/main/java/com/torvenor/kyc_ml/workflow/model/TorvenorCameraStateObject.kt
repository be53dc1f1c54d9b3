/*
 * Builds a camera step's settings from a JSON string inside the constructor, reading each optional
 * key over defaults of "Not available" and a video length of 10. Instruction texts come from
 * sub-actions whose type matches USER_INSTRUCTION, and messaging texts come from a nested
 * kycMessagingConstants object. Properties have private setters or are private, so their values
 * are set only during construction, apart from the mutable instruction list.
 */
package com.torvenor.kyc_ml.workflow.model

import org.json.JSONObject

class TorvenorCameraStateObject(objectData: String) {

    var type = "Not available"
        private set
    private var title = "Not available"
    var description = "Not available"
        private set
    var otp = "Not available"
        private set
    private var callback = "Not available"
    private var method = "Not available"
    var typeInstruction = "Not available"
        private set
    private var typeInstructionDescription = "Not available"
    var videoLength = 10
        private set
    /**
     * Filled in sub_actions order with each matching instruction's description, and entries
     * already added are kept if parsing fails later.
     */
    val userInstructionList = ArrayList<String>()
    private var imageUploadMode: String? = null

    /**
     * These four stay null when their keys are absent, unlike the string fields above, which fall
     * back to "Not available".
     */
    var otpTextMessage:String? = null
        private set
    var otpAudioMessage:String? = null
        private set
    var preFaceDetectMessageOne:String? = null
        private set
    var preFaceDetectMessageTwo:String? = null
        private set

    init {

        this.type = "Not available"
        this.title = "Not available"
        this.description = "Not available"
        this.otp = "Not available"
        this.callback = "Not available"
        this.method = "Not available"
        this.typeInstruction = "Not available"
        this.typeInstructionDescription = "Not available"
        this.videoLength = 10

        try {
            // Input that is not a JSON object throws here, so every field keeps its default.
            val jsonObject = JSONObject(objectData)

            // Keys are read in this order, so a value of the wrong type stops parsing at that key:
            // for example, a non-integer video_length leaves method, image upload mode,
            // instructions and messages at their defaults.
            if (jsonObject.has("type")) {
                this.type = jsonObject.getString("type")
            }
            if (jsonObject.has("title")) {
                this.title = jsonObject.getString("title")
            }

            if (jsonObject.has("description")) {
                this.description = jsonObject.getString("description")
            }

            if (jsonObject.has("otp")) {
                this.otp = jsonObject.getString("otp")
            }
            if (jsonObject.has("callback")) {
                this.callback = jsonObject.getString("callback")
            }
            if (jsonObject.has("video_length")) {
                this.videoLength = jsonObject.getInt("video_length")
            }
            if (jsonObject.has("method")) {
                this.method = jsonObject.getString("method")
            }
            if (jsonObject.has("image_upload_mode")) {
                this.imageUploadMode = jsonObject.getString("image_upload_mode")
            }

            if (jsonObject.has("sub_actions")) {
                val subActionsArray = jsonObject.getJSONArray("sub_actions")
                // Each sub-action must have a string type, because one without it throws and ends
                // both this loop and the messaging parse.
                for (i in 0 until subActionsArray.length()) {
                    val objInside = subActionsArray.getJSONObject(i)
                    // Matching ignores case, so "user_instruction" counts, but typeInstruction
                    // stores the type as written. With two matches, the list holds both
                    // descriptions, while typeInstruction and its description keep the second
                    // match.
                    if (objInside.getString("type").equals("USER_INSTRUCTION",true)) {
                        this.typeInstructionDescription = objInside.getString("description")
                        this.typeInstruction = objInside.getString("type")
                        userInstructionList.add(this.typeInstructionDescription)
                    }
                }
            }

            if (jsonObject.has("kycMessagingConstants")) {
                val kycMessagingConstantsObject = jsonObject.getJSONObject("kycMessagingConstants")
                if (kycMessagingConstantsObject.has("otpText")) {
                   this.otpTextMessage = kycMessagingConstantsObject.getString("otpText")
                }
                if (kycMessagingConstantsObject.has("otpAudio")) {
                    this.otpAudioMessage = kycMessagingConstantsObject.getString("otpAudio")
                }
                // preFaceDetect must be an object, while message1 and message2 are each optional.
                if (kycMessagingConstantsObject.has("preFaceDetect")) {
                    val preFaceDetectObject = kycMessagingConstantsObject.getJSONObject("preFaceDetect")
                   if (preFaceDetectObject.has("message1")) {
                       this.preFaceDetectMessageOne = preFaceDetectObject.getString("message1")
                   }
                    if (preFaceDetectObject.has("message2")) {
                        this.preFaceDetectMessageTwo = preFaceDetectObject.getString("message2")
                    }
                }

            }

        } catch (exception: Exception) {
            // Malformed data keeps whatever values were parsed so far
        }

    }
}
