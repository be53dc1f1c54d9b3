/*
 * Backs a WebView screen for a hosted gateway flow: it builds the start URL and supplies the
 * WebView and WebChrome clients whose callbacks update observable loading and progress state. Most
 * page, error, window, geolocation and file-chooser events are relayed to webViewCallback, so that
 * field must be assigned before the WebView starts loading. Camera and microphone permission
 * requests are decided here, by checking the requesting origin against the gateway hosts of the
 * three environments. The error heading and icon maps are keyed by WebViewClient error codes, so a
 * reported error code can be looked up directly in either map.
 */
package `in`.torvenor.sdk.gateway.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.webkit.WebViewClient.ERROR_AUTHENTICATION
import android.webkit.WebViewClient.ERROR_BAD_URL
import android.webkit.WebViewClient.ERROR_CONNECT
import android.webkit.WebViewClient.ERROR_FAILED_SSL_HANDSHAKE
import android.webkit.WebViewClient.ERROR_FILE
import android.webkit.WebViewClient.ERROR_FILE_NOT_FOUND
import android.webkit.WebViewClient.ERROR_HOST_LOOKUP
import android.webkit.WebViewClient.ERROR_IO
import android.webkit.WebViewClient.ERROR_PROXY_AUTHENTICATION
import android.webkit.WebViewClient.ERROR_REDIRECT_LOOP
import android.webkit.WebViewClient.ERROR_TIMEOUT
import android.webkit.WebViewClient.ERROR_TOO_MANY_REQUESTS
import android.webkit.WebViewClient.ERROR_UNKNOWN
import android.webkit.WebViewClient.ERROR_UNSAFE_RESOURCE
import android.webkit.WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME
import android.webkit.WebViewClient.ERROR_UNSUPPORTED_SCHEME

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel

import `in`.torvenor.sdk.gateway.R
import `in`.torvenor.sdk.gateway.enums.TorvenorEnvironment
import `in`.torvenor.sdk.gateway.enums.TorvenorServiceMode
import `in`.torvenor.sdk.gateway.enums.ModuleType
import `in`.torvenor.sdk.gateway.model.JSInterface
import `in`.torvenor.sdk.gateway.providersList.AvailableFeatureRegistrationInterfaces
import `in`.torvenor.sdk.gateway.ui.WebViewCallback

import java.io.File
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

import org.json.JSONObject

/**
 * Observable fields are meant for data binding; loading starts true and is cleared only by
 * onPageFinished.
 */
