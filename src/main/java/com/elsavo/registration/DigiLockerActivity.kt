/*
 * Reads the kid, email and token extras from the launching intent and, only when extras are
 * present, asks for camera permission and builds a production config and a theme object. Nothing
 * runs when the activity starts without extras.
 */
package com.elsavo.registration

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import `in`.torvenor.sdk.gateway.enums.TorvenorEnvironment
import `in`.torvenor.sdk.gateway.model.TorvenorConfig
import `in`.torvenor.sdk.gateway.model.TorvenorTheme

class DigiLockerActivity : AppCompatActivity() {

    /**
     * Stays null when the kid extra is absent, whereas email and token fall back to an empty
     * string.
     */
    private var kId: String? = null
    private var email: String = ""
    private var token: String = ""

    private fun requestPermission() {
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                android.Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_DENIED
        ) {
            // Asked only while the permission is denied; the answer comes back with request code
            // 100.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.CAMERA), 100
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            requestPermission()
            kId = bundle.getString("kid")
            email = bundle.getString("email", "")
            token = bundle.getString("token", "")
            val config = TorvenorConfig()
            config.environment = TorvenorEnvironment.PRODUCTION

            val torvenorTheme = TorvenorTheme()
        }
    }

    companion object
}
