package com.elsavo.extensions

/**
 * The list as a List<T> when every element is a T, else null.
 */
inline fun <reified T> List<*>.checkListType(): List<T>? {
    if (!all { it is T }) return null
    @Suppress("UNCHECKED_CAST")
    return this as List<T>
}
