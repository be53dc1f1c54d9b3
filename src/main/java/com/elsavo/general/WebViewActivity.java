/*
 * Shows a web page in an in-app WebView, loading the intent's "url" extra only when it is http or
 * https on elsavo.com or one of its subdomains. MyWebViewClient keeps every navigation inside the
 * view, shows the progress dialog when a page starts and hides it when the page finishes or fails,
 * and injects script on the privacy-policy page. Page script calls back through the
 * JavaScriptInterface registered as "HTMLOUT" to show alerts or to open the dashboard or the
 * equity flow, which may pass through an OTP bottom sheet whose result arrives in verifyOtp.
 * Downloads are handed to DownloadManager, and the request is kept in a field so it can be
 * enqueued after a storage permission prompt below Android 10.
 */
package com.elsavo.general;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fiadvisor.R;
import com.elsavo.abstracts.BaseActivity;
import com.elsavo.customviews.CustomProgressDialog;
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener;
import com.elsavo.dashboard.view.FIDashboardActivity;
import com.elsavo.dialogs.EquityAlertDialog;
import com.elsavo.equity.scenes.EquityActivity;
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet;
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType;
import com.elsavo.utils.CrashlyticsUtils;
import com.elsavo.utils.Preferences;
import com.elsavo.utils.Utils;
import com.elsavo.utils.webView.AdvancedWebView;
import com.elsavo.utils.webView.WebViewCommonDelegation;
import com.elsavo.utils.webView.WebViewCommonDelegationImpl;

import java.util.Objects;

public class WebViewActivity extends BaseActivity implements OtpVerifyListener {
    private final String Tag = "WebViewActivity";
    /**
     * Last request built by the download listener, kept so onRequestPermissionsResult can enqueue
     * it after the prompt; a newer download replaces it.
     */
    private DownloadManager.Request request;
    private DownloadManager downloadManager;
    /**
     * Set by ShowMessage; its OK button cancels whichever dialog this field holds at click time.
     */
    AlertDialog alertDialog;
    private AdvancedWebView webView;
    private CustomProgressDialog customDialog;
    /**
     * Stays -1 until onCreate reads the "do_for" extra, which becomes 0 when the extra is absent;
     * only the value 1 changes back handling.
     */
    private int DO_FOR = -1;
    /**
     * Lets onRequestPermissionsResult tell the storage prompt raised by the download listener
     * apart from other requests.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;

    WebViewCommonDelegation webViewCommonDelegation = new WebViewCommonDelegationImpl();

    private void redirectEquity() {
        startActivity(EquityActivity.Companion.setIntent(this, "ClEAR_TOP", null, null));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Does nothing when getUserId_2 returns null; otherwise its string form is the client id and
     * the equity pin string is passed along.
     */
    private void redirectOtp() {
        if (getUserId_2() != null) {
            showOtpBottomSheet(getUserId_2().toString(), getString(R.string.equity_tfapin));
        }
    }

    private void showOtpBottomSheet(String clientId, String pin) {
        // Utils.isFinished guards against showing the sheet on an activity that is already going
        // away.
        if (!Utils.isFinished(this)) {
            MFOtpBottomSheet.Companion.newInstance(getString(R.string.otp_auth), "",
                    false, clientId, FIOtpIDType.User.INSTANCE, pin).show(getSupportFragmentManager(), MFOtpBottomSheet.Companion.getTAG());
        }
    }

