/*
 * Thin top-level wrappers over standard-library array functions for sorting a leading slice,
 * copying ranges, filling, searching and joining to text, exported under the JVM class name
 * AppArraysKt. Several take a mask whose bits decide which copyInto, fill or joinToString
 * arguments fall back to their defaults, so callers pass placeholders for the rest. The functions
 * share no state and need no call order.
 */
@file:JvmName("AppArraysKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.collections

import java.io.IOException
import kotlinx.coroutines.internal.Symbol

/**
 * Sorts only indices 0 until toIndex in ascending order and leaves the tail as it is; a toIndex
 * above the size throws IndexOutOfBoundsException.
 */
fun A(array: LongArray, toIndex: Int) {
    array.sort(0, toIndex)
}

/**
 * B, C and D sort the same leading slice in descending order, e.g. [1, 3, 2, 0] with toIndex 3
 * becomes [3, 2, 1, 0].
 */
fun B(array: FloatArray, toIndex: Int) {
    array.sortDescending(0, toIndex)
}

fun C(array: IntArray, toIndex: Int) {
    array.sortDescending(0, toIndex)
}

fun D(array: LongArray, toIndex: Int) {
    array.sortDescending(0, toIndex)
}

fun <T> E(array: Array<T>, toIndex: Int, comparator: Comparator<in T>) {
    array.sortWith(comparator, 0, toIndex)
}

/**
 * Returns the first three elements, or fewer when the array is shorter.
 */
fun <T> F(array: Array<out T>): List<T> {
    return array.take(3)
}

/**
 * Appends every element to destination and returns that same list.
 */
fun <T> G(array: Array<out T>, destination: ArrayList<T>): Collection<T> {
    return array.toCollection(destination)
}

/**
 * The array must already be sorted ascending; a missing element gives -(insertion point) - 1, e.g.
 * 2.0 in [1.0, 3.0] gives -2.
 */
fun a(array: FloatArray, element: Float): Int {
    return array.binarySearch(element)
}

fun b(source: CharArray, destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun c(source: FloatArray, destination: FloatArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun d(source: IntArray, destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun e(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * destinationOffset keeps its default of 0, so the slice lands at the start of destination.
 */
fun f(source: ByteArray, destination: ByteArray, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, startIndex = startIndex, endIndex = endIndex)
}

/**
 * Copies the whole source starting at destinationOffset, so destination needs at least
 * destinationOffset + source.size slots.
 */
fun g(source: LongArray, destination: LongArray, destinationOffset: Int) {
    source.copyInto(destination, destinationOffset)
}

// mask: a set bit means the matching argument of copyInto takes its default value
fun h(source: FloatArray, destination: FloatArray, destinationOffset: Int, endIndex: Int, mask: Int): FloatArray {
    // startIndex is always 0; bit 2 resets destinationOffset to 0 and bit 8 sets endIndex to
    // source.size, so mask 10 copies all of source to the start of destination.
    return source.copyInto(
        destination,
        if ((mask and 2) != 0) 0 else destinationOffset,
        0,
        if ((mask and 8) != 0) source.size else endIndex
    )
}

// mask: a set bit means the matching argument of copyInto takes its default value
fun i(source: IntArray, destination: IntArray, destinationOffset: Int, endIndex: Int, mask: Int): IntArray {
    return source.copyInto(
        destination,
        if ((mask and 2) != 0) 0 else destinationOffset,
        0,
        if ((mask and 8) != 0) source.size else endIndex
    )
}

// mask: a set bit means the matching argument of copyInto takes its default value
fun <T> j(source: Array<out T>, destination: Array<T>, destinationOffset: Int, endIndex: Int, mask: Int): Array<T> {
    return source.copyInto(
        destination,
        if ((mask and 2) != 0) 0 else destinationOffset,
        0,
        if ((mask and 8) != 0) source.size else endIndex
    )
}

/**
 * Zeroes indices fromIndex until toIndex and leaves the rest unchanged.
 */
fun k(array: IntArray, fromIndex: Int, toIndex: Int) {
    array.fill(0, fromIndex, toIndex)
}

fun l(array: FloatArray, value: Float) {
    array.fill(value)
}

// mask: a set bit means the matching argument of fill takes its default value
fun m(array: IntArray, value: Int, toIndex: Int, mask: Int) {
    // fromIndex is always 0; with bit 4 set the whole array is filled, otherwise only indices
    // before toIndex.
    array.fill(value, 0, if ((mask and 4) != 0) array.size else toIndex)
}

fun n(array: LongArray) {
    // Writes the same fixed constant into every slot.
    array.fill(-9187201950435737472L)
}

internal fun o(array: Array<Any?>, symbol: Symbol) {
    // Every slot ends up holding the same symbol reference.
    array.fill(symbol)
}

fun p(array: IntArray): Int {
    // Returns the index of the first zero, or -1 when the array has none.
    return array.indexOf(0)
}

fun <T> q(array: Array<out T>, builder: StringBuilder, transform: ((T) -> CharSequence)?) {
    // Uses the default ", " separator and wraps the output in angle brackets; a null transform
    // falls back to each element's toString.
    array.joinTo(builder, prefix = "<", postfix = ">", transform = transform)
}

@Throws(IOException::class)
fun r(bytes: ByteArray, transform: ((Byte) -> CharSequence)?): String {
    return bytes.joinToString(":", transform = transform)
}

/**
 * s, t, u, v and x all print without spaces, e.g. [1, 2, 3] becomes "[1,2,3]", and an empty array
 * becomes "[]".
 */
fun s(array: DoubleArray): String {
    return array.joinToString(separator = ",", prefix = "[", postfix = "]")
}

fun t(array: FloatArray): String {
    return array.joinToString(separator = ",", prefix = "[", postfix = "]")
}

fun u(array: IntArray): String {
    return array.joinToString(separator = ",", prefix = "[", postfix = "]")
}

fun v(array: LongArray): String {
    return array.joinToString(separator = ",", prefix = "[", postfix = "]")
}

// mask: a set bit means the matching argument of joinToString takes its default value
fun <T> w(
    array: Array<out T>,
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((T) -> CharSequence)?,
    mask: Int
): String {
    // Bits 1, 2, 4 and 32 choose the defaults for separator, prefix, postfix and transform; while
    // a bit is clear, its string argument must be non-null, because !! throws on null. Mask 63
    // gives ", " between elements with no prefix or postfix.
    return array.joinToString(
        separator = if ((mask and 1) != 0) ", " else separator!!,
        prefix = if ((mask and 2) != 0) "" else prefix!!,
        postfix = if ((mask and 4) != 0) "" else postfix!!,
        limit = if ((mask and 8) != 0) -1 else 0,
        truncated = if ((mask and 16) != 0) "..." else throw NullPointerException(),
        transform = if ((mask and 32) != 0) null else transform
    )
}

fun x(array: ShortArray): String {
    return array.joinToString(separator = ",", prefix = "[", postfix = "]")
}

fun y(array: FloatArray, toIndex: Int) {
    array.sort(0, toIndex)
}

fun z(array: IntArray, toIndex: Int) {
    array.sort(0, toIndex)
}
