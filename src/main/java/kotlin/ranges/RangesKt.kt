/*
 * Wraps standard coercion, random picking, reversal and stepping on numbers, Dp values and integer
 * ranges as short extension functions, each forwarding to one library call.
 */
@file:JvmName("AppRangesKt")

package kotlin.ranges

import androidx.compose.ui.unit.Dp
import kotlin.random.Random

/**
 * Caps at 1.0 with no lower bound, so 1.7 becomes 1.0 and -3.0 stays -3.0.
 */
fun Double.b(): Double = coerceAtMost(1.0)

fun Dp.c(maximumValue: Dp): Dp = coerceAtMost(maximumValue)

fun Dp.a(minimumValue: Dp): Dp = coerceAtLeast(minimumValue)

fun Int.d(range: IntRange): Int = coerceIn(range)

fun Float.e(range: ClosedFloatingPointRange<Float>): Float = coerceIn(range)

fun IntRange.f(random: Random.Default): Int = random(random)

fun IntRange.g(): IntProgression = reversed()

fun h(step: Int, range: IntRange): IntProgression = range.step(step)
