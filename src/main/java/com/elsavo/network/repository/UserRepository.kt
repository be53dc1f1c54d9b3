/*
 * Implements UserRepositoryContract by sending each call to the injected Preferences, the
 * OBDataStore and MFDatastore objects, or the network service. Login stores tokens through
 * setAccessToken. The profile flow then fetches the profile with the stored access token and
 * records the user id in MFDatastore on success. saveUserProfileToPrefs persists the profile
 * fields, while clearToken and clearUserData undo session state. Profile and sendOtp read the
 * token only when collected, so setAccessToken must run before they are collected.
 */
package com.elsavo.network.repository

import com.elsavo.dashboard.source.localdatasource.FIDataStore
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.common.TimerHandler
import com.elsavo.mutualfund.common.MfPrefWrapper
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFAuthLogin
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.mutualfund.services.network.MFAuthTokenTimerHandler
import com.elsavo.network.data.FIOnBoardNetworkService
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.request.FIUserOTPRequest
import com.elsavo.push.PushPreferences
import com.elsavo.util.SignInType
import com.elsavo.utils.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UserRepository(
    private val networkService: FIOnBoardNetworkService,
    private val preferences: Preferences,
    private val pushPreferences: PushPreferences
) : UserRepositoryContract {
    /**
     * Both fields refer to objects rather than instances made here, so state written through them
     * is shared with any other code using the same objects.
     */
    private val dataStore = OBDataStore
    private val mfDataStore = MFDatastore

    override val profile: Flow<FIDataState<MFUserProfile>>
        get() = flow {
            val accessToken = dataStore.getAccessToken()
            val dataState = networkService.fetchUserProfile(accessToken)
            // Only a Success result updates the stored user id. Any other state is emitted
            // unchanged and leaves the previous id in place.
            if (dataState is FIDataState.Success) {
                mfDataStore.setUserId(dataState.data.userId.toString())
            }
            emit(dataState)
        }

    override fun enableLockScreen(enabled: Boolean) {
        preferences.isPhoneLockEnabled = enabled
    }

    override fun getSignInType(): SignInType? {
        return preferences.signInType
    }

    override fun setSignInType(signInType: SignInType) {
        preferences.setSignInType(signInType)
    }

    override fun isFirstLogin(): Boolean {
        return preferences.isFirstLogin
    }

    override fun setFirstLogin(firstLogin: Boolean) {
        preferences.isFirstLogin = firstLogin
    }

    override fun clearSessionEmailId() {
        dataStore.clearEmailId()
    }

    override fun sendOtp(
        request: FIUserOTPRequest,
        clevertapID: String
    ): Flow<FIDataState<MFOtp>> {
        // Each collection sends one OTP request with the access token current at that moment and
        // emits its single result.
        return flow {
            emit(
                networkService.triggerUserCommonOTP(
                    xFIAccessToken = dataStore.getAccessToken(),
                    isOTPTriggeredForUser = false,
                    request = request,
                    clevertapID = clevertapID
                )
            )
        }
    }

    override fun setEqOTP(askOTP: Boolean) {
        preferences.setEqOtp(askOTP)
    }

    override fun setChangeCredential(changeCredential: Boolean) {
        dataStore.updateEnforceChangeCredentials(changeCredential)
    }

    override fun getAccessToken(): String {
        return dataStore.getAccessToken()
    }

    /**
     * The access token is written to both stores so both read the same value. The refresh token
     * goes only to MFDatastore, and a missing jti is stored as an empty string.
     */
    override fun setAccessToken(authLogin: MFAuthLogin) {
        mfDataStore.updateRefreshToken(authLogin.refreshToken)
        mfDataStore.updateAccessToken(authLogin.accessToken)
        dataStore.updateAccessToken(authLogin.accessToken)
        dataStore.updateJTIToken(jtiToken = authLogin.jti.orEmpty())
        // Runs last, after the new tokens are stored, and sets the timer handler's refresh flag to
        // false.
        MFAuthTokenTimerHandler.setRefreshToken(false)
    }

    /**
     * Clears the access token in OBDataStore and the session tokens in MFDatastore. Unlike
     * clearUserData, it leaves preferences untouched.
     */
    override fun clearToken() {
        dataStore.clearAccessToken()
        mfDataStore.clearSessionTokens()
    }

    /**
     * Copies profile fields into preferences and marks the user as logged in with onboarding
     * shown. userId is stored as text, the same form the profile flow gives MFDatastore.
     */
    override fun saveUserProfileToPrefs(userProfile: MFUserProfile) {
        preferences.setPlId(userProfile.plId)
        preferences.setUsercode(userProfile.token)
        preferences.setUserID(userProfile.userId.toString())
        preferences.setUserHeadername(userProfile.name)
        preferences.setPhoneNumber(userProfile.mobile)
        preferences.setUsername(userProfile.emailId)
        preferences.setUserHeadername(userProfile.name)
        preferences.setIsOnBoardingShown(true)
        preferences.setLogin()
        preferences.setInvestorContact(true)
        preferences.setFNOBanner(false)
        MfPrefWrapper.removeDefaultHoldingProfileID()
        if (preferences.isFirstLogin) {
            preferences.isFirstLogin = false
        }
    }

    /**
     * Wipes preferences, the FI data store and the equity cache, then sets the timer's refresh
     * flag to true. Tokens in OBDataStore and MFDatastore are left for clearToken.
     */
    override fun clearUserData() {
        preferences.clearAll()
        // Set after clearAll so the lock flag ends false whatever clearAll leaves behind.
        preferences.isPhoneLockEnabled = false
        FIDataStore.clearFIDataStore()
        Injection.equityRepository.clearEquityCache()
        TimerHandler.isRefreshToken = true
    }

}
