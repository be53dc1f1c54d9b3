package com.elsavo.mutualfund.scenes.dialog

import android.content.Context

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.tasks.Task

/**
 * Starts the SMS Retriever. A matching SMS is delivered by broadcast, not through these listeners.
 */
fun initSmsRetriever(context: Context) {
    val smsRetrieverClient: SmsRetrieverClient = SmsRetriever.getClient(context)
    val task: Task<Void> = smsRetrieverClient.startSmsRetriever()
    task.addOnSuccessListener {
        // Successfully started retriever, ready for incoming messages.
    }
    task.addOnFailureListener { e ->
        // Failure to start retriever, inspect the exception for more details.
        e.localizedMessage
    }
}
