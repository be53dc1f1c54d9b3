/*
 * Builds OkHttp GET, POST and DELETE requests and sends them asynchronously on one static client
 * shared by every instance, then reports the outcome to a NetworkListener. A constructor fixes the
 * URL, parameters or prebuilt body, the Gson target class and the codes that choose the body
 * encoding. A verb method then builds the Request, stores it in the request field and hands off to
 * performNetworkRequest. Responses are read as text, parsed with Gson into gsonClass and checked
 * for a numeric "code" field before the listener hears of success, cancellation or shutdown. Any
 * progress indicator raised while building is dismissed once the call completes, fails or cannot
 * be sent.
 */
package com.elsavo.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;

import com.elsavo.MyApplication;
import com.elsavo.abstracts.BaseActivity;
import com.elsavo.equity.service.model.enumeration.EQSegment;
import com.elsavo.equity.service.model.enumeration.EQSegmentDeserializer;
import com.elsavo.equity.service.model.enumeration.EQSegmentSerializer;
import com.elsavo.mutualfund.common.CustomException;
import com.elsavo.mutualfund.services.datastore.MFDatastore;
import com.elsavo.mutualfund.utils.MFAnalytics;
import com.elsavo.push.PushFirebaseMessagingService;
import com.elsavo.utils.CrashlyticsUtils;
import com.elsavo.utils.LogFileBO;
import com.elsavo.utils.UserPrivateData;
import com.elsavo.utils.Utils;
import com.elsavo.utils.global.Messages;
import com.elsavo.utils.global.StringUtils;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cz.msebera.android.httpclient.NameValuePair;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiCaller {

    /**
     * Shared by all instances and built once in the static initializer. If building failed it
     * stays null, and each verb method retries initializeClient before giving up.
     */
    private static OkHttpClient client = null;
    private String url;
    private boolean isAuthReqd;
    private NetworkListener listener = null;
    private List<NameValuePair> params;

    /**
     * Passed to setCancelable on the fallback ProgressDialog; it starts as true.
     */
    private boolean canCancelDialog = true;
    private Context context;
    private boolean showProgress;
    /**
     * All three constructors configure it identically; it is used only to turn a response body
     * into gsonClass.
     */
    private final Gson gson;
    private Class<?> gsonClass;

    /**
     * Built by DELETE, GET or POST and read by performNetworkRequest, so it must be assigned
     * before that method runs.
     */
    private Request request;

    private RequestBody requestBody;

    /**
     * Handed back unchanged in onCallCompleted and onCallCanceled; the second constructor leaves
     * it at 0.
     */
    private int requestCode;
    /**
     * Selects the POST body: 100 is a URL-encoded form, 200 is multipart, 300 is form fields under
     * a JSON Content-Type header, and 400 is a JSON string. For DELETE, 300 adds a body. The third
     * constructor leaves it at 0, which matches no POST case.
     */
    private int requestType;
    /**
     * Created only when the context is an Activity that is not a BaseActivity; otherwise
     * BaseActivity's own progress UI is used.
     */
    private ProgressDialog progressDialog;

    /**
     * Read only by the multipart POST case: file is the upload, fileParam overrides its part file
     * name and fileType picks its media type.
     */
    private File file;
    private String fileParam;
    private int fileType;

    /**
     * Form-style constructor: params and requestType feed GET query strings or POST bodies, and
     * requestCode is returned to the listener.
     */
    public ApiCaller(String url, boolean isAuthReqd, NetworkListener listener, Context context, List<NameValuePair> params, boolean showProgress, Class<?> gsonClass, int requestCode, int requestType) {
        this.url = url;
        this.isAuthReqd = isAuthReqd;
        this.context = context;
        this.listener = listener;
        this.params = params;
        this.showProgress = showProgress;
        this.gsonClass = gsonClass;
        this.requestCode = requestCode;
        this.requestType = requestType;
        // EQSegment gets both a custom serializer and a custom deserializer, null fields are kept
        // when serializing, and Date fields use a day-month-year, 24-hour pattern.
        this.gson = new GsonBuilder().registerTypeAdapter(EQSegment.class, new EQSegmentSerializer())
                .registerTypeAdapter(EQSegment.class, new EQSegmentDeserializer())
                .serializeNulls()
                .setDateFormat("dd-MM-yyyy HH:mm:ss")
                .create();
    }

    /**
     * Prebuilt-body constructor: requestBody is used only by DELETE with requestType 300; params
     * stays null and requestCode stays 0.
     */
    public ApiCaller(String url, boolean isAuthReqd, NetworkListener listener, Context context, boolean showProgress, Class<?> gsonClass, RequestBody requestBody, int requestType) {
        this.url = url;
        this.isAuthReqd = isAuthReqd;
        this.context = context;
        this.listener = listener;
        this.requestBody = requestBody;
        this.showProgress = showProgress;
        this.gsonClass = gsonClass;
        this.requestType = requestType;
        this.gson = new GsonBuilder().registerTypeAdapter(EQSegment.class, new EQSegmentSerializer())
                .registerTypeAdapter(EQSegment.class, new EQSegmentDeserializer())
                .serializeNulls()
                .setDateFormat("dd-MM-yyyy HH:mm:ss")
                .create();
    }

    /**
     * Minimal constructor with no params, body or requestType, so requestType is 0.
     */
    public ApiCaller(String url, boolean isAuthReqd, NetworkListener listener, Context context, boolean showProgress, Class<?> gsonClass, int requestCode) {
        this.url = url;
        this.isAuthReqd = isAuthReqd;
        this.context = context;
        this.listener = listener;
        this.showProgress = showProgress;
        this.gsonClass = gsonClass;
        this.requestCode = requestCode;
        this.gson = new GsonBuilder().registerTypeAdapter(EQSegment.class, new EQSegmentSerializer())
                .registerTypeAdapter(EQSegment.class, new EQSegmentDeserializer())
                .serializeNulls()
                .setDateFormat("dd-MM-yyyy HH:mm:ss")
                .create();
    }

    /**
     * Posts onCallCompleted to the main thread through MyApplication. Success callbacks therefore
     * run on the UI thread, while onShutDown and onCallCanceled run directly on whichever thread
     * calls them.
     */
    private void callCompletedonUI(final Object object, final String JSONString, final int requestCode) {
        if (listener == null) {
            return;
        }
        MyApplication.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onCallCompleted(object, JSONString, requestCode);
            }
        });
    }

    /**
     * Cancels every queued and running call on the shared client's dispatcher, not only this
     * instance's call; any error is printed and swallowed.
     */
    private static void cancelAllRequests() {
        if (client != null && client.dispatcher() != null) {
            try {
                client.dispatcher().cancelAll();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes whichever indicator initializeRequest opened. That is the private ProgressDialog if
     * one was made; otherwise it is BaseActivity's hideProgress, called only while the Activity is
     * neither finishing nor destroyed.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        } else {
            if (context != null && context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).hideProgress();
                }
            }
        }
    }

    static {
        // Runs once when the class loads, so the shared client normally exists before any instance
        // is built.
        initializeClient();
    }

    /**
     * Timeouts are 300 seconds to connect and 30 seconds each for reads and writes. A Throwable
     * thrown while building is printed, and client keeps its previous value.
     */
    private static void initializeClient() {
        try {
            // Uses the platform's default certificate and hostname verification
            client = new OkHttpClient.Builder()
                    .connectTimeout(300, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .followSslRedirects(true)
                    .build();

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null, after a toast and a log entry, when there is no context or no connection;
     * callers treat null as the signal to dismiss progress and stop. Otherwise it may show
     * progress and returns a builder preset with this.url and the common device and auth headers.
     */
    private Request.Builder initializeRequest() {
        if (context == null) {
            return null;
        }
        if (!Utils.isInternetConnectedBoolean(context)) {
            showToast("No Internet found. Check your connection or try again");
            logNoInternetFound();
            return null;
        }

        // Progress is raised before the builder is created, which is why the callers call
        // dismissProgress whenever this method returns null.
        if (showProgress) {
            try {
                if (context != null && context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).showProgress();

                    } else {

                        // Fallback for plain Activities; the dialog is kept in progressDialog so
                        // dismissProgress can close it later.
                        progressDialog = new ProgressDialog(context);

                        progressDialog.setTitle("Loading");

                        progressDialog
                                .setMessage("Please wait while your data is being fetched");

                        progressDialog.setCancelable(canCancelDialog);

                        // show is posted to the Activity's UI thread, so it works whichever thread
                        // calls the verb method. Any exception is swallowed and the request still
                        // goes ahead.
                        try {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.show();
                                }
                            });
                        } catch (IllegalArgumentException e) {
                            e.getMessage();
                        } catch (Throwable e) {
                            e.getMessage();
                        }
                    }
                }
            } catch (Throwable e) {
                e.getMessage();
            }
        }

        Request.Builder builder = null;
        try {
            // url doubles as the request tag. "did" is set with header, which replaces any earlier
            // value, while the rest use addHeader. A null FCM token is sent as an empty string. If
            // anything here throws, builder stays null and the caller stops.
            builder = new Request.Builder()
                    .url(url)
                    .tag(url)
                    .header("did", Utils.getDeviceID(context))
                    .addHeader("OS", "ANDROID")
                    .addHeader("OS_VERSION", Build.VERSION.RELEASE)
                    .addHeader("BRAND_MODEL", Build.MODEL)
                    .addHeader("cache-control", "no-cache")
                    .addHeader("APP_PACKAGE_NAME", "com.fiadvisor")
                    .addHeader("APP_VERSION_CODE", "245")
                    .addHeader("APP_VERSION_NAME", "7.7.14.1")
                    .addHeader("x-fi-access-token", MFDatastore.INSTANCE.getAccessToken())
                    .addHeader("FCM_ID", PushFirebaseMessagingService.getFCMToken() == null ? "" : PushFirebaseMessagingService.getFCMToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * Used only by DELETE. It has the same null cases as initializeRequest, but it never shows
     * progress and sends only an API-version header and the access token.
     */
    private Request.Builder initializeRequestForDeleteEquity() {
        if (context == null) {
            return null;
        }
        if (!Utils.isInternetConnectedBoolean(context)) {
            showToast("No Internet found. Check your connection or try again");
            logNoInternetFound();
            return null;
        }

        Request.Builder builder = null;
        try {
            builder = new Request.Builder()
                    .url(url)
                    .tag(url)
                    .addHeader("x-api-version", "1.0.0")
                    .addHeader("x-fi-access-token", MFDatastore.INSTANCE.getAccessToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * Records the URL in the analytics debug log and reports a handled CustomException to
     * Crashlytics.
     */
    private void logNoInternetFound() {
        MFAnalytics.INSTANCE.debugLog("NoInternetFound : " + url);
        CrashlyticsUtils.logHandledException(new CustomException());
    }


    /**
     * Checks connectivity a second time. When a context is set and the device is offline, the
     * listener gets onCallCanceled with a null response on the calling thread and nothing is sent;
     * a null context skips the check.
     */
    private void performNetworkRequest() {
        if (context != null && !Utils.isInternetConnectedBoolean(context)) {
            showToast("No Internet found. Check your connection or try again");
            logNoInternetFound();
            dismissProgress();
            if (listener != null) {
                listener.onCallCanceled(requestCode, null);
            }
            return;
        }
        // Runs on OkHttp's background thread once the enqueued call finishes or fails.
        Callback callback = new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // I/O failures, including timeouts and calls cancelled by cancelAllRequests, reach
                // the listener as onCallCanceled with a null response, the same shape as the
                // offline case.
                call.cancel();
                dismissProgress();
                if (listener != null) {
                    listener.onCallCanceled(requestCode, null);
                }
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                dismissProgress();

                // Any status outside 200–299 lands here. A non-empty status-line message replaces
                // the default toast text below.
                if (!response.isSuccessful()) {
                    int code = response.code();
                    String message = response.message();
                    boolean messageNull = StringUtils.isStringEmpty(message);
                    if (listener != null) {
                        switch (code) {
                            // Status 666 gets onShutDown instead of onCallCanceled, and every call
                            // on the shared client is then cancelled, so other pending instances
                            // fail through onFailure.
                            case 666: {
                                listener.onShutDown(messageNull ? "There has been an error" : message);
                                //close any pending tasks which require network
                                try {
                                    cancelAllRequests();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                            break;

                            // 503 and 500 show a toast before cancelling; any other status cancels
                            // without a toast.
                            case 503: {
                                showToast(messageNull ? "The server is too busy now. Please try in a while" : message);
                                listener.onCallCanceled(requestCode, response);
                            }
                            break;
                            case 500: {
                                showToast(messageNull ? "There seems to be an error in the server" : message);
                                listener.onCallCanceled(requestCode, response);
                            }
                            break;

                            default: {
                                listener.onCallCanceled(requestCode, response);
                            }
                        }
                    }
                    // Closed on this exit so the connection is released; the body is never read on
                    // this path.
                    response.close();
                    return;
                }

                Headers responseHeaders = response.headers();

                int headerSize = responseHeaders.size();
                for (int i = 0; i < headerSize; i++) {
                    String name = responseHeaders.name(i);
                    String value = responseHeaders.value(i);
                }

                String JSONString = null;
                try {


                    // string() reads the whole body and can be called only once, so JSONString is
                    // the single copy used for both Gson and the code check below.
                    JSONString = response.body().string();
                    if (JSONString == null || JSONString.isEmpty()) {
                        showToast("No response received from server");
                        if (listener != null) {
                            listener.onCallCanceled(requestCode, response);
                        }
                        response.close();
                        return;
                    }

                    // Without a target class the raw JSON is delivered unparsed and the "code"
                    // check below is skipped; asked for a String, the caller gets the body itself.
                    if (gsonClass == null || gsonClass == String.class) {
                        callCompletedonUI(gsonClass == null ? null : JSONString, JSONString, requestCode);
                        response.close();
                        return;
                    }

                    // A parse error, such as a body that does not fit gsonClass, throws and is
                    // handled by the catch below as a cancellation.
                    Object object = gson.fromJson(JSONString, gsonClass);

                    // Gson yields null for a body such as the JSON literal null, and that counts
                    // as a cancellation.
                    if (object == null) {
                        if (listener != null) {
                            listener.onCallCanceled(requestCode, response);
                        }
                        response.close();
                        return;
                    }


                    // The body is parsed a second time as a plain JSONObject to read the envelope;
                    // a body that is a JSON array throws here and ends in the catch.
                    JSONObject jsonObject = new JSONObject(JSONString);
                    // Only bodies with a code field reach the listener from here; when code is
                    // absent, no callback is made.
                    if (jsonObject.has("code")) {
                        String errorMessage = jsonObject.optString("desc");

                        // The first entry of a non-empty errors array overrides desc: for
                        // {"code":401,"desc":"A","errors":[{"desc":"B"}]} the listener gets
                        // onShutDown("B"). If that entry isn't an object, optJSONObject returns
                        // null and the throw lands in the catch.
                        if (jsonObject.has("errors")
                                && jsonObject.getJSONArray("errors").length() > 0) {
                            errorMessage = jsonObject.getJSONArray("errors")
                                    .optJSONObject(0).optString("desc");
                        }

                        int errorCode = jsonObject.getInt("code");
                        // Only code 200 counts as success. 400 and every other value, e.g. 401, go
                        // to onShutDown with errorMessage, which is an empty string when desc is
                        // missing.
                        switch (errorCode) {
                            case 200:
                                callCompletedonUI(object, JSONString, requestCode);
                                break;
                            case 400:
                                if (listener != null) {
                                    listener.onShutDown(errorMessage);
                                }
                                break;
                            default:
                                if (listener != null) {
                                    listener.onShutDown(errorMessage);
                                }
                                break;
                        }
                    }

                    response.close();
                } catch (Throwable e) {
                    // An exception thrown by the listener's onCallCanceled is rethrown after the
                    // finally closes the response.
                    try {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onCallCanceled(requestCode, response);
                        }
                        response.close();
                    } catch (Throwable e2) {
                        throw e2;
                    } finally {
                        response.close();
                    }
                }
            }

        };


        // Uses the request stored by the verb method that called this one.
        Call call = client.newCall(request);

        // Enqueues asynchronously through Firebase Performance's OkHttp wrapper, which also
        // records the call's timing.
        FirebasePerfOkHttpClient.enqueue(call, callback);
    }

    /**
     * Shows nothing unless the context is an Activity that Utils does not report as finished. An
     * empty message falls back to Messages.internal_error, and the toast is posted to the UI
     * thread so callback threads can use it.
     */
    private void showToast(final String message) {
        if (context != null && context instanceof Activity) {
            if (!Utils.isFinished(context)) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showToast(context, StringUtils.isStringEmpty(message) ? Messages.internal_error : message);
                    }
                });
            }
        }
    }

    /**
     * Sends the stored URL with the smaller DELETE header set and without a progress indicator.
     */
    public void DELETE() {

        Request.Builder builder = initializeRequestForDeleteEquity();
        if (builder == null) {
            dismissProgress();
            return;
        }

        // With requestType 300 the request becomes a DELETE with a JSON Content-Type, carrying
        // requestBody when the second constructor supplied one.
        if (requestType == 300) {
            builder.addHeader("Content-Type", "application/json");

            if (requestBody != null) {
                builder.delete(requestBody);
            } else {
                builder.delete();
            }
        }

        request = builder
                .url(url)
                .build();

        try {
            // Retries building the shared client if the static initializer failed. If it still
            // fails, progress is dismissed and the call is dropped with no listener callback.
            if (client == null) {
                initializeClient();
            }
            if (client == null) {
                dismissProgress();
                return;
            }
            performNetworkRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends params as query parameters, then builds a GET request with the common headers and
     * sends it.
     */
    public void GET() throws IOException {
        if (params != null && params.size() > 0) {

            // drop the trailing '?'
            if (url.endsWith("?")) {
                url = url.substring(0, url.length() - 1);
            }

            HttpUrl.Builder httpBuilder = null;
            try {
                // HttpUrl.parse returns null for a URL it cannot parse. The resulting
                // NullPointerException is caught, leaving url unchanged and the params unused.
                httpBuilder = HttpUrl.parse(url).newBuilder();
            } catch (NullPointerException e) {
                e.getMessage();
                httpBuilder = null;
            }

            if (httpBuilder != null) {
                // addQueryParameter percent-encodes each name and value and keeps duplicate names
                // as separate entries, e.g. a URL ending "/funds?" with pairs (id,1) and (id,2)
                // becomes ".../funds?id=1&id=2".
                for (NameValuePair pair : params) {
                    httpBuilder.addQueryParameter(pair.getName(), pair.getValue());
                    String key = pair.getName();
                    String value = pair.getValue();
                }
                url = httpBuilder.build().toString();
            }
        }


        // Must follow the URL rewrite above, because initializeRequest reads this.url.
        Request.Builder builder = initializeRequest();
        if (builder == null) {
            dismissProgress();
            return;
        }

        request = builder
                .get().build();

        try {
            // Same client fallback as in DELETE.
            if (client == null) {
                initializeClient();
            }
            if (client == null) {
                dismissProgress();
                return;
            }
            performNetworkRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the body chosen by requestType; a requestType other than 100, 200, 300 or 400 adds no
     * body.
     */
    public void POST() throws IOException {
        Request.Builder builder = initializeRequest();
        if (builder == null) {
            dismissProgress();
            return;
        }
        switch (requestType) {
            // Params become form fields, with an added application/json Content-Type header.
            case 300: {
                builder.addHeader("Content-Type", "application/json");
                FormBody.Builder formBuilder = new FormBody.Builder();
                if (params != null && params.size() > 0) {
                    for (NameValuePair pair : params) {
                        formBuilder.add(pair.getName(), pair.getValue());
                        String key = pair.getName();
                        String value = pair.getValue();
                    }
                }
                builder.post(formBuilder.build());
            }
            break;
            // URL-encoded form with each param as one field; a null or empty params list posts an
            // empty form.
            case 100: {
                builder.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                FormBody.Builder formBuilder = new FormBody.Builder();
                if (params != null && params.size() > 0) {
                    for (NameValuePair pair : params) {
                        formBuilder.add(pair.getName(), pair.getValue());
                        String key = pair.getName();
                        String value = pair.getValue();
                    }
                }
                builder.post(formBuilder.build());
            }
            break;
            // Multipart form made of an optional file part followed by each param as a text field.
            case 200: {
                builder.addHeader("Content-Type", "multipart/form-data");

                // file logs
                MultipartBody.Builder multipartBody = new MultipartBody.Builder();
                multipartBody.setType(MultipartBody.FORM);

                MediaType mediaType = null;

                // 201 maps to an image type, 202 to plain text and 203 to PDF. Any other fileType,
                // including the field's default 0, is sent as plain text.
                switch (fileType) {
                    case 201:
                        mediaType = MediaType.parse("image/*");
                        break;

                    case 202:
                        mediaType = MediaType.parse("text/plain");
                        break;

                    case 203:
                        mediaType = MediaType.parse("application/pdf");
                        break;

                    default:
                        mediaType = MediaType.parse("text/plain");
                }


                // For log uploads with no file set, the log is first written to a sandbox file. If
                // file is still null afterwards, no file part is added.
                if (LogFileBO.LogResponse.class == gsonClass) {

                    if (file == null)
                        file = UserPrivateData.getInstance(context).writeToSandBox(context);
                }

                // The file part is added whenever a file exists; a non-blank fileParam is trimmed
                // and used as the file name, otherwise the file's own name is used.
                if (file != null)
                    multipartBody.addFormDataPart("selectedFile", fileParam != null && !fileParam.isEmpty() ? fileParam.trim() : file.getName()
                            , RequestBody.create(mediaType, file));


                // params
                if (params != null && params.size() > 0) {
                    for (NameValuePair pair : params) {
                        multipartBody.addFormDataPart(pair.getName(), pair.getValue());
                        String key = pair.getName();
                        String value = pair.getValue();
                    }
                }

                builder.post(multipartBody.build());

            }
            break;

            //this is used to post String request
            case 400: {
                // Params are collected into one JSON object of string values, e.g. pairs (a,1) and
                // (b,x) give {"a":"1","b":"x"}.
                builder.addHeader("Content-Type", "text/plain; charset=UTF-8");

                builder.addHeader("Accept", "application/json");

                JSONObject value = new JSONObject();

                if (params != null && params.size() > 0) {
                    for (NameValuePair pair : params) {
                        // A pair that put rejects with a JSONException is skipped silently.
                        try {
                            value.put(pair.getName(), pair.getValue());
                        } catch (JSONException e) {
                        }
                        String key = pair.getName();
                        String postError = pair.getValue();
                    }
                }

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), value.toString());
                builder.post(body);

            }
            break;
        }

        // Stores the built request for performNetworkRequest.
        request = builder
                .url(url)
                .build();
        try {
            if (client == null) {
                initializeClient();
            }
            if (client == null) {
                dismissProgress();
                return;
            }
            performNetworkRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
