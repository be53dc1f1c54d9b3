/*
 * A function object that finishes the given activity when invoked.
 */
package com.elsavo.onboarding.equity.postlogin.view

import android.app.Activity

private class FinishActivityAction(
    private val activity: Activity
) : (() -> Unit) {
    override fun invoke() {
        activity.finish()
    }
}
