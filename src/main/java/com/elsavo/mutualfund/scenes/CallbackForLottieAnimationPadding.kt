/*
 * Callback contract: implementers receive one integer when a fragment finishes loading.
 */
package com.elsavo.mutualfund.scenes

interface CallbackForLottieAnimationPadding {
    fun onFragmentLoaded(value: Int)
}
