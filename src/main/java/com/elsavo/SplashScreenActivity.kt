/*
 * Shows a splash (animation or static image), routes launch intents such as browser links,
 * shortcuts, push deep links, notifications and implicit URIs, and otherwise waits before a root
 * check that leads to OnboardActivity. onCreate starts SDKs, reads remote config and calls
 * processIntents first; a true result skips inflating the layout and the rest of setup. The move
 * past the splash comes from the animation-end listener in loadGif, the FIA-flavor CountDownTimer
 * in onStart, or a tap on screenLayout, and each leads to checkRootedDevice. The first two run the
 * check only while the context field is non-null, which holds from the end of onCreate until
 * onStop or onDestroy. The install referrer is read on a background executor only when no referral
 * data is stored, and retryConnection retries it on the main looper.
 */
package com.elsavo

import android.animation.Animator
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.databinding.ActivitySplashScreenBinding
import com.elsavo.databinding.DialogRootedDeviceBinding
import com.elsavo.equity.service.AppLinkAction
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.mutualfund.delegation.DeeplinkDelegation
import com.elsavo.mutualfund.delegation.DeeplinkDelegationImplementation
import com.elsavo.mutualfund.utils.FIShortCutsUtils
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.push.BO.Hooks
import com.elsavo.push.NotificationActivity
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.util.isFundsindiadomain
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Preferences
import com.elsavo.utils.Utils
import com.elsavo.utils.global.StringUtils
import com.google.android.gms.analytics.CampaignTrackingReceiver
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.InstallStatus
import com.google.firebase.appindexing.Action
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.builders.Actions
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.singular.sdk.Singular
import com.singular.sdk.SingularConfig

import java.io.Serializable
import java.util.concurrent.Executors

/**
 * Splash screen activity of the application
 */

class SplashScreenActivity : Hilt_SplashScreenActivity() {
    /**
     * Set to true from the Play Core success listener, which runs some time later, once an update
     * reports InstallStatus.DOWNLOADED. It starts false for each activity instance.
     */
    private var isAppUpdateDownloaded = false
    /**
     * Kept in a field so onDestroy can dismiss it if it is still showing.
     */
    private var rootedDialog: RootedDialog? = null
    /**
     * Created only in onStart for the FIA flavor. A tap on the splash and onDestroy both cancel
     * it.
     */
    private var timer: CountDownTimer? = null

    /**
     * Stays null if reading the application's remote config throws in onCreate; loadGif then falls
     * back to the static image.
     */
    private var remoteConfig: FirebaseRemoteConfig? = null
    private val viewModel: SplashViewModel by viewModels()

    /**
     * Works as a liveness flag: it is set to this at the end of onCreate and cleared in onStop and
     * onDestroy. Timer and animation callbacks skip the root check while it is null.
     */
    private var context: Context? = null
    /**
     * Null until it is inflated in onCreate and again after onDestroy. All view access uses safe
     * calls, so an early return or a failed inflation leaves the views untouched.
     */
    private var viewBinding: ActivitySplashScreenBinding? = null


    /**
     * Built lazily, so only launches that actually route a link create the delegation.
     */
    private val deeplinkDelegation: DeeplinkDelegation by lazy {
        DeeplinkDelegationImplementation(this@SplashScreenActivity)
    }