internal class WebViewModel : ViewModel() {
    val url = ObservableField<String>()
    val webViewClient = ObservableField<WebViewClient>()
    val webChromeClient = ObservableField<WebChromeClient>()
    val loading = ObservableBoolean(true)
    val loadingMessage = ObservableField("")
    val jsInterfaces = ObservableArrayList<JSInterface>()
    /**
     * Holds a string resource id, not the text itself.
     */
    val cancelMessage = R.string.cancel_message
    var downloadedFile: File? = null
    var okycFlow: Boolean = false
    var webViewCallback: WebViewCallback? = null
    var cameraObject: String? = null
    var featureType: ModuleType? = null
    /**
     * Geolocation prompt state stays here between onGeolocationPermissionsShowPrompt and whichever
     * code later answers the prompt.
     */
    var geoLocationPermissionCallback: GeolocationPermissions.Callback? = null
    var geoLocationOrigin: String? = null
    val internet = ObservableBoolean(true)
    var retry: Int = 1
    val progress = ObservableInt(0)
    /**
     * Both maps are filled once, from init, and keyed by WebViewClient error codes.
     */
    val errorHeadingTextMap: HashMap<Int, String> = HashMap()
    val errorIconMap: HashMap<Int, Int> = HashMap()
    /**
     * Neither of these two fields is assigned in this class; the onShowFileChooser parameters with
     * the same names shadow them.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var fileChooserParams: WebChromeClient.FileChooserParams? = null
    var timedOut = false

    init {
        // Runs before the clients are created, so the maps are ready by the time any error can be
        // reported.
        createErrorMap()
        webViewClient.set(object : WebViewClient() {
            @RequiresApi(android.os.Build.VERSION_CODES.O)
            override fun onRenderProcessGone(
                view: WebView?,
                detail: RenderProcessGoneDetail?
            ): Boolean {
                // Returning true tells the WebView the renderer crash was handled, so the app
                // process is not killed; the callback has to deal with the dead WebView.
                webViewCallback?.onRenderProcessGone(view,detail)
                return true
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The spinner is cleared on every finished page, including a page that finished
                // after an error.
                loading.set(false)
                webViewCallback?.onPageFinished(url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                webViewCallback?.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // Only the newer overload, which carries a WebResourceError, reaches the callback;
                // request?.url.toString() yields the text "null" when the request is null.
                webViewCallback?.onReceivedError(
                    error.errorCode,
                    error.description.toString(),
                    request?.url.toString()
                )
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                // The older overload only defers to the default behaviour, and nothing is
                // forwarded.
                super.onReceivedError(view, errorCode, description, failingUrl)
            }



            @RequiresApi(26)
            override fun onSafeBrowsingHit(
                view: WebView?,
                request: WebResourceRequest?,
                threatType: Int,
                callback: SafeBrowsingResponse?
            ) {
                // Both the default handling and the callback receive the same
                // SafeBrowsingResponse.
                super.onSafeBrowsingHit(view, request, threatType, callback)
                webViewCallback?.onSafeBrowsingHit(request, threatType, callback)
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // The default implementation returns null, so the WebView loads the request
                // normally; the callback only observes the request and never replaces the
                // response.
                val webResourceResponse = super.shouldInterceptRequest(view, request)
                webViewCallback?.shouldInterceptRequest(
                    request,
                    webResourceResponse
                )
                return webResourceResponse
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // The WebView's navigation decision is delegated completely: true keeps the
                // WebView from loading the URL itself.
                return webViewCallback?.shouldOverrideUrlLoading(view, request)!!
            }

        })
        webChromeClient.set(object : WebChromeClient() {
            override fun onCloseWindow(window: WebView?) {
                super.onCloseWindow(window)
                // The callback is notified before the popup WebView is destroyed.
                webViewCallback?.onCloseWindow()
                window?.destroy()
            }

            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                try {
                    // hitTestResult.extra is the link or image URL under the touch that opened the
                    // window; empty means no such target, and null is passed to the callback.
                    val result =
                        view.hitTestResult
                    val data = result.extra
                    webViewCallback?.onCreateWindow(
                        if (TextUtils.isEmpty(data)) null else Uri.parse(
                            data
                        ), resultMsg
                    )
                } catch (e: Exception) {
                }
                // Any non-null resultMsg means true is returned and super is skipped; super runs
                // only when resultMsg is null.
                return resultMsg != null || super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback
            ) {
                // Saving the origin and callback lets the answer be given later, for example after
                // a runtime location permission dialog.
                geoLocationOrigin = origin
                geoLocationPermissionCallback = callback
                webViewCallback?.onGeolocationPermissionsShowPrompt(origin, callback)
            }

            override fun onPermissionRequest(request: PermissionRequest?) {
                if (request == null) return
                // Every requested resource is granted only for an https origin whose host matches
                // an environment host, ignoring case; all other origins are denied in full.
                if (isGatewayOrigin(request.origin)) {
                    request.grant(request.resources)
                } else {
                    request.deny()
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // newProgress runs from 0 to 100 and is mirrored into the observable progress.
                progress.set(newProgress)
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                webViewCallback?.onShowFileChooser(
                    filePathCallback,
                    fileChooserParams
                )
                // Returning true commits the app to invoking filePathCallback later (with null if
                // the user cancels), so the callback must always complete it.
                return true
            }
        })

    }

    private fun createErrorMap() {
        errorHeadingTextMap[ERROR_UNKNOWN] =
            "Generic error"
        errorHeadingTextMap[ERROR_HOST_LOOKUP] =
            "Server or proxy hostname lookup failed"
        errorHeadingTextMap[ERROR_UNSUPPORTED_AUTH_SCHEME] =
            "Unsupported authentication scheme (not basic or digest)"
        errorHeadingTextMap[ERROR_AUTHENTICATION] =
            "User authentication failed on server"
        errorHeadingTextMap[ERROR_PROXY_AUTHENTICATION] =
            "User authentication failed on proxy"
        errorHeadingTextMap[ERROR_CONNECT] =
            "Failed to connect to the server"
        errorHeadingTextMap[ERROR_IO] =
            "Failed to read or write to the server"
        errorHeadingTextMap[ERROR_TIMEOUT] =
            "Connection timed out"
        errorHeadingTextMap[ERROR_REDIRECT_LOOP] =
            "Too many redirects"
        errorHeadingTextMap[ERROR_UNSUPPORTED_SCHEME] =
            "Unsupported URI scheme"
        errorHeadingTextMap[ERROR_FAILED_SSL_HANDSHAKE] =
            "Failed to perform SSL handshake"
        errorHeadingTextMap[ERROR_BAD_URL] =
            "Malformed URL"
        errorHeadingTextMap[ERROR_FILE] =
            "Generic file error"
        errorHeadingTextMap[ERROR_FILE_NOT_FOUND] =
            "File not found"
        errorHeadingTextMap[ERROR_TOO_MANY_REQUESTS] =
            "Too many requests during this load"

        // ERROR_UNSAFE_RESOURCE is only read on API 26 and above, so on older devices that code
        // has no heading and no icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            errorHeadingTextMap[ERROR_UNSAFE_RESOURCE] =
                "Resource load was canceled by Safe Browsing"
        }

        // Several codes share one drawable; for example, host lookup, connect and unsupported
        // scheme all show ic_no_wifi.
        errorIconMap[ERROR_UNKNOWN] = R.drawable.ic_page_load_error
        errorIconMap[ERROR_HOST_LOOKUP] = R.drawable.ic_no_wifi
        errorIconMap[ERROR_UNSUPPORTED_AUTH_SCHEME] = R.drawable.ic_auth_error
        errorIconMap[ERROR_AUTHENTICATION] = R.drawable.ic_auth_error
        errorIconMap[ERROR_PROXY_AUTHENTICATION] = R.drawable.ic_auth_error
        errorIconMap[ERROR_CONNECT] = R.drawable.ic_no_wifi
        errorIconMap[ERROR_IO] = R.drawable.ic_server_error
        errorIconMap[ERROR_TIMEOUT] = R.drawable.time_out_icon
        errorIconMap[ERROR_REDIRECT_LOOP] = R.drawable.ic_server_error
        errorIconMap[ERROR_UNSUPPORTED_SCHEME] = R.drawable.ic_no_wifi
        errorIconMap[ERROR_FAILED_SSL_HANDSHAKE] = R.drawable.ic_link_error
        errorIconMap[ERROR_BAD_URL] = R.drawable.ic_link_error
        errorIconMap[ERROR_FILE] = R.drawable.ic_page_load_error
        errorIconMap[ERROR_FILE_NOT_FOUND] = R.drawable.ic_page_load_error
        errorIconMap[ERROR_TOO_MANY_REQUESTS] = R.drawable.ic_server_error

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            errorIconMap[ERROR_UNSAFE_RESOURCE] = R.drawable.ic_warning
        }
    }

    /**
     * The when is exhaustive over the environment enum, so adding an environment constant will not
     * compile until it gets a base URL here.
     */
    private fun baseUrlFor(environment: TorvenorEnvironment): String {
        return when (environment) {
            TorvenorEnvironment.SANDBOX -> "https://sandbox.gateway.example"
            TorvenorEnvironment.PRODUCTION -> "https://app.gateway.example"
            TorvenorEnvironment.DEVELOPMENT -> "https://dev-app.gateway.example"
        }
    }

