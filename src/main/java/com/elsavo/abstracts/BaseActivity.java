/*
 * Connects each activity to the application-wide session timer, the logout listeners and
 * analytics, and owns one lazily built progress dialog plus a DialogDismisser that closes tracked
 * dialogs in onDestroy. onCreate must run before doLogout, the session-timeout alert or
 * getUserId_2, because it creates the view model and the LoginErrorDialog they use. A session
 * expiry arrives in onSessionLogout: in the foreground it shows a timeout alert at once, and
 * otherwise it sets a force-logout flag that onResume turns into a device-lock prompt through
 * activityResultLauncher. OnboardActivity and SplashScreenActivity are exempt from starting the
 * timer, interaction reporting and forced logout. Methods that may be called off the UI thread
 * post their work with runOnUiThread, mostly as BaseActivityMessageRunnable or
 * BaseActivityStepRunnable step codes.
 */
package com.elsavo.abstracts;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fiadvisor.R;
import com.elsavo.FIMainActivity;
import com.elsavo.MyApplication;
import com.elsavo.OnboardActivity;
import com.elsavo.SplashScreenActivity;
import com.elsavo.analytics.AnalyticsManager;
import com.elsavo.customviews.LoginErrorDialog;
import com.elsavo.dashboard.NewDashboardViewModel;
import com.elsavo.dashboard.source.localdatasource.FIDataStore;
import com.elsavo.equity.scenes.common.EQPreferencesManager;
import com.elsavo.mutualfund.utils.FIShortCutsUtils;
import com.elsavo.session_timeout.LogoutListener;
import com.elsavo.utils.CrashlyticsUtils;
import com.elsavo.utils.DialogDismisser;
import com.elsavo.utils.Preferences;
import com.elsavo.utils.Utils;

import java.util.Timer;

