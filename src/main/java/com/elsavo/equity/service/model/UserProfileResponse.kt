/*
 * Carries one optional UserProfile from the "data" key, left null when absent.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.UserProfile
import com.google.gson.annotations.SerializedName

class UserProfileResponse: CommonResponse(){
    @SerializedName("data")
    val data: UserProfile? = null
}
