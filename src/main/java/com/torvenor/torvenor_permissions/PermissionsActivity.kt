/*
 * Walks through a permission list passed in the launch intent one entry at a time, requesting each
 * one not yet granted and recording granted or denied in a shared map. When a denied permission
 * may still be asked again, a custom dialog asks the user first and then either re-requests it or
 * records it as denied. After the last entry, any denial ends the activity with code 0. Otherwise,
 * if location permissions were involved, the device location settings are checked, with the system
 * resolution dialog offered when possible. Every exit puts the map's toString form in the
 * "permissions" result extra.
 */
package com.torvenor.torvenor_permissions

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task

class PermissionsActivity : AppCompatActivity() {

    /**
     * Set once in onCreate. When it is null, requestNextPermission returns at once, so the
     * activity neither finishes nor sets a result.
     */
    private var requestedPermissions: Array<String>? = null
    /**
     * Position of the next entry in requestedPermissions. It only moves forward, advanced both by
     * the already-granted path and by each recorded request result.
     */
    private var currentPermissionIndex = 0
    private val requestCode = 101
    /**
     * Kept as a field, so each call to requestLocationSettings adds another location request to
     * the same builder before building.
     */
    private val locationSettingsBuilder = LocationSettingsRequest.Builder()

    // Launcher for resolving location settings.
    private val settingsResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Copy of the results plus a LocationSettings entry, for example
                // {android.permission.ACCESS_FINE_LOCATION=true, LocationSettings=true}.
                val perms = permissionResults.toMutableMap()
                perms["LocationSettings"] = true
                val intent = Intent()
                intent.putExtra("permissions", perms.toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                // Any other result code, such as the user declining the settings dialog, finishes
                // with LocationSettings=false and code 0.
                finishWithoutLocationSettings()
            }
        }

    /**
     * Maps each permission name to its granted flag. It is declared after the launcher above, but
     * the launcher's callback only reads it after onCreate has run.
     */
    private val permissionResults = HashMap<String, Boolean>()

    companion object {
        // Result code for every denial outcome; it has the same value as Activity.RESULT_CANCELED.
        const val NONE_CODE = 0
    }

    // ---------------------------
    // Lifecycle and permission management.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve the string array of permissions passed in the Intent’s extras.
        requestedPermissions = intent?.extras?.getStringArray("permissions")
        // Starts the chain at index 0. Each step either recurses on its own or waits for
        // onRequestPermissionsResult to continue it.
        requestNextPermission(currentPermissionIndex)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == this.requestCode) {
            // Each request asks for exactly one permission, so this loop normally runs once per
            // callback and advances the index once.
            permissions.forEachIndexed { index, permission ->
                val result = grantResults[index]
                // True when the permission was denied but the system still allows asking again. In
                // that case the user sees the dialog instead of the result being recorded.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    showRationaleDialog(permission) { granted ->
                        if (granted) {
                            // Re-requests the same permission without moving the index, so its
                            // next result comes back here and is judged again.
                            ActivityCompat.requestPermissions(
                                this@PermissionsActivity,
                                arrayOf(permission),
                                this.requestCode
                            )
                        } else {
                            permissionResults[permission] = false
                            requestNextPermission(++currentPermissionIndex)
                        }
                    }
                } else {
                    // A denial that can no longer be re-asked is stored here as false, and the
                    // chain moves on.
                    permissionResults[permission] = result == PackageManager.PERMISSION_GRANTED
                    requestNextPermission(++currentPermissionIndex)
                }
            }
        }
    }

    // ---------------------------
    // These are used when showing the rationale dialog.
    fun showRationaleDialog(message: String, onRationaleResponse: (Boolean) -> Unit) {
        val rationaleView = LayoutInflater.from(this).inflate(R.layout.rationale_layout, null)
        val messageText = rationaleView.findViewById<TextView>(R.id.permissionRationale)
        messageText.text = "This app needs $message permission to perform some features. Allow?"
        val allowButton = rationaleView.findViewById<Button>(R.id.buttonAllow)
        val denyButton = rationaleView.findViewById<Button>(R.id.buttonDeny)
        val builder = AlertDialog.Builder(this)
        builder.setView(rationaleView)
        val dialog = builder
            .setTitle("Permissions request")
            .create()
        allowButton.setOnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
                onRationaleResponse(true)
            }
        }
        denyButton.setOnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
                onRationaleResponse(false)
            }
        }
        dialog.show()
    }

    // Request a permission at the given index.
    fun requestNextPermission(index: Int) {
        val permissions = requestedPermissions ?: return
        // An index within range handles one permission. Past the end, the collected results decide
        // how the activity finishes.
        if (permissions.lastIndex >= index) {
            if (ContextCompat.checkSelfPermission(this, permissions[index]) == PackageManager.PERMISSION_GRANTED) {
                // A permission that is already granted is recorded as true and skipped without a
                // system prompt, recursing straight to the next index.
                currentPermissionIndex++
                permissionResults[permissions[index]] = true
                requestNextPermission(currentPermissionIndex)
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(permissions[index]), this.requestCode)
            }
        } else {
            // When the index goes beyond the end of the list, check if required permissions were granted.
            val containsLocationPerms = permissionResults.containsKey(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    permissionResults.containsKey(Manifest.permission.ACCESS_FINE_LOCATION)
            // Names of every permission recorded as false. Any entry here ends the activity before
            // location settings are checked.
            val failed = permissionResults.filterValues { !it }.keys.toList()
            if (failed.size > 0) {
                var errorMsg = ""
                // The location message wins whenever a location permission failed, then camera,
                // then audio.
                if (failed.contains(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    failed.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    errorMsg = "Please allow coarse and fine location permission"
                } else if (failed.contains(Manifest.permission.CAMERA)) {
                    errorMsg = "Please allow camera permission"
                } else if (failed.contains(Manifest.permission.RECORD_AUDIO)) {
                    errorMsg = "Please allow microphone permission"
                }
                // A failure outside location, camera and audio leaves the message empty, so no
                // toast is shown, but the activity still finishes with code 0.
                if (errorMsg.isNotEmpty()) {
                    Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
                }
                val perms = permissionResults.toMutableMap()
                val resultIntent = Intent()
                resultIntent.putExtra("permissions", perms.toString())
                setResult(NONE_CODE, resultIntent)
                finish()
            } else if (containsLocationPerms) {
                requestLocationSettings()
            } else {
                // No failures and no location permissions, so the activity finishes at once with
                // RESULT_OK.
                val perms = permissionResults.toMutableMap()
                val resultIntent = Intent()
                resultIntent.putExtra("permissions", perms.toString())
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    // Request location settings, if needed.
    fun requestLocationSettings() {
        val settingsClient: SettingsClient = LocationServices.getSettingsClient(this)
        // Low-power priority with a 60000 ms (one minute) interval. The request is only used to
        // ask whether the current settings satisfy it.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_LOW_POWER, 60000)
            .setWaitForAccurateLocation(false)
            .build()
        locationSettingsBuilder.addLocationRequest(locationRequest)
        val task: Task<LocationSettingsResponse> = settingsClient.checkLocationSettings(locationSettingsBuilder.build())
        // The settings already satisfy the request, so the activity finishes with RESULT_OK and
        // LocationSettings=true.
        task.addOnSuccessListener {
            val perms = permissionResults.toMutableMap()
            perms["LocationSettings"] = true
            val resultIntent = Intent()
            resultIntent.putExtra("permissions", perms.toString())
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                try {
                    val intentSenderRequest = exception.status.resolution?.intentSender?.let {
                        IntentSenderRequest.Builder(it).build()
                    }
                    if (intentSenderRequest != null) {
                        settingsResultLauncher.launch(intentSenderRequest)
                    } else {
                        finishWithoutLocationSettings()
                    }
                } catch (e: IntentSender.SendIntentException) {
                    finishWithoutLocationSettings()
                }
            } else {
                finishWithoutLocationSettings()
            }
        }
    }

    /**
     * Shared exit for when location settings are not enabled: marks LocationSettings false and
     * returns code 0 with the map string.
     */
    private fun finishWithoutLocationSettings() {
        val perms = permissionResults.toMutableMap()
        perms["LocationSettings"] = false
        val intent = Intent()
        intent.putExtra("permissions", perms.toString())
        setResult(NONE_CODE, intent)
        finish()
    }
}
