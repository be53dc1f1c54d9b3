package com.elsavo.mutualfund.utils

/**
 * The answer a confirmation dialog reports to its callback.
 */
enum class DialogConfirmationStatus {
    AGREE,
    DISAGREE
}
