/*
 * Carries an optional result and an optional failure, both defaulting to null.
 */
package com.elsavo.equity.scenes.model

data class Response<T, U>(
    val obj: T? = null,
    val failure: U? = null)
