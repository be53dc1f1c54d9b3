@file:JvmName("FIDataStateKt")

package com.elsavo.network.model

import androidx.compose.runtime.MutableState

/**
 * Reports true only while Loading. Error and Success both end loading; no state yet reports nothing.
 */
fun <T> MutableState<FIDataState<T>?>.pagingLoadingState(isLoading: (Boolean) -> Unit) {
    when (this.value) {
        is FIDataState.Loading -> isLoading(true)
        is FIDataState.Error -> isLoading(false)
        is FIDataState.Success -> isLoading(false)
        else -> {}
    }
}