    private fun isGatewayOrigin(origin: Uri?): Boolean {
        // A null origin or an origin with no host is rejected before the scheme check.
        val host = origin?.host ?: return false
        if (!"https".equals(origin.scheme, ignoreCase = true)) return false
        // Each environment's base URL is parsed and only its host is compared, so a path or port
        // on the origin does not affect the match.
        return TorvenorEnvironment.values().any {
            Uri.parse(baseUrlFor(it)).host.equals(host, ignoreCase = true)
        }
    }

    /**
     * Resolves a color resource and drops the alpha byte: 0xFF3366CC and 0x00ffffff gives
     * 0x3366CC, which becomes "#3366cc" in lowercase.
     */
    private fun getColorFromHex(context: Context, intColor: Int): Any {
        val DEFAULT_COLOR = "#3F51B5"
        try {
            return "#" + Integer.toHexString((ContextCompat.getColor(context, intColor)) and 0x00ffffff)
        }
        catch (e: Exception) {
            
        }
        //if any exception return default color i.e indigo.
        return DEFAULT_COLOR;
    }

    /**
     * The route sits after "#", so the path segments and the query string appended below are all
     * part of the URL fragment that the page script reads.
     */
    fun getUrl(torvenorViewModel: TorvenorViewModel, context: Context): String {
        val config = torvenorViewModel.config
        val baseUrl = baseUrlFor(config.environment)
        // The transaction id is written back to torvenorViewModel so that other code can match
        // later results to this load; each call makes a new one.
        val txnId = Math.random().toString()
        torvenorViewModel.txnId = txnId
        // Builds base + "/#/gateway/login/" + documentId + "/" + txnId + "/" + identifier; these
        // segments are not URL-encoded.
        val url = StringBuilder(baseUrl).append("/#/gateway/login/").append(torvenorViewModel.documentId)
        url.append("/").append(txnId).append("/").append(torvenorViewModel.identifier)

        // Values added to this map must already be URL-encoded, because the loop at the end
        // appends them as they are.
        val hashMap = HashMap<String, String>()
        if (!TextUtils.isEmpty(config.logo)) {
            hashMap["logo"] = URLEncoder.encode(config.logo!!, StandardCharsets.UTF_8.toString())
        }
        if (!TextUtils.isEmpty(torvenorViewModel.tokenId)) {
            hashMap["token_id"] = URLEncoder.encode(torvenorViewModel.tokenId!!, StandardCharsets.UTF_8.toString())
        }
        // The service modes are exclusive: FP sets method=biometric, FACE sets method=face, IRIS
        // sets method=biometric plus bioMode=iris, and any other mode sends no method.
        if (config.serviceMode === TorvenorServiceMode.FP) {
            hashMap["method"] = "biometric"
        }
        if (config.serviceMode === TorvenorServiceMode.FACE) {
            hashMap["method"] = "face"
        }
        if (config.serviceMode === TorvenorServiceMode.IRIS) {
            hashMap["method"] = "biometric"
            hashMap["bioMode"] = "iris"
        }
        val jsonObject = JSONObject()
        val packageManager = context.packageManager
        // Both "name" and "package_name" carry the package name; the JSON is URL-encoded as one
        // value.
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        jsonObject.put("name", packageInfo.packageName)
        jsonObject.put("package_name", packageInfo.packageName)
        jsonObject.put("version_name", packageInfo.versionName)
        jsonObject.put("version_code", packageInfo.versionCode)
        val encodedPackageInfo = URLEncoder.encode(
            jsonObject.toString(),
            StandardCharsets.UTF_8.toString()
        )
        hashMap["package"] = encodedPackageInfo
        // Appended without encoding, like whitelabel_type below.
        hashMap["android_sdk_version"] = torvenorViewModel.aarVersion
        // Maps each registered module type to its versions as JSON under "afl"; the key is left
        // out when no feature interfaces are registered.
        if (AvailableFeatureRegistrationInterfaces.getAllFeaturesInterfacesList().isNotEmpty()) {
            val moduleJsonObject = JSONObject()
            for (featureInterface in AvailableFeatureRegistrationInterfaces.getAllFeaturesInterfacesList()) {
                moduleJsonObject.put(featureInterface.moduleType.toString(), featureInterface.moduleVersions)
            }
            val moduleInfo = URLEncoder.encode(
                moduleJsonObject.toString(),
                StandardCharsets.UTF_8.toString()
            )
            hashMap["afl"] = moduleInfo
        }
        if (config.otherParams?.whitelabelType != null) {
            hashMap["whitelabel_type"] = config.otherParams!!.whitelabelType!!
        }

        if (config.theme != null) {
            val colorInfoJSon = JSONObject()

            // A positive color resource id takes precedence over the hex string for the same
            // color; a hex string is sent exactly as configured.
            if (config.theme!!.primaryColor > 0) {
                colorInfoJSon.put("PRIMARY_COLOR",getColorFromHex(context,config.theme!!.primaryColor))
            } else if (!TextUtils.isEmpty(config.theme!!.primaryColorHex)) {
                colorInfoJSon.put("PRIMARY_COLOR",config.theme!!.primaryColorHex)
            }
            if (config.theme!!.secondaryColor > 0) {
                colorInfoJSon.put("SECONDARY_COLOR",getColorFromHex(context,config.theme!!.secondaryColor))
            } else if (!TextUtils.isEmpty(config.theme!!.secondaryColorHex)) {
                colorInfoJSon.put("SECONDARY_COLOR",config.theme!!.secondaryColorHex)
            }
            if (!TextUtils.isEmpty((config.theme!!.fontFamily))) {
                colorInfoJSon.put("FONT_FAMILY",config.theme!!.fontFamily)
            }
            if (!TextUtils.isEmpty(config.theme!!.fontUrl)) {
                colorInfoJSon.put("FONT_URL",config.theme!!.fontUrl)
            }
            if (!TextUtils.isEmpty(config.theme!!.fontFormat)) {
                colorInfoJSon.put("FONT_FORMAT",config.theme!!.fontFormat)
            }
            // If encoding fails, the theme parameter is left out and the rest of the URL is still
            // built.
            try {
                val encodedTheme = URLEncoder.encode(
                    colorInfoJSon.toString(),
                    StandardCharsets.UTF_8.toString()
                )
                hashMap["theme"] = encodedTheme
            } catch (e: Exception) {

            }

        }

        // Extra data is applied last, so its keys overwrite earlier ones: an entry "dg_logo" is
        // sent as "logo" and replaces the configured logo value.
        if (torvenorViewModel.additionalData != null && torvenorViewModel.additionalData!!.size > 0) {
            for (entry in torvenorViewModel.additionalData!!.entries) {
                val key = entry.key
                val value = URLEncoder.encode(entry.value, StandardCharsets.UTF_8.toString())
                if (key.startsWith("dg_")) {
                    hashMap[key.substring(3)] = value
                } else {
                    hashMap[key] = value
                }

            }
        }

        // The flag is false only before the first parameter, so the first pair gets "?" and the
        // rest get "&"; HashMap iteration fixes the order, not insertion order.
        var isFirstParam = false
        for (entry in hashMap.entries) {
            url.append(if (isFirstParam) "&" else "?")
                .append(entry.key).append("=").append(entry.value)
            isFirstParam = true
        }
        return url.toString()
    }

}
