/*
 * Gives standard Kotlin string and char-sequence operations short extension or top-level names,
 * each forwarding to a single library call. Some fix an argument such as a delimiter, a fallback
 * for a missing delimiter, a pad character or case sensitivity. The functions share no state and
 * need no call order.
 */
@file:JvmName("AppStringsKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.text

import android.text.SpannableStringBuilder
import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentCollection
import kotlin.ranges.IntRange

inline fun String.A(oldValue: Char, newValue: Char): String =
    replace(oldValue, newValue)

inline fun String.B(oldValue: String, newValue: String): String =
    replace(oldValue, newValue)

inline fun String.C(oldValue: String, newValue: String): String =
    replaceFirst(oldValue, newValue)

fun CharSequence.D(range: IntRange, replacement: String): CharSequence =
    replaceRange(range, replacement)

fun String.E(): Char = single()

fun CharSequence.F(
    vararg delimiters: String,
    limit: Int = 0
): List<String> = split(*delimiters, limit = limit)

fun String.G(vararg delimiters: Char): List<String> = split(*delimiters)

/**
 * Compares case-insensitively from startIndex, so H(2, "xxAbc", "aB") is true.
 */
fun H(startIndex: Int, string: String, prefix: String): Boolean =
    string.startsWith(prefix, startIndex, ignoreCase = true)

fun String.I(prefix: String): Boolean =
    startsWith(prefix, ignoreCase = true)

fun J(startIndex: Int, string: String, prefix: String): Boolean =
    string.startsWith(prefix, startIndex)

fun String.K(prefix: Char): Boolean =
    startsWith(prefix)

fun String.L(prefix: String): Boolean =
    startsWith(prefix)

/**
 * Returns an empty string, not the whole input, when the delimiter is absent.
 */
fun String.M(delimiter: String): String =
    substringAfter(delimiter, "")

/**
 * With no '$' the whole string comes back unchanged.
 */
fun String.N(): String = substringAfter('$')

fun String.O(delimiter: String): String =
    substringAfter(delimiter)

/**
 * Text after the last dot, or empty if there is none: "a.b.txt" gives "txt".
 */
fun String.P(): String = substringAfterLast('.', "")

fun String.Q(): String = substringAfterLast(".", "")

fun String.R(delimiter: Char): String =
    substringAfterLast(delimiter)

fun String.S(delimiter: String): String =
    substringAfterLast(delimiter)

/**
 * Text before the first underscore, with "NSE" returned when there is none: "BSE_X" gives "BSE",
 * "ABC" gives "NSE".
 */
fun String.T(): String = substringBefore('_', "NSE")

fun String.U(delimiter: Char): String =
    substringBefore(delimiter)

fun String.V(delimiter: String): String =
    substringBefore(delimiter)

/**
 * Everything before the last slash, or empty if no slash: "a/b/c" gives "a/b".
 */
fun String.W(): String = substringBeforeLast('/', "")

fun String.X(): String = substringBeforeLast(".", "")

/**
 * Unlike X, a string with no dot comes back whole instead of empty.
 */
fun String.Y(): String = substringBeforeLast(".")

fun String.Z(delimiter: Char): String =
    substringBeforeLast(delimiter)

fun StringBuilder.a(vararg strings: String) {
    append(*strings)
}

/**
 * Adds each character of the sequence, in order, to the given persistent builder.
 */
internal fun CharSequence.a0(destination: PersistentCollection.Builder<Char>) {
    toCollection(destination)
}

/**
 * The end index is fixed at 8, so this reads characters startIndex through 7, and it throws if the
 * array is shorter than 8 or startIndex is above 8.
 */
fun CharArray.b(startIndex: Int): String = concatToString(startIndex, 8)

fun String.b0(): String = trimMargin()

fun CharSequence.c(other: CharSequence): Boolean =
    contains(other, ignoreCase = true)

fun CharSequence.d(char: Char): Boolean =
    contains(char)

fun CharSequence.e(other: CharSequence): Boolean =
    contains(other)

/**
 * Drops the first character, and an empty string stays empty.
 */
fun String.f(): String = drop(1)

/**
 * Case-insensitive, so "A.CLASS" also matches.
 */
fun String.g(): Boolean = endsWith(".class", ignoreCase = true)

fun CharSequence.h(): Boolean = endsWith(".xml")

fun String.i(suffix: Char): Boolean =
    endsWith(suffix)

fun String.j(suffix: String): Boolean =
    endsWith(suffix)

fun String.k(other: String?): Boolean =
    equals(other, ignoreCase = false)

fun String.l(): IntRange = indices

/**
 * Index of the first occurrence of that one fixed character, or -1 if it is absent.
 */
fun SpannableStringBuilder.m(): Int = indexOf('\u29b8')

fun CharSequence.n(char: Char, startIndex: Int = 0): Int =
    indexOf(char, startIndex)

fun CharSequence.o(string: String, startIndex: Int = 0, ignoreCase: Boolean = false): Int =
    indexOf(string, startIndex, ignoreCase)

fun CharSequence.p(char: Char, startIndex: Int = lastIndex): Int =
    lastIndexOf(char, startIndex)

fun CharSequence.q(string: String): Int =
    lastIndexOf(string)

fun String.r(): List<String> = lines()

fun String.s(length: Int): String = padEnd(length)

/**
 * Left-pads with zeros: "7".t(3) gives "007", and a string already at or past the length is
 * returned unchanged.
 */
fun String.t(length: Int): String = padStart(length, '0')

fun String.u(
    thisOffset: Int,
    other: String,
    otherOffset: Int,
    length: Int
): Boolean = regionMatches(thisOffset, other, otherOffset, length)

fun String.v(prefix: String): String = removePrefix(prefix)

fun String.w(suffix: String): String = removeSuffix(suffix)

/**
 * Strips quotes only when both ends have one, so "\"a" is left as is.
 */
fun String.x(): String = removeSurrounding("\"")

fun String.y(n: Int): String = repeat(n)

/**
 * Replaces every "/core" regardless of case, so "/CORE/x" with "" gives "/x".
 */
fun String.z(replacement: String): String =
    replace("/core", replacement, ignoreCase = true)
