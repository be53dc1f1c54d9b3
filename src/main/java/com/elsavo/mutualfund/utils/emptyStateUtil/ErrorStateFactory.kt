package com.elsavo.mutualfund.utils.emptyStateUtil

abstract class ErrorStateFactory {
    /**
     * Creates the [ErrorState] to be returned by this factory
     * @return [ErrorState]
     */
    abstract fun makeErrorState(): ErrorState

    /**
     * The empty companion lets callers attach extension functions to ErrorStateFactory.Companion.
     */
    companion object

}