    /**
     * Asks Play Core for the current update info and only records, through isAppUpdateDownloaded,
     * whether an update is already downloaded; it does not block or start any install.
     */
    private fun checkAppUpdateDownload() {
        // Creates instance of the manager.
        val appUpdateManager = AppUpdateManagerFactory.create(this)

        // Task that delivers the current update info.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Remembers whether an update has already been downloaded.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                isAppUpdateDownloaded = true
            }
        }
    }

    /**
     * Reads the install referrer when no referral data is stored yet
     */
    private fun checkInstallReferrer() {
        // Once trackReferrerAttributes has stored a non-empty referrer, later launches return here
        // and never contact the referrer service again.
        val referralData = Preferences.getInstance(context).referralData
        if (referralData.isNotEmpty()) {
            return
        }
        // The client is built and its connection started on a fresh single-thread executor, off
        // the main thread; the results arrive later through the listener.
        Executors.newSingleThreadExecutor().execute {
            referrerClient = InstallReferrerClient.newBuilder(this).build()
            // The connection is skipped if the activity finished in the meantime, but
            // referrerClient is still assigned, so onDestroy can end it.
            if (!Utils.isFinished(this)) {
                referrerClient?.let { getInstallReferrerFromClient(it) }
            }
        }
    }

    /**
     * Stores the rooted flag in Preferences in every branch. A rooted device with the test still
     * required shows RootedDialog and waits for one of its buttons; every other case goes straight
     * to startNextActivity.
     */
    private fun checkRootedDevice() {
        if (Preferences.getInstance(context).isRootTestNeed) {
            if (Utils.isDeviceRooted()) {
                Preferences.getInstance(context).setIsRooted(true)
                rootedDialog = RootedDialog(this@SplashScreenActivity)
                if (!Utils.isFinished(this@SplashScreenActivity)) {
                    // Showing the dialog must happen on the UI thread; runOnUiThread runs the
                    // block at once when the caller is already on it, and the finished check is
                    // repeated in case the activity ended before it ran.
                    runOnUiThread {
                        if (!Utils.isFinished(this)) {
                            val dialog = rootedDialog
                            if (dialog != null && !dialog.isShowing) {
                                rootedDialog?.show()
                                addToDialogDismisser(rootedDialog)
                            }
                        }
                    }
                }
            } else {
                Preferences.getInstance(context).setIsRooted(false)
                startNextActivity()
            }
        } else {
            Preferences.getInstance(context).setIsRooted(false)
            startNextActivity()
        }
    }

    /**
     * Builds a new Action on each access, so onStart and onStop pass separate objects with the
     * same content to start and end.
     */
    private val action: Action
        get() {
            return Actions.newView("SplashScreen Page", "android-app://com.elsavo/http/host/path")
        }

    /**
     * A dialog that cannot be cancelled and offers two choices. Continue turns off future root
     * checks and moves on to the next screen. Quit keeps the check required and finishes the
     * splash with RESULT_CANCELED.
     */
    inner class RootedDialog(private val activity: Activity) :
        AppCompatDialog(
            activity
        ) {

        init {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Together with the next line, this means neither the back key nor an outside touch
            // can bypass the two buttons.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            try {
                val binding = DialogRootedDeviceBinding.inflate(layoutInflater)
                setContentView(binding.root)
                binding.btnContinue.setOnClickListener {
                    if (!Utils.isFinished(activity) && isShowing) {
                        dismiss()
                    }
                    // With the flag false, later launches take the outer else branch of
                    // checkRootedDevice and skip the root detection entirely.
                    Preferences.getInstance(
                        activity
                    ).setRootTestNeed(false)
                    this@SplashScreenActivity.startNextActivity()
                }
                binding.btnQuit.setOnClickListener {
                    if (!Utils.isFinished(activity) && isShowing) {
                        dismiss()
                    }
                    // Keeps the test required, so the next launch on this device shows the dialog
                    // again.
                    Preferences.getInstance(activity).setRootTestNeed(true)
                    this@SplashScreenActivity.setResult(Activity.RESULT_CANCELED)
                    this@SplashScreenActivity.finish()
                }
            } catch (e: Exception) {
                e.message
            }
        }
    }

    /**
     * Connects to the install referrer service and tracks the received referrer
     */
    private fun getInstallReferrerFromClient(referrerClient: InstallReferrerClient) {
        // When the response is OK and the client is ready, it reads the referrer string and hands
        // it to trackInstallReferrer. A referrer containing "listing" is also logged as a
        // CleverTap campaign event. The endConnection after the when runs for every response code,
        // including codes not listed.
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        try {
                            if (referrerClient.isReady) {
                                val referrer =
                                    referrerClient.installReferrer.installReferrer
                                trackInstallReferrer(referrer)
                                if (referrer.contains("listing")) {
                                    MFAnalytics.logEventsForCleverTapAnalytics(
                                        CleverTapEventType.FICampaignEvents(
                                            referrer
                                        )
                                    )
                                }
                            }
                        } catch (e: RemoteException) {
                            EquityLogger.logHandledException(e)
                        } catch (e: Exception) {
                            EquityLogger.logHandledException(e)
                        }
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        EquityLogger.d(Tag, "Feature not supported on the current Play Store app.")
                        referrerClient.endConnection()
                    }
                    // Schedules a new client about 3 seconds later through retryConnection.
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        EquityLogger.d(Tag, "Service unavailable, retrying...")
                        referrerClient.endConnection()
                        retryConnection()
                    }
                    InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR,
                    -1,
                    InstallReferrerClient.InstallReferrerResponse.PERMISSION_ERROR -> {
                        EquityLogger.d(Tag, "InstallReferrerClient error: $responseCode")
                        referrerClient.endConnection()
                    }
                }
                // Reached after each branch, including OK, so the connection is closed once the
                // single referrer read is done.
                referrerClient.endConnection()
            }

            // While the activity is alive, a service disconnect schedules a reconnect; once it has
            // finished, the client is closed instead.
            override fun onInstallReferrerServiceDisconnected() {
                EquityLogger.d(
                    Tag,
                    "getInstallReferrerFromClient- onInstallReferrerServiceDisconnected"
                )
                if (!Utils.isFinished(this@SplashScreenActivity)) {
                    retryConnection()
                } else {
                    referrerClient.endConnection()
                }
            }
        })
    }

    /**
     * Opens the notifications list with the extras of the given intent
     */
    private fun gotoNotificationsList(intent: Intent?) {
        // Does nothing for a null intent. Otherwise it forwards all extras, plus
        // NotificationsList=true, to NotificationActivity, and finishAffinity closes this task's
        // activities of the same affinity.
        intent?.let {
            val intentNotification = Intent(this, NotificationActivity::class.java)
            intentNotification.putExtra("NotificationsList", true)
            intentNotification.putExtras(it)
            startActivity(intentNotification)
            finishAffinity()
        }
    }

    /**
     * Handles redirection of the deep link coming from outside the app
     */
    private fun handleImplicitDeepLink(): Boolean {
        // Matches substrings of the URI path in order, and the first match wins. For example,
        // "/mf/equity-fund" contains "equity" and goes to gotoEquity, not to the mutual fund
        // branch. It returns true even when there is no data URI or path, and returns false only
        // after an exception, having already called startNextActivity.
        try {
            val uri = intent?.data
            uri?.let {
                it.path?.let { path ->
                    when {
                        path.contains("equity") -> {
                            deeplinkDelegation.gotoEquity(it)
                        }
                        path.contains("mf") -> {
                            // The first callback redirects inside the app to the mutual fund
                            // screen and the second opens the link in a browser;
                            // processLinkAndRedirect decides which one runs.
                            deeplinkDelegation.processLinkAndRedirect(
                                it,
                                { _ -> deeplinkDelegation.mutualFundRedirection(it) },
                                { _ -> deeplinkDelegation.openWebBrowser(it.toString()) }
                            )
                        }
                        (path.contains("content/jsp/IPO/IPOIssues.do") || path.contains("content/jsp/IPO/Ipo.do")) -> {
                            deeplinkDelegation.gotoIPO(it)
                        }
                        path.contains("nominee") -> {
                            deeplinkDelegation.gotoNomineeActivity(it)
                        }
                        else -> {
                            // Any other path opens the full URI string in a browser.
                            deeplinkDelegation.openWebBrowser(it.toString())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
            startNextActivity()
            return false
        }
        return true
    }

    /**
     * Shortcut launches pass their extras to NotificationActivity unchanged, and the splash task
     * is closed.
     */
    private fun handleShortCutRedirection(extras: Bundle) {
        val intentForNotification = Intent(this, NotificationActivity::class.java)
        intentForNotification.putExtras(extras)
        startActivity(intentForNotification)
        finishAffinity()
    }

    /**
     * Hides the system bars of the given window
     */
    private fun hideSystemUI(window: Window) {
        // Lets content draw behind the system bars; this compat path serves API levels below R and
        // the cases where the window has lost focus.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Does nothing before inflation or when the layout has no screenLayout, because the
        // controller needs that view.
        viewBinding?.let { binding ->
            binding.screenLayout?.let {
                WindowInsetsControllerCompat(window, it).let { controller ->
                    controller.hide(WindowInsetsCompat.Type.systemBars())
                    // Swiping shows the bars briefly, and they hide again afterwards.
                    controller.systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }
        }
    }

    /**
     * for starting singular SDK
     */
    private fun initSingularSDK() {
        val config = SingularConfig(
            "YOUR_SINGULAR_API_KEY",
            "YOUR_SINGULAR_SECRET"
        )
        // Init failures are swallowed so that the splash still proceeds without attribution.
        try {
            Singular.init(applicationContext, config)
        } catch (ex: Exception) {
            ex.message
        }
    }

    /**
     * Sets views for Splash Screen
     */
    private fun initViews() {
        // Picks the animation asset by app flavor from a string resource and starts it at once,
        // regardless of the remote-config flag that loadGif checks later.
        viewBinding?.let { binding ->
            binding.lottie?.let { animationView ->

                if (Utils.isFIAFlavor()) {
                    animationView.setAnimation(getString(R.string.fipsplash))
                } else {
                    animationView.setAnimation(getString(R.string.json_splash))
                }

                animationView.playAnimation()
            }
        }
    }


    /**
     * The remote-config boolean "and_show_splash_animation" decides between the animation and the
     * static image, and a null config or a false value gives the static image. Only the true
     * branch attaches the end listener that runs the root check, so on the static-image path the
     * tap handler from onCreate is what moves on.
     */
    private fun loadGif() {
        remoteConfig?.let { config ->
            if (config.getBoolean("and_show_splash_animation")) {
                viewBinding?.let { binding ->
                    binding.lottie?.playAnimation()
                }
                // The fallback after ?: is taken when either the binding or its lottie view is
                // null, because the inner let then yields null.
                viewBinding?.let { binding ->
                    binding.lottie?.let { animationView ->

                        animationView.addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            // Re-enables taps and runs the root check only while context is
                            // non-null, that is, after onCreate and before onStop.
                            override fun onAnimationEnd(animation: Animator) {
                                val binding = viewBinding
                                binding?.screenLayout?.let {
                                    it.isClickable = true
                                }

                                if (context != null) {
                                    checkRootedDevice()
                                }
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }
                        })
                    }
                } ?: run {
                    showStaticSplashImage()
                }

            } else {
                showStaticSplashImage()
            }
        } ?: run {
            showStaticSplashImage()
        }
    }

    /**
     * Redirects according to the extras of the launch intent: browser links, shortcuts,
     * push deep links, notifications and implicit deep links.
     */
    private fun processIntents(): Boolean {
        // Returns true once it has handed the launch off, which makes onCreate stop early. It
        // returns false when there are no extras, and also in the notifications-list and
        // implicit-link branches, so onCreate goes on with its setup after those.
        intent?.extras?.let { extras ->

            var finalClickPath = extras.getString("type")
            if (finalClickPath == null) {
                finalClickPath = intent?.extras?.getString("clickDeepLinkPath")
            }

            // An empty path counts as "not a push deep link", so the notification and
            // implicit-link branch handles it.
            val isFromDeepLinkPush =
                finalClickPath != null && finalClickPath.isNotEmpty()

            // browserURL wins over every other extra. A URL with an "equity" segment goes into the
            // app, anything else opens in a browser, and both return true.
            if (extras.getString(BROWSER_URL) != null) {
                extras.getString(BROWSER_URL)?.let { url ->
                    val finalPath = AppLinkAction.convertStringUrlToURI(url)
                    if (AppLinkAction.hasSegment(finalPath, "equity")) {
                        deeplinkDelegation.gotoEquity(finalPath)
                        return true
                    }
                }
                extras.getString(BROWSER_URL)?.let {
                    deeplinkDelegation.openWebBrowser(it)
                }
                return true
            } else if (extras.getString("keyShortcutId") != null) {
                handleShortCutRedirection(extras)
                return true
            } else if (isFromDeepLinkPush) {
                try {
                    if (finalClickPath != null) {
                        val uriString: String
                        uriString = finalClickPath.toString()

                        // Links outside the app's own domain open externally, and
                        // NotificationActivity is not started.
                        if (!isFundsindiadomain(uriString)) {
                            deeplinkDelegation.openWebBrowser(finalClickPath)
                            return true
                        }
                        // Replaces the activity's intent. Later extras go onto this new one, and
                        // startActivity below launches it in every branch, including after a
                        // delegation call.
                        intent = Intent(this, NotificationActivity::class.java)

                        if (uriString.contains("equity")) {
                            deeplinkDelegation.gotoEquity(AppLinkAction.convertStringUrlToURI(uriString))
                        } else if (uriString.contains("mf")) {
                            val uri = AppLinkAction.convertStringUrlToURI(uriString)
                            deeplinkDelegation.processLinkAndRedirect(
                                uri,
                                { _ -> deeplinkDelegation.mutualFundRedirection(uri) },
                                { _ -> deeplinkDelegation.openWebBrowser(uri.toString()) }
                            )
                        } else if (uriString.contains("content/jsp/IPO/IPOIssues.do") ||
                            uriString.contains("content/jsp/IPO/Ipo.do")
                        ) {
                            deeplinkDelegation.gotoIPO(AppLinkAction.convertStringUrlToURI(uriString))
                        } else {
                            intent.putExtra("notification_deep_link", true)

                            // For example, type "5" yields 5. When "type" is missing, "" + null
                            // gives "null", parseInt throws NumberFormatException, and the outer
                            // catch sends the user to startNextActivity.
                            intent.putExtra(
                                "notification_deep_type",
                                Integer.parseInt("" + extras.get("type"))
                            )
                        }
                    }
                    // The "data" extra's toString is parsed by Gson into Hooks.CustomData. A parse
                    // failure is only printed, and NotificationActivity still starts without that
                    // extra.
                    if (extras.get(DATA) != null &&
                        extras.get(DATA) is Serializable
                    ) {
                        try {
                            val gson = Gson()
                            val jsonData = extras.get(DATA)
                            val customData =
                                gson.fromJson(jsonData?.toString(), Hooks.CustomData::class.java)
                            intent.putExtra("notification_deep_data", customData)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    startActivity(intent)
                    finishAffinity()
                } catch (ex: Exception) {
                    startNextActivity()
                }
                return true
            } else {
                // A "messageId" extra opens the notifications list; otherwise the launch URI, if
                // any, is routed as an implicit deep link.
                if (extras.get("messageId") != null) {
                    gotoNotificationsList(intent)
                } else {
                    handleImplicitDeepLink()
                }
            }
        }
        return false
    }


    /**
     * After 3000 ms on the main looper it builds a fresh client and stores it in referrerClient,
     * so onDestroy ends the newest one. Every SERVICE_UNAVAILABLE or disconnect callback schedules
     * another such attempt.
     */
    fun retryConnection() {
        Handler(Looper.getMainLooper()).postDelayed({
            val client = InstallReferrerClient.newBuilder(this).build()
            referrerClient = client
            client?.let { getInstallReferrerFromClient(it) }
        }, 3000)
    }

    /**
     * Cancelling the timer first stops onFinish from running the root check on a destroyed
     * activity. Failures from dismiss or endConnection are ignored, and the binding and context
     * are cleared after super.
     */
    override fun onDestroy() {
        if (timer != null) {
            timer!!.cancel()
        }
        try {
            if (rootedDialog != null && rootedDialog!!.isShowing) {
                rootedDialog!!.dismiss()
            }
            if (referrerClient != null) {
                referrerClient!!.endConnection()
            }
        } catch (ignored: Exception) {
        }
        super.onDestroy()
        viewBinding = null
        context = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // processIntents reads the activity's own intent, so the new one replaces it first.
        setIntent(intent)
        // The Boolean result is ignored here; a new intent whose extras match no route leaves the
        // splash where it is.
        processIntents()
    }

    /**
     * The non-FIA flavor relies on the remote-config animation and resets the launcher icon. The
     * FIA flavor runs a 2200 ms timer with 1000 ms ticks that keeps screenLayout unclickable until
     * onFinish, and a new timer starts on each onStart.
     */
    override fun onStart() {
        super.onStart()
        FirebaseUserActions.getInstance(this).start(action)

        if (!Utils.isFIAFlavor()) {
            loadGif()
            setDefaultIcon()
        } else {
            timer = object : CountDownTimer(DURATION_SPLASH.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    viewBinding?.let { binding ->
                        binding.screenLayout.let {
                            it.isClickable = false
                        }

                    }
                }

                override fun onFinish() {
                    viewBinding?.let { binding ->
                        binding.screenLayout.let {
                            it.isClickable = true
                        }

                    }

                    if (context != null) {
                        checkRootedDevice()
                    }
                }
            }
            timer?.start()
        }
    }

    /**
     * After this, a timer or animation that ends while the activity is stopped no longer triggers
     * the root check.
     */
    override fun onStop() {
        FirebaseUserActions.getInstance(this).end(action)
        super.onStop()
        context = null
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // With focus on API R and above, the platform controller hides the status and navigation
        // bars; losing focus or an older API level goes through the compat path instead.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = window.insetsController
            window.setDecorFitsSystemWindows(false)
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                windowInsetsController.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            hideSystemUI(window)
        }
    }

    /**
     * Holds the most recent client. It is written from the executor thread and from the main
     * looper.
     */
    private var referrerClient: InstallReferrerClient? = null

    /**
     * OnboardActivity starts only if the activity has not finished, but finish() always runs, so a
     * repeated call just finishes again.
     */
    fun startNextActivity() {
        if (!Utils.isFinished(this)) {
            Preferences.getInstance(this)
            startActivity(Intent(this, OnboardActivity::class.java))
        }
        finish()
    }

    /**
     * Implementation of splash screen
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // SDK setup, the view model request, the update check and preference writes all happen
        // before intent routing. Layout inflation comes after it, so a launch that is routed
        // elsewhere never inflates the splash.
        super.onCreate(savedInstanceState)

        // Initialises Microsoft Clarity
        val config = ClarityConfig("YOUR_CLARITY_PROJECT_ID")
        Clarity.initialize(applicationContext, config)
        initSingularSDK()
        viewModel.getSSOHealthProviders()

        checkAppUpdateDownload()

        val preferences = Preferences.getInstance(this)
        // Reset to false on each creation of this activity.
        preferences.isHandledIntent = false
        MFAnalytics.logEventsForAnalytics("APP_OPEN")
        // Creates the mutual fund shortcut once: after the first run the stored
        // "mutualFundShortType" skips it. "bothFundShortType" and the FIA flavor also skip it.
        if (preferences.getShortCutType() != "mutualFundShortType" &&
            preferences.getShortCutType() != "bothFundShortType" &&
            !Utils.isFIAFlavor()
        ) {
            val fIShortCutsUtils = FIShortCutsUtils()
            fIShortCutsUtils.createMutualFundShortcut(this.applicationContext)
            preferences.setShortCutType("mutualFundShortType")
        }

        try {
            remoteConfig = MyApplication.getInstance().firebaseRemoteConfig
        } catch (ex: Throwable) {
            CrashlyticsUtils.logHandledException(ex)
        }

        if (processIntents()) {
            return
        }

        // A launcher tap while the app already has a task finishes this extra instance, so the
        // user returns to the existing task instead of a new splash.
        if (!isTaskRoot && intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action == Intent.ACTION_MAIN) {
            finish()
            return
        }

        try {
            viewBinding = ActivitySplashScreenBinding.inflate(layoutInflater)
            setContentView(viewBinding?.root)
        } catch (ex: Exception) {
            // Only failures whose message mentions "webview" finish the activity; other inflation
            // errors continue with a null binding.
            if (ex.message != null && ex.message.toString().contains("webview")) {
                finish()
            }
        }

        // Set only after routing and inflation, which is what enables the timer and animation
        // callbacks to run the root check.
        context = this

        checkInstallReferrer()
        setFullscreen()
        mAnalyticsMngr.trackScreen(this, "SplashScreen")
        mAnalyticsMngr.logEvent("SplashScreen")
        initViews()
        Utils.initNotificationChannels(context)

        // A tap cancels any FIA timer and runs the root check at once, without the context check
        // the callbacks use.
        viewBinding?.let { binding ->
            binding.screenLayout?.let {
                // Tapping the splash skips the remaining wait
                it.setOnClickListener {
                    timer?.cancel()
                    checkRootedDevice()
                }
            }
        }

        Utils.getAppVersion()
        try {
            // Subscribes to the topic named by the default notification channel resource and
            // leaves "FI-User"; messaging errors are ignored so the launch goes on.
            FirebaseMessaging.getInstance()
                .subscribeToTopic(getString(R.string.default_notification_channel_id))
            FirebaseMessaging.getInstance().unsubscribeFromTopic("FI-User")
        } catch (ignored: Exception) {
        }
    }

    /**
     * On API P and above the window may draw into short-edge display cutouts. On API R and above
     * the bars are hidden directly, and older versions use hideSystemUI. onWindowFocusChanged
     * repeats the bar hiding each time the window gains focus.
     */
    private fun setFullscreen() {
        window?.let { currentWindow ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                currentWindow.attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                currentWindow.setDecorFitsSystemWindows(false)

                val windowInsetsController = currentWindow.insetsController
                if (windowInsetsController != null) {
                    windowInsetsController.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    windowInsetsController.systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                hideSystemUI(currentWindow)
            }
        }

    }

    /**
     * Hides the Lottie view and shows the static image; when the binding is null it does nothing.
     */
    private fun showStaticSplashImage() {
        viewBinding?.let { binding ->
            binding.lottie?.let {
                it.gone()
            }
        }

        viewBinding?.let { binding ->
            binding.splashImage?.let {
                it.visible()
            }
        }
    }

    /**
     * Runs on the referrer listener's thread. It records the referrer to analytics and parses
     * non-empty values as a referral URL. It then posts to the main thread to store the referrer
     * and to pass CampaignTrackingReceiver a built INSTALL_REFERRER intent that carries it in the
     * "referrer" extra.
     */
    fun trackInstallReferrer(referrer: String) {
        EquityLogger.d(Tag, "trackInstallReferrer- $referrer")
        Utils.recordEventToAnalytics("referrerUrl", referrer)
        if (!StringUtils.isStringEmpty(referrer)) {
            MFUtils.parseReferralURL(this@SplashScreenActivity, referrer)
        }
        Handler(Looper.getMainLooper()).post {
            trackReferrerAttributes(referrer)
            val referrerIntent = Intent("com.android.vending.INSTALL_REFERRER")
            referrerIntent.putExtra("referrer", referrer)
            val receiver = CampaignTrackingReceiver()
            if (applicationContext != null) {
                receiver.onReceive(applicationContext, referrerIntent)
            }
        }
    }

    /**
     * Only a non-empty referrer is stored, so an empty result makes checkInstallReferrer ask again
     * on the next launch.
     */
    private fun trackReferrerAttributes(referrer: String) {
        EquityLogger.d(Tag, "track  ReferrerAttributes- Referral Code: $referrer")
        if (!StringUtils.isStringEmpty(referrer)) {
            Preferences.getInstance(applicationContext).referralData = referrer
        }
    }

    /**
     * Enables the default launcher component and disables the Diwali launcher alias
     */
    private fun setDefaultIcon() {
        // Enables the main launcher component and disables the alias component, so the launcher
        // shows the default entry. DONT_KILL_APP keeps the process running through the change, and
        // this runs on every non-FIA onStart.
        packageManager.setComponentEnabledSetting(
            ComponentName(this, "com.elsavo.SplashScreenActivity"),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
        packageManager.setComponentEnabledSetting(
            ComponentName(this, DiwaliLauncherAlias::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * DURATION_SPLASH is the FIA timer length in milliseconds. DATA and BROWSER_URL are the extras
     * keys read by processIntents, and Tag labels the log lines.
     */
    companion object {
        const val Tag = "SplashScreen"
        const val DURATION_SPLASH = 2200
        const val DATA = "data"
        const val BROWSER_URL = "browserURL"
    }
}