public abstract class BaseActivity extends FIMainActivity implements ActivityCompat.OnRequestPermissionsResultCallback, LogoutListener {
    public static final String TAG = "BaseActivity";
    protected final String FROM_NOTIFICATION = "from_notification";
    protected final String FROM_IAS = "from_ias";
    protected final String FROM_IAS_OTI_TAX = "from_ias_oti_tax";
    protected final String REFRESH_DASHBOARD_DATA = "refresh_dashboard_data";
    protected final String NOTIFICATION_DATA = "notification_data";
    protected final String NOTIFICATION_MESSAGE = "notification_message";
    protected final String NOTIFICATION_IMAGE = "notification_image";
    protected final int RESULT_LOGOUT = 1001;
    // Result of the device lock screen: a cancelled unlock logs out, a successful one dismisses the dialog.
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult activityResult) {
            int resultCode = activityResult.getResultCode();
            // 0 is Activity.RESULT_CANCELED and -1 is RESULT_OK. Any other result code leaves both
            // the dialog and the session as they are.
            if (resultCode == 0) {
                BaseActivity.this.doLogout();
            } else if (resultCode == -1) {
                Dialog dialog = BaseActivity.this.dialog;
                if (dialog != null && dialog.isShowing()) {
                    BaseActivity.this.dialog.dismiss();
                }
            }
        }
    });
    protected AnalyticsManager mAnalyticsMngr;
    private NewDashboardViewModel dashBoardViewModel;
    private Dialog dialog;
    /**
     * Collects the dialogs this activity shows, so that onDestroy can dismiss all of them at once.
     */
    private final DialogDismisser dialogDismisser = new DialogDismisser();
    /**
     * Stays null until onCreate builds it. The session-timeout alert shown by displayAlertMessage
     * relies on it being set.
     */
    private LoginErrorDialog loginErrorDialog = null;
    /**
     * Created on the first display by initProgress and reused afterwards. It stays null until the
     * progress dialog is first shown.
     */
    private ProgressDialog progress;

    private void disableAutofill() {
        try {
            // Only on API level 26 are the decor view and all its descendants excluded from
            // autofill; other levels keep the default. A failure here is logged as a handled
            // exception and not rethrown.
            if (Build.VERSION.SDK_INT == 26) {
                getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            }
        } catch (Exception e) {
            CrashlyticsUtils.logHandledException(e);
        }
    }

    private void initProgress() {
        // The null check keeps a single progress dialog per activity, so later calls reuse the
        // same title and message.
        if (this.progress == null) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            this.progress = progressDialog;
            progressDialog.setTitle("Loading");
            this.progress.setMessage("Please wait while your data is being fetched");
        }
    }

    private boolean isInstanceOfActivities() {
        // Used to exempt these two screens from the session timer, interaction reporting and
        // forced logout.
        return (this instanceof OnboardActivity) || (this instanceof SplashScreenActivity);
    }

    /**
     * Lets step 0 of BaseActivityStepRunnable reach the private displayProgress.
     */
    public static void showProgressNow(BaseActivity activity) {
        activity.displayProgress();
    }

    /**
     * Entry point for step 1 of BaseActivityMessageRunnable.
     */
    public static void showAlertMessageNow(BaseActivity activity, String message) {
        activity.displayAlertMessage(message);
    }

    private void displayProgress() {
        // Does nothing once the activity is finishing. The dialog is shown only if it is not
        // already visible, but it is passed to the dismisser on every call, whether shown or not.
        if (!Utils.isFinished(this)) {
            initProgress();
            Dialog progressDialog = this.progress;
            if (progressDialog != null && !progressDialog.isShowing()) {
                this.progress.show();
            }
            addToDialogDismisser(this.progress);
        }
    }

    private void displayAlertMessage(String message) {
        // Builds the session-timeout dialog with the given message. Its action runs doLogout; the
        // lambda returns null because the callback type expects a return value.
        loginErrorDialog.buildDialog(getString(R.string.session_timeout), message, false, () -> {
            doLogout();
            return null;
        }).show();
    }

    public static void setErrorFocus(EditText text) {
        // Shakes the field for 400 ms. It then makes the field focusable in touch mode so that
        // requestFocus works even after touch input.
        YoYo.with(Techniques.Shake).duration(400L).playOn(text);
        text.setFocusableInTouchMode(true);
        text.requestFocus();
    }

    public void addToDialogDismisser(Dialog dialog) {
        this.dialogDismisser.addDialog(dialog);
    }

    public void cancelSessionTimer() {
        Timer timer;
        // A cancelled java.util.Timer accepts no new tasks. Nothing happens when no timer has been
        // started.
        MyApplication myApplication = (MyApplication) getApplicationContext();
        if (myApplication != null && (timer = myApplication.getTimer()) != null) {
            timer.cancel();
        }
    }

    public void checkFinishAndAddDialogToDismisser(Context context, AlertDialog.Builder builder) {
        // Skips creating the dialog when the context is finishing. Otherwise it shows the dialog
        // and tracks it so onDestroy dismisses it.
        if (!Utils.isFinished(context)) {
            Dialog create = builder.create();
            create.show();
            addToDialogDismisser(create);
        }
    }

    public void doLogout() {
        // Clears the cached dashboard data. Outside the FIA flavor it also switches the launcher
        // shortcut to the mutual-fund one and removes the saved filtered watchlist. Any throwable
        // from this cleanup is swallowed, so the navigation to login and finish still run.
        try {
            FIDataStore.INSTANCE.clearFIDataStore();
            this.dashBoardViewModel.clearRepository();
            Preferences instance = Preferences.getInstance(this);
            // The stored shortcut type works as a once-only guard: after it becomes
            // mutualFundShortType, later logouts skip this block.
            if (!instance.getShortCutType().equals("mutualFundShortType") && !Utils.isFIAFlavor()) {
                new FIShortCutsUtils().createMutualFundShortcut(getApplicationContext());
                instance.setShortCutType("mutualFundShortType");
                EQPreferencesManager.INSTANCE.remove("filtered_watchlist");
            }
        } catch (Throwable th) {
            th.getMessage();
            getLocalClassName();
        }
        Utils.goToLoginAndClearActivityStack(this);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish plays the slide_in_left/slide_out_right transition, the reverse of the
        // animation in startActivity.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void forceSignOut() {
        // Ignored when the activity is already finishing or destroyed. On the UI thread it clears
        // FIDataStore and the force-logout preference, then opens login with a cleared stack;
        // OnboardActivity only finishes itself.
        if (!isFinishing() && !isDestroyed()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FIDataStore.INSTANCE.clearFIDataStore();
                    try {
                        Preferences.getInstance(BaseActivity.this.getApplicationContext()).clearForceLogout();
                    } catch (Throwable th) {
                        th.getMessage();
                        BaseActivity.this.getLocalClassName();
                    }
                    try {
                        if (!(BaseActivity.this instanceof OnboardActivity)) {
                            BaseActivity baseActivity = BaseActivity.this;
                            Utils.goToLoginAndClearActivityStack(baseActivity);
                            BaseActivity.this.finish();
                            return;
                        }
                        BaseActivity.this.finish();
                    } catch (Throwable th) {
                        th.getMessage();
                    }
                }
            });
        }
    }

    public ProgressDialog getProgress() {
        // Returns null until the progress dialog is first shown.
        ProgressDialog progressDialog = this.progress;
        if (progressDialog == null) {
            return null;
        }
        return progressDialog;
    }

    public Intent getSignedIntent(Intent intent) {
        // An existing SignedIn extra is kept. Otherwise this activity's own flag is copied, so the
        // signed-in state passes down a chain of screens.
        if (!intent.hasExtra("SignedIn")) {
            intent.putExtra("SignedIn", isSignedIn());
        }
        return intent;
    }

    public Integer getUserId_2() {
        // Valid only after onCreate has created the view model.
        return this.dashBoardViewModel.getUserId();
    }

    public void hideProgress() {
        // Posted to the UI thread so it can be called from any thread. The dialog is dismissed but
        // kept for reuse.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (BaseActivity.this.progress != null && BaseActivity.this.progress.isShowing()) {
                    BaseActivity.this.progress.dismiss();
                }
            }
        });
    }

    public boolean isSignedIn() {
        // Defaults to true when the launching intent carries no SignedIn extra.
        return getIntent().getBooleanExtra("SignedIn", true);
    }

    /**
     * Overload with the android:onClick signature, so a layout view can trigger Back.
     */
    public void onBackPressed(View view) {
        super.onBackPressed();
    }

    /**
     * No-op by default; subclasses override it.
     */
    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The application's shared AnalyticsManager is bound to this activity here and cleaned up
        // in onDestroy.
        AnalyticsManager analyticsManager = ((MyApplication) getApplicationContext()).getAnalyticsManager();
        this.mAnalyticsMngr = analyticsManager;
        analyticsManager.setActivityContext(this);
        // The view model and the LoginErrorDialog must exist before doLogout or a session-timeout
        // alert runs.
        this.dashBoardViewModel = new ViewModelProvider(this).get(NewDashboardViewModel.class);
        this.loginErrorDialog = new LoginErrorDialog(this);
        disableAutofill();
        MyApplication myApplication = (MyApplication) getApplicationContext();
        // Stays registered as a LogoutListener until onDestroy unregisters it.
        myApplication.registerLogoutListener(this);
        // A session is started only when no timer exists and this is not the onboarding or splash
        // screen, so screens opened while a timer exists don't start another one.
        if (myApplication.getTimer() == null && !isInstanceOfActivities()) {
            myApplication.startUserSession();
        }
    }

    @Override
    public void onDestroy() {
        // All tracked dialogs are dismissed before super.onDestroy, while the window still exists.
        this.dialogDismisser.dismissAll();
        hideProgress();
        this.mAnalyticsMngr.cleanUp();
        ((MyApplication) getApplicationContext()).unregisterLogoutListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Both the title item and the home (Up) button act as Back. The event still goes to super,
        // and super's result is returned.
        if (itemId != android.R.id.title) {
            switch (itemId) {
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
        } else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        // The progress dialog is hidden on pause, stop and destroy.
        hideProgress();
        super.onPause();
        MyApplication.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.onResume(this);
        // A force-logout flag set while the screen was in the background is consumed here. It is
        // cleared first, then the device lock is requested, and doLogout runs directly when no
        // secure lock is enabled.
        if (MyApplication.shouldForceLogout(this) && !isInstanceOfActivities()) {
            MyApplication.setShouldForceLogout(this, false);
            showDeviceLock(true);
        }
    }

    @Override
    public void onSessionLogout() {
        // In the foreground the flag is cleared and the timeout alert is shown at once. In the
        // background the flag is set so the next onResume handles it. Onboarding and splash
        // screens do neither.
        if (MyApplication.isForeground(this) && !isInstanceOfActivities()) {
            MyApplication.setShouldForceLogout(this, false);
            showAlertMessage(getString(R.string.session_timeout_des));
        } else if (!isInstanceOfActivities()) {
            MyApplication.setShouldForceLogout(this, true);
        }
    }

    @Override
    public void onStop() {
        Dialog dialog = this.dialog;
        // A dialog that is still showing when the screen stops sets the force-logout flag, so the
        // device-lock check repeats on the next resume.
        if (dialog != null && dialog.isShowing()) {
            MyApplication.setShouldForceLogout(this, true);
        }
        hideProgress();
        super.onStop();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Onboarding and splash screens don't report user interaction, which matches their
        // exemption from the session timer.
        if (!isInstanceOfActivities()) {
            ((MyApplication) getApplicationContext()).onUserInteraction();
        }
    }

    public void setActionbarTitle(String title, String screenName) {
        // Step 2 sets tv_activity_title on the UI thread. Screen tracking runs right away on the
        // calling thread and is skipped while analytics is unset.
        runOnUiThread(new BaseActivityMessageRunnable(this, title, 2));
        AnalyticsManager analyticsManager = this.mAnalyticsMngr;
        if (analyticsManager != null) {
            analyticsManager.trackScreen(this, screenName);
        }
    }

    public void setCancelable(boolean cancelable) {
        // Has no effect until a first showProgress has created the progress dialog.
        ProgressDialog progressDialog = this.progress;
        if (progressDialog != null) {
            progressDialog.setCancelable(cancelable);
        }
    }

    public void showLongToast(String message) {
        // Step 3 reaches the runnable's default branch, which calls Utils.showToast without the
        // finishing check that step 0 applies.
        runOnUiThread(new BaseActivityMessageRunnable(this, message, 3));
    }

    public void showProgress() {
        // Step 0 makes the runnable call displayProgress on the UI thread.
        runOnUiThread(new BaseActivityStepRunnable(this, 0));
    }

    public void showToast(String message) {
        // Skipped while the activity is finishing. Step 0 also drops a null message.
        if (!Utils.isFinished(this)) {
            runOnUiThread(new BaseActivityMessageRunnable(this, message, 0));
        }
    }

    private void showAlertMessage(String message) {
        // Step 1 shows the LoginErrorDialog session-timeout alert on the UI thread.
        runOnUiThread(new BaseActivityMessageRunnable(this, message, 1));
    }

    // Asks for the device lock when it is set and enabled; otherwise logs out if requested.
    private void showDeviceLock(boolean logoutWithoutLock) {
        runOnUiThread(() -> {
            // Needs both a secure keyguard and the app's phone-lock preference. The prompt intent
            // carries this screen's SignedIn flag, and its result arrives in
            // activityResultLauncher.
            boolean keyGuardSecure = Utils.isKeyGuardSecure(this);
            boolean phoneLockEnabled = Preferences.getInstance(this).isPhoneLockEnabled();
            if (keyGuardSecure && phoneLockEnabled) {
                Intent deviceLockIntent = Utils.getDeviceLockIntent(this,
                        getResources().getString(R.string.unlock_elsaVo_title),
                        getResources().getString(R.string.fi_phone_lock_message));
                activityResultLauncher.launch(getSignedIntent(deviceLockIntent));
            } else if (logoutWithoutLock) {
                doLogout();
            }
        });
    }

    public void setActionbarTitle(int titleResId, String screenName) {
        // Unlike the String overload, this sets the title on the calling thread, so it must be
        // called from the UI thread.
        TextView textView = (TextView) findViewById(R.id.tv_activity_title);
        if (textView != null) {
            textView.setText(titleResId);
        }
        AnalyticsManager analyticsManager = this.mAnalyticsMngr;
        if (analyticsManager != null) {
            analyticsManager.trackScreen(this, screenName);
        }
    }

    public void showToast(int messageResId) {
        if (!Utils.isFinished(this)) {
            // The string lookup and the toast both run on the UI thread. Exceptions are logged,
            // not thrown.
            runOnUiThread(() -> {
                try {
                    Utils.showToast(this, getString(messageResId));
                } catch (Exception e) {
                    CrashlyticsUtils.logHandledException(e);
                }
            });
        }
    }

    public void startActivity(Class<?> cls) {
        // Copies the SignedIn flag the same way getSignedIntent does, then plays the forward slide
        // that finish reverses.
        Intent intent = new Intent(this, cls);
        if (!intent.hasExtra("SignedIn")) {
            intent.putExtra("SignedIn", isSignedIn());
        }
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
