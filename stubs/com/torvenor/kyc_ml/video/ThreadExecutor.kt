// Stand-in for a class of the KYC camera SDK (com.torvenor.kyc_ml) that its partial copy in the
// tree lacks: an Executor that runs tasks on a Handler's thread (MainExecutor extends it).
package com.torvenor.kyc_ml.video

import android.os.Handler
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

open class ThreadExecutor(protected val handler: Handler) : Executor {
    override fun execute(runnable: Runnable) {
        if (!handler.post(runnable)) throw RejectedExecutionException("$handler is shutting down")
    }
}
