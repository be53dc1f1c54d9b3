/*
 * Runs one HTTP GET on an AsyncTask and hands the result to a Listeners$GETMethodListener.
 * execute() starts the inner THREAD. onPreExecute checks connectivity and may show a progress
 * dialog. doInBackground builds the client, appends the encoded parameters to url, sets headers
 * and sends the request; it either parses a 200 body into gsonClassObject or shows a toast for
 * that status. onPostExecute then calls onGetCompleted if gsonClassObject is non-null and
 * onGetCanceled otherwise. The outer fields carry this state between the steps and between the UI
 * and worker threads.
 */
package com.elsavo.http;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;

import com.elsavo.MyApplication;
import com.elsavo.abstracts.BaseActivity;
import com.elsavo.customviews.CustomProgressDialog;
import com.elsavo.mutualfund.services.datastore.MFDatastore;
import com.elsavo.push.PushFirebaseMessagingService;
import com.elsavo.utils.CrashlyticsUtils;
import com.elsavo.utils.Utils;
import com.elsavo.utils.global.Messages;
import com.elsavo.utils.global.StringUtils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.HttpMetric;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.conn.scheme.PlainSocketFactory;
import cz.msebera.android.httpclient.conn.scheme.Scheme;
import cz.msebera.android.httpclient.conn.scheme.SchemeRegistry;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.conn.ssl.X509HostnameVerifier;
import cz.msebera.android.httpclient.impl.client.AbstractHttpClient;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.impl.conn.SingleClientConnManager;
import cz.msebera.android.httpclient.params.BasicHttpParams;
import cz.msebera.android.httpclient.params.HttpConnectionParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

public class GETMethod {

    /**
     * Used for the dialog, toasts, headers and the finished check; the dialog and toasts appear
     * only when it is an Activity.
     */
    private Context context;
    private String url;
    private Class<?> gsonClass;
    /**
     * Result of the request: the parsed object on 200, and null after any other status or an
     * exception; whether it is null decides which listener callback runs.
     */
    private Object gsonClassObject;
    private CustomProgressDialog customDialog;
    private boolean showProgress;
    private List<NameValuePair> param;
    private Listeners$GETMethodListener listener;
    /**
     * Passed back unchanged in both listener callbacks, so one listener can tell its requests
     * apart.
     */
    private int requestCode;
    /**
     * When true, a 200 body is delivered as the raw String instead of being parsed with Gson.
     */
    private boolean returnTypeString = false;
    private int responseCode = 0;
    /**
     * Socket read timeout in milliseconds; 300000 ms is five minutes.
     */
    private int timeout = 300000;


    /**
     * Only stores the request settings; nothing is sent until execute() is called.
     */
    public GETMethod(Context context,
                     Class<?> gsonClass,
                     String url,
                     List<NameValuePair> param,
                     Listeners$GETMethodListener listener,
                     boolean showProgress,
                     int requestCode, int errorMsg) {

        this.context = context;
        this.gsonClass = gsonClass;
        this.url = url;
        this.param = param;
        this.listener = listener;
        this.showProgress = showProgress;
        this.requestCode = requestCode;
    }

