package com.elsavo.onboarding.signin

import com.elsavo.network.model.FIDataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Takes the first non-loading state of every named flow, then hands the errors
 * and the successes to their callbacks on the main thread.
 */
class MultipleResultsCollector(
    private val onLoading: () -> Unit,
    private val flows: Array<Pair<String, Flow<FIDataState<*>>>>,
    private val onError: (List<SocialSignInViewModel.ApiResult<*>>) -> Unit,
    private val onSuccess: (List<SocialSignInViewModel.ApiResult<*>>) -> Unit,
) {
    /**
     * onLoading runs on the caller's dispatcher, before any flow is read.
     */
    suspend fun CoroutineScope.collectAll() {
        onLoading()
        // The async blocks only pair keys with flows; each first() is then awaited in turn, in
        // array order, and throws on an empty flow.
        val results = flows.map { (key, flow) ->
            async { key to flow }
        }.map { it.await() }.mapNotNull { (key, flow) ->
            when (val result = flow.first { it !is FIDataState.Loading }) {
                is FIDataState.Success -> SocialSignInViewModel.ApiResult(
                    key,
                    FIDataState.Success(result.data)
                )
                is FIDataState.Error -> SocialSignInViewModel.ApiResult(
                    key,
                    FIDataState.Error(result.error)
                )
                // Loading states are left out of the results
                FIDataState.Loading -> null
            }
        }
        val failedResults = results.filter { it.data is FIDataState.Error }
        val successResults = results.filter { it.data is FIDataState.Success }
        withContext(Dispatchers.Main) {
            // Errors go out before successes; when there are no results, neither callback
            // runs.
            if (failedResults.isNotEmpty()) {
                onError(failedResults)
            }
            if (successResults.isNotEmpty()) {
                onSuccess(successResults)
            }
        }
    }
}
