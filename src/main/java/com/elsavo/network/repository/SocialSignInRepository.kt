/*
 * Wraps three sign-in steps as cold flows of FIDataState results: the Credential Manager Google
 * account request, the backend social sign-in, and the OAuth provider health lookup. Sign-in
 * authorises with the access token in OBDataStore and saves the returned UUID there. Health lookup
 * serves the stored list before going to the network. Credential failures become Error states
 * rather than exceptions. A persisted no-credential flag is read and written through Preferences.
 */
package com.elsavo.network.repository

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.elsavo.mutualfund.services.model.MFAuthLogin
import com.elsavo.mutualfund.services.network.MFError
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.data.FIOnBoardNetworkService
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.request.FIOAuthAuthorizeRequest
import com.elsavo.network.model.response.FIOAuthItem
import com.elsavo.util.GoogleSignInUtil
import com.elsavo.utils.Preferences
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SocialSignInRepository(
    private val networkService: FIOnBoardNetworkService,
    private val credentialManager: CredentialManager,
    private val preferences: Preferences,
) : SocialSignInRepositoryContract {

    companion object

    /**
     * The store is referenced by name rather than injected, so every repository instance reads and
     * writes the same token, UUID and provider health data.
     */
    private val obDataStore = OBDataStore

    /**
     * Puts a single code and description into the CustomError list shape, so credential failures
     * look like backend errors to collectors.
     */
    private fun createCustomError(code: String, description: String) =
        FIDataState.Error(MFNetworkError.CustomError(listOf(MFError(code = code, desc = description))))

    /**
     * Cancellation maps to CM-001 and a missing credential to CM-002; any other exception becomes
     * a NetworkError with its message, or a fixed fallback text when the message is null.
     */
    private fun handleCredentialException(e: Exception) = when (e) {
        is GetCredentialCancellationException -> createCustomError(
            "CM-001",
            "User cancelled the operation"
        )

        is NoCredentialException -> createCustomError("CM-002", "No available credential")
        else -> with(e.message ?: "Something went wrong") {
            FIDataState.Error(MFNetworkError.NetworkError(this))
        }
    }

    override fun doGoogleSignIn(
        context: Context,
        request: GetCredentialRequest
    ): Flow<FIDataState<GoogleIdTokenCredential>> = flow {
        // Every failure except coroutine cancellation is emitted as an Error state instead of being
        // thrown to the collector.
        try {
            val result = credentialManager.getCredential(context = context, request = request)
            val googleIdTokenCredential: FIDataState<GoogleIdTokenCredential> =
                GoogleSignInUtil.handleSignIn(result = result)
            emit(googleIdTokenCredential)
        } catch (@Suppress("TooGenericException") e: GetCredentialException) {
            emit(handleCredentialException(e))
        } catch (e: CancellationException) {
            throw e
        } catch (@Suppress("TooGenericException") e: Exception) {
            emit(handleCredentialException(e))
        }
    }

    override fun doSocialSignIn(request: FIOAuthAuthorizeRequest): Flow<FIDataState<MFAuthLogin>> =
        flow {
            // The call carries the access token currently held in the store, read each time the
            // flow is collected.
            val successResponse = networkService.doSocialSignIn(
                obDataStore.getAccessToken(),
                request
            )

            // The UUID is saved before emitting, so a collector reacting to Success already finds
            // it in the store; Error responses leave the stored UUID unchanged.
            if (successResponse is FIDataState.Success) {
                obDataStore.updateUUID(successResponse.data.uuid)
            }

            emit(successResponse)
        }

    override fun fetchOauthHealthAPI(): Flow<FIDataState<List<FIOAuthItem>>> = flow {
        val oAuthProvidersHealth = obDataStore.getOAuthProvidersHealth()
        // A stored list, even an empty one, is served without a network call; only null triggers a
        // fetch, and only a Success is written back, so a failed fetch is retried on the next
        // collection.
        if (oAuthProvidersHealth != null) {
            emit(FIDataState.Success(oAuthProvidersHealth))
        } else {
            val response = networkService.getOAuthHealth()

            if (response is FIDataState.Success) {
                obDataStore.updateOAuthProvidersHealth(response.data)
            }

            emit(response)
        }
    }

    override fun fetchStoredOauthHealthAPI(): List<FIOAuthItem>? {
        return obDataStore.getOAuthProvidersHealth()
    }

    override fun isNoCredentialAvailable(): Boolean {
        return preferences.isNoCredentialAvailable
    }

    override fun updateNoCredentialAvailable(noCredentialAvailable: Boolean) {
        preferences.isNoCredentialAvailable = noCredentialAvailable
    }
}
