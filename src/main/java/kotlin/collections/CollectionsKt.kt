/*
 * Top-level wrappers over standard-library collection functions, exported under the JVM class name
 * AppCollectionsKt and covering conversion to arrays, windowing, bulk add and remove, searching,
 * joining and min lookups. Some act on persistent-collection builders from the Compose runtime,
 * which change the builder in place. Two joining helpers take a mask whose bits pick default
 * arguments. Apart from the collections passed in, no state is kept.
 */
@file:JvmName("AppCollectionsKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentCollection
import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet
import androidx.navigation.NavBackStackEntry
import java.util.ArrayList
import java.util.HashSet
import java.util.TreeSet
import kotlin.random.Random
import kotlin.ranges.IntRange
import kotlin.sequences.Sequence

/**
 * Keeps only the builder's elements that also occur in elements and drops the rest.
 */
internal fun <E> A(builder: PersistentSet.Builder<E>, elements: Iterable<E>) {
    builder.retainAll(elements)
}

fun B(list: List<Byte>): ByteArray {
    return list.toByteArray()
}

fun <T> C(iterable: Iterable<T>, destination: ArrayList<T>): Collection<T> {
    return iterable.toCollection(destination)
}

fun D(list: List<Float>): FloatArray {
    return list.toFloatArray()
}

fun E(list: ArrayList<Long>): LongArray {
    return list.toLongArray()
}

/**
 * Splits into chunks of 20 and keeps a final short chunk, so 45 items give sizes 20, 20 and 5.
 */
fun <T> F(list: List<T>): List<List<T>> {
    return list.windowed(20, 20, true)
}

/**
 * transform runs on each adjacent pair in the set's sort order, so {1, 2, 3} yields [1, 2] and [2,
 * 3].
 */
fun <T, R> G(set: TreeSet<T>, transform: (List<T>) -> R) {
    set.windowed(2, transform = transform)
}

internal fun <E> a(builder: PersistentCollection.Builder<E>, elements: Sequence<E>) {
    builder.addAll(elements)
}

fun <T> b(collection: MutableCollection<T>, elements: Iterable<T>) {
    collection.addAll(elements)
}

fun <T> c(collection: MutableCollection<T>, elements: Array<out T>) {
    collection.addAll(elements)
}

fun <T> d(collection: Collection<T>, predicate: (T) -> Boolean): Boolean {
    // Returns true for an empty collection, since no element fails the predicate.
    return collection.all(predicate)
}

fun <T> e(list: ArrayList<T>): MutableList<T> {
    // The result is a view backed by list, so changes through either one show in the other.
    return list.asReversed()
}

fun f(list: ArrayList<Int>): Double {
    // An empty list gives NaN rather than throwing.
    return list.average()
}

fun <T> g(list: List<T>, comparison: (T) -> Int, toIndex: Int): Int {
    // Searches only indices 0 until toIndex; comparison must return zero at the target, a negative
    // value for elements before it and a positive value for elements after it.
    return list.binarySearch(0, toIndex, comparison)
}

fun <T : Comparable<T>> h(list: List<T?>, element: T?): Int {
    // Uses natural order with nulls ranked lowest, so the list must be sorted that way.
    return list.binarySearch(element)
}

fun <T> i(list: List<T>, comparison: (T) -> Int): Int {
    return list.binarySearch(comparison = comparison)
}

fun <T> j(list: ArrayList<T>): List<List<T>> {
    // Pairs up elements, so five items give [a, b], [c, d], [e].
    return list.chunked(2)
}

fun <T> k(iterable: Iterable<T>): Int {
    // Returns the real size for a Collection and the fallback 10 for any other Iterable.
    return iterable.collectionSizeOrDefault(10)
}

fun l(range: IntRange): Int {
    // An empty range such as 5..1 counts as 0.
    return range.count()
}

fun <T> m(list: List<T>): List<T> {
    // An empty list gives an empty result instead of failing.
    return list.dropLast(1)
}

fun n(iterable: Iterable<NavBackStackEntry>, entry: NavBackStackEntry): Int {
    // Returns -1 when entry is absent.
    return iterable.indexOf(entry)
}

// mask: a set bit means the matching argument of joinTo takes its default value
fun <T> o(
    iterable: Iterable<T>,
    builder: StringBuilder,
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((T) -> CharSequence)?,
    mask: Int
): Appendable {
    // Bit values here are twice those used by p (2, 4, 8, 16, 32, 64), so mask 126 takes every
    // default; a clear bit with a null string throws at its !!.
    return iterable.joinTo(
        builder,
        separator = if ((mask and 2) != 0) ", " else separator!!,
        prefix = if ((mask and 4) != 0) "" else prefix!!,
        postfix = if ((mask and 8) != 0) "" else postfix!!,
        limit = if ((mask and 16) != 0) -1 else 0,
        truncated = if ((mask and 32) != 0) "..." else throw NullPointerException(),
        transform = if ((mask and 64) != 0) null else transform
    )
}

// mask: a set bit means the matching argument of joinToString takes its default value
fun <T> p(
    iterable: Iterable<T>,
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((T) -> CharSequence)?,
    mask: Int
): String {
    return iterable.joinToString(
        separator = if ((mask and 1) != 0) ", " else separator!!,
        prefix = if ((mask and 2) != 0) "" else prefix!!,
        postfix = if ((mask and 4) != 0) "" else postfix!!,
        limit = if ((mask and 8) != 0) -1 else 0,
        truncated = if ((mask and 16) != 0) "..." else throw NullPointerException(),
        transform = if ((mask and 32) != 0) null else transform
    )
}

fun <T, R> q(collection: Collection<T>, transform: (T) -> R): List<R> {
    return collection.map(transform)
}

fun r(set: Set<Any?>, destination: HashSet<Any?>, transform: (Any?) -> Any?) {
    set.mapTo(destination, transform)
}

fun <T : Comparable<T>> s(list: ArrayList<T>): T? {
    // Returns null for an empty list; s and t differ only in natural order versus the given
    // comparator.
    return list.minOrNull()
}

fun <T> t(list: ArrayList<T>, comparator: Comparator<in T>): T? {
    return list.minWithOrNull(comparator)
}

fun <T> u(collection: Collection<T>, random: Random.Default): T {
    // Throws NoSuchElementException when the collection is empty.
    return collection.random(random)
}

fun <T> v(collection: MutableCollection<T>, elements: Iterable<T>) {
    collection.removeAll(elements)
}

fun <T> w(collection: MutableCollection<T>, elements: Sequence<T>) {
    collection.removeAll(elements)
}

fun <T> x(collection: MutableCollection<T>, elements: Array<out T>) {
    collection.removeAll(elements)
}

fun <T> y(list: MutableList<T>, predicate: (T) -> Boolean) {
    // Removes every element the predicate matches.
    list.removeAll(predicate)
}

fun <T> z(list: MutableList<T>) {
    // Does nothing on an empty list instead of throwing.
    list.removeLastOrNull()
}
