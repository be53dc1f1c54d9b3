/*
 * Contract for storing, authenticating and clearing a SalesIQAuth, and for checking login and
 * token state. Every call returns a SalesIQResult rather than throwing. authenticate and logout
 * suspend, so they must run inside a coroutine.
 */
package com.zoho.livechat.android.modules.jwt.domain.repositories

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.domain.entities.AuthenticationType
import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth

internal interface BaseAuthenticationRepository {
    fun getAuth(): SalesIQResult<SalesIQAuth?>
    fun setAuth(salesIQAuth: SalesIQAuth): SalesIQResult<Unit>
    /**
     * The AuthenticationType argument lets this single entry point serve all three authentication
     * contexts.
     */
    suspend fun authenticate(salesIQAuth: SalesIQAuth, authenticationType: AuthenticationType): SalesIQResult<Unit?>
    fun isUserLoggedIn(): SalesIQResult<Boolean?>
    fun isAccessTokenValid(): SalesIQResult<Boolean?>
    suspend fun logout(): SalesIQResult<Unit?>
    fun getStoredRefreshToken(): SalesIQResult<String?>
    fun isRefreshTokenExists(): SalesIQResult<Boolean?>
}
