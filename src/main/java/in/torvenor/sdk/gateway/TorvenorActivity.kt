/*
 * Runs one SDK session: it reads a serialized TorvenorConfig from the launching intent, copies its
 * fields into the view model and the global SessionInfo holder, then shows a web view fragment or
 * launches a separate module activity, depending on the service mode. Every exit path (fragment
 * result, module result, close button, uncaught exception) goes through sendIntentResult, which
 * sets the activity result, followed by finish. The config must be assigned before anything reads
 * viewModel.config. The crash handler is installed in onCreate and restored in onStop.
 */
package `in`.torvenor.sdk.gateway

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import `in`.torvenor.sdk.gateway.enums.TorvenorServiceMode
import `in`.torvenor.sdk.gateway.enums.ModuleType
import `in`.torvenor.sdk.gateway.model.TorvenorConfig
import `in`.torvenor.sdk.gateway.providersList.AvailableFeatureRegistrationInterfaces
import `in`.torvenor.sdk.gateway.ui.WebviewFragment
import `in`.torvenor.sdk.gateway.viewmodel.TorvenorViewModel
import java.io.File
import java.io.PrintWriter
import java.io.Serializable
import java.io.StringWriter

internal class TorvenorActivity : AppCompatActivity(R.layout.torvenor_activity) {

    private val viewModel: TorvenorViewModel by viewModels()
    private var closeButton: ImageView? = null
    private var faqButton: ImageView? = null

