/*
 * Gson-mapped holder for the nullable call status read from the "status" key.
 */
package com.zoho.livechat.android.modules.calls.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class CallStatus(@SerializedName("status") val status: String?)
