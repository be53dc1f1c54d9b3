/*
 * Declares the user and session operations used during onboarding: sign-in and first-login flags,
 * the lock screen, sending OTPs, storing and clearing tokens, and fetching and saving the profile.
 * Profile and sendOtp return flows of FIDataState, so callers receive a state object rather than a
 * bare value.
 */
package com.elsavo.network.repository

import com.elsavo.mutualfund.services.model.MFAuthLogin
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.request.FIUserOTPRequest
import com.elsavo.util.SignInType
import kotlinx.coroutines.flow.Flow

interface UserRepositoryContract {

    fun enableLockScreen(enabled:Boolean)

    fun getSignInType(): SignInType?

    fun setSignInType(signInType: SignInType)

    fun isFirstLogin(): Boolean

    fun setFirstLogin(firstLogin : Boolean)

    fun clearSessionEmailId()

    fun sendOtp(request: FIUserOTPRequest, clevertapID : String): Flow<FIDataState<MFOtp>>

    fun setEqOTP(askOTP:Boolean)

    fun setChangeCredential(changeCredential: Boolean)

    fun getAccessToken(): String

    fun setAccessToken(authLogin: MFAuthLogin)

    fun clearToken()

    fun saveUserProfileToPrefs(userProfile:MFUserProfile)

    /**
     * Although declared as a property, UserRepository makes a fresh request on each collection.
     */
    val profile:Flow<FIDataState<MFUserProfile>>

    fun clearUserData()

}
