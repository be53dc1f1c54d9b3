/*
 * Reports whether the device has a validated internet connection. It works through one shared
 * instance, which must be given a Context via initialize before isOnline is called.
 */
package com.elsavo.mutualfund.services.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class FIConnectivityService {

    companion object {
        /**
         * Renaming the getter avoids a JVM signature clash with the explicit getInstance() below.
         */
        @get:JvmName("sharedInstance")
        val instance: FIConnectivityService = FIConnectivityService()

        fun getInstance(): FIConnectivityService = instance
    }

    private lateinit var connectivityManager: ConnectivityManager

    fun initialize(context: Context) {
        connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Calling this before initialize throws, because connectivityManager is lateinit.
     */
    fun isOnline(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return false
        // A network counts as online only if it offers internet and the system has also validated
        // it.
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && networkCapabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_VALIDATED
        )
    }

}
