/*
 * Hosts the onboarding Compose screens. onCreate marks onboarding as shown, saves the post-login
 * flag in OBDataStore, sets a white status bar, asks for notification permission on Android 13 and
 * later, and starts FIOnboardNavHost at a route chosen from the launching intent and stored
 * preferences. The public methods send the user on to FIDashboardActivity, copying deep-link or
 * notification flags across as extras. A result launcher watches the dashboard's result code.
 * onNewIntent replaces the activity's intent, so every later read of intent sees the newest
 * launch.
 */
package com.elsavo

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.navigation.Destinations
import com.elsavo.navigation.FIOnboardNavHost
import com.elsavo.network.model.response.isGoogleSignInDisabled
import com.elsavo.network.repository.OBDataStore
import com.elsavo.theme.FIOnBoardingTheme
import com.elsavo.utils.Preferences
import com.elsavo.utils.Utils
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dagger.hilt.android.AndroidEntryPoint
import java.util.Objects

@AndroidEntryPoint
class OnboardActivity : Hilt_OnboardActivity() {

    private val viewModel: OnboardViewModel by viewModels()

    private var sharedPreference: Preferences? = null

    /**
     * The callback is empty, so the permission answer is not acted on here. It is a property
     * initializer so that it is registered before the activity starts, which the Activity Result
     * API requires.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    @Composable
    private fun processIntent(): String {
        // After the flag is read it is reset on the intent, so only the first call takes the
        // post-login branch. Later calls on the same intent fall through to the lock and sign-in
        // checks. onCreate reads the flag before setContent, so OBDataStore still receives the
        // original value.
        val navRoute = if (intent.getBooleanExtra(IS_POST_LOGIN, false)) {
            intent.putExtra(IS_POST_LOGIN, false)
            if (intent.getBooleanExtra(IS_EQ_RE_KYC, false)) {
                Destinations.getEQUserTypeJourneyRoute("", "")
            } else if (intent.getBooleanExtra(IS_MF_RE_KYC, false)) {
                "mfrekyc"
            } else {
                "eq_continue_reg"
            }
        } else {
            val preferences = Preferences.getInstance(LocalContext.current)
            // An enabled phone lock takes priority over any sign-in choice.
            if (preferences.isPhoneLockEnabled) {
                "LoginLockRoute"
            } else {
                // A null provider list makes the comparison false. In that case Google stays
                // enabled unless Utils.isFIAFlavor() is true.
                val disableGoogle = viewModel.getSSOHealthProviders()
                    ?.isGoogleSignInDisabled() == true || Utils.isFIAFlavor()
                if (disableGoogle) {
                    "brand_welcome"
                } else {
                    "SignInScreen"
                }
            }
        }
        return navRoute
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun RequestPermissionScreen(requestPermission: ActivityResultLauncher<String>) {
        val permissionState = rememberPermissionState(
            permission = Manifest.permission.POST_NOTIFICATIONS
        )

        // This is keyed on the permission state, so it runs when that state first enters
        // composition. It shows the system prompt only while the permission is not granted.
        LaunchedEffect(permissionState) {
            if (!permissionState.status.isGranted) {
                requestPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        if (!permissionState.status.isGranted) {
            permissionState.status.shouldShowRationale
        }
    }

    @Suppress("DEPRECATION")
    fun checkDeepLinkSignIn(context: Context) {
        Objects.toString(intent.extras)
        // With no extras at all, the plain dashboard is opened and this activity closes.
        if (intent?.extras != null) {
            // The order of the checks decides the flag that is used. For example, an intent
            // carrying both mf_app_link and app_link is routed as mf_app_link.
            if (intent.getBooleanExtra("mf_app_link", false)) {
                startDashBoardActivity("mf_app_link", context)
            } else if (intent.getBooleanExtra("app_link", false)) {
                startDashBoardActivity("app_link", context)
            } else if (intent.getBooleanExtra(FROM_NOTIFICATION, false)) {
                // These extras are written onto this activity's own intent, so
                // startDashBoardActivity copies them into the dashboard intent along with every
                // other extra.
                intent.putExtra("SignedIn", true)
                intent.putExtra("loginActivityLive", true)
                intent.putExtra(FROM_NOTIFICATION, true)
                startDashBoardActivity(FROM_NOTIFICATION, context)
            } else {
                context.startActivity(Intent(context, FIDashboardActivity::class.java))
                finish()
            }
        } else {
            context.startActivity(Intent(context, FIDashboardActivity::class.java))
            finish()
        }
    }

    @Suppress("DEPRECATION")
    fun goBackAndLaunchDashboard(context: Context) {
        if (intent?.extras != null) {
            // When extras exist but lack FROM_NOTIFICATION, nothing happens.
            if (intent.hasExtra(FROM_NOTIFICATION)) {
                var fromIntent: Intent?
                fromIntent =
                    if (intent.getBooleanExtra(FROM_NOTIFICATION, false)) Intent()
                    else Intent(this, FIDashboardActivity::class.java)

                fromIntent.putExtra("SignedIn", true)
                fromIntent.putExtra("loginActivityLive", true)
                if (intent.getBooleanExtra(FROM_NOTIFICATION, false)) {
                    fromIntent.putExtra(FROM_NOTIFICATION, true)
                    setResult(Activity.RESULT_OK, fromIntent)
                    finish()
                } else {
                    // The dashboard's outcome is handled by startActivityForDashboard.
                    startActivityForDashboard.launch(fromIntent)
                }
            }
        } else {
            context.startActivity(Intent(context, FIDashboardActivity::class.java))
        }
    }

    private fun startDashBoardActivity(notificationKey: String, context: Context) {
        val startIntent = Intent(context, FIDashboardActivity::class.java)
        startIntent.putExtra(notificationKey, true)
        if (intent != null) {
            // The incoming extras are copied after the key is set. If the incoming intent already
            // holds the same key, its value overwrites the true set above.
            startIntent.putExtras(intent)
        }
        context.startActivity(startIntent)
        (context as? Activity)?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreference = Preferences.getInstance(applicationContext)
        // This is set on every creation, before any screen is composed.
        sharedPreference?.setIsOnBoardingShown(true)
        OBDataStore.setPostLogin(intent.getBooleanExtra(IS_POST_LOGIN, false))

        setContent {
            FIOnBoardingTheme {
                val systemUiController = rememberSystemUiController()
                SideEffect {
                    systemUiController.setStatusBarColor(Color.White)
                }

                // POST_NOTIFICATIONS is a runtime permission only from API 33, which matches the
                // RequiresApi on RequestPermissionScreen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    RequestPermissionScreen(requestPermission = requestPermission)
                }
                FIOnboardNavHost(processIntent())
            }
        }
    }

    private val startActivityForDashboard =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityForResult ->
            val resultCode = activityForResult.resultCode
            // A cancelled dashboard closes onboarding too. RESULT_LOGOUT keeps this screen and
            // clears the handled-intent preference. Any other code is ignored.
            if (resultCode == RESULT_CANCELED) {
                finish()
            } else if (resultCode == RESULT_LOGOUT) {
                sharedPreference?.setHandledIntent(false)
            }
        }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without this, processIntent and the routing methods would keep reading the intent from
        // the first launch.
        setIntent(intent)
    }

    /**
     * These are the keys under which callers put flags and values into the intent extras.
     */
    companion object {
        const val IS_POST_LOGIN = "PostLogin"
        const val IS_EQ_RE_KYC = "IsRekyc"
        const val IS_MF_RE_KYC = "IsMFRekyc"
        const val EQ_RE_KYC_MOBILE = "mfReKYCMobile"
        const val MF_RE_KYC_EMAIL = "mfReKYCEmail"
        const val INVESTOR_ID = "InvestorID"
    }
}
