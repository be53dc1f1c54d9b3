/*
 * Shows, in a WebView, the page whose URL arrives as the "url" intent extra. A progress dialog
 * covers the first load and is dismissed in onPageFinished. onCreate pauses the session timeout
 * and onDestroy restarts the user session, so the time spent here does not count toward it. Page
 * scripts reach Java through the "HTML" bridge; one event name makes recordEvent open
 * DigiLockerActivity with values parsed from JSON, then close this screen. SSL errors are always
 * cancelled and shown as a toast, and the back key walks back through WebView history before
 * finishing.
 */
package com.elsavo.registration;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.fiadvisor.R;
import com.elsavo.FIMainActivity;
import com.elsavo.MyApplication;
import com.elsavo.customviews.CustomProgressDialog;
import com.elsavo.databinding.ActivityQuickRegBinding;
import com.elsavo.utils.CrashlyticsUtils;
import com.elsavo.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class DigiWebViewActivity extends FIMainActivity {
    private WebView mWebView;
    private Context context;
    private AlertDialog dialog;
    /**
     * Built in onCreate; it stays null if building throws, which is why onPageFinished checks
     * before dismissing.
     */
    private CustomProgressDialog progressDialog;

    /**
     * Static so RunnableDispatcher action 1 can call it; it returns early when Utils.isFinished
     * reports this activity, so no dialog is shown on a closing screen.
     */
    public static void showProgressDialog(DigiWebViewActivity digiWebViewActivity) {
        if (Utils.isFinished(digiWebViewActivity))
            return;

        digiWebViewActivity.progressDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with startUserSession in onDestroy.
        Utils.disableSessionTimeout();
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        ActivityQuickRegBinding activityQuickRegBinding = ActivityQuickRegBinding.inflate(getLayoutInflater());
        setContentView(activityQuickRegBinding.getRoot());
        mWebView = activityQuickRegBinding.webvActivity;
        context = this;
        try {
            progressDialog = CustomProgressDialog.buildDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            try {
                ((Activity) context).runOnUiThread(new RunnableDispatcher(this, 1));
            } catch (IllegalArgumentException e) {
                e.getMessage();
            } catch (Throwable e) {
                CrashlyticsUtils.logHandledException(e);
                e.getMessage();
            }
        } catch (Exception e) {
            CrashlyticsUtils.logHandledException(e);
        }
        // Passing true also deletes cached files on disk, not just the in-memory cache.
        mWebView.clearCache(true);
        // The WebView is switched to a software layer further down, which overrides this for the
        // WebView's own drawing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        // File URLs may be opened, but the next two settings stop scripts in them from reading
        // other files or other origins.
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setDomStorageEnabled(true);
        // Overridden by the LOAD_NO_CACHE call below; the later call takes effect, so pages are
        // not served from the cache.
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setAllowContentAccess(true);
        webSetting.setGeolocationDatabasePath(context.getFilesDir().getPath());
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The name "HTML" is what page scripts use as window.HTML; onPageFinished and onDestroy
        // rely on the same name.
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "HTML");
        mWebView.setWebViewClient(new Callback());
        loadUrl();
    }

    /**
     * Maps 1 to fine location, 2 to write external storage and 3 to camera. A result of 0 means
     * PERMISSION_GRANTED, and any other type, such as 4, returns false.
     */
    public boolean check_permission(int type) {
        if (type != 1) {
            return type != 2 ? type == 3 && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0 : ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
        }
        return ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0;
    }

    /**
     * Sets DOM storage on and app cache off by reflection, so the call still works where
     * setAppCacheEnabled is absent. If the first call succeeds and the second is missing, DOM
     * storage stays enabled.
     */
    public void loadUrl() {
        WebSettings webSetting = mWebView.getSettings();
        try {
            WebSettings.class.getMethod("setDomStorageEnabled", Boolean.TYPE).invoke(webSetting, Boolean.TRUE);
            WebSettings.class.getMethod("setAppCacheEnabled", Boolean.TYPE).invoke(webSetting, Boolean.FALSE);
        } catch (ReflectiveOperationException th) {
            // A missing method is expected on some platform levels and is not logged; other
            // reflection failures go to Crashlytics.
            if (th instanceof NoSuchMethodException) {
                th.toString();
            } else {
                CrashlyticsUtils.logHandledException(th);
                th.toString();
            }
        }
        WebView.setWebContentsDebuggingEnabled(false);
        Bundle extras = getIntent().getExtras();
        // With no extras at all, nothing is loaded.
        if (extras != null) {
            String string = extras.getString("url");
            mWebView.loadUrl(string);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onDestroy() {
        WebView webView = this.mWebView;
        if (webView != null) {
            webView.removeJavascriptInterface("HTML");
            this.mWebView.setWebChromeClient(null);
            this.mWebView.setWebViewClient(null);
        }
        MyApplication.getInstance().startUserSession();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // WebView history is restored from the same bundle that onSaveInstanceState fills.
        mWebView.restoreState(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        final Resources res = getResources();
        final Bitmap src = BitmapFactory.decodeResource(res, R.mipmap.ic_launcher);
        final ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(getString(R.string.app_name), src, getColor(R.color.colorPrimary));

        setTaskDescription(taskDescription);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mWebView.saveState(bundle);
    }

    /**
     * Its constructor is private, so only this activity creates it. SslDialogClickListener routes
     * both of its DigiWebViewActivity actions to cancelSslError here.
     */
    public class Callback extends WebViewClient {
        private Callback() {
        }

        // Positive button of the SSL error dialog.
        public static void proceedSslError(SslErrorHandler sslErrorHandler, DialogInterface dialogInterface, int which) {
            sslErrorHandler.proceed();
        }

        // Negative button of the SSL error dialog.
        public static void cancelSslError(SslErrorHandler sslErrorHandler, DialogInterface dialogInterface, int which) {
            sslErrorHandler.cancel();
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            webView.loadUrl("javascript:window.HTML.onUrlChange(window.location.href);");
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            Utils.showToast(DigiWebViewActivity.this, description);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            String errorMessage;
            int primaryError = sslError.getPrimaryError();
            if (primaryError == SslError.SSL_NOTYETVALID) {
                errorMessage = "Certificate is not yet valid.";
            } else if (primaryError == SslError.SSL_EXPIRED) {
                errorMessage = "Certificate has expired.";
            } else if (primaryError == SslError.SSL_IDMISMATCH) {
                errorMessage = "Certificate ID is mismatched.";
            } else if (primaryError != SslError.SSL_UNTRUSTED) {
                errorMessage = "Certificate error.";
            } else {
                errorMessage = "Certificate is untrusted.";
            }
            // Cancelled before the finished check, so the load is aborted even when no toast can
            // be shown.
            sslErrorHandler.cancel();
            if (Utils.isFinished(DigiWebViewActivity.this))
                return;
            Utils.showToast(DigiWebViewActivity.this, errorMessage);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return false;
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            Utils.showToast(DigiWebViewActivity.this, webResourceError.toString());
            webResourceError.getErrorCode();
        }
    }

    public class MyJavaScriptInterface {
        @JavascriptInterface
        public void actionGotoDashboard() {
        }

        @JavascriptInterface
        public void onUrlChange(String url) {

        }

        @JavascriptInterface
        public void recordEvent(String eventName, String eventValue) {
            // A null eventName throws here. The "kid" key is required, since getString throws
            // JSONException when it is absent, which logs the error and skips navigation. Token
            // and email fall back to "" through optString; for example, {"kid":"a"} starts
            // DigiLockerActivity with empty token and email.
            if (eventName.equals("torvenor_params")) {
                try {
                    JSONObject obj = new JSONObject(eventValue);
                    startActivity(new Intent(DigiWebViewActivity.this, DigiLockerActivity.class)
                            .putExtra("kid", obj.getString("kid"))
                            .putExtra("token", obj.optString("token"))
                            .putExtra("email", obj.optString("email")));
                    finish();
                } catch (JSONException e) {
                    CrashlyticsUtils.logHandledException(e);
                }
            }
            // Runs for every event, including after navigating or after a JSON failure.
            Utils.recordEventToAnalytics(eventName, eventValue);
        }
    }
}
