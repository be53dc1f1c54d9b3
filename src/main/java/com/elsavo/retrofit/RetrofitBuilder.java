/*
 * Builds one shared Retrofit instance for authenticated calls to URLS.BASE_URL.
 * getJsonAuthorizedApiRetrofitAdapter asks getAuthorizedApiRetrofitAdapter for it. On first use
 * that method takes a builder with 30-second timeouts, adds a header interceptor, sets TLS and
 * optional pinning in getClient, and wraps the client with a Gson converter in getRetrofit. Later
 * calls return the cached instance, so the context and content type of the first call stay in
 * effect.
 */
package com.elsavo.retrofit;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.fiadvisor.R;
import com.elsavo.MyApplication;
import com.elsavo.equity.service.model.FIWithdrawTransactionResponseDeserializer;
import com.elsavo.equity.service.model.WithdrawTransactionResponse;
import com.elsavo.http.URLS;
import com.elsavo.mutualfund.services.datastore.MFDatastore;
import com.elsavo.push.PushFirebaseMessagingService;
import com.elsavo.equity.service.network.TLSSocketFactory;
import com.elsavo.utils.CrashlyticsUtils;
import com.elsavo.utils.Preferences;
import com.elsavo.utils.Utils;
import com.elsavo.utils.global.StringUtils;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBuilder {

    /**
     * Returns the builder it is given without changes; getHttpClientBuilder passes every builder
     * through it.
     */
    private static OkHttpClient.Builder enableTls12OnPreLollipop(OkHttpClient.Builder client) {
        return client;
    }

    /**
     * Null until the first call of getAuthorizedApiRetrofitAdapter builds it; nothing in this
     * class resets it.
     */
    private static Retrofit authorizedRetrofit = null;
    private static Retrofit getAuthorizedApiRetrofitAdapter(Context context, String requestType) {

        if (authorizedRetrofit != null) return authorizedRetrofit;

        OkHttpClient.Builder httpClient = getHttpClientBuilder();

        // The interceptor runs on every request, so the device ID, access token and FCM token are
        // read again each time and a refreshed token is sent without rebuilding the cached client.
        httpClient.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request.Builder ongoing = chain.request().newBuilder();
                ongoing.addHeader("did",
                        Utils.getDeviceID(context));
                ongoing.addHeader("x-fi-access-token",
                        MFDatastore.INSTANCE.getAccessToken());
                ongoing.addHeader("Content-Type",
                        requestType);
                ongoing.addHeader("OS",
                        "ANDROID");
                ongoing.addHeader("OS_VERSION",
                        Build.VERSION.RELEASE);
                ongoing.addHeader("BRAND_MODEL",
                        Build.MODEL);
                ongoing.addHeader("cache-control",
                        "no-cache");
                ongoing.addHeader("APP_PACKAGE_NAME",
                        "com.fiadvisor");
                ongoing.addHeader("APP_VERSION_CODE",
                        "245");
                ongoing.addHeader("APP_VERSION_NAME",
                        "7.7.14.1");
                // A missing FCM token is sent as an empty header value rather than left out.
                ongoing.addHeader("FCM_ID",
                        PushFirebaseMessagingService.getFCMToken() == null ? "" :
                                PushFirebaseMessagingService.getFCMToken());
                return chain.proceed(ongoing.build());
            }
        });

        authorizedRetrofit = getRetrofit(getClient(httpClient));

        return authorizedRetrofit;
    }

    @NonNull
    private static OkHttpClient getClient(OkHttpClient.Builder client) {

        CertificatePinner certificatePinner = null;
        final boolean isSslPinningEnabled = Preferences.getInstance(MyApplication.getInstance()).getIsSslPinningEnabled();
        if (isSslPinningEnabled) {
            String publicKey = Preferences.getInstance(MyApplication.getInstance()).getPublicKey();
            // A public key stored in preferences wins; an empty one falls back to the
            // default_public_key string resource.
            if(StringUtils.isStringEmpty(publicKey)) {
                publicKey = MyApplication.getInstance().getString(R.string.default_public_key);
            }
            certificatePinner = new CertificatePinner.Builder()
                    .add("www.investments.example", publicKey)
                    .build();
        }

        // Keeps the MODERN_TLS cipher suites but enables only TLS 1.2, so a server that does not
        // offer TLS 1.2 fails the handshake.
        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2)
                .build();

        try
        {
            TLSSocketFactory tlsSocketFactory = new TLSSocketFactory();
            client.sslSocketFactory(tlsSocketFactory, tlsSocketFactory.systemDefaultTrustManager());
        }
        catch (KeyManagementException | NoSuchAlgorithmException exc)
        {
        }

        // If building with the pinner throws, the error is logged to Crashlytics and the client is
        // built again with the TLS 1.2 spec but without pinning.
        if (isSslPinningEnabled) {
            try {
                return client.
                        certificatePinner(certificatePinner).
                        connectionSpecs(Collections.singletonList(spec)).build();
            } catch (Exception ex) {
                CrashlyticsUtils.logHandledException(ex);
                return client.
                        connectionSpecs(Collections.singletonList(spec)).build();
            }
        }
        return client.
                connectionSpecs(Collections.singletonList(spec)).build();

    }

    @NonNull
    public static Retrofit getRetrofit(OkHttpClient client) {
        return getRetrofitBuilder().
                client(client).
                build();
    }

    private static Retrofit.Builder getRetrofitBuilder() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // WithdrawTransactionResponse bodies are parsed by the custom deserializer, and
        // serializeNulls makes Gson write null fields as JSON null instead of dropping them.
        gsonBuilder.registerTypeAdapter(WithdrawTransactionResponse.class, new FIWithdrawTransactionResponseDeserializer());
        return new Retrofit.Builder().baseUrl(URLS.BASE_URL).
                addConverterFactory(GsonConverterFactory.create(
                        gsonBuilder.serializeNulls().create()));
    }

    @NonNull
    public static OkHttpClient.Builder getHttpClientBuilder() {
        // Each call returns a new builder, so callers can add their own settings before building.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.connectTimeout(30, TimeUnit.SECONDS).
                readTimeout(30, TimeUnit.SECONDS).
                writeTimeout(30, TimeUnit.SECONDS);

        httpClient = enableTls12OnPreLollipop(httpClient);
        return httpClient;
    }

    public static Retrofit getJsonAuthorizedApiRetrofitAdapter(Context context) {

        // This is the only caller here; because the adapter is cached, Content-Type stays
        // application/json for every request.
        return getAuthorizedApiRetrofitAdapter(context,"application/json");
    }
}
