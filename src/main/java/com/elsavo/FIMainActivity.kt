/*
 * Base activity that applies a theme from stored preferences before creation. On create and on
 * resume, it resets the font scale to the given value (1 here) whenever the current scale differs.
 * Any failure while rescaling is logged through CrashlyticsUtils instead of being thrown.
 */
package com.elsavo

import android.content.res.Configuration
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Preferences

open class FIMainActivity : AppCompatActivity() {

    val tag = "FIMainActivity"

    private fun adjustFontScale(configuration: Configuration, scale: Float = 1f) {
        try {
            if (configuration.fontScale != 1.0f) {
                configuration.fontScale = scale
                val metrics = this.resources.displayMetrics
                val wm = this.baseContext
                // Example: density 2.0 with scale 1 gives scaledDensity 2.0, so sp sizes equal dp
                // sizes.
                metrics.scaledDensity = configuration.fontScale * metrics.density
                wm.createConfigurationContext(configuration)
                wm.resources.displayMetrics.setTo(metrics)
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Setting the theme before super.onCreate lets the views inflate with it.
        setTheme()
        super.onCreate(savedInstanceState)

        val configuration = this.resources.configuration
        adjustFontScale(configuration, 1.0f)
    }

    override fun onResume() {
        super.onResume()

        val configuration = this.resources.configuration
        adjustFontScale(configuration, 1.0f)
    }

    /**
     * Set theme based on preference
     */
    fun setTheme() {
        val theme = Preferences.getInstance(applicationContext).theme
        // Values 0, 1 and 2 all choose the light theme; any other value keeps the default.
        when (theme) {
            0 -> setTheme(com.fiadvisor.R.style.AppThemeLight)
            1 -> setTheme(com.fiadvisor.R.style.AppThemeLight)
            2 -> setTheme(com.fiadvisor.R.style.AppThemeLight)
        }
    }
}
