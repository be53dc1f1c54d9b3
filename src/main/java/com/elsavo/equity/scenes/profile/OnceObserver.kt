package com.elsavo.equity.scenes.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Removes itself from [liveData] when [predicate] matches; otherwise forwards the value
 * and marks the opt-out as done.
 */
internal class OnceObserver<T>(
    private val predicate: (T) -> Boolean,
    private val liveData: LiveData<T>,
    private val function: (T) -> Unit,
    private val fragment: ProfileFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        // A matching value only detaches the observer. It is not forwarded and opt-out is not
        // marked.
        if (predicate.invoke(value)) {
            liveData.removeObserver(this)
        } else {
            function.invoke(value)
            // Marked after every non-matching value, not just the first, because the observer
            // stays attached until the predicate matches.
            fragment.viewModel.isOptOutDone = true
        }
    }
}
