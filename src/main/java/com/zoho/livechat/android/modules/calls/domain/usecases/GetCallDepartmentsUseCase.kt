/*
 * Delegates department lookup for calls to the repository, passing ignoreCustomApiCache through
 * and returning the repository result unchanged.
 */
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.zoho.livechat.android.modules.calls.domain.BaseCallsRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.core.domain.entities.Channel

internal class GetCallDepartmentsUseCase(private val repository: BaseCallsRepository) {
    fun invoke(ignoreCustomApiCache: Boolean): SalesIQResult<List<Channel.Department>> {
        return repository.getDepartments(ignoreCustomApiCache)
    }
}
