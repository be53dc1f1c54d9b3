/*
 * Keeps the BaseAuthenticationRepository passed to its constructor as a private dependency.
 */
package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.jwt.domain.repositories.BaseAuthenticationRepository

internal class ClearSalesIQAuthDataUseCase(
    private val authenticationRepository: BaseAuthenticationRepository
)
