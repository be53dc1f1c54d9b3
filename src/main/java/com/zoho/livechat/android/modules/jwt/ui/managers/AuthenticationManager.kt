/*
 * Wraps JWT authentication for the SDK in one singleton, with each use case built lazily around a
 * single shared repository instance. Authentication goes through authenticateJWT: the async
 * variant launches it on the application scope and reports the outcome through optional lambdas,
 * and the blocking variant waits for it with runBlocking. Log-out runs the logout use case on the
 * IO dispatcher and, if that succeeds, clears visitor data before resuming. The async wrapper
 * converts that result and delivers it on the main thread. Query methods read use-case results and
 * return false when a Boolean or token result carries no data.
 */
package com.zoho.livechat.android.modules.jwt.ui.managers

import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResultModel
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.jwt.data.AuthenticationRepository
import com.zoho.livechat.android.modules.jwt.domain.entities.AuthenticationType
import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth
import com.zoho.livechat.android.modules.jwt.domain.usecases.AuthenticateIfNeededUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.ClearSalesIQAuthDataUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetIsAccessTokenValidUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetIsRefreshTokenExistsUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetIsUserLoggedInUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetSalesIQAuthUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetStoredRefreshTokenUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.LogOutUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.SetSalesIQAuthUseCase
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult as SalesIQResultModel

object AuthenticationManager {

    /**
     * Every use case below wraps this same repository instance, so they all read and write the
     * same authentication state.
     */
    internal val authenticationRepository by lazy {
        AuthenticationRepository.getInstance()
    }
    private val authenticateIfNeededUseCase by lazy {
        AuthenticateIfNeededUseCase(authenticationRepository)
    }

    internal val logoutUseCase by lazy {
        LogOutUseCase(authenticationRepository)
    }

    private val setSalesIQAuthUseCase by lazy {
        SetSalesIQAuthUseCase(authenticationRepository)
    }

    private val getSalesIQAuthUseCase by lazy {
        GetSalesIQAuthUseCase(authenticationRepository)
    }

    private val clearSalesIQAuthDataUseCase by lazy {
        ClearSalesIQAuthDataUseCase(authenticationRepository)
    }

    private val getIsUserLoggedInUseCase by lazy {
        GetIsUserLoggedInUseCase(authenticationRepository)
    }

    private val getIsAccessTokenValidUseCase by lazy {
        GetIsAccessTokenValidUseCase(authenticationRepository)
    }

    private val getIsRefreshTokenExistsUseCase by lazy {
        GetIsRefreshTokenExistsUseCase(authenticationRepository)
    }

    private val getStoredRefreshToken by lazy {
        GetStoredRefreshTokenUseCase(authenticationRepository)
    }

    /**
     * A getter rather than a stored field, so each access reads the current applicationScope.
     */
    private val appScope: CoroutineScope
        get() = MobilistenCoroutine.applicationScope

    @JvmStatic
    @Suppress("unused")
    fun authenticateJWTAsync(
        salesIQAuth: SalesIQAuth,
        authenticationType: AuthenticationType,
        onSuccess: (() -> Unit)?,
        onFailure: ((error: SalesIQError) -> Unit)?
    ) {
        // Exactly one callback fires per call. On failure a missing error code becomes -1, so a
        // failure with no code reaches onFailure as DynamicError(-1, message).
        appScope.launch {
            val result = authenticateJWT(salesIQAuth, authenticationType)
            if (result.isSuccess()) {
                onSuccess?.invoke()
            }
            if (!result.isSuccess()) {
                val error = result.error as SalesIQResult.Error
                onFailure?.invoke(
                    SalesIQError.DynamicError(
                        error.code ?: -1,
                        error.message
                    )
                )
            }
        }
    }

    @JvmStatic
    @Suppress("unused")
    fun authenticateJWTBlocking(
        salesIQAuth: SalesIQAuth,
        authenticationType: AuthenticationType
    ): SalesIQResult<Unit> {
        // Suspends nothing for the caller: the calling thread blocks until authenticateJWT
        // finishes, and its result is returned unchanged.
        return runBlocking {
            authenticateJWT(salesIQAuth, authenticationType)
        }
    }

