/*
 * Builds Credential Manager requests for Google sign-in, turns the returned credential into a
 * success or error state, and clears sign-in state on sign-out. The two public request builders
 * choose either a Google ID option or a Sign in with Google option, both using the client ID from
 * GoogleSecretKeys, and wrap that option with getRequest. The response that such a request
 * produces goes to handleSignIn, which yields FIDataState carrying the parsed Google ID token
 * credential or an error. doGoogleSignOut works separately, signing out the Google Sign-In client
 * for Activity contexts and clearing Credential Manager state in the background.
 */
package com.elsavo.util

import android.app.Activity
import android.content.Context
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialOption
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.FIDataState
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object GoogleSignInUtil {
    /**
     * Request for returning users: with the ID option, isInitial false turns on filtering to
     * accounts already authorized for this app, and auto-select lets a single eligible account be
     * chosen without a prompt.
     */
    fun getGoogleLockCredentialRequest(isGoogleIDOption: Boolean) =
        getRequest(
            if (isGoogleIDOption) getGoogleIdOption(
                GoogleSecretKeys.getGoogleClientId(),
                isInitial = false,
                isAutoSelect = true,
            ) else getSignInWithGoogleOption(
                GoogleSecretKeys.getGoogleClientId()
            )
        )

    /**
     * Request for a first sign-in: the ID option lists all accounts and never auto-selects, while
     * the Sign in with Google branch is built the same way as in getGoogleLockCredentialRequest.
     */
    fun getGoogleCredentialRequest(isGoogleIDOption: Boolean) =
        getRequest(
            if (isGoogleIDOption) getGoogleIdOption(
                GoogleSecretKeys.getGoogleClientId(),
                isInitial = true,
                isAutoSelect = false
            ) else getSignInWithGoogleOption(
                GoogleSecretKeys.getGoogleClientId()
            )
        )


    fun getGoogleIdOption(
        clientID: String,
        isInitial: Boolean,
        isAutoSelect: Boolean
    ): GetGoogleIdOption {
        // A fresh nonce on each call: a random UUID string hashed with SHA-256 and hex-encoded,
        // which gives 64 characters from 32 digest bytes.
        val rawNonce = UUID.randomUUID().toString()
        val bytes = rawNonce.toByteArray()
        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(bytes)
        // Each byte becomes two lowercase hex digits, and a negative byte is formatted as
        // unsigned, so a byte of -1 becomes "ff".
        val hashedNonce = digest.fold("") { hex, byte -> hex + "%02x".format(byte) }
        return GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(!isInitial)
            .setServerClientId(clientID)
            .setAutoSelectEnabled(isAutoSelect)
            .setNonce(hashedNonce)
            .build()
    }

    fun getSignInWithGoogleOption(clientID: String) =
        GetSignInWithGoogleOption
            .Builder(
                clientID
            )
            .build()

    fun getRequest(googleIdOption: CredentialOption): GetCredentialRequest =
        GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

    /**
     * Only a CustomCredential with the Google ID token type becomes Success; a parse failure, any
     * other custom type or any other credential class becomes an Error wrapped as NetworkError.
     */
    fun handleSignIn(result: GetCredentialResponse): FIDataState<GoogleIdTokenCredential> {
        // Handle the successfully returned credential.
        return when (val credential = result.credential) {
            // GoogleIdToken credential
            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        FIDataState.Success(GoogleIdTokenCredential.createFrom(credential.data))
                    } catch (e: GoogleIdTokenParsingException) {
                        // A null exception message becomes the text "null" through toString.
                        FIDataState.Error(MFNetworkError.NetworkError(e.message.toString()))
                    }
                } else {
                    // Catch any unrecognized custom credential type here.
                    FIDataState.Error(MFNetworkError.NetworkError("Unexpected type of credential " + credential.type))
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                FIDataState.Error(MFNetworkError.NetworkError("Unexpected type of credential"))
            }
        }
    }

    fun doGoogleSignOut(context: Context) {
        val credentialManager: CredentialManager = CredentialManager.create(context)
        // The Google Sign-In client is signed out only when the context is an Activity; Credential
        // Manager state is cleared for any context.
        if (context is Activity) {
            val signInClient: GoogleSignInClient =
                GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN)
            // signOut runs asynchronously, and the listener fires on completion whether it
            // succeeded or failed.
            signInClient.signOut()
                // Listen for completion of the sign-out task.
                .addOnCompleteListener {
                    println("Account is signed outsuccessfully!")
                }

        }

        // clearCredentialState is a suspend call, so it runs in a new IO scope and this method
        // returns before clearing ends; any exception is caught and printed.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val clearRequest = ClearCredentialStateRequest()
                credentialManager.clearCredentialState(clearRequest)
                // Handle successful credential clearance if needed
                println("Credentials cleared successfully!")
            } catch (e: Exception) {
                // Handle errors if necessary
                println("Error clearing credentials: $e")
            }
        }
    }


}
