package com.elsavo.commonComponents

import androidx.activity.result.ActivityResult

/**
 * Result callback for the browser launcher. The returned result is ignored.
 */
internal object ShowFAQBottomSheetOpenBrowserLauncher : Function1<ActivityResult, Unit> {
    override fun invoke(it: ActivityResult) {

    }
}