    @Override
    public void finish() {

        try {

            // runOnUiThread runs the block at once on the UI thread but only posts it from other
            // threads, such as the JavaScript bridge thread that calls actionGotoDashboard, so
            // there super.finish may run before this cleanup.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (webView != null) {
                        webView.getSettings().setBuiltInZoomControls(false);
                        webView.removeAllViews();
                        webView = null;
                    }

                    if (customDialog != null && customDialog.isShowing()) {
                        customDialog.dismiss();
                    }
                }
            });

            super.finish();

        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onBackPressed(View v) {
        // With DO_FOR 1, back walks the WebView history first: after opening page A then B, the
        // first back shows A and the second leaves the screen. Any other value leaves at once.
        if (DO_FOR == 1) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed(v);
            }
        } else {
            super.onBackPressed(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        DO_FOR = getIntent() != null ? getIntent().getIntExtra("do_for", 0) : 0;

        if (getIntent() != null && getIntent().getStringExtra("title") != null) {
            // The title extra fills both arguments; without it a fixed help desk title is paired
            // with Tag.
            setActionbarTitle(getIntent().getStringExtra("title"), getIntent().getStringExtra("title"));
        } else {
            setActionbarTitle("Welcome to ElsaVo help desk", Tag);
        }
        webView = (AdvancedWebView) this.findViewById(R.id.webv_activity);
        Utils.initializeWebView(webView);

        // Failures of these two settings calls are ignored so the rest of setup still runs.
        try {
            webView.getSettings().setSavePassword(false);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } catch (Throwable t) {
        }

        Utils.clearCookies(this);
        customDialog = CustomProgressDialog.buildDialog(this);
        customDialog.setCanceledOnTouchOutside(false);
        JavaScriptInterface JSInterface = new JavaScriptInterface(getApplicationContext());
        // Page script reaches the annotated methods of JSInterface under the global name
        // "HTMLOUT".
        webView.addJavascriptInterface(JSInterface, "HTMLOUT");
        webView.setWebViewClient(new MyWebViewClient());
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            webView.clearHistory();
            webView.clearCache(true);
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                    // The request carries the WebView's cookies for the URL and its user agent so
                    // the server sees the same session; the file name is guessed from URL, content
                    // disposition and mime type and the file goes to the public Downloads folder.
                    request = new DownloadManager.Request(Uri.parse(url));
                    request.setMimeType(mimetype);

                    String cookies = CookieManager.getInstance().getCookie(url);
                    request.addRequestHeader("cookie", cookies);
                    request.addRequestHeader("User-Agent", userAgent);
                    request.setDescription("Downloading file...");
                    request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // From Android 10 on the download is enqueued without asking for storage permission
                        downloadManager.enqueue(request);
                    } else {
                        if (downloadManager != null) {
                            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                downloadManager.enqueue(request);
                                Utils.showToast(WebViewActivity.this, R.string.dl_downloading2);
                            } else {
                                // The request stays in the field; it is enqueued only if the user
                                // grants the permission in onRequestPermissionsResult.
                                ActivityCompat.requestPermissions(WebViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            CrashlyticsUtils.logHandledException(e);
        }

        // Headers are set before the first loadUrl so the initial request carries them.
        webView.setHttpHeaders(webViewCommonDelegation.getCustomHttpHeaders(this));
        try {
            String url = getIntent().getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {
                Uri URL = Uri.parse(url);
                if (URL != null && ("http".equalsIgnoreCase(URL.getScheme()) || "https".equalsIgnoreCase(URL.getScheme()))) {
                    String host = URL.getHost() != null ? URL.getHost().toLowerCase(java.util.Locale.ROOT) : "";
                    if (host.equals("elsavo.com") || host.endsWith(".elsavo.com")) {
                        webView.loadUrl(url);
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public class MyWebViewClient extends WebViewClient {

        private MyWebViewClient() {
        }

        /**
         * Dismisses the progress dialog for every finished page; only URLs containing the
         * privacy-policy address, including ones with a query or fragment, go on to the script
         * injection.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
            }

            if (! url.contains("https://www.elsavo.com/privacy-policy")) {
                return;
            } else {
                // The chat element may appear after the page has finished, so the script polls
                // every 100 ms until it exists; the other elements are hidden once, with errors
                // swallowed when they are missing.
                if (webView != null) {
                    // Hides the chat widget, menu icon and footers on the privacy policy page
                    webView.loadUrl("javascript:(function(){" + "var checkExist = setInterval(function(){\n" + "if(document.getElementById(\"zsiq_float\") !== null)\n" + "{document.getElementById(\"zsiq_float\").style.display = 'none';\n" + "clearInterval(checkExist);" + "}}, 100);\n" + "try{ document.getElementById(\"menu-icon\").style.display = 'none';}catch(e){}" + "try{ document.getElementById(\"footer-widgets\").style.display = 'none';}catch(e){}" + "try{ for(var i=0; i<document.getElementsByClassName(\"footer\").length; i++){document.getElementsByClassName(\"footer\")[i].style.display = 'none';}}catch(e){}" + "})()");

                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url,
                                  Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Shows the dialog only while the activity is alive and the dialog is not already up,
            // so redirects that start several pages in a row do not show it twice.
            if (!Utils.isFinished(WebViewActivity.this)) {
                if (customDialog != null && !customDialog.isShowing()) {
                    customDialog.show();
                }
            }
        }


        /**
         * Older error callback; both error forms dismiss the dialog so it does not stay up after a
         * failed load.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
            }
        }

        @Override
        @RequiresApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
            }
            request.getUrl().toString();
            error.getErrorCode();
            Objects.toString(error.getDescription());

        }

        /**
         * No choice is made here; a non-cancelable dialog holds the handler until a button is
         * pressed. The positive button calls handler.cancel() and the negative one runs
         * onBackPressed(). When the activity is finished, no dialog is shown and the handler is
         * not called.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            Objects.toString(error.getCertificate().getValidNotAfterDate());
            error.toString();
            error.getUrl();
            Objects.toString(error.getCertificate());
            error.getPrimaryError();
            if (!Utils.isFinished(WebViewActivity.this)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                        builder.setTitle(R.string.note_title_case)
                                .setMessage(R.string.you_may_redirected_on_an_insecure_connection)
                                .setCancelable(false)
                                .setPositiveButton(R.string.continue_, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        handler.cancel();
                                    }
                                })
                                .setNegativeButton(R.string.skip, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface alert, final int id) {
                                        onBackPressed();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                        addToDialogDismisser(alert);
                    }
                });
            }
        }

        /**
         * Any non-empty URL is loaded in this same WebView and true stops default handling, so
         * links stay in the app; an empty URL returns false.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                view.loadUrl(url);
                return true;
            }
            return false;

        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            try {
                if (request != null && request.getUrl() != null && !TextUtils.isEmpty(request.getUrl().toString())) {
                    Uri uri = request.getUrl();
                    // contains("http") already matches "https"; other schemes such as mailto
                    // return false and get the default handling, and a null scheme throws, which
                    // is caught and also returns false.
                    if (uri.getScheme().contains("http") || uri.getScheme().contains("https")) {
                        view.loadUrl(uri.toString());
                        return true;
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // The WebView client is cleared so late page callbacks do not reach this destroyed
        // activity; the finally block makes super.onDestroy run even if cleanup throws.
        try {

            if (customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
            }

            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(false);
                webView.removeAllViews();
                webView.setWebViewClient(null);
                webView = null;
            }

            ((ViewGroup) getWindow().getDecorView()).removeAllViews();

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        setVisible(false);
        super.onDetachedFromWindow();
    }

    /**
     * Only the first result is checked since the prompt asks for one permission; a denial drops
     * the pending download without a message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // request is null if no download has started since this instance was created,
                    // for example after the activity was recreated.
                    if (downloadManager != null && request != null) {
                        downloadManager.enqueue(request);
                        Utils.showToast(WebViewActivity.this, R.string.dl_downloading2);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onStop() {
        // The dialog is dismissed when the screen stops; onPageStarted shows it again on the next
        // load.
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
        super.onStop();
    }

    /**
     * Bridge object exposed to page script; the WebView calls its annotated methods on a
     * background thread, not the UI thread.
     */
    public class JavaScriptInterface {
        Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void ShowMessage(String message) {
            // "" + message turns a null argument into the text "null"; the dialog cannot be
            // cancelled by back or outside taps, only by OK.
            if (Utils.isFinished(WebViewActivity.this)) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
            builder.setTitle(R.string.alert);
            builder.setMessage("" + message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.cancel();
                        }
                    });
            alertDialog = builder.create();
            alertDialog.show();
            addToDialogDismisser(alertDialog);
        }

        @JavascriptInterface
        public void actionGotoDashboard(boolean isMFClient) {
            // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing dashboard in the task
            // before it is shown; this screen then closes with slide animations.
            Intent dashboard = new Intent(getApplicationContext(), FIDashboardActivity.class);
            dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(dashboard);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        @JavascriptInterface
        public void actionGotoEquityHome(boolean isMFClient) {

            // Equity user type 2 goes to the OTP sheet when the stored OTP flag is set, or
            // straight to equity otherwise; types below 2 get EquityAlertDialog with userType == 1
            // as its flag; types above 2 do nothing.
            int userType = Preferences.getInstance(context).getEqUserType();
            if (userType == 2) {
                if (Preferences.getInstance(WebViewActivity.this).getEqOtp()) {
                    redirectOtp();
                } else {
                    redirectEquity();
                }
            } else if (userType < 2) {
                new EquityAlertDialog(WebViewActivity.this).buildAlertDialog(userType == 1);
            }
        }
    }

    @Override
    public void verifyOtp(boolean isOtpValid, @NonNull String otp) {
        // Clears the stored OTP flag so the next actionGotoEquityHome goes straight to equity,
        // then opens equity and closes this screen.
        Preferences.getInstance(this).setEqOtp(false);
        redirectEquity();
    }
}
