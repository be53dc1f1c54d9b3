/*
 * Hosts the SDK's web flow in a WebView and links it to native capture and signing modules, file
 * download and upload, location permission and network state. The view model owns the URL,
 * loading, progress, message and connectivity observables, and the fragment reacts to them: every
 * URL change becomes a page load, so a reload sets the URL to "about:blank", whose page start then
 * puts the real start URL back. Page events come in through the WebViewCallback methods, which arm
 * or cancel a 40 second load watchdog, retry or show the error screen, open popups and send file
 * chooser requests to a registered module or to the system picker. Module results return through
 * handleModuleResult, which either feeds the page (file URIs or injected JavaScript) or ends the
 * flow through close, which publishes the fragment result to the activity.
 */
package `in`.torvenor.sdk.gateway.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.DocumentsContract
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.Observable
import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope

import com.torvenor.torvenor_permissions.PermissionsActivity

import `in`.torvenor.sdk.gateway.BundleUriReader
import `in`.torvenor.sdk.gateway.TorvenorActivity
import `in`.torvenor.sdk.gateway.R
import `in`.torvenor.sdk.gateway.binding.loadUrl
import `in`.torvenor.sdk.gateway.databinding.WebviewBinding
import `in`.torvenor.sdk.gateway.enums.TorvenorErrorCode
import `in`.torvenor.sdk.gateway.enums.ModuleType
import `in`.torvenor.sdk.gateway.event.model.GatewayEvent
import `in`.torvenor.sdk.gateway.interfaces.AndroidSdkListener
import `in`.torvenor.sdk.gateway.interfaces.FeatureEventListenerImpl
import `in`.torvenor.sdk.gateway.interfaces.GatewayEventListener
import `in`.torvenor.sdk.gateway.model.JSInterface
import `in`.torvenor.sdk.gateway.providersList.AvailableFeatureRegistrationInterfaces
import `in`.torvenor.sdk.gateway.viewmodel.TorvenorViewModel
import `in`.torvenor.sdk.gateway.viewmodel.WebViewModel

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Open so subclasses can override viewModel, onFileDownload and close. It receives page events
 * through viewModel.webViewCallback, and as the WebView's DownloadListener it gets downloads in
 * onDownloadStart.
 */
@Keep
open class WebviewFragment : BaseFragment(R.layout.webview), WebViewCallback, DownloadListener {

    /**
     * Scoped to this fragment; torvenorViewModel below is shared with the host activity and
     * supplies the config and the inputs getUrl needs to build the start URL.
     */
    internal open val viewModel: WebViewModel by viewModels()

    private val torvenorViewModel: TorvenorViewModel by activityViewModels()
    /**
     * Result of the system picker, launched from onShowFileChooser or the file-storage choice in
     * oKycOptionSelect. Only a single result URI (data.data) counts: with one present, parseResult
     * builds the array for the page (it gives null when resultCode is not RESULT_OK), and without
     * one an empty array answers the pending WebView request so the page is not left waiting.
     */
    private val fileChooserActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { activityResult ->
            if (activityResult.data?.data != null) {
                val parsedUris: Array<Uri>? = WebChromeClient.FileChooserParams.parseResult(
                    activityResult.resultCode,
                    activityResult.data
                )
                viewModel.filePathCallback?.onReceiveValue(
                    parsedUris
                )
            } else {
                viewModel.filePathCallback?.onReceiveValue(arrayOf())
            }
        }

