/*
 * Builds a new Regex on each call that matches 2–256 letters, digits, dots or hyphens, then '@',
 * then 2–64 letters.
 */
package com.elsavo.equity.scenes.ipo.component

private object UpiIdEmailRegex : () -> Regex {
    override fun invoke(): Regex =
        UPI_ID_EMAIL_REGEX.toRegex()

    private const val UPI_ID_EMAIL_REGEX =
        "^[a-zA-Z0-9.-]{2,256}@[a-zA-Z]{2,64}$"
}
