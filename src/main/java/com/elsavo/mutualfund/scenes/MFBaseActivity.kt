/*
 * Base activity that ties each screen into the app-wide session timeout. On create it registers
 * itself as logout listener and starts the application timer if none is running, and on destroy it
 * unregisters. A timeout in the foreground shows a dialog whose action logs out. A timeout in the
 * background sets a force-logout flag, and onResume consumes that flag by asking for a device
 * unlock. A cancelled unlock, or no secure lock at all, ends in doLogout. The class also owns a
 * shared non-cancelable progress dialog and can load remote config defaults.
 */
package com.elsavo.mutualfund.scenes

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.fiadvisor.R
import com.elsavo.FIMainActivity
import com.elsavo.MyApplication
import com.elsavo.customviews.CustomProgressDialog
import com.elsavo.customviews.LoginErrorDialog
import com.elsavo.dashboard.NewDashboardViewModel
import com.elsavo.session_timeout.LogoutListener
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.DialogDismisser
import com.elsavo.utils.Preferences
import com.elsavo.utils.Utils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

open class MFBaseActivity : FIMainActivity(), LogoutListener {
    private var progressDialog: CustomProgressDialog? = null
    private val dialogDismisser = DialogDismisser()
    private var loginErrorDialog: LoginErrorDialog? = null
    private var dashBoardViewModel: NewDashboardViewModel? = null
    var firebaseRemoteConfig: FirebaseRemoteConfig? = null
        private set
    /**
     * Request code that marks the device-unlock result so onActivityResult can tell it apart from
     * other results.
     */
    private val FINGERPRINT_VERIFICATION = 1241
    private fun addToDialogDismisser(dialog: Dialog) {
        dialogDismisser.addDialog(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginErrorDialog = LoginErrorDialog(this)
        initializeViewModel()
        startSessionTimeout()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a cancelled device-unlock prompt logs out. A successful unlock, or a result with
        // any other request code, gets only the superclass handling.
        if (resultCode == RESULT_CANCELED) {
            if (requestCode == FINGERPRINT_VERIFICATION) {
                doLogout()
            }
        }
    }

    /**
     * Unregisters from the application first so a later timeout is not delivered to this destroyed
     * activity. It then dismisses every dialog that showProgress registered.
     */
    override fun onDestroy() {
        (applicationContext as MyApplication).unregisterLogoutListener(this)
        super.onDestroy()
        progressDialog = null
        dialogDismisser.dismissAll()
    }

    override fun onPause() {
        super.onPause()
        MyApplication.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MyApplication.onResume(this)
        // The flag is set while backgrounded and cleared here before prompting, so one timeout
        // produces one unlock prompt rather than one on every resume.
        if (MyApplication.shouldForceLogout(this)) {
            MyApplication.setShouldForceLogout(this, false)
            showDeviceLock(true)
        }
    }

    override fun onSessionLogout() {
        if (MyApplication.isForeground(this)) {
            MyApplication.setShouldForceLogout(this, false)
            val message = getString(R.string.session_timeout_des)
            showAlertMessage(message)
        } else {
            MyApplication.setShouldForceLogout(this, true)
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        (applicationContext as MyApplication).onUserInteraction()
    }

    private fun startSessionTimeout() {
        try {
            val application: MyApplication = applicationContext as MyApplication
            application.registerLogoutListener(this)
            // The timer lives on the application, so only the first activity created starts the
            // session; later activities only register.
            if (application.timer == null) {
                application.startUserSession()
            }
        } catch (exception: java.lang.Exception) {
            CrashlyticsUtils.logHandledException(exception)
        }
    }

    private fun initializeViewModel() {
        dashBoardViewModel = ViewModelProvider(this).get(NewDashboardViewModel::class.java)
    }

    private fun showAlertMessage(message: String) {
        runOnUiThread(Runnable {
            if (loginErrorDialog == null) {
                return@Runnable
            }
            val title = getString(R.string.session_timeout)
            val dialog: Dialog? =
                loginErrorDialog?.buildDialog(title, message, false) { doLogout() }
            if (dialog != null) {
                loginErrorDialog?.show(dialog)
            }
        })
    }

    private fun showDeviceLock(doSessionTimeout: Boolean) {
        runOnUiThread(Runnable {
            // The unlock prompt appears only when the keyguard is secure and phone lock is enabled
            // in preferences. Otherwise a timeout logs out directly, and with doSessionTimeout
            // false nothing happens.
            val isSecure: Boolean = Utils.isKeyGuardSecure(this)
            val isPhoneLockEnabled: Boolean = Preferences.getInstance(this).isPhoneLockEnabled()
            if (isSecure && isPhoneLockEnabled) {
                val intent: Intent? = Utils.getDeviceLockIntent(
                    this,
                    this.getString(R.string.unlock_elsaVo_title),
                    this.getString(R.string.fi_phone_lock_message)
                )
                // The outcome returns to onActivityResult under FINGERPRINT_VERIFICATION.
                startActivityForResult(intent!!, FINGERPRINT_VERIFICATION)
            } else if (doSessionTimeout) {
                doLogout()
            }
        })
    }

    fun hideProgress() {
        // Both progress methods post to the UI thread, so callers on any thread can use them.
        MyApplication.runOnUiThread(Runnable {
            val dialog: Dialog? = progressDialog
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss()
            }
        })
    }

    fun showProgress() {
        MyApplication.runOnUiThread(Runnable {
            initProgress(this)
            val dialog: Dialog? = progressDialog
            // Skips showing when the dialog is already visible or the activity is finishing. Each
            // show registers the dialog so onDestroy dismisses it.
            if (dialog != null && dialog.isShowing() == false && Utils.isFinished(this) == false) {
                dialog.show()
                addToDialogDismisser(dialog)
            }
        })
    }

    /**
     * Builds the dialog once and reuses it afterwards; it cannot be dismissed by back press or an
     * outside touch.
     */
    private fun initProgress(activity: Activity) {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.buildDialog(activity)
            if (progressDialog != null) {
                progressDialog?.setCancelable(false)
                progressDialog?.setCanceledOnTouchOutside(false)
            }
        }
    }

    /**
     * Navigates to login, clears the dashboard repository, then finishes this activity.
     */
    internal fun doLogout() {
        Utils.goToLoginAndClearActivityStack(this)
        if (dashBoardViewModel != null) {
            dashBoardViewModel!!.clearRepository()
        }
        finish()
    }

    /**
     * Sets defaults from XML, then fetches and activates remote values asynchronously. Any
     * exception is printed and swallowed, so firebaseRemoteConfig may be set but not yet fetched.
     */
    open fun initFirebaseConfig() {
        try {
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            firebaseRemoteConfig?.setDefaultsAsync(R.xml.remote_config_defaults)
            firebaseRemoteConfig?.fetchAndActivate()
                ?.addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        val updated = task.result
                    }
                }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
