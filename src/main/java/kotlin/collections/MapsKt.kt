/*
 * Wrappers over map functions, exported under the JVM class name AppMapsKt, for get-or-insert,
 * bulk puts of pairs into persistent map builders, and sorting by a comparator.
 */
@file:JvmName("AppMapsKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap
import java.util.Comparator
import java.util.LinkedHashMap
import java.util.SortedMap
import kotlin.Pair
import kotlin.sequences.Sequence

fun a(map: MutableMap<String, Any?>, key: String, defaultValue: () -> Any?): Any? {
    // defaultValue runs, and its result is stored, only when key is missing or mapped to null.
    return map.getOrPut(key, defaultValue)
}

internal fun <K, V> b(builder: PersistentMap.Builder<K, V>, pairs: Iterable<Pair<K, V>>) {
    builder.putAll(pairs)
}

internal fun <K, V> c(builder: PersistentMap.Builder<K, V>, pairs: Sequence<Pair<K, V>>) {
    builder.putAll(pairs)
}

internal fun <K, V> d(builder: PersistentMap.Builder<K, V>, pairs: Array<out Pair<K, V>>) {
    builder.putAll(pairs)
}

fun <K, V> e(map: LinkedHashMap<K, V>, comparator: Comparator<in K>): SortedMap<K, V> {
    // Keys that the comparator ranks equal end up as one entry in the sorted map.
    return map.toSortedMap(comparator)
}
