/*
 * Declares the sign-in operations: flow-returning calls that produce FIDataState results when
 * collected, and synchronous accessors for stored provider health and the no-credential flag.
 */
package com.elsavo.network.repository

import android.content.Context
import androidx.credentials.GetCredentialRequest
import com.elsavo.mutualfund.services.model.MFAuthLogin
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.request.FIOAuthAuthorizeRequest
import com.elsavo.network.model.response.FIOAuthItem
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import kotlinx.coroutines.flow.Flow

interface SocialSignInRepositoryContract {
    fun doGoogleSignIn(context: Context, request: GetCredentialRequest): Flow<FIDataState<GoogleIdTokenCredential>>
    fun fetchOauthHealthAPI(): Flow<FIDataState<List<FIOAuthItem>>>
    fun doSocialSignIn(request: FIOAuthAuthorizeRequest): Flow<FIDataState<MFAuthLogin>>
    /**
     * In SocialSignInRepository this only reads the store and makes no network call, so it returns
     * null where fetchOauthHealthAPI would fetch.
     */
    fun fetchStoredOauthHealthAPI(): List<FIOAuthItem>?
    fun isNoCredentialAvailable(): Boolean
    fun updateNoCredentialAvailable(noCredentialAvailable: Boolean)
}
