/*
 * Thin helpers over Iterable and Collection for searching, mapping and checking for elements.
 */
package com.zoho.salesiqembed.ktx

internal inline fun <T : Any> Iterable<T>.findOrNull(predicate: (T) -> Boolean) =
    firstOrNull(predicate)

/**
 * Returns the index of the first match, or -1 if none; for listOf(3, 5, 5) with it == 5 the result
 * is 1.
 */
internal inline fun <T : Any> Iterable<T>.aliasIndexOf(predicate: (T) -> Boolean): Int {
    forEachIndexed { index, element ->
        if (predicate(element)) {
            return index
        }
    }
    return -1
}

internal inline fun <T : Any, R> Iterable<T>.aliasMap(transform: (T) -> R): List<R> =
    this.map(transform)

/**
 * True only for a non-null collection with at least one element.
 */
internal fun <T> Collection<T>?.isNotNullAndEmpty(): Boolean = this.isNullOrEmpty().not()
