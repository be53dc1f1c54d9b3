package com.elsavo.onboarding.mf.loginLockScreen

import com.elsavo.network.model.FIDataState
import com.elsavo.onboarding.signin.SocialSignInViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Flows are read one after another, each only for its first non-loading state; an empty flow
 * makes first() throw.
 */
suspend fun <T> CoroutineScope.collectMultipleResults1(
    onLoading: () -> Unit,
    flows: Array<Pair<String, Flow<FIDataState<T>>>>,
    onError: (List<SocialSignInViewModel.ApiResult<T>>) -> Unit,
    onSuccess: (List<SocialSignInViewModel.ApiResult<T>>) -> Unit,
) {
    // This runs on the caller's dispatcher, not on Main.
    onLoading()
    val results = flows.map { (name, flow) ->
        async { name to flow }
    }.map { it.await() }
    // Only the first emitted state of each flow is used; loading states are skipped.
    val apiResults = results.mapNotNull { (name, flow) ->
        when (val state = flow.first { it !is FIDataState.Loading }) {
            is FIDataState.Success -> SocialSignInViewModel.ApiResult(name, FIDataState.Success(state.data))
            is FIDataState.Error -> SocialSignInViewModel.ApiResult(name, FIDataState.Error(state.error))
            FIDataState.Loading -> null
        }
    }

    // With no results, neither callback runs.
    val errorResults = apiResults.filter { it.data is FIDataState.Error }
    val successResults = apiResults.filter { it.data is FIDataState.Success }

    withContext(Dispatchers.Main) {
        // Both callbacks can run, and errors are reported before successes.
        if (errorResults.isNotEmpty()) onError(errorResults)
        if (successResults.isNotEmpty()) onSuccess(successResults)
    }
}