    /**
     * Posts to the UI thread because doInBackground calls it from a worker thread. An empty
     * message becomes Messages.internal_error, and a null or non-Activity context shows nothing.
     */
    private void showToast(final String message) {
        if (context == null) {
            return;
        } else if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showToast(activity, StringUtils.isStringEmpty(message) ? Messages.internal_error : message);
                    }
                });
            } catch (Exception ex) {
                CrashlyticsUtils.logHandledException(ex);
            }

        }
    }

    /**
     * Each call creates a fresh THREAD, because an AsyncTask instance can run only once.
     */
    public void execute() {
        THREAD thread = new THREAD();
        thread.execute();
    }

    /**
     * Non-static, so its callbacks read and write the enclosing GETMethod's fields.
     */
    public class THREAD extends AsyncTask<Void, Integer, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            responseCode = 0;

            try {
                // A null or finished context returns before the connectivity check and dialog
                // setup, but the task is not cancelled, so doInBackground still runs.
                if (context == null)
                    return;
                else if (Utils.isFinished(context))
                    return;
            } catch (Exception ex) {
            }

            // Cancelling here means doInBackground is skipped and onCancelled runs instead of
            // onPostExecute, so the listener gets no callback.
            if (!Utils.internetConnected(context)) {
                cancel(true);
                return;
            }
            customDialog = CustomProgressDialog.buildDialog(context);

            // Cancelling the dialog cancels the task in the same way, with the same result for the
            // listener.
            customDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancel(true);
                }
            });

            customDialog.setCanceledOnTouchOutside(false);

            try {
                if (showProgress)
                    showHideProgress(true);

            } catch (Exception ex) {
                CrashlyticsUtils.logHandledException(ex);
            }
        }

        /**
         * Firebase Performance metric timing this request; it is created in doInBackground.
         */
        private HttpMetric mMetric;

        @Override
        public Void doInBackground(Void... params) {


            final SSLSocketFactory sslSocketFactory;
            final X509HostnameVerifier hostnameVerifier;
            hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

            final BasicHttpParams httpParams = new BasicHttpParams();

            // The connection timeout is fixed at 300000 ms; only the read timeout follows the
            // timeout field.
            HttpConnectionParams.setConnectionTimeout(httpParams, 300000);
            HttpConnectionParams.setSoTimeout(httpParams, timeout);

            AbstractHttpClient client = new DefaultHttpClient(httpParams);

            // A single-connection manager over a registry that maps https to port 443 and http to
            // port 80; the finally block shuts it down after every attempt.
            SchemeRegistry registry = new SchemeRegistry();
            sslSocketFactory = SSLSocketFactory.getSocketFactory();
            sslSocketFactory.setHostnameVerifier(hostnameVerifier);
            registry.register(new Scheme("https", sslSocketFactory, 443));
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            SingleClientConnManager mgr = new SingleClientConnManager(client.getParams(), registry);
            CloseableHttpClient clients = new DefaultHttpClient(mgr, client.getParams());

            // Builds name=value pairs joined by '&', URL-encoding only the values as UTF-8. For
            // [a=1, b="x y"] the query is a=1&b=x+y. A null value becomes the text null.
            if (param != null) {

                String query = "";
                for (Iterator<NameValuePair> iterator = param.iterator(); iterator.hasNext(); ) {
                    NameValuePair property = iterator.next();

                    if (query.length() > 0) {
                        try {
                            query = query + "&" + property.getName() + "=" + URLEncoder.encode("" + property.getValue(), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            query = (new StringBuilder("")).append(query).append("&").append(property.getName()).append("=").append(property.getValue()).toString();
                        }
                    } else {
                        try {
                            query = query + property.getName() + "=" + URLEncoder.encode("" + property.getValue(), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            query = (new StringBuilder("")).append(query).append(property.getName()).append("=").append(property.getValue()).toString();
                        }
                    }
                }
                // The query is appended with no separator, so url must already end with the '?' or
                // '&' that joins it. An empty list leaves url unchanged.
                url = url + query;
            }

            try {
                // The metric is keyed by the full URL, query included.
                mMetric = FirebasePerformance.getInstance()
                        .newHttpMetric(url, "GET");

                HttpGet httpGet = new HttpGet(url);


                /*SET HEADERS*/
                httpGet.setHeader("x-fi-access-token", MFDatastore.INSTANCE.getAccessToken());
                httpGet.setHeader("Content-Type", "application/json");

                // Device and app headers are best effort: any failure here, such as an application
                // context that is not a MyApplication, is printed, and the request still goes out
                // with the headers set so far.
                try {
                    httpGet.setHeader("did", Utils.getDeviceID(context));
                    httpGet.setHeader("OS", "ANDROID");
                    httpGet.setHeader("OS_VERSION", Build.VERSION.RELEASE);
                    httpGet.setHeader("BRAND_MODEL", Build.MODEL);
                    MyApplication sd = (MyApplication) context.getApplicationContext();
                    PackageInfo packageInfo = sd.getPackageInfo();
                    httpGet.setHeader("APP_PACKAGE_NAME", String.valueOf(packageInfo.packageName));
                    httpGet.setHeader("APP_VERSION_CODE", String.valueOf(packageInfo.versionCode));
                    httpGet.setHeader("APP_VERSION_NAME", String.valueOf(packageInfo.versionName));
                    httpGet.setHeader("FCM_ID", PushFirebaseMessagingService.getFCMToken());
                    Header[] headers = httpGet.getAllHeaders();
                    for (Header header : headers) {
                        header.getName();
                        header.getValue();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    /*execute*/
                    mMetric.start();
                    // Blocks this worker thread until a response arrives or a timeout is reached.
                    HttpResponse response = (HttpResponse) clients.execute(httpGet);

                    responseCode = response.getStatusLine().getStatusCode();
                    // The reason phrase, or an empty string, becomes the default toast text for
                    // non-200 statuses.
                    String errorResponse = response.getStatusLine() == null || response.getStatusLine().getReasonPhrase() == null ? "" : response.getStatusLine().getReasonPhrase();

                    // Reads the whole body; a read failure yields an empty string, so the recorded
                    // payload size is 0.
                    String jsonStr = HttpRequest.stringFromResponse(response);

                    mMetric.setHttpResponseCode(responseCode);
                    mMetric.setResponsePayloadSize(jsonStr.length());

                    String message = errorResponse;

                    // Failures in stop are swallowed, so the metric cannot change how the response
                    // is handled.
                    try {
                        mMetric.stop();
                    } catch (Throwable ex) {
                        ex.getMessage();
                    }


                    // Only 200 stores a result. Every other status clears gsonClassObject and
                    // shows a toast (the reason phrase when present, otherwise fixed text), which
                    // makes onPostExecute call onGetCanceled.
                    switch (responseCode) {
                        case 200:

                            if (returnTypeString) {
                                gsonClassObject = jsonStr;
                            } else {
                                // Date fields in the body must match dd-MM-yyyy HH:mm:ss to parse.
                                // An empty body parses to null, which also leads to onGetCanceled.
                                Gson gson = new GsonBuilder().serializeNulls()
                                        .setDateFormat("dd-MM-yyyy HH:mm:ss")
                                        .create();
                                gsonClassObject = gson.fromJson(jsonStr, gsonClass);
                            }
                            break;
                        case 204:
                            gsonClassObject = null;
                            message = StringUtils.isStringEmpty(message) ? Messages.no_data : message;
                            showToast(message);
                            return null;
                        case 400:
                        case 404:
                        case 405:
                            gsonClassObject = null;
                            showToast(StringUtils.isStringEmpty(message) ? "There has been an error. Please try again" : message);
                            return null;
                        // Status 666 also hides the dialog right away and, for a BaseActivity
                        // context, calls forceSignOut.
                        case 666:
                            showHideProgress(false);
                            gsonClassObject = null;
                            showToast(StringUtils.isStringEmpty(message) ? "There has been an error. Please try again" : message);
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).forceSignOut();
                            }
                            return null;
                        case 500:
                            gsonClassObject = null;
                            showToast(StringUtils.isStringEmpty(message) ? Messages.internal_error : message);
                            return null;
                        case 503:
                            gsonClassObject = null;
                            showToast(StringUtils.isStringEmpty(message) ? "The server has timed out. Please try again" : message);
                            return null;
                        default:
                            gsonClassObject = null;
                            showToast(StringUtils.isStringEmpty(message) ? "There has been an error. Please try again" : message);
                            return null;
                    }
                } catch (Exception ex) {
                    // Network, parse or other failures while requesting leave gsonClassObject
                    // null, so they are reported as onGetCanceled.
                    ex.printStackTrace();
                    gsonClassObject = null;
                    return null;

                }
            } catch (Exception ex) {
                return null;
            } finally {
                // Releases the connection whatever the outcome.
                mgr.shutdown();
            }

            return null;
        }


        @Override
        public void onProgressUpdate(Integer... values) {
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread: the dialog is hidden first, and a finished context then gets
            // no callback at all.
            showHideProgress(false);
            if (Utils.isFinished(context))
                return;
            try {
                // Completion needs both a non-null context and a non-null result. If
                // onGetCompleted throws, the catch below calls onGetCanceled as well, so a
                // listener can receive both.
                if (listener != null ) {
                    if (context != null && gsonClassObject != null)
                        listener.onGetCompleted(gsonClassObject, requestCode);
                    else
                        listener.onGetCanceled(requestCode);
                }
            } catch (Exception ex) {
                if (listener != null)
                    listener.onGetCanceled(requestCode);
            }
        }

        /**
         * Reached instead of onPostExecute after cancel(true), from either the connectivity check
         * or the dialog; it only hides the dialog.
         */
        @Override
        public void onCancelled() {
            super.onCancelled();
            showHideProgress(false);
        }
    }


    /**
     * Acts only when the dialog exists and the context is an Activity that is not finished. It
     * posts to the UI thread because the 666 case calls it from doInBackground. Any throwable is
     * logged, not thrown on.
     */
    private void showHideProgress(final boolean showDialog) {
        try {
            if (customDialog != null && context != null && context instanceof Activity && !Utils.isFinished(context))
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (showDialog)
                            customDialog.show();
                        else
                            customDialog.dismiss();
                    }
                });
        } catch (Throwable t) {
            CrashlyticsUtils.logHandledException(t);
        }
    }

}
