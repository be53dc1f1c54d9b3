/*
 * Hosts a web-based registration flow in a WebView, loading the URL from the launching Intent's
 * params extra and wiring page events back into native code. Page scripts call the
 * MyJavaScriptInterface methods through the "HTML" bridge to open the dashboard, start a UPI
 * payment, log out, store a password key or hand off to another activity. Callback reports load
 * errors, prompts on certificate errors, and pushes each finished page's URL back through that
 * same bridge. Downloads are built into the shared request field by the WebView's download
 * listener, then enqueued at once or after the storage grant arrives in
 * onRequestPermissionsResult. File uploads are shared with QuickRegChromeClient through mFilePath
 * and mCamMessage, which onActivityResult completes for request code 1.
 */
package com.elsavo.registration;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fiadvisor.R;
import com.elsavo.FIMainActivity;
import com.elsavo.MyApplication;
import com.elsavo.OnboardActivity;
import com.elsavo.customviews.CustomProgressDialog;
import com.elsavo.dashboard.source.localdatasource.FIDataStore;
import com.elsavo.dashboard.view.FIDashboardActivity;
import com.elsavo.databinding.ActivityQuickRegBinding;
import com.elsavo.login.LoginUtils;
import com.elsavo.mutualfund.utils.MFAnalytics;
import com.elsavo.registration.BO.SmartWebView;
import com.elsavo.scenes.upi.UPIIntentFlowBottomSheetDialogFragment;
import com.elsavo.scenes.upi.UPIIntentFlowResultInterface;
import com.elsavo.util.GoogleSignInUtil;
import com.elsavo.utils.CrashlyticsUtils;
import com.elsavo.utils.Preferences;
import com.elsavo.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickRegActivity extends FIMainActivity implements UPIIntentFlowResultInterface {

    static final String TAG = QuickRegActivity.class.getSimpleName();

    /**
     * Intent extra key that loadUrl reads to get the start URL.
     */
    public static final String PARAMS_KEY = "params";
    public static final String INVESTORTYPE_KEY = "investorType";
    public static final String PAN_KEY = "pan";
    public static final String DIGILOCKER_SDK_KEY = "DigilockerSDK";
    public static final String PLATFORM = "Platform=android";
    public static final String TOKEN_KEY = "token";

    private WebView mWebView;
    private AppCompatImageView imageView;
    private Context context;
    private DownloadManager downloadManager;
    /**
     * Pending download built by the download listener, kept so downloadFile can enqueue it later,
     * after a storage grant arrives; it is null until the first download, and downloadFile then
     * shows an error toast instead.
     */
    private DownloadManager.Request request;
    /**
     * Gates the second finish check in onUrlChange; it starts false.
     */
    private boolean isBackToLogin = false;
    /**
     * Shown from onCreate and dismissed in each onPageFinished; it stays null if building it
     * threw.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Certificate-error dialog, held so onDestroy can dismiss it if it is still showing.
     */
    private AlertDialog dialog;
    private Preferences sharedPreference;

    public QuickRegActivity(){}

    /**
     * Used only below Android Q. It enqueues at once when storage write is granted; otherwise it
     * asks with request code 101, and onRequestPermissionsResult calls downloadFile on a grant.
     */
    private void checkForPermissionAndDownload(){
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED){
            downloadFile();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }
    }

    // Checks location (1), storage (2) or camera (3) permission
    public boolean check_permission(int type) {
        // Each case compares the current grant with PERMISSION_GRANTED, so a denied permission
        // gives false, and so does any type other than 1 to 3.
        switch (type) {
            case 1:
                int location = PackageManager.PERMISSION_GRANTED;
                int fine_loc = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION");
                return fine_loc == location;
            case 2:
                int storage_write = PackageManager.PERMISSION_GRANTED;
                int storage_read = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return storage_read == storage_write;
            case 3:
                int camera = PackageManager.PERMISSION_GRANTED;
                int camera_access = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                return camera_access == camera;
        }
        return false;
    }

    /**
     * Called by QuickRegChromeClient before it opens the chooser, and it does not wait for an
     * answer. When both upload flags are on and both permissions are missing, it asks for both;
     * otherwise it asks only for the missing one whose flag is on. For example, with storage
     * granted and camera missing, only the third branch asks. Code 2 falls through to the
     * superclass in onRequestPermissionsResult.
     */
    public void get_file() {
        String camera_perm = Manifest.permission.CAMERA;
        String camera_external = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String[] perm_array = {camera_external, camera_perm};

        if (SmartWebView.MV_FUPLOAD && SmartWebView.MV_CAMUPLOAD && !check_permission(2) && !check_permission(3)) {
            //Ask the permissions
            ActivityCompat.requestPermissions(this, perm_array, 2);
        } else if (SmartWebView.MV_FUPLOAD && !check_permission(2)) {
            ActivityCompat.requestPermissions(this, new String[] {camera_external}, 2);
        } else if (SmartWebView.MV_CAMUPLOAD && !check_permission(3)) {
            ActivityCompat.requestPermissions(this, new String[] {camera_perm}, 2);
        }
    }

    // Create File Open Camera
    String mCamMessage;
    /**
     * mCamMessage holds the file: path that the camera intent writes to, and it is the result when
     * the camera returns no Intent data; mFileMessage is the single-Uri upload callback stored by
     * openFileChooser.
     */
    ValueCallback<Uri> mFileMessage;
    /**
     * Upload callback for the chooser that is open. onActivityResult answers it once and clears
     * it, and onShowFileChooser answers any stale one with null before replacing it.
     */
    ValueCallback<Uri[]> mFilePath;

    /**
     * Creates an empty .jpg temp file in the public Pictures directory for the camera to fill.
     * createTempFile adds a unique suffix, so two calls with the same stamp still give distinct
     * files. An IOException makes the chooser leave out the camera option.
     */
    final File create_image() throws IOException {
        String img_stamp = new  SimpleDateFormat("yyyy_mm_ss").format(new Date());
        String imageFileName = "file_" + img_stamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName,".jpg", storageDir);
    }

    // Return Activity
    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);

        // Request code 1 is the chooser started by QuickRegChromeClient.onShowFileChooser; other
        // codes are left to the superclass call above.
        if(reqCode == 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(
                    ContextCompat.getColor(context, R.color.colorPrimary));

            // Nothing is delivered when no upload is pending.
            if (mFilePath == null) {
                return;
            }
            Uri[] result = null;
            // A cancelled pick leaves result null, which tells the page that no file was chosen.
            // On success, a null Intent means the camera wrote to the mCamMessage file; otherwise
            // the picked content URI from the data string is used.
            if (resCode == RESULT_OK) {
                if (data == null) {
                    if (mCamMessage != null) {
                        result = new Uri[]{Uri.parse(mCamMessage)};
                    }
                } else {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        result = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            // Clearing the field after delivery means the WebView callback is never answered
            // twice.
            mFilePath.onReceiveValue(result);
            mFilePath = null;

        }
    }

    @Override
    public void upiTransactionResult(String data) {
        // Treats the result string from the UPI flow as a URL and loads it into the WebView.
        mWebView.loadUrl(data);
    }

    // Call JS
    public class MyJavaScriptInterface {
        MyJavaScriptInterface(){
        }

        @JavascriptInterface
        public void actionGotoDashboard(){
            MFAnalytics.logEventsForAnalytics("Event_Activated_App");
            redirectToDashboard();
        }

        @JavascriptInterface
        public void UPIPaymentRequest(final String upi_url) {
            // The static flag is set before the sheet is shown, so a second page call while it is
            // up does nothing.
            if (!UPIIntentFlowBottomSheetDialogFragment.isBottomSheetVisible) {
                UPIIntentFlowBottomSheetDialogFragment.isBottomSheetVisible = true;
                UPIIntentFlowBottomSheetDialogFragment upiIntentFlowBottomSheetDialogFragment =
                        UPIIntentFlowBottomSheetDialogFragment.newInstance(upi_url, 3);
                upiIntentFlowBottomSheetDialogFragment.show(getSupportFragmentManager(),
                        UPIIntentFlowBottomSheetDialogFragment.TAG);
            }
        }

        @JavascriptInterface
        public void logout(){
            // Result code 1001 reports the logout to a caller that started this activity for a
            // result. Local data, the logged-out flag and the Google session are cleared first;
            // then onboarding starts with clear-task flags, which remove every activity in the old
            // task.
            setResult(1001);
            FIDataStore.INSTANCE.clearFIDataStore();
            Preferences.getInstance(context).setLogOut(true);
            GoogleSignInUtil.INSTANCE.doGoogleSignOut(context);
            Intent intent = new Intent(context, OnboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void savePassword(String encryptedPassword){
            savePasswordToPreference(encryptedPassword);
        }

        @JavascriptInterface
        public void onUrlChange(String url) {
            // Called by the script that onPageFinished injects, with the URL the page reports. An
            // exact match on the sign-in page finishes the activity. A URL that only contains the
            // sign-in-with-form-values path also finishes it, but only while isBackToLogin is
            // true.
            String html_patten = "registration/signin";
            String findstring = "https://www.investing.example/" + html_patten;
            if (findstring.equals(url)) {
                finish();
            }
            String back_to_schemes = "registration/signin?signInFormValues";
            if(url.contains(back_to_schemes)&&isBackToLogin)
            {
                finish();
            }
        }

        @JavascriptInterface
        public void recordEvent(String event_name,String event_value){
            // Every event goes to analytics. Only the named event carries JSON, with a required
            // kid and an optional token and email that default to empty strings. A missing kid or
            // malformed JSON raises JSONException, which is rethrown unchecked on the bridge
            // thread.
            Utils.recordEventToAnalytics(event_name,event_value);
            if(event_name.equals("torvenor_params")) {
                try {
                    JSONObject obj = new JSONObject(event_value);
                    String kid = obj.getString("kid");
                    String token = "";
                    String email = "";
                    if (obj.has("token")) {
                        token = obj.getString("token");
                    }
                    if (obj.has("email")) {
                        email = obj.getString("email");
                    }
                    // finish only marks the activity to close, so the following startActivity
                    // still launches from this context with the three extras.
                    finish();
                    startActivity(new Intent(QuickRegActivity.this, DigiLockerActivity.class)
                            .putExtra("kid", kid)
                            .putExtra("token", token)
                            .putExtra("email", email));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }

    }

    /**
     * Returns false on the first permission that is not granted; a null context, a null array or
     * an empty array all give true.
     */
    public static boolean hasPermissions(Context context, String...  permissions) {

        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Shows the dialog only while Utils.isFinished reports the activity as not finished;
     * progressDialog must already be built.
     */
    public static void showProgressDialog(QuickRegActivity activity) {
        if (!Utils.isFinished(activity)) {
            activity.progressDialog.show();
        }
    }


    // WebViewClient Events
    public class Callback extends WebViewClient {

        private Callback() {

        }

        /**
         * Both overloads return false, so every navigation, including one to another host, stays
         * inside this WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Both error overloads only show a toast; this one is annotated for API 23 and up, and
            // the older one covers earlier versions.
            Utils.showToast(QuickRegActivity.this, error.toString());
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Utils.showToast(QuickRegActivity.this, description);
        }

        /*
         * Leaves the registration flow for onboarding once the dashboard bridge URL starts loading
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // This only starts onboarding; the registration activity stays in the back stack.
            if(url.contains("bridgeToDashboard.do")){
                redirectToNewOnboardingActivity();
            }
        }

        public void onPageFinished(WebView view, String url) {
            // Null when CustomProgressDialog.buildDialog threw in onCreate.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // Sends window.location.href back to MyJavaScriptInterface.onUrlChange; this is how
            // the sign-in finish checks there run after every page load.
            view.loadUrl("javascript:window.HTML.onUrlChange(window.location.href);");
            // The verified-documents page needs the camera, so it is requested ahead of time with
            // code 200.
            if(url.contains("gateway/verfied-documents"))
                requestCameraPermission();
        }

        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

            // The generic text stays for any primary error not listed below, such as an
            // invalid-date or generic SSL error.
            String message = "Certificate error.";
            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    message = "Certificate is untrusted.";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "Certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "Certificate ID is mismatched.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "Certificate is not yet valid.";
                    break;
                default:
                    break;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(QuickRegActivity.this);
            // The localized question is appended directly after the reason; no separator is added
            // here.
            message = message + getString(R.string.do_you_want_to_continue);
            builder.setTitle(getString(R.string.quick_reg_ssl_error));
            builder.setMessage(message);
            builder.setPositiveButton(getString(R.string.continue_caps),
            (dialogInterface, which) -> cancelSslError(handler, dialogInterface, which));
            builder.setNegativeButton(getString(R.string.cancel),
            (dialogInterface, which) -> cancelSslError(handler, dialogInterface, which));
            // The dialog is created and shown only while the activity is not finished. It is
            // stored in dialog so onDestroy can dismiss it.
            if (!Utils.isFinished(QuickRegActivity.this)) {
                dialog = builder.create();
                if (!dialog.isShowing() && !Utils.isFinished(QuickRegActivity.this)) {
                    dialog.show();
                }
            }
        }
    }

    /**
     * Starts the dashboard without finishing this activity, so back returns here.
     */
    private void redirectToDashboard() {
        Intent MainIntent = new Intent(QuickRegActivity.this, FIDashboardActivity.class);
        startActivity(MainIntent);
    }

    public void redirectToNewOnboardingActivity() {
        Intent intent = new Intent(QuickRegActivity.this, OnboardActivity.class);
        startActivity(intent);
    }

    /**
     * Enqueues the request prepared by the download listener, looking up the system service again
     * if it is still null.
     */
    private void downloadFile(){
        if(request==null) {
            Utils.showToast(this, R.string.went_wrong);
            return;
        }
        if(downloadManager==null)
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(this.request);
        Utils.showToast(QuickRegActivity.this, R.string.dl_downloading2);
    }

    /**
     * Cancels the SslErrorHandler, which stops loading the page that raised the certificate error.
     */
    public static void cancelSslError(SslErrorHandler handler,DialogInterface dialog,int id) {
        handler.cancel();
    }

    public static void proceedSslError(SslErrorHandler handler, DialogInterface dialog, int id) {
        handler.proceed();
    }

    @Override
    public void onBackPressed() {
        // Starts onboarding before the default back handling finishes this activity.
        redirectToNewOnboardingActivity();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. The binding is set before the WebView is configured, and context is
        // assigned before the dialog, bridge or settings use it. The bridge and both clients are
        // attached before loadUrl starts the first load, so its page events reach them.
        super.onCreate(savedInstanceState);
        // Session timeout is turned off here, and the user session is started again in onDestroy.
        Utils.disableSessionTimeout();
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        ActivityQuickRegBinding binding = ActivityQuickRegBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mWebView = binding.webvActivity;
        imageView = binding.statusImage;
        context=this;
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        sharedPreference = Preferences.getInstance(MyApplication.getInstance());
        try {
            progressDialog = CustomProgressDialog.buildDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            // onCreate already runs on the UI thread, so runOnUiThread calls showProgressDialog at
            // once. The dialog stays up until the first onPageFinished.
            try {
                ((Activity) context).runOnUiThread(() -> showProgressDialog(this));
            } catch (IllegalArgumentException e) {
                e.getMessage();
            }  catch (Throwable t) {
                CrashlyticsUtils.logHandledException(t);
                t.getMessage();
            }
        } catch (Exception e) {
            CrashlyticsUtils.logHandledException(e);
        }
        // true also deletes the disk cache, so each visit starts without cached resources.
        mWebView.clearCache(true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WebSettings settings = mWebView.getSettings();

        // JavaScript must be on for the page and for the HTML bridge. Pages loaded from file URLs
        // get no file or universal cross-origin access, even though file and content access
        // themselves are allowed.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowContentAccess(true);
        settings.setGeolocationDatabasePath(context.getFilesDir().getPath());
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // This overrides the LOAD_DEFAULT set above, so resources are always fetched from the
        // network rather than the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The name HTML must match window.HTML in the script that onPageFinished injects.
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "HTML");

        // Bind Callback Interfaces
        mWebView.setWebViewClient(new QuickRegActivity.Callback());
        // Turns each download the page starts into a DownloadManager request that carries the
        // page's cookies and user agent, so a file behind a signed-in session is fetched with that
        // session. The file is saved under public Downloads with a name guessed from the URL, the
        // Content-Disposition header and the MIME type.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            try {
                if(URLUtil.isValidUrl(url)) {
                    request = new DownloadManager.Request(Uri.parse(url));
                    request.setMimeType(mimeType);
                    String cookies = CookieManager.getInstance().getCookie(url);
                    request.addRequestHeader("cookie", cookies);
                    request.addRequestHeader("User-Agent", userAgent);
                    request.setDescription(getString(R.string.loc_perm));
                    request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));

                    // From Android Q, writing to public Downloads through DownloadManager needs no
                    // storage permission, so the request is enqueued at once. Older versions go
                    // through the permission check first.
                    if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q) {
                        downloadFile();
                    } else {
                        checkForPermissionAndDownload();
                    }
                } else {
                    Utils.showToast(QuickRegActivity.this, R.string.went_wrong);
                }
            }
            catch(Exception e) {
                CrashlyticsUtils.logHandledException(e);
            }
        });
        mWebView.setWebChromeClient(new QuickRegChromeClient(this));
        loadUrl();
    }

    @Override
    public void onDestroy() {
        // Detaching the bridge and both clients keeps late page callbacks from reaching this
        // destroyed activity.
        if (mWebView != null) {
            mWebView.removeJavascriptInterface("HTML");
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        MyApplication.getInstance().startUserSession();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's back/forward list into the bundle for onRestoreInstanceState to
        // restore.
        mWebView.saveState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mWebView.restoreState(savedInstanceState);
    }

    /**
     * The setters are called by reflection, so a setter missing at runtime only skips that
     * setting. setAppCacheEnabled is removed in newer API levels, where NoSuchMethodException is
     * caught after DOM storage has already been enabled.
     */
    public void loadUrl() {
        WebSettings ws = mWebView.getSettings();
        try
        {
            Class<?>[] DomStorage = { boolean.class };
            WebSettings.class.getMethod("setDomStorageEnabled", DomStorage).invoke(ws, true);
            WebSettings.class.getMethod("setAppCacheEnabled", DomStorage).invoke(ws, false);
        }
        catch (NoSuchMethodException e){
            e.toString();
        }
        catch (InvocationTargetException e){
            CrashlyticsUtils.logHandledException(e);
            e.toString();
        }
        catch (IllegalAccessException e){
            CrashlyticsUtils.logHandledException(e);
            e.toString();
        }

        // This static call turns off remote debugging for every WebView in the app process, not
        // only this one.
        WebView.setWebContentsDebuggingEnabled(false);
        // The start URL is the params extra of the launching Intent.
        String url = getIntent().getStringExtra(PARAMS_KEY);

        mWebView.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets the recents-screen label, icon and color each time the activity resumes.
        Bitmap overviewIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        ActivityManager.TaskDescription description = new ActivityManager.TaskDescription(getString(R.string.app_name), overviewIcon, getColor(R.color.colorPrimary));
        setTaskDescription(description);
    }

    /**
     * Asks only when the camera permission is not granted. Code 200 has no branch in
     * onRequestPermissionsResult, so the answer goes to the superclass.
     */
    private void requestCameraPermission() {
        String[] permissions = new String[1];
        permissions[0] = Manifest.permission.CAMERA;
        boolean b = hasPermissions(this, permissions);

        if (!b) {
            ActivityCompat.requestPermissions(this, permissions, 200);
        }
    }

    private  void savePasswordToPreference(String encryptedPassword){
        // The stored entry's key is built from the saved username and the value the page passed,
        // and its value is false.
        final String key = LoginUtils.INSTANCE.convertKey(sharedPreference.getUsername(), encryptedPassword);
        if(sharedPreference != null){
            sharedPreference.setKeyValue(key, false);
        }
    }
    /**
     * Handles the storage permission for downloads and the location permission for geolocation prompts.
     *
     * @param requestCode  Request Code.
     * @param permissions  String array.
     * @param grantResults int array.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 101 comes from checkForPermissionAndDownload, and code 1002 is
        // QuickRegChromeClient.LOCATION_REQUEST_CODE. An empty grant array, as after an
        // interrupted request, counts as denied.
        if(requestCode == 101) {
            if(grantResults.length>0&& grantResults[0]== PackageManager.PERMISSION_GRANTED) {
                downloadFile();
            }
        } else if(requestCode == 1002) {
            boolean isGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (geolocationCallback != null) {
                // Answers the prompt that onGeolocationPermissionsShowPrompt left pending; retain
                // false means the page is asked again on its next prompt.
                geolocationCallback.invoke(geolocationOrigin, isGranted, false);
            }
        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Set by QuickRegChromeClient when it asks for location permission, and read when the answer
     * arrives; it is not cleared afterwards.
     */
    GeolocationPermissions.Callback geolocationCallback;
    String geolocationOrigin;
}
