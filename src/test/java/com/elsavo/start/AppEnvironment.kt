package com.elsavo.start

import android.content.Context
import stubserver.EquityRoutes
import stubserver.StubServer

/**
 * The app's own QA environment setting (build type qa_test_release), as a tester leaves it after
 * picking "CUSTOM" in the environment dialog (FIEnvironmentSelectionDialog ->
 * EnvironmentSelectionDelegationImpl): the custom URLs and the selected server URLs of every stack
 * in the app's preference file (com.elsavo.utils.Preferences, file "elsavo_pref", its KEY_* names),
 * all pointing at the server stand-in, and SSL pinning off; the device trusts the stand-in's
 * certificate, as a tester installs it on a phone. Written before the launcher activity
 * starts: the app reads them when its clients are first built (URLs are kept from then on).
 */
object AppEnvironment {
    fun pointAt(context: Context, server: StubServer) {
        val base = server.baseUrl
        val core = base + "core/"
        val equity = base + "equity/"
        val ws = EquityRoutes.webSocketUrl(server)
        context.getSharedPreferences("elsavo_pref", Context.MODE_PRIVATE).edit()
            .putString("mf_custom_url", base).putString("server_url", base)
            .putString("mf_revamp_custom_url", core).putString("server_url_mf_revamp", core)
            .putString("custom__tool_url", base).putString("tools_url", base)
            .putString("custom_communication_url", core).putString("communications_url", core)
            .putString("eq_custom_url", equity).putString("server_url_eq", equity)
            .putString("ws_custom_url", ws).putString("server_url_ws", ws)
            .putBoolean("is_ssl_pinning_enabled", false)
            .commit()
        server.trustDevice()
    }
}
