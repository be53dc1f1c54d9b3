/*
 * Wraps an indeterminate ProgressBar as the whole content of a plain Dialog; buildDialog only
 * constructs it, so callers still show and dismiss it.
 */
package com.elsavo.customviews

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar

/**
 * A transparent, non-cancelable dialog showing only a spinning progress indicator.
 */
class CustomProgressDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the window background leaves only the spinner visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(ProgressBar(context).apply { isIndeterminate = true })
    }

    companion object {
        @JvmStatic
        fun buildDialog(context: Context): CustomProgressDialog =
            CustomProgressDialog(context)
    }
}