    /**
     * Result of the PermissionsActivity started in onGeolocationPermissionsShowPrompt: RESULT_OK
     * grants location to the stored origin and anything else denies it. The awaiting flag is
     * cleared on both paths so a later prompt can ask again.
     */
    private val locationPermissionsActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                viewModel.geoLocationPermissionCallback?.invoke(
                    viewModel.geoLocationOrigin,
                    true,
                    false
                )
                isAwaitingPermissionsResponse = false
            } else {
                viewModel.geoLocationPermissionCallback?.invoke(
                    viewModel.geoLocationOrigin,
                    false,
                    false
                )

                viewLifecycleOwner.lifecycleScope.launch {
                    isAwaitingPermissionsResponse = false
                }
            }
        }

    /**
     * ConnectivityManager calls these off the main thread, so each update hops to the main
     * dispatcher before touching the observable. Both re-check isConnected instead of trusting the
     * event, because losing one network can still leave another one active.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    viewModel.internet.set(isConnected())
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    viewModel.internet.set(isConnected())
                }
            }
        }
    /**
     * Load watchdog built by initialiseTimeOutObject; cancelled when a page finishes, when the
     * error screen shows and in onDestroy.
     */
    internal var timeout: CountDownTimer? = null
    /**
     * Registered in onCreate; close disables it so later back presses go to the next handler
     * instead of this fragment.
     */
    var onBackPressedCallback: OnBackPressedCallback? = null
    /**
     * Pending delayed error display; each new error cancels the previous one, so a burst of
     * failures within two seconds shows the error screen once, for the last error.
     */
    private var pageLoadErrorJob: Job? = null
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { activityResult ->
            handleModuleResult(activityResult)
        }

    /**
     * Receives the document URI chosen in onFileDownload and copies the cached file written by
     * onDownloadStart into it. Nothing is written when the user cancels, when no file is cached or
     * when the resolver gives no stream, and the whole file is read into memory for the copy.
     */
    private var fileSaveActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                try {
                    if (viewModel.downloadedFile != null) {
                        activityResult.data?.data?.let { uri ->
                            val outputStream: OutputStream? =
                                requireContext().contentResolver?.openOutputStream(uri)
                            outputStream?.use { stream ->
                                FileInputStream(viewModel.downloadedFile).use { stream.write(it.readBytes()) }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    /**
     * Set while a location permission request is in flight so repeated geolocation prompts do not
     * stack more permission screens; the answer goes to whichever origin and callback were stored
     * last.
     */
    internal var isAwaitingPermissionsResponse: Boolean = false
    /**
     * Popup WebView built in onCreateWindow and placed in webViewLayout above the main WebView;
     * the back handler destroys it.
     */
    var webViewPopup: WebView? = null
    var binding: WebviewBinding? = null
    private var featureEventListenerImpl: FeatureEventListenerImpl? = null
    private var storageSelectionDialog: AlertDialog? = null
    /**
     * Kept so onDestroyView can cancel the cancel and error dialogs before the view goes away.
     */
    private var cancelDialog: AlertDialog? = null
    private var webViewErrorDialog: AlertDialog? = null

    /**
     * Registered only on viewModel.loading, which is why the cast to ObservableBoolean holds; true
     * shows the full-screen loading layout.
     */
    private val progressChangeObservable: OnPropertyChangedCallback =
        object : OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    binding?.progressBarLayout?.visibility =
                        if ((sender as ObservableBoolean).get()) View.VISIBLE else View.GONE
                }
            }
        }

    /**
     * Every change to viewModel.url becomes a page load, which makes setting the URL the way to
     * navigate or reload.
     */
    private val loadUrlObservable: OnPropertyChangedCallback =
        object : OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                loadWebviewWithGivenUrl()
            }
        }

    private val loadingMsgObservable: OnPropertyChangedCallback =
        object : OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val loadingMessage = (sender as ObservableField<*>).get() as String
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    binding?.loadingMsgTxtV?.text = loadingMessage
                }
            }
        }

    /**
     * Paired with networkCallback; the reload goes through the about:blank round trip handled in
     * onPageStarted.
     */
    private val internetObservable: OnPropertyChangedCallback =
        object : OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    // Reload once the connection is back while the error screen is shown
                    if ((sender as ObservableBoolean).get() &&
                        binding?.errorScreen?.errorScreenMain?.visibility == View.VISIBLE) {
                        viewModel.url.set("about:blank")
                    }
                }
            }
        }

    /**
     * Separate from the loading layout: the thin progress bar stays visible for any value below
     * 100, so 99 shows it and 100 hides it. The popup's onProgressChanged and the back handler
     * also write this value.
     */
    private val progressObservable: OnPropertyChangedCallback =
        object : OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val progress = (sender as ObservableInt).get()
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    binding?.progressBar?.visibility = if (progress < 100) View.VISIBLE else View.GONE
                }
            }
        }

    /**
     * Called when a popup window closes; clears the popup container and ends the loading state
     * that onCreateWindow started.
     */
    override fun onCloseWindow() {
        binding?.webViewLayout?.removeAllViews()
        viewModel.loading.set(false)
    }

    /**
     * Loading and the message are set before their observers are attached, so these two values do
     * not notify; onViewCreated copies the message into the view directly. Observers only reach
     * views through the nullable binding, so changes before onViewCreated update nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loading.set(true)
        viewModel.loadingMessage.set(getString(R.string.starting_torvenor))
        viewModel.webViewCallback = this
        viewModel.loading.addOnPropertyChangedCallback(progressChangeObservable)
        viewModel.url.addOnPropertyChangedCallback(loadUrlObservable)
        viewModel.loadingMessage.addOnPropertyChangedCallback(loadingMsgObservable)
        viewModel.internet.addOnPropertyChangedCallback(internetObservable)
        viewModel.progress.addOnPropertyChangedCallback(progressObservable)
        // Bridge exposed to page JavaScript as androidGatewayEventListener: each event string is
        // rebroadcast with action in.torvenor.sdk.gateway.event, limited by setPackage to the host
        // app's own package.
        viewModel.jsInterfaces.add(JSInterface("androidGatewayEventListener",
                GatewayEventListener(object : GatewayEventListener.EventListener {
                    override fun onEvent(gatewayEvent: String) {
                        Intent().also {
                            it.action = "in.torvenor.sdk.gateway.event"
                            it.putExtra("updateGatewayEvent", gatewayEvent)
                            it.setPackage(activity?.packageName)
                            activity?.sendBroadcast(it)
                        }
                    }
                })))
        // The feature bridge needs the hosting TorvenorActivity, so under any other activity the
        // page gets no androidSdkListener interface and startOkycFlow in oKycOptionSelect has no
        // listener to call.
        if (requireActivity() is TorvenorActivity) {
            featureEventListenerImpl =
                FeatureEventListenerImpl(activityLauncher,
                    requireActivity() as TorvenorActivity,
                    viewModel,
                    torvenorViewModel)

            viewModel.jsInterfaces.add(featureEventListenerImpl?.let {
                JSInterface(
                    "androidSdkListener",
                    AndroidSdkListener(it)
                )
            })
        }
        // Back press order: first close an open popup, then step back in WebView history on pages
        // outside the two hosts checked by isTorvenorPage, and only otherwise ask whether to
        // cancel the flow.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding?.webViewLayout != null && binding!!.webViewLayout.childCount > 0) {
                    binding?.webViewLayout?.removeAllViews()
                    viewModel.loading.set(false)
                    // Forces the thin progress bar hidden, since the popup's own load may have
                    // left the value below 100.
                    viewModel.progress.set(100)
                    webViewPopup?.destroy()
                    return
                }

                if (!isTorvenorPage()) {
                    if (binding?.webView?.canGoBack() == true) {
                        binding?.webView?.goBack()
                        return
                    }
                }
                showCancel()
            }
        }
        // Tied to this fragment's lifecycle, so the dispatcher drops the callback once the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback!!)
        // Unregistered again in onDestroy.
        createInternetConnectivityObserver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        fun showWebViewNotInstalledError() {
            openDialogForError(
                R.string.webview_error,
                R.string.webview_not_installed,
                true
            )
        }

        // Any exception while building the view is treated as a missing WebView: the dialog offers
        // an update, and null is returned so the fragment has no view.
        return try {
            getPersistentView(inflater, container, R.layout.webview)
        } catch (e: Exception) {
            showWebViewNotInstalledError()
            null
        }
    }

    /**
     * A known URI is handed to another app; if that throws, or no URI is given, a popup WebView is
     * built when the WebView supplied resultMsg.
     */
    override fun onCreateWindow(uri: Uri?, resultMsg: Message?) {
        if (uri != null) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri
                startActivity(intent)
                return
            } catch (e: Exception) {
            }
        }

        if (resultMsg != null) {
            // uri may be null here, and its toString then gives "null", which selects the generic
            // loading text.
            viewModel.loadingMessage.set(
                getString(
                    if (uri.toString()
                            .contains("npci")
                    ) R.string.starting_npci else R.string.loading))
            viewModel.loading.set(true)
            viewModel.progress.set(0)
            binding?.webViewLayout?.removeAllViews()
            // The popup has its own minimal clients: page finish ends the loading layout and
            // progress feeds the shared progress bar. With multiple windows turned off, its own
            // window.open calls load in the same view instead of reaching onCreateWindow again.
            webViewPopup = WebView(requireContext()).apply {
                settings.javaScriptEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.setSupportMultipleWindows(false)
                settings.useWideViewPort = false
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        viewModel.loading.set(false)
                    }
                }
                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        viewModel.progress.set(newProgress)
                    }
                }
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT)
            }
            binding?.webViewLayout?.addView(webViewPopup)
            // WebView's window-creation contract: the new WebView goes into the transport carried
            // by resultMsg, and sending the message back completes the popup.
            val transport = resultMsg.obj as WebView.WebViewTransport
            transport.webView = webViewPopup
            resultMsg.sendToTarget()
        }
    }

    /**
     * The timer is cancelled before the WebView is destroyed so onFinish cannot act on a destroyed
     * view; observers are removed because the view model can outlive this fragment instance across
     * configuration changes.
     */
    override fun onDestroy() {
        timeout?.cancel()
        binding?.webView?.apply {
            stopLoading()
            destroy()
        }
        viewModel.loading.removeOnPropertyChangedCallback(progressChangeObservable)
        viewModel.url.removeOnPropertyChangedCallback(loadUrlObservable)
        viewModel.loadingMessage.removeOnPropertyChangedCallback(loadingMsgObservable)
        viewModel.internet.removeOnPropertyChangedCallback(internetObservable)
        viewModel.progress.removeOnPropertyChangedCallback(progressObservable)
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        connectivityManager?.unregisterNetworkCallback(networkCallback)
        super.onDestroy()
    }

    override fun onDestroyView() {
        webViewErrorDialog?.cancel()
        cancelDialog?.cancel()
        super.onDestroyView()
    }

    /**
     * Only base64 data URLs for PDF and plain text are handled; splitting on the prefix leaves the
     * payload at index 1, e.g. "data:text/plain;base64,AAAA" gives ["", "AAAA"]. Any other URL
     * leaves data empty, so data[1] throws and the catch only logs it.
     */
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long,
    ) {
        url?.let { submittedFileUrl ->
            var data = arrayOf<String>()
            if (submittedFileUrl.contains("data:application/pdf;base64,")) {
                data = submittedFileUrl.split("data:application/pdf;base64,").toTypedArray()
            } else if (submittedFileUrl.contains("data:text/plain;base64,")) {
                data = submittedFileUrl.split("data:text/plain;base64,").toTypedArray()
            }
            try {
                val byteArrayInputStream = Base64.decode(data[1], Base64.DEFAULT).inputStream()
                // createTempFile appends a generated number to this prefix, and the empty suffix
                // adds no extension, so each download gets a distinct name.
                val fileName = "FILE_" +
                        SimpleDateFormat("dd_MM_yyyy", Locale.ENGLISH).format(Date()) + "_"
                // mkdir creates only this last folder, inside the app cache directory; the file
                // path is then kept in viewModel.downloadedFile for fileSaveActivityLauncher.
                val outDir = File(requireActivity().cacheDir.path + File.separator + "torvenor")
                if (!outDir.exists())
                    outDir.mkdir()
                val outputFile = File.createTempFile(fileName, "", outDir)
                val fileOutputStream = FileOutputStream(outputFile.path)
                fileOutputStream.write(byteArrayInputStream.readBytes())
                fileOutputStream.close()
                byteArrayInputStream.close()
                viewModel.downloadedFile = outputFile
                onFileDownload(outputFile, mimetype)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Default hook asks where to save through the system create-document screen, using the
     * download's MIME type and file name; fileSaveActivityLauncher then copies the cached file to
     * the chosen place.
     */
    open fun onFileDownload(file: File, mimetype: String?) {
        Toast.makeText(requireContext(), getString(R.string.save_as), Toast.LENGTH_SHORT).show()
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = mimetype
            putExtra(Intent.EXTRA_TITLE, file.name)
            // EXTRA_INITIAL_URI exists only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse("/Documents"))
            }
        }
        fileSaveActivityLauncher.launch(intent)
    }

    /**
     * Both coarse and fine location must already be granted to answer at once; otherwise
     * PermissionsActivity asks for both and locationPermissionsActivityLauncher answers the stored
     * callback. While a request is pending, further prompts only replace the stored origin and
     * callback.
     */
    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?,
    ) {
        viewModel.geoLocationOrigin = origin
        viewModel.geoLocationPermissionCallback = callback
        if (!isAwaitingPermissionsResponse) {
            isAwaitingPermissionsResponse = true
            if (ContextCompat.checkSelfPermission(requireContext(),
                    android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                isAwaitingPermissionsResponse = false
                // retain is false, so the WebView does not remember the grant and the origin asks
                // again on a later prompt.
                callback?.invoke(origin, true, false)
            } else {
                isAwaitingPermissionsResponse = true
                val locationPermissionIntent = Intent(requireActivity(), PermissionsActivity::class.java).apply {
                    putExtra("permissions", arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION))
                }
                locationPermissionsActivityLauncher.launch(locationPermissionIntent)
            }
        }
    }

    /**
     * A page that finishes within 40 seconds cancels the watchdog before it can show the timeout
     * error.
     */
    override fun onPageFinished(url: String?) {
        timeout?.cancel()
    }

    /**
     * about:blank is the reload sentinel: when it starts, the real start URL from getUrl is put
     * back into viewModel.url, whose observer loads it. Any other page start re-arms the 40 second
     * watchdog.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (url == "about:blank") {
            viewModel.url.set(viewModel.getUrl(torvenorViewModel, requireContext()))
        } else {
            initialiseTimeOutObject()
        }
    }

    /**
     * Forwarded so the WebView pauses and resumes together with the fragment.
     */
    override fun onPause() {
        binding?.webView?.onPause()
        super.onPause()
    }

    /**
     * Pull-to-refresh is turned back on first so the user can retry. Only failures on the two
     * hosts react: favicon misses are ignored, the login page is retried after two seconds while
     * retry is at most 4 (five retries if it starts at 0), and anything else shows the error
     * screen after a two second debounce.
     */
    override fun onReceivedError(errorCode: Int, description: String?, url: String?) {
        binding?.swipeRefreshContainer?.isEnabled = true
        if (url != null &&
            (url.startsWith("https://ext.torvenor.in") ||
                    url.startsWith("https://app.torvenor.in"))) {
            if (url.contains("favicon")) {
                return
            }
            if (url.contains("gateway/login") && viewModel.retry <= 4) {
                viewModel.retry += 1
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    binding?.webView?.stopLoading()
                    delay(2000L)
                    viewModel.url.set("about:blank")
                }
                // The WebView stays visible during these retries instead of switching to the error
                // screen.
                binding?.webView?.visibility = View.VISIBLE
            } else {
                pageLoadErrorJob?.cancel()
                pageLoadErrorJob = lifecycle.coroutineScope.launch {
                    delay(2000L)
                    showWebViewError(errorCode, description)
                }
            }
        }
    }

    /**
     * From API 26 the detail tells whether the renderer crashed: a crash suggests updating the
     * WebView, while a kill without a crash, such as one to reclaim memory, offers a retry. Older
     * releases give no detail, so the update dialog is shown.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (detail != null && detail.didCrash()) {
                openDialogForError(R.string.webview_error,
                    R.string.webview_error_version,
                    true)
            } else {
                openDialogForError(R.string.webview_error,
                    R.string.webview_error_low_memory,
                    false)
            }
        } else {
            openDialogForError(R.string.webview_error,
                R.string.webview_error_unknown,
                true)
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.webView?.onResume()
    }

    override fun onSafeBrowsingHit(
        request: WebResourceRequest?,
        threatType: Int,
        callback: SafeBrowsingResponse?,
    ) {
        println("threatType = $threatType")
    }

    /**
     * The callback and params are saved in the view model because the answer arrives later, from
     * fileChooserActivity, handleModuleResult or the oKyc dialog. Choice order: the oKyc dialog,
     * then the module for featureType, then KYC_ML, then KYC_NATIVE, and last the system picker
     * built from the params.
     */
    override fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?,
    ) {
        viewModel.filePathCallback = filePathCallback
        viewModel.fileChooserParams = fileChooserParams
        var intent: Intent? = null
        val acceptedTypes = fileChooserParams?.acceptTypes
        val isCaptureEnabled = fileChooserParams?.isCaptureEnabled

        if (viewModel.okycFlow) {
            oKycOptionSelect(fileChooserParams)
        } else {
            if (viewModel.featureType != null) {
                // The ?: fallback only matters if featureType becomes null between the check and
                // this read.
                intent = AvailableFeatureRegistrationInterfaces.getFeatureInterfaceForModuleType(
                    viewModel.featureType ?: ModuleType.KYC_NATIVE
                )?.getModuleIntent(requireActivity())
            } else {
                intent = AvailableFeatureRegistrationInterfaces.getFeatureInterfaceForModuleType(ModuleType.KYC_ML)?.getModuleIntent(
                    requireActivity()
                )
                if (intent == null) {
                    intent = AvailableFeatureRegistrationInterfaces.getFeatureInterfaceForModuleType(ModuleType.KYC_NATIVE)?.getModuleIntent(
                        requireActivity()
                    )

                    if (intent == null) {
                        fileChooserActivity.launch(fileChooserParams?.createIntent())
                    }
                }
            }

            // Extras are added only when a module intent was found. The system picker above goes
            // through fileChooserActivity, while module results go through activityLauncher to
            // handleModuleResult.
            intent?.putExtra("cameraObject", viewModel.cameraObject)
            intent?.putExtra("acceptType", acceptedTypes)
            intent?.putExtra("captureEnabled", isCaptureEnabled)
            intent?.putExtra("configTheme", torvenorViewModel.config.theme)
            intent?.let { intent ->
                activityLauncher.launch(intent)
            }
        }
    }

    /**
     * hasInitializedRootView comes from the base class and limits binding, the first URL set and
     * client setup to the first call for this root view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            binding = WebviewBinding.bind(view)
            // Setting the URL triggers loadUrlObservable, whose view work is dispatched on
            // Dispatchers.Main and so runs after this method returns, once the clients below are
            // attached.
            viewModel.url.set(viewModel.getUrl(torvenorViewModel, requireContext()))
            binding?.webView?.let {
                // The clients are stored untyped in the view model; the !! and casts throw if they
                // are missing or of another type.
                it.webViewClient = viewModel.webViewClient.get()!! as WebViewClient
            }

            binding?.webView?.let {
                it.webChromeClient = viewModel.webChromeClient.get()!! as WebChromeClient
            }

            // Lets page media start playing without a tap.
            binding?.webView?.settings?.mediaPlaybackRequiresUserGesture = false
        }

        // The message set in onCreate was stored before loadingMsgObservable was attached, so it
        // is copied in here.
        binding?.loadingMsgTxtV?.text = viewModel.loadingMessage.get()

        initListeners()
    }

    /**
     * Pull-to-refresh and the error screen's reload button both reload through the about:blank
     * sentinel.
     */
    private fun initListeners(){
        binding?.webView?.setDownloadListener(this)
        binding?.swipeRefreshContainer?.setOnRefreshListener {
            resetUrlToBlank()
        }
        binding?.errorScreen?.reloadButton?.setOnClickListener {
            reloadPage()
        }
    }

    /**
     * Restarts the watchdog: 40,000 ms in total, with ticks every 10,000 ms that do nothing, so
     * only onFinish matters. Cancelling the old timer first keeps one running; if no page finishes
     * 40 seconds after the last restart, loading stops and the error screen gets -8, which is
     * WebViewClient.ERROR_TIMEOUT and so picks the connectivity hints in showWebViewError.
     */
    private fun initialiseTimeOutObject() {
        fun onTimeOutEnd() {
            binding?.swipeRefreshContainer?.isEnabled = true
            binding?.webView?.stopLoading()
            showWebViewError(-8, "net::ERR_CONNECTION_TIMED_OUT")
        }
        timeout?.cancel()
        timeout = object :
            CountDownTimer(40000L, 1000 * 10L) {
            override fun onTick(millisUntilFinished: Long) {
            }
            override fun onFinish() {
                onTimeOutEnd()
            }
        }
        timeout?.start()
    }

    override fun shouldInterceptRequest(
        request: WebResourceRequest?,
        response: WebResourceResponse?,
    ) {
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return false
    }
    /**
     * Matches networks that have internet capability over any of the listed transports; transports
     * in one request are alternatives, not all required.
     */
    private fun createInternetConnectivityObserver() {
        val networkRequest: NetworkRequest =
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_VPN).build()
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        connectivityManager?.registerNetworkCallback(networkRequest, networkCallback)
    }

    /**
     * Runs for every URL change: the watchdog starts here, and pull-to-refresh stays off until
     * onReceivedError or the timeout turns it on again. The view changes are dispatched to the
     * main thread, so they run after the current callback returns.
     */
    private fun loadWebviewWithGivenUrl() {
        initialiseTimeOutObject()
        binding?.swipeRefreshContainer?.isEnabled = false

        lifecycle.coroutineScope.launch(Dispatchers.Main)
        {
            viewModel.timedOut = false
            binding?.errorScreen?.errorScreenMain?.visibility = View.GONE
            val currentUrl = viewModel.url.get()
            binding?.webView?.visibility = View.VISIBLE
            binding?.progressBarLayout?.visibility = View.VISIBLE
            // loadUrl here is the binding package's extension, which takes the JS interfaces along
            // with the URL.
            binding?.webView?.loadUrl(currentUrl, viewModel.jsInterfaces)
        }
    }

    /**
     * On these two hosts the back handler skips WebView history and goes straight to the cancel
     * dialog.
     */
    internal fun isTorvenorPage(): Boolean {
        if (binding?.webView?.url?.startsWith("https://app.torvenor.in") == true ||
            binding?.webView?.url?.startsWith("https://ext.torvenor.in") == true) {
            return true
        }
        return false
    }

    /**
     * The positive button only dismisses; only the negative one ends the flow.
     */
    private fun showCancel() {
        cancelDialog = AlertDialog.Builder(requireContext())
            .setMessage(viewModel.cancelMessage)
            .setPositiveButton(R.string.do_not_cancel) { _, _ -> }
            .setNegativeButton(R.string.cancel) { _, _ -> onCancelConfirmed() }
            .show()
    }

    /**
     * A user cancel is reported with -1000 as both response and error code and the start URL as
     * the failing URL.
     */
    private fun onCancelConfirmed() {
        close(-1000,
            resources.getString(R.string.user_cancel),
            -1000,
            viewModel.getUrl(torvenorViewModel, requireContext()))
    }

    /**
     * Publishes the outcome under the key torvenor_result on the activity's fragment manager. An
     * empty failingUrl is replaced with the start URL from getUrl, while null stays null: ""
     * becomes the start URL and null is stored as null. Back handling is turned off first so this
     * fragment stops taking back presses.
     */
    open fun close(responseCode: Int, message: String, errorCode: Int, failingUrl: String?, permissions: String? = null) {
        onBackPressedCallback?.isEnabled = false
        val requestKey = "torvenor_result"
        val bundle =
            Bundle().apply {
                putInt("responseCode", responseCode)
                putString("message", message)
                putInt("errorCode", errorCode)
                putString("failingUrl", failingUrl?.ifEmpty { viewModel.getUrl(torvenorViewModel, requireContext()) })
                putString("permissions", permissions)
            }
        requireActivity().supportFragmentManager.setFragmentResult(requestKey, bundle)    }

    /**
     * Swaps the WebView for the error screen and stops loading and the watchdog. The net:: prefix
     * is dropped, e.g. net::ERR_CONNECTION_TIMED_OUT shows as ERR_CONNECTION_TIMED_OUT; heading
     * and icon come from view-model maps keyed by the code, and codes in neither list below leave
     * the description text as it was.
     */
    internal fun showWebViewError(errorCode: Int, description: String?) {
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            binding?.swipeRefreshContainer?.isRefreshing = false
            binding?.webView?.visibility = View.GONE
            binding?.progressBarLayout?.visibility = View.GONE
            binding?.progressBar?.visibility = View.GONE
            binding?.errorScreen?.errorScreenMain?.visibility = View.VISIBLE
            binding?.errorScreen?.errorCodeText?.text = description?.replace("net::", "")
            binding?.errorScreen?.errorHeadingText?.setText(viewModel.errorHeadingTextMap[errorCode])
            viewModel.errorIconMap[errorCode]?.let { errorIconId ->
                binding?.errorScreen?.errorPageIcon?.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), errorIconId))
            }
            when (errorCode) {
                WebViewClient.ERROR_UNSAFE_RESOURCE,
                WebViewClient.ERROR_TOO_MANY_REQUESTS,
                WebViewClient.ERROR_FILE_NOT_FOUND,
                WebViewClient.ERROR_FILE,
                WebViewClient.ERROR_BAD_URL,
                WebViewClient.ERROR_UNSUPPORTED_SCHEME,
                WebViewClient.ERROR_REDIRECT_LOOP,
                WebViewClient.ERROR_PROXY_AUTHENTICATION,
                WebViewClient.ERROR_AUTHENTICATION,
                WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME -> binding?.errorScreen?.errorDescriptionText?.text =
                    "Please check your internet connection and try again"
                WebViewClient.ERROR_FAILED_SSL_HANDSHAKE,
                WebViewClient.ERROR_TIMEOUT,
                WebViewClient.ERROR_IO,
                WebViewClient.ERROR_CONNECT,
                WebViewClient.ERROR_HOST_LOOKUP,
                WebViewClient.ERROR_UNKNOWN -> binding?.errorScreen?.errorDescriptionText?.text =
                    "Try\n" + "   1. Please check your internet connectivity.\n" + "   2. Turn on/off airplane mode.\n" + "   3. Reload the page and try again."
            }
            timeout?.cancel()
            binding?.webView?.stopLoading()
            // Reload button tint: a colour resource id above 0 is applied first, then a non-empty
            // hex string is applied after it and so wins when both are set.
            if (torvenorViewModel.config.theme?.primaryColor != null) {
                torvenorViewModel.config.theme?.primaryColor?.let {
                    if (it > 0) {
                        val primaryColor = ContextCompat.getColorStateList(requireContext(), it)
                        binding?.errorScreen?.reloadButton?.let { reloadButton ->
                            ViewCompat.setBackgroundTintList(reloadButton, primaryColor)
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(torvenorViewModel.config.theme?.primaryColorHex)) {
                val primaryColorHex = ColorStateList.valueOf(Color.parseColor(torvenorViewModel.config.theme?.primaryColorHex))
                binding?.errorScreen?.reloadButton?.let { reloadButton ->
                    ViewCompat.setBackgroundTintList(reloadButton, primaryColorHex)
                }
            }
        }
    }

    /**
     * Returns true when no ConnectivityManager is available, e.g. when context is null after
     * detaching, and false when the active network has no capabilities, including when none is
     * active. Otherwise it needs internet capability on Wi-Fi, cellular, Ethernet or VPN.
     */
    internal fun isConnected(): Boolean {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return true
        val nw: NetworkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return when {
            nw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && (nw.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI) || nw.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR) || nw.hasTransport(
                NetworkCapabilities.TRANSPORT_ETHERNET) || nw.hasTransport(
                NetworkCapabilities.TRANSPORT_VPN)) -> true
            else -> false
        }
    }

    /**
     * Dispatches on the module string extra; a null intent or an unknown module does nothing.
     * Inside each branch data!! cannot fail, because the module check already needed a non-null
     * data.
     */
    @Suppress("DEPRECATION")
    fun handleModuleResult(activityResult: ActivityResult){
        val data = activityResult.data
        val resultCode = activityResult.resultCode

        if (data?.getStringExtra("module") == ModuleType.ESIGN_OTP.toString() || data?.getStringExtra("module") == ModuleType.ESIGN_BIOMETRICS.toString()){
                // Both -1000 and RESULT_OK count as signing done. The response string is inserted
                // into the script unquoted, so it has to be a valid JavaScript expression already.
                if (resultCode == -1000 || resultCode == Activity.RESULT_OK) {
                    val signCompletionResponse = data!!.getStringExtra("signCompletionResponse")
                    // Posted to the main looper because WebView methods must run on the UI thread.
                    Handler(Looper.getMainLooper()).post {
                        binding?.webView?.loadUrl("javascript:androidEsignComplete($signCompletionResponse)")
                    }
                } else {
                    // Failure details come from the failingBundle extra here but from bundle in
                    // the KYC branches below. Bundle.getInt gives 0 for a missing key, so the 1002
                    // default applies only when the whole bundle is absent: a bundle without
                    // error_code yields 0.
                    val failingBundle = data!!.getBundleExtra("failingBundle")
                    close(
                        data.getIntExtra("response_code", 1002),
                        failingBundle?.getString("message") ?: TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.message,
                        failingBundle?.getInt("error_code") ?: 1002,
                        failingBundle?.getString("failing_url").let {
                            // Only an empty failing_url is replaced with the start URL; a missing
                            // one stays null.
                            if (it?.isEmpty() == true) viewModel.getUrl(torvenorViewModel, requireContext()) else it
                        },
                        failingBundle?.getString("permissions")
                    )
                }
        }
        else if(data?.getStringExtra("module") == ModuleType.KYC_OFFLINE.toString()) {
            // Reset so the next file chooser skips the oKyc dialog.
            viewModel.okycFlow = false
            if (resultCode == Activity.RESULT_OK) {
                val okycResponse = data!!.getBundleExtra("okycResponse")

                val shareCode = okycResponse?.getString("share_code") ?: ""
                // This local data shadows the result intent and holds the XML URI, read through
                // BundleUriReader from API 33 and through the older untyped getParcelable before
                // that.
                val data = okycResponse?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        BundleUriReader.getAadhaarXmlUri(it) as Uri?
                    else it.getParcelable<Uri>("aadhaar_xml")
                }

                if (data != null) {
                    viewModel.filePathCallback?.onReceiveValue(arrayOf(data))
                } else {
                    val message = okycResponse?.getString("message")
                    Toast.makeText(requireContext(), message ?: "Something went wrong", Toast.LENGTH_SHORT).show()
                    viewModel.filePathCallback?.onReceiveValue(arrayOf())
                }

                // Sent to the page whatever the URI outcome. JSONObject.quote escapes message and
                // share code as string literals, while the response code is put in single quotes
                // as it is: code 5, message ok and no share code give
                // offlineKycSDKCallback('5',"ok", ""). A missing message becomes the text null.
                val javaScript = "offlineKycSDKCallback('${okycResponse?.getInt("response_code")}'," +
                        "${JSONObject.quote(okycResponse?.getString("message").toString())}, " +
                        "${JSONObject.quote(shareCode)})"
                binding?.webView?.evaluateJavascript(javaScript, null)
            }
        }
        else if (data?.getStringExtra("module") == ModuleType.KYC_ML.toString() || data?.getStringExtra("module") == ModuleType.KYC_NATIVE.toString()) {
            // RESULT_OK hands the captured media URI to the page, or an empty array when none came
            // back.
            if (resultCode == Activity.RESULT_OK) {
                val strFileName = data!!.extras?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        BundleUriReader.getMediaFileUri(it) as Uri?
                    } else {
                        it.getParcelable<Uri>("mediaFileUri")
                    }
                }
                if (strFileName != null) {
                    viewModel.filePathCallback?.onReceiveValue(arrayOf(strFileName))
                } else {
                    viewModel.filePathCallback?.onReceiveValue(arrayOf())
                }
            }else if(resultCode == 1002 || resultCode == 1010 || resultCode == -1000){
                // For these three codes the flow goes on: the bundle's message is broadcast as a
                // GatewayEvent on the same action as the JS bridge, and the chooser is released
                // with no file.
                val bundle = data!!.getBundleExtra("bundle")
                val intent = Intent()
                val eventJson = JSONObject()
                eventJson.put("message", bundle?.getString("message"))
                val gatewayEvent = GatewayEvent(eventJson)
                intent.action = "in.torvenor.sdk.gateway.event"
                intent.putExtra("updateGatewayEvent", gatewayEvent.toString())
                intent.setPackage(requireActivity().packageName)
                requireActivity().sendBroadcast(intent)

                viewModel.filePathCallback?.onReceiveValue(arrayOf())
            }else if (resultCode == TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.errorCode) {
                // Permission failures, and in the branch below every other result code including
                // RESULT_CANCELED, end the whole flow through close with the bundle's details.
                val failingBundle = data!!.getBundleExtra("bundle")
                close(
                    data.getIntExtra("response_code", 1002),
                    failingBundle?.getString("message") ?: TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.message,
                    failingBundle?.getInt("error_code") ?: 1002,
                    failingBundle?.getString("failing_url").let {
                        if (it?.isEmpty() == true) viewModel.getUrl(torvenorViewModel, requireContext()) else it
                    },
                    failingBundle?.getString("permissions")
                )
            } else {
                val failingBundle = data!!.getBundleExtra("bundle")
                close(
                    data.getIntExtra("response_code", 1002),
                    failingBundle?.getString("message") ?: TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.message,
                    failingBundle?.getInt("error_code") ?: 1002,
                    failingBundle?.getString("failing_url").let {
                        if (it?.isEmpty() == true) viewModel.getUrl(torvenorViewModel, requireContext()) else it
                    },
                    failingBundle?.getString("permissions")
                )
            }
        }
        else if (data?.getStringExtra("module") == ModuleType.ESIGN_MANDATE.toString()) {
            // Only success is handled; finishAffinity is the local helper below that passes a
            // string extra to the page, not the Activity method.
            if (resultCode == Activity.RESULT_OK) {
                //post back to UI
                finishAffinity(data, "upiFailureObj")

            }
        }
    }

    /**
     * The extra is inserted unquoted, so a missing extra makes the call receive null.
     */
    private fun finishAffinity(data: Intent?, key: String) {
        //post back to UI
        val failureData = data?.getStringExtra(key)
        Handler(Looper.getMainLooper()).post {
            binding?.webView?.loadUrl("javascript:getUpiFailureFromMobileSDK($failureData)")
        }
    }

    /**
     * Both reloadPage and resetUrlToBlank rely on onPageStarted to replace the blank page with the
     * start URL.
     */
    fun reloadPage() {
        viewModel.url.set("about:blank")
    }

    fun resetUrlToBlank() {
        viewModel.url.set("about:blank")
    }

    /**
     * Not cancellable, so the user must press the button: with openPlayStore it opens the
     * WebView's store listing and ends the flow with 1003 and the detail text; otherwise it
     * reloads through the about:blank sentinel.
     */
    private fun openDialogForError(headerId: Int, detailId: Int, openPlayStore: Boolean) {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(headerId)
            .setMessage(detailId)
            .setCancelable(false)
            .setIcon(R.drawable.ic_page_load_error)
        val buttonText = if (openPlayStore) R.string.update else R.string.retry
        webViewErrorDialog = builder.setPositiveButton(buttonText) { _, _ ->
            if (openPlayStore) {
                this.openPlayStore("com.google.android.webview")
                close(1003,
                    getString(detailId),
                    1003,
                    viewModel.getUrl(torvenorViewModel, requireContext()))
            } else {
                viewModel.url.set("about:blank")
            }
        }.show()
    }

    /**
     * Tries the market: scheme first and falls back to the web store page when no app handles it.
     */
    private fun openPlayStore(packageName: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    /**
     * Asks whether to pick a stored file or use the web flow. webFlowStarted records whether a
     * choice took over the pending file callback; the dismiss listener, which also fires after a
     * button press or a cancel, answers with an empty array otherwise, so closing the dialog
     * without a choice still releases the request.
     */
    private fun oKycOptionSelect(fileChooserParams: WebChromeClient.FileChooserParams?) {
        var webFlowStarted = false

        fun launchFileChooser() {
            fileChooserActivity.launch(fileChooserParams?.createIntent())
            // The flag is set before dismiss so the dismiss listener already sees it.
            webFlowStarted = true
            storageSelectionDialog?.dismiss()
        }

        fun startOkycWebFlow() {
            // Counts as started only when startOkycFlow returns true; false, or no listener at
            // all, lets the dismissal release the callback.
            webFlowStarted = featureEventListenerImpl?.startOkycFlow() == true
            storageSelectionDialog?.dismiss()
        }

        storageSelectionDialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.okyc_web_file)
            .setPositiveButton(R.string.file_storage) { _, _ -> launchFileChooser() }
            .setNegativeButton(R.string.web) { _, _ -> startOkycWebFlow() }
            .show()
        // Release the pending file chooser when neither option was taken
        storageSelectionDialog?.setOnDismissListener {
            if (!webFlowStarted) {
                viewModel.filePathCallback?.onReceiveValue(arrayOf())
            }
        }
    }

    companion object {
        private val TAG = WebviewFragment::class.simpleName
    }
}
