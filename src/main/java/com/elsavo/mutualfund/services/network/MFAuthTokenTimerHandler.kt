/*
 * Keeps a flag that tells callers when the stored access token needs refreshing. reset reads the
 * token's expiry, clears the flag and schedules a main-looper runnable that sets it. Callers poll
 * isRefreshToken or set the flag directly.
 */
package com.elsavo.mutualfund.services.network

import android.os.Handler
import android.os.Looper

import com.elsavo.equity.service.common.jwtdecode.JWT
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.mutualfund.services.datastore.MFDatastore

object MFAuthTokenTimerHandler {
    private var isRefreshToken: Boolean = false
    private val mTimerHandler: Handler
    private val mTimerRunnable = Runnable {
        isRefreshToken = true
    }

    /**
     * The handler binds to the main looper, so the delayed runnable runs whichever thread first
     * touches this object.
     */
    init {
        mTimerHandler = Handler(Looper.getMainLooper())
    }

    private fun startTimer(timeInterval: Long) {
        mTimerHandler.postDelayed(mTimerRunnable, timeInterval)
    }

    private fun stopTimer() {
        mTimerHandler.removeCallbacks(mTimerRunnable)
    }

    fun isRefreshToken(): Boolean {
        return isRefreshToken
    }

    fun reset() {
        val jwt = JWT(MFDatastore.accessToken)
        val issueAt = jwt.getIssuedAt()?.time ?: 0L
        // A missing expiry becomes 0, which makes the delay below negative. Handler treats a
        // negative delay as zero, so the flag flips almost at once.
        val expireAt = jwt.getExpiresAt()?.time ?: 0L
        // Flag a refresh two minutes before the token expires
        val tokenExpiryIn = expireAt - System.currentTimeMillis() - 120000
        EquityLogger.d(
            "access_token",
            "issueAt- $issueAt expireAt- $expireAt tokenExpiryIn- $tokenExpiryIn"
        )
        // For example, a token expiring in ten minutes gives a delay of 600000 - 120000 = 480000
        // ms. Removing any pending runnable first keeps only this one scheduled.
        isRefreshToken = false
        stopTimer()
        startTimer(tokenExpiryIn)
    }

    fun setRefreshToken(isRefreshToken: Boolean) {
        this.isRefreshToken = isRefreshToken
    }
}
