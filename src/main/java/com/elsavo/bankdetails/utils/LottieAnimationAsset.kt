/*
 * Lottie animations by name, each constant holding the JSON asset file name to load.
 */
package com.elsavo.bankdetails.utils

enum class LottieAnimationAsset(val fileName: String) {
    MANDATE_TICK("mandate_tick.json"),
    MANDATE_ERROR("mandate_error.json"),
    BANK_SUCCESS_TICK("bank_success_tick_green.json"),
    BANK_LOADER("ic_bank_verify.json")
}
