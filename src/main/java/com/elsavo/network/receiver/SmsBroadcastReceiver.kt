/*
 * Listens for SMS Retriever broadcasts, pulls a six-digit code from a successful message through
 * extractOTP and reports it to one registered listener; a timeout status reports failure instead.
 */
package com.elsavo.network.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Sms receiver listening to any sms received.
 * Once it's received then it does some work(fetch otp) and informs to the Listeners.
 */
internal class SmsBroadcastReceiver: BroadcastReceiver() {

    /**
     * Only one listener is held; setting another replaces it, and while it is null every outcome
     * is dropped.
     */
    private var smsBroadcastReceiverListener: SmsBroadcastReceiverListener? = null

    internal interface SmsBroadcastReceiverListener {
        fun onSuccess(otp: String)
        fun onFailure()
    }

    fun setSmsBroadcastReceiverListener(smsBroadcastReceiverListener: SmsBroadcastReceiverListener?) {
        this.smsBroadcastReceiverListener = smsBroadcastReceiverListener
    }

    override fun onReceive(context: Context?, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {

            val extras = intent.extras
            // A missing status extra makes the subject null, so no branch runs; status codes other
            // than success and timeout are ignored as well.
            when (extras?.get(SmsRetriever.EXTRA_STATUS)?.let { (it as Status).statusCode }) {
                CommonStatusCodes.SUCCESS -> {
                    // Get SMS message contents
                    val message = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String?

                    val otp: String? = extractOTP(message)
                    // A message without a six-digit number triggers neither callback.
                    if (otp != null) {
                        smsBroadcastReceiverListener?.onSuccess(otp)
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    smsBroadcastReceiverListener?.onFailure()
                }
            }
        }
    }

}
