/*
 * Keeps one OtpVerifyListener in a ViewModel so that screens sharing it can hand the listener
 * across.
 */
package com.elsavo.mutualfund.scenes.portfolio.captial_gains.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.elsavo.dashboard.mf.redemption.OtpVerifyListener

class SharedMFCapitalGainOtpViewModel : ViewModel() {
    private val _otpListener = MutableLiveData<OtpVerifyListener>()

    /**
     * Reads null until setOtpListener has run.
     */
    val otpListener: OtpVerifyListener?
        get() = _otpListener.value

    fun setOtpListener(listener: OtpVerifyListener) {
        // Setting value directly must happen on the main thread, and a later call replaces the
        // earlier listener.
        _otpListener.value = listener
    }
}
