/*
 * These return a new list with the items appended and leave the receiver unchanged.
 */
package com.elsavo.util

fun <T> List<T>.add(t: T): List<T> {
    val list = toMutableList()
    list.add(t)
    return list
}


fun <T> List<T>.addAll(itemsToAdd: List<T>): List<T> {
    val list = toMutableList()
    list.addAll(itemsToAdd)
    return list
}
