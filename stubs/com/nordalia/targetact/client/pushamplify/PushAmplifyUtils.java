// Stand-in for a class of the marketing push SDK (com.nordalia.targetact.client) that its partial
// copy in the tree lacks: the helpers PushAmplify's client and receivers call (manifest meta-data,
// developer logging, network check, plain HTTP GET/POST returning the body).
package com.nordalia.targetact.client.pushamplify;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class PushAmplifyUtils {
    private static final int TIMEOUT_MS = 15000;

    private PushAmplifyUtils() {
    }

    public static String getFromManifest(Context context, String key) {
        try {
            Bundle b = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return b == null ? null : b.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static boolean isDevel(Context context) {
        return "yes".equals(getFromManifest(context, "NORDALIA_DEVEL"));
    }

    public static int getIntFromManifest(Context context, String key, int defaultValue) {
        try {
            Bundle b = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return b == null ? defaultValue : b.getInt(key, defaultValue);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }

    public static void logIfDevel(Context context, String tag, String msg) {
        if (isDevel(context)) Log.d(tag, msg);
    }

    public static void logIfDevel(Context context, String tag, String msg, Throwable t) {
        if (isDevel(context)) Log.d(tag, msg, t);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static String doHttpGet(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(TIMEOUT_MS);
        c.setReadTimeout(TIMEOUT_MS);
        try {
            return body(c);
        } finally {
            c.disconnect();
        }
    }

    public static String doHttpPost(String url, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(TIMEOUT_MS);
        c.setReadTimeout(TIMEOUT_MS);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try {
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return body(c);
        } finally {
            c.disconnect();
        }
    }

    private static String body(HttpURLConnection c) throws IOException {
        int code = c.getResponseCode();
        try (InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream()) {
            if (in == null) throw new IOException("HTTP " + code);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            if (code >= 400) throw new IOException("HTTP " + code + ": " + buf.toString("UTF-8"));
            return buf.toString("UTF-8");
        }
    }
}
