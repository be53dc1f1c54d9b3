package com.elsavo.equity.service.common

import android.os.Handler
import android.os.Looper
import com.elsavo.equity.service.common.jwtdecode.JWT
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.mutualfund.services.datastore.MFDatastore

object TimerHandler {

    private val mTimerHandler: Handler

    /**
     * The handler binds to the main looper, so the delayed runnable runs whichever thread first
     * touches this object.
     */
    init {
        mTimerHandler = Handler(Looper.getMainLooper())
    }

    var isRefreshToken: Boolean = true

    private val mTimerRunnable: Runnable = Runnable {
        isRefreshToken = true
    }

    private fun startTimer(timeInterval: Long) {
        mTimerHandler.postDelayed(mTimerRunnable, timeInterval)
    }

    private fun stopTimer() {
        mTimerHandler.removeCallbacks(mTimerRunnable)
    }

    fun reset() {
        val jwt = JWT(MFDatastore.accessToken)
        // A missing issued-at or expiry claim counts as 0.
        val iat = jwt.issuedAt?.time ?: 0L
        val exp = jwt.expiresAt?.time ?: 0L
        // For example, expiring 3,600,000 ms from now gives a remaining time of
        // 3,600,000 ms and a delay of 3,480,000 ms.
        val jwtTime = exp.minus(System.currentTimeMillis())
        // Refresh two minutes before the token expires
        val jwtTimeIn = jwtTime.minus(120000)

        EquityLogger.d(
            "access_token",
            "issueAt- $iat expireAt- $exp tokenExpiryIn- $jwtTimeIn"
        )
        // isRefreshToken stays false until the delay elapses. Any earlier pending run is removed
        // first, so only the latest delay counts.
        isRefreshToken = false;
        stopTimer()
        startTimer(jwtTimeIn)
    }
}
