package com.elsavo.onboarding.signin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

suspend fun <T> Flow<Result<T>>.collectResult(
    onLoading: () -> Unit,
    onError: (NetworkErrorInfo?) -> Unit,
    onSuccess: ((T) -> Unit)? = null
) {
    // onLoading runs before the first value arrives; an upstream exception reaches onError as null
    // rather than propagating.
    onStart { onLoading() }
        .catch { onError?.invoke(null) }
        .collect { result ->
            when (result) {
                is Result.Error -> {
                    onError?.invoke(result.error)
                }

                is Result.Success -> onSuccess?.invoke(result.data)

            }
        }

}
