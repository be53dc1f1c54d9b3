/*
 * Calls close with permission-required error codes and message two seconds after an activity
 * result arrives, passing its "permissions" extra, or null when absent.
 */
package `in`.torvenor.sdk.gateway.ui

import androidx.activity.result.ActivityResult
import `in`.torvenor.sdk.gateway.enums.TorvenorErrorCode
import kotlinx.coroutines.delay

internal suspend fun WebviewFragment.handleLocationPermissionResult(activityResult: ActivityResult) {
    delay(2000L)
    close(
        TorvenorErrorCode.LOCATION_SETTING_NOT_ENABLED.errorCode,
        TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.message,
        TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.errorCode,
        activityResult.data?.getStringExtra("permissions")
    )

    // Stays set through the delay and the close call.
    isAwaitingPermissionsResponse = false
}
