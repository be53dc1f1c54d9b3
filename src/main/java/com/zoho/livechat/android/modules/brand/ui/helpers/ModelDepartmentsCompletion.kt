/*
 * Passes a departments result, whatever its outcome, to the callback without changing it.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.SIQDepartment
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult

/**
 * Hands the departments result to the caller's callback.
 */
internal suspend fun modelDepartmentsCompletion(
    callback: ZohoSalesIQResultCallback<List<SIQDepartment>>,
    result: SalesIQResult<List<SIQDepartment>>,
) {
    // Runs in the calling coroutine's context, since nothing here changes dispatcher.
    callback.onComplete(result)
}