    /**
     * Captured when the activity is constructed, before onCreate replaces it, so onStop can
     * restore whichever handler was active before this activity.
     */
    private val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
    /**
     * Registered as field initializers, before the activity is started, as the Activity Result API
     * requires; each callback forwards to a companion handler that ends the activity.
     */
    private val okyResultListener = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onOkyResult(this, result) }
    private val upiResultListener = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onUpiResult(this, result) }


    private fun initNavigationButtons() {
        findViewById<View>(R.id.top_tool_bar).visibility = View.VISIBLE
        closeButton = findViewById(R.id.toolbar_close)
        faqButton = findViewById(R.id.toolbar_faq)

        // Each toolbar button is shown with the config's drawable and a click handler only when
        // that config field is non-null; otherwise it is hidden.
        if (viewModel.config.faqButton != null) {
            faqButton?.setBackgroundResource(viewModel.config.faqButton!!)
            faqButton?.visibility = View.VISIBLE
            faqButton?.setOnClickListener { view -> onFaqClick(this, view) }
        } else {
            faqButton?.visibility = View.GONE
        }

        if (viewModel.config.closeButton != null) {
            closeButton?.setBackgroundResource(viewModel.config.closeButton!!)
            closeButton?.visibility = View.VISIBLE
            closeButton?.setOnClickListener { view -> onCloseClick(this, view) }
        } else {
            closeButton?.visibility = View.GONE
        }
    }

    /**
     * Reuses the launching intent as the result. For document_id, customer_identifier, token_id
     * and mode, a value already on the intent wins over the view model's, while txn_id is always
     * overwritten.
     */
    private fun sendIntentResult(bundle: Bundle) {
        intent.putExtra("document_id", intent.getStringExtra("document_id") ?: viewModel.documentId)
        intent.putExtra("txn_id", viewModel.txnId)
        intent.putExtra("customer_identifier", intent.getStringExtra("customer_identifier") ?: viewModel.identifier)
        intent.putExtra("token_id", intent.getStringExtra("token_id") ?: viewModel.tokenId)
        intent.putExtra("mode", intent.getStringExtra("mode") ?: viewModel.mode)

        // Bundle extras are added last, so a key in the outcome bundle overrides the same key set
        // above.
        intent.putExtras(bundle)
        // Bundle.getInt returns 0 when response_code is absent, so an empty bundle from a module
        // gives result code 0.
        setResult(bundle.getInt("response_code"), intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 33 and above the typed lookup falls back to the current config when the extra is
        // missing; the older path casts with as, so it needs the extra to be present.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            viewModel.config =
                intent.getSerializableExtra("config", TorvenorConfig::class.java) ?: viewModel.config
        } else {
            viewModel.config = intent.getSerializableExtra("config") as TorvenorConfig
        }

        // Null config strings become empty strings, so sendIntentResult has non-null fallbacks.
        viewModel.additionalData = viewModel.config.additionalData
        viewModel.company = applicationInfo.packageName
        viewModel.aarVersion = viewModel.config.aarVersion ?: ""
        viewModel.documentId = viewModel.config.requestId ?: ""
        viewModel.identifier = viewModel.config.userIdentifier ?: ""
        viewModel.tokenId = viewModel.config.gToken ?: ""
        viewModel.mode = viewModel.config.serviceMode.toString()

        // Publishes the active config to the process-wide holder, replacing its empty default.
        SessionInfo.torvenorConfig = viewModel.config

        // Set before super.onCreate, so a throwable that reaches the default handler on any thread
        // is reported to the caller as response code 1004.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            handleUncaughtException(this, t, e)
        }
        super.onCreate(savedInstanceState)
        // A fragment that posts a result under this key ends the activity through
        // onFragmentResult.
        supportFragmentManager.setFragmentResultListener("torvenor_result", this) { requestKey, bundle ->
            onFragmentResult(this, requestKey, bundle)
        }
        // The !! throws when the config has no service mode. If no interface is registered for
        // OKYC or UPI, the safe-call chain stops and nothing is launched, and no result is set
        // here.
        when (viewModel.config.serviceMode!!) {
            TorvenorServiceMode.OTP,
            TorvenorServiceMode.FP,
            TorvenorServiceMode.IRIS,
            TorvenorServiceMode.FACE,
            TorvenorServiceMode.KYC,
            TorvenorServiceMode.MANDATE -> {
                initNavigationButtons()
                supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment_container_gateway, WebviewFragment())
                    .commit()
            }

            TorvenorServiceMode.OKYC -> {
                AvailableFeatureRegistrationInterfaces
                    .getFeatureInterfaceForModuleType(ModuleType.KYC_OFFLINE)
                    ?.getModuleIntent(this)
                    ?.also {
                        it.putExtra("config", viewModel.config)
                    }
                    ?.let { okyResultListener.launch(it) }
            }
            TorvenorServiceMode.UPI -> {
                AvailableFeatureRegistrationInterfaces
                    .getFeatureInterfaceForModuleType(ModuleType.UPI)
                    ?.getModuleIntent(this)
                    ?.also {
                        it.putExtra("config", viewModel.config)
                        // The UPI module also receives the request id under nach_id and the config
                        // logo.
                        it.putExtra("nach_id", viewModel.config.requestId)
                        it.putExtra("logo", viewModel.config.logo)
                    }
                    ?.let { upiResultListener.launch(it) }
            }
            else -> {}
        }
    }

    override fun onStop() {
        // After the activity stops, crashes no longer produce this activity's 1004 result.
        Thread.setDefaultUncaughtExceptionHandler(defaultUncaughtExceptionHandler)
        super.onStop()
    }


    companion object {
        private fun handleUncaughtException(activity: TorvenorActivity, thread: Thread, e: Throwable) {
            // If printing the stack trace fails, an empty string is sent instead; message may be
            // null.
            val stackTrace = try {
                StringWriter().apply {
                    e.printStackTrace(PrintWriter(this))
                }.toString()
            } catch (e: java.lang.Exception) {
                ""
            }
            val bundle = bundleOf(
                "response_code" to 1004,
                "message" to e.message,
                "stack_trace" to stackTrace
            )
            // Runs on the thread that threw, which is not necessarily the main thread.
            activity.sendIntentResult(bundle)
            activity.finish()
        }

        /**
         * Broadcasts the FAQ click with the view model's current state, but leaves the activity
         * open.
         */
        private fun onFaqClick(activity: TorvenorActivity, view: View) {
            val intent = Intent()
            intent.action = "toolbar_item_click"
            intent.putExtra("itemClick", "faq")
            intent.putExtra(
                "currentState",
                activity.viewModel.currentState.get() as Serializable?
            )
            activity.sendBroadcast(intent)
        }

        private fun onCloseClick(activity: TorvenorActivity, view: View) {
            val intent = Intent()
            intent.action = "toolbar_item_click"
            intent.putExtra("itemClick", "close")
            intent.putExtra(
                "currentState",
                activity.viewModel.currentState.get() as Serializable?
            )
            activity.sendBroadcast(intent)
            // Unlike the FAQ click, close sends the same broadcast first, then reports a user
            // cancel with result code -1000 and finishes.
            activity.sendIntentResult(
                bundleOf(
                    "response_code" to -1000,
                    "message" to activity.resources.getString(R.string.user_cancel)
                )
            )
            activity.finish()
        }

        private fun onOkyResult(activity: TorvenorActivity, result: ActivityResult) {
            // A module that returns no data, or no okycResponse bundle, yields an empty Bundle and
            // so result code 0.
            val offlineKycResponse =
                result.data?.getBundleExtra("okycResponse")
            activity.sendIntentResult(offlineKycResponse ?: Bundle())
            activity.finish()
        }

        private fun onUpiResult(activity: TorvenorActivity, result: ActivityResult) {
            val upiResponse =
                result.data?.getBundleExtra("upiResponse")
            activity.sendIntentResult(upiResponse ?: Bundle())
            activity.finish()
        }

        private fun onFragmentResult(activity: TorvenorActivity, s: String, bundle: Bundle) {
            activity.sendIntentResult(bundle)
            // A failure to clear the cached torvenor folder is ignored so finish() still runs.
            try {
                // Only the fragment path removes the torvenor folder under the app cache; the
                // module, close and crash paths leave it in place.
                File(activity.cacheDir.path + File.separator + "torvenor").deleteRecursively()
            } catch (e: java.lang.Exception) {
                //NO OP
            }
            activity.finish()
        }

    }
}
