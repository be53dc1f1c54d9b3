// Stand-in for Zoho SalesIQ Mobilisten's entry point com.zoho.salesiqembed.ZohoSalesIQ (the SDK is
// served by no registry here; the tree holds only parts of it): the members the app calls. There is
// no chat server behind it: init keeps the keys and reports success on the main thread (an empty
// key is an init error, as the SDK reports it); the launcher keeps its visibility mode; Chat.show
// records that the chat was asked for.
package com.zoho.salesiqembed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zoho.commons.InitConfig;
import com.zoho.livechat.android.listeners.InitListener;

public final class ZohoSalesIQ {
    private static final String TAG = "ZohoSalesIQ";
    private static volatile boolean initialized;
    private static volatile String appKey;

    private ZohoSalesIQ() {
    }

    public static void init(Application application, String appKey, String accessKey, InitConfig initConfig, InitListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (appKey == null || appKey.isEmpty() || accessKey == null || accessKey.isEmpty()) {
            initialized = false;
            if (listener != null) main.post(() -> listener.onInitError(600, "Invalid app key or access key"));
            return;
        }
        ZohoSalesIQ.appKey = appKey;
        initialized = true;
        if (listener != null) main.post(listener::onInitSuccess);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** Where a chat action came from. */
    public enum ActionSource {
        SDK, APP
    }

    public static final class Launcher {
        public enum VisibilityMode {
            ALWAYS, NEVER, WHEN_ACTIVE_CHAT
        }

        private static volatile VisibilityMode mode = VisibilityMode.ALWAYS;

        private Launcher() {
        }

        public static void show(VisibilityMode visibilityMode) {
            mode = visibilityMode;
        }

        public static VisibilityMode getVisibilityMode() {
            return mode;
        }
    }

    public static final class Chat {
        private static volatile int showCount;

        private Chat() {
        }

        public static void show() {
            showCount++;
            Log.i(TAG, "stand-in: chat requested" + (initialized ? "" : " before init"));
        }

        public static int getShowCount() {
            return showCount;
        }
    }
}
