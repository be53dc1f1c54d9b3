/*
 * Drops duplicate strings, keeping first occurrences, and joins the rest with bare commas, e.g.
 * ["a","b","a"] gives "a,b".
 */
@file:JvmName("ListUtilKt")

package com.elsavo.mutualfund.utils

fun List<String>.getDistinctSeparated() = distinct().joinToString(separator = ",")