    @JvmStatic
    @Suppress("unused")
    fun getSalesIQAuth(): SalesIQAuth? {
        return getSalesIQAuthUseCase().data
    }

    @JvmStatic
    @Suppress("unused")
    fun isAccessTokenValid(): Boolean {
        // A result with no data counts as an invalid token rather than propagating null.
        return getIsAccessTokenValidUseCase().data ?: false
    }

    @JvmStatic
    @Suppress("unused")
    fun isUserLoggedIn(): Boolean {
        return getIsUserLoggedInUseCase().data ?: false
    }

    @JvmStatic
    @Suppress("unused")
    fun logOutAsync(
        shouldReInitialise: Boolean,
        salesIQAuth: SalesIQAuth?,
        callback: ZohoSalesIQResultCallback<Unit>?
    ) {
        // NonCancellable keeps the log-out running to completion even if the application scope is
        // cancelled midway.
        appScope.launch(NonCancellable + Dispatchers.IO) {
            val result = logOut(shouldReInitialise, salesIQAuth).toSalesIQResultModel()
            MobilistenCoroutine.dispatchInMain {
                // Runs on the main thread before the callback, whether the log-out succeeded or
                // failed.
                SalesIQApplicationManager.canInitiateChannelsApi = false
                if (result.isSuccess()) {
                    callback?.onComplete(SalesIQResultModel.success(Unit))
                } else {
                    // Missing error fields are defaulted, so a failure with neither code nor
                    // message is reported as DynamicError(-1, "").
                    callback?.onComplete(
                        SalesIQResultModel.failure(
                            SalesIQError.DynamicError(
                                result.error?.code ?: -1,
                                result.error?.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    @JvmStatic
    fun setSalesIQAuth(salesIQAuth: SalesIQAuth?) {
        // Only SalesIQJWTAuth values are stored; null and any other SalesIQAuth subtype are
        // ignored without an error.
        if (salesIQAuth is SalesIQJWTAuth) {
            setSalesIQAuthUseCase(salesIQAuth)
        }
    }

    suspend fun authenticateJWT(
        salesIQAuth: SalesIQAuth,
        authenticationType: AuthenticationType
    ): SalesIQResult<Unit> {
        // Both authenticateJWTAsync and authenticateJWTBlocking route through here, so a change to
        // this call changes both entry points.
        return authenticateIfNeededUseCase(salesIQAuth, authenticationType)
    }

    // Returns the stored refresh token, or false when none is stored
    fun getRefreshToken(): Any {
        return getStoredRefreshToken().data ?: false
    }

    @Suppress("unused")
    fun isRefreshTokenExists(): Boolean {
        // Null data from the use case is reported as no refresh token.
        return getIsRefreshTokenExistsUseCase().data ?: false
    }

    suspend fun logOut(
        shouldReInitialise: Boolean = false,
        salesIQAuth: SalesIQAuth? = null
    ): SalesIQResult<Boolean> {
        // The IO context and NonCancellable together mean callers awaiting this suspend until the
        // data clearing finishes, even if their own job is cancelled.
        return withContext(NonCancellable + Dispatchers.IO) {
            val result = logoutUseCase()
            // suspendCoroutine turns the callback-based clearDataForRegisterVisitor into a
            // suspending call, and each branch resumes the continuation exactly once.
            suspendCoroutine {
                if (result.isSuccess()) {
                    // shouldReInitialise is passed for both of the first two flags, so a true
                    // value enables both and false disables both.
                    ZohoLiveChat.clearDataForRegisterVisitor(
                        MobilistenInitProvider.application(),
                        shouldReInitialise,
                        shouldReInitialise,
                        salesIQAuth,
                        null
                    ) {
                        if (!shouldReInitialise) {
                            // The triggered flag is cleared only for a plain log-out. When
                            // re-initialising it is left as is.
                            SalesIQApplicationManager.channels_api_triggered = false
                        }
                        // The result resumes only from inside the completion lambda, so logOut
                        // does not return until visitor data has been cleared.
                        it.resume(SalesIQResult.success(true))
                    }
                } else {
                    // A failed logout skips data clearing entirely. map converts the result to the
                    // Boolean result type this method returns.
                    it.resume(result.map { false })
                }
            }
        }
    }
}
