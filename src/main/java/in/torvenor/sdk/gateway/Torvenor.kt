/*
 * Launches TorvenorActivity and passes its outcome back to a caller-supplied
 * TorvenorSuccessFailureInterface. initSession must run first, on a ComponentActivity early in its
 * lifecycle. It builds the launch intent, weakly stores the callback, registers a broadcast
 * receiver for in-flight events, and registers the activity-result launcher. startSession then
 * stamps the config, attaches it to that intent and launches it. Final results arrive through the
 * launcher as onSuccess or onFailure, while interim events arrive through the receiver as
 * onUpdateEvent.
 */
package `in`.torvenor.sdk.gateway

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import `in`.torvenor.sdk.gateway.event.model.GatewayEvent
import `in`.torvenor.sdk.gateway.interfaces.TorvenorSuccessFailureInterface
import `in`.torvenor.sdk.gateway.model.TorvenorConfig
import `in`.torvenor.sdk.gateway.model.TorvenorSdkResponse

import java.lang.ref.WeakReference

import org.json.JSONObject

@Keep
class Torvenor {

    /**
     * Stays null until initSession runs; while null, startSession neither launches nor calls any
     * callback.
     */
    private var torvenorActivityIntent: Intent? = null
    /**
     * Only the broadcast receiver reads this weak reference, so events stop once the callback is
     * collected. The result lambda in initLauncher holds its own strong reference.
     */
    private var torvenorSuccessFailureInterfaceWeakRef: WeakReference<TorvenorSuccessFailureInterface>? = null
    private var torvenorActivityLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Tracks where the receiver is currently registered, so a repeated initSession can unregister
     * it first and onDestroy can tell whether it still owns the registration.
     */
    private var receiverRegisteredContext: Context? = null

    private val eventBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Intents without the updateGatewayEvent extra are ignored; a null string value
            // becomes an empty JSON object.
            if (intent != null && intent.hasExtra("updateGatewayEvent")) {
                val event = intent.getStringExtra("updateGatewayEvent") ?: "{}"
                val gatewayEvent = JSONObject(event)
                // Delivered only while the weakly held callback is still alive.
                torvenorSuccessFailureInterfaceWeakRef?.get()?.onUpdateEvent(GatewayEvent(gatewayEvent))
            }
        }
    }

    /**
     * AndroidX requires registerForActivityResult to be called before the activity reaches
     * STARTED, which is why this runs from initSession rather than from startSession.
     */
    private fun initLauncher(
        componentActivity: ComponentActivity,
        torvenorSuccessFailureInterface: TorvenorSuccessFailureInterface
    ) {
        this.torvenorActivityLauncher =
            componentActivity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { torvenorResult: ActivityResult ->
                val data = torvenorResult.data
                // A missing result intent or a missing extra yields an empty string for these
                // three ids.
                val documentId = data?.getStringExtra("document_id").orEmpty()
                val transactionId = data?.getStringExtra("txn_id").orEmpty()
                val identifier = data?.getStringExtra("customer_identifier").orEmpty()
                data?.getStringExtra("token_id")
                // Null when no result intent came back, 0 when the extra is absent; errorCode
                // follows the same rule. The activity's close, uncaught-error, offline KYC and UPI
                // results carry the code as response_code instead.
                val responseCode = data?.getIntExtra("responseCode", data.getIntExtra("response_code", 0))
                val upiResponseCode = data?.getStringExtra("upiResponseCode").orEmpty()
                val message = data?.getStringExtra("message").orEmpty()
                val errorCode = data?.getIntExtra("errorCode", 0)

                val failingUrl =
                    data?.getStringExtra("failingUrl").orEmpty()
                val aadharXmlUrl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33+ the Uri is read through a helper
                    data?.let { BundleUriReader.readParcelableUri(it) }
                } else {
                    data?.getParcelableExtra<Uri>("aadhaar_xml")
                }
                // Unlike the string fields above, shareCode stays nullable when absent.
                val shareCode =
                    data?.getStringExtra("share_code")
                // Only RESULT_OK counts as success. Any other code, such as RESULT_CANCELED when
                // the activity finishes without setting a result, goes to onFailure with the same
                // fields filled in.
                if (torvenorResult.resultCode == Activity.RESULT_OK) {
                    torvenorSuccessFailureInterface.onSuccess(
                        TorvenorSdkResponse(
                            customerIdentifier = identifier,
                            requestId = documentId,
                            message = message,
                            txnId = transactionId,
                            code = responseCode,
                            upiResponseCode = upiResponseCode,
                            errorCode = errorCode,
                            shareCode = shareCode,
                            aadhaarXML = aadharXmlUrl,
                            failingUrl = failingUrl
                        )
                    )
                } else {
                    torvenorSuccessFailureInterface.onFailure(
                        TorvenorSdkResponse(
                            customerIdentifier = identifier,
                            requestId = documentId,
                            message = message,
                            txnId = transactionId,
                            code = responseCode,
                            upiResponseCode = upiResponseCode,
                            errorCode = errorCode,
                            shareCode = shareCode,
                            aadhaarXML = aadharXmlUrl,
                            failingUrl = failingUrl
                        )
                    )
                }
            }
    }

    fun startSession(
        torvenorConfig: TorvenorConfig,
        torvenorSuccessFailureInterface: TorvenorSuccessFailureInterface
    ) {
        try {
            // Overwrites whatever aarVersion the caller set before the config is attached to the
            // intent.
            torvenorConfig.aarVersion = "5.0.1"
            torvenorActivityIntent?.putExtra("config", torvenorConfig)
            torvenorActivityIntent?.let { this.torvenorActivityLauncher?.launch(it) }
        } catch (exception: Exception) {
            exception.printStackTrace()
            // The failure carries a default-constructed response, so none of the result fields are
            // filled in.
            torvenorSuccessFailureInterface.onFailure(TorvenorSdkResponse())
        }
    }

    fun initSession(
        activity: ComponentActivity,
        torvenorSuccessFailureInterface: TorvenorSuccessFailureInterface
    ) {
        this.torvenorActivityIntent = Intent(activity, TorvenorActivity::class.java)
        this.torvenorSuccessFailureInterfaceWeakRef = WeakReference(torvenorSuccessFailureInterface)
        // Unregisters the previous registration so that calling initSession again does not leave a
        // second live receiver.
        receiverRegisteredContext?.unregisterReceiver(eventBroadcastReceiver)
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, so the events come from
        // within this app.
        ContextCompat.registerReceiver(
            activity,
            eventBroadcastReceiver,
            IntentFilter("in.torvenor.sdk.gateway.event"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        receiverRegisteredContext = activity
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // The identity check stops an earlier activity's destroy from removing a receiver
                // that a later initSession moved to another activity.
                if (receiverRegisteredContext === activity) {
                    activity.unregisterReceiver(eventBroadcastReceiver)
                    receiverRegisteredContext = null
                }
            }
        })


        // Runs on every initSession call, so each call registers a new launcher on the given
        // activity and replaces the stored one.
        initLauncher(activity, torvenorSuccessFailureInterface)
    }
}
