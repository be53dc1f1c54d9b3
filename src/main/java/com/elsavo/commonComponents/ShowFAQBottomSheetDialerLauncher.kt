/*
 * Accepts the dialer's activity result and does nothing with it.
 */
package com.elsavo.commonComponents

import androidx.activity.result.ActivityResult

internal object ShowFAQBottomSheetDialerLauncher : Function1<ActivityResult, Unit> {
    override fun invoke(it: ActivityResult) {

    }
}
