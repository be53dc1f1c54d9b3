/*
 * Spells out whole amounts in English words using Indian grouping: thousand, lakh and crore.
 */
@file:JvmName("LongUtilsKt")

package com.elsavo.mutualfund.utils

/**
 * Adds a space and the word rupees, e.g. "twelve" becomes "twelve rupees".
 */
fun String.appendRupees(): String {
    return "$this rupees"
}

/**
 * Takes digits from the right: three on the first pass, then two per pass, tagging each nonzero
 * group with its unit. At the crore step everything left is converted recursively. For 123456789
 * the passes give 789, 56 thousand and 34 lakh, then the recursive call converts 12 and adds
 * crore; the parts are joined from highest to lowest. A negative number skips the loop and returns
 * an empty string.
 */
fun numberToWordsIndian(number: Long): String {
    if (number == 0L) return "zero"

    val ones = listOf("", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine",
        "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen")
    val tens = listOf("", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety")
    val thousands = listOf("", "thousand", "lakh", "crore")

    var number = number
    val parts = mutableListOf<String>()

    var unitIndex = 0
    while (number > 0) {
        val chunk = if (unitIndex == 0) number % 1000 else number % 100 // First, process 3 digits; afterward, process 2 digits per unit
        // Zero groups are skipped, so 1000005 yields "ten lakh five" with no thousand part. The
        // crore step runs even for a zero group because it uses up the whole remainder.
        if (chunk > 0 || unitIndex == 3) {
            val chunkStr = convertLessThanThousand(ones, tens, chunk.toInt())
            if(unitIndex < thousands.size - 1 && thousands[unitIndex].isNotEmpty()) {
                parts.add("$chunkStr ${thousands[unitIndex]}")
            } else if(unitIndex == 3){
                // Everything left is expressed in crores
                parts.add(" ${numberToWordsIndian(number)}  ${thousands[unitIndex]}")
                break
            } else {
                parts.add(chunkStr)
            }
        }
        if (unitIndex == 0) number /= 1000 else number /= 100
        unitIndex++
    }
    val result = parts.reversed().joinToString(" ")
    return result.trim()
}

/**
 * Remainders below 20 come straight from ones, and larger ones come from tens plus an optional
 * ones word. So 215 gives "two hundred fifteen", 40 gives "forty" and 0 gives an empty string.
 */
private fun convertLessThanThousand(ones: List<String>, tens: List<String>, number: Int): String {
    val hundred = number / 100
    val remainder = number % 100
    val tenPart = remainder / 10
    val onePart = remainder % 10

    val result = mutableListOf<String>()

    if (hundred > 0) {
        result.add(ones[hundred])
        result.add("hundred")
    }

    if (remainder > 0) {
        if (remainder < 20) {
            result.add(ones[remainder])
        } else {
            result.add(tens[tenPart])
            if (onePart > 0) {
                result.add(ones[onePart])
            }
        }
    }
    return result.joinToString(" ")
}
