/*
 * Shows an e-sign page, built from intent extras, in an AdvancedWebView hosted by Compose, with a
 * spinner while each page loads. Navigation to the esignUrl origin stays in the WebView, while
 * main-frame links to other origins go to outside apps. A finished page whose URL has
 * register=true clears stored data, signs the user out and restarts onboarding. onCreate must set
 * product before setContent, because the WebView factory passes it to the HTMLOUT interface. The
 * factory hands the WebView back through a callback so the composition can destroy it on dispose.
 */
package com.elsavo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.elsavo.dashboard.source.localdatasource.FIDataStore
import com.elsavo.http.URLS
import com.elsavo.network.repository.OBDataStore
import com.elsavo.util.GoogleSignInUtil
import com.elsavo.utils.Preferences
import com.elsavo.utils.webView.AdvancedWebView

// QA test builds use the configured server, all other builds the production host
private val esignUrl: String
    get() = if (BuildConfig.BUILD_TYPE.equals("qa_test_release", ignoreCase = true)) {
        URLS.getServerUrl()
    } else {
        "https://www.app-server.example/"
    }

class OBEsignActivity : ComponentActivity() {


    /**
     * Read by the factory in loadWebUrl when it builds WebAppInterface, so it must be set first.
     */
    var product = ""
    /**
     * PRODUCT, TOKEN and INVESTOR_ID are the intent extra keys read in onCreate.
     */
    companion object {
        const val MF_RE_KYC = "Mf_ReKyc"
        const val EQ_RE_KYC = "Equity_ReKyc"

        const val PRODUCT = "product"
        const val TOKEN = "jtiToken"
        const val INVESTOR_ID = "investorId"
    }

    /**
     * Only the exact lowercase value counts: "?register=true" gives true, while "register=TRUE",
     * "register=1" or no parameter give false.
     */
    fun isRegisterTrue(url: String): Boolean {
        val value = Uri.parse(url).getQueryParameter("register")
        return value != null && value == "true"
    }

    @Composable
    fun loadWebUrl(url : String, activity: Activity, disposeCompose : (AdvancedWebView) -> Unit){
        val context = LocalContext.current
        val isLoading = remember { mutableStateOf(false) }
        Box(modifier = Modifier.fillMaxSize()) {
            AndroidView(
                factory = {

                    AdvancedWebView(context).apply {
                        webViewClient = object : WebViewClient() {
                            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                                val target = request?.url ?: return false
                                val trusted = Uri.parse(esignUrl)
                                if (target.scheme == trusted.scheme && target.host == trusted.host && target.port == trusted.port) return false
                                // Other origins open outside the app, away from the HTMLOUT interface.
                                if (request.isForMainFrame) runCatching { startActivity(Intent(Intent.ACTION_VIEW, target)) }
                                // True cancels the load in the WebView. Sub-frame requests to
                                // other origins are dropped without opening anything, and
                                // runCatching swallows the error when no app can handle the
                                // intent.
                                return true
                            }

                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                // Paired with onPageStarted, this state drives the spinner below
                                // through recomposition.
                                isLoading.value = false
                                // A "register=true" page ends the session and restarts onboarding
                                if (url != null && isRegisterTrue(url)) {
                                    FIDataStore.clearFIDataStore()
                                    Preferences.getInstance(context).setLogOut(true)
                                    GoogleSignInUtil.doGoogleSignOut(context)
                                    OBDataStore.clearAllData()
                                    val intent = Intent(context, OnboardActivity::class.java)
                                    // Clearing the task leaves no back-stack entry leading to this
                                    // screen, and finish ends this activity as well.
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    startActivity(intent)
                                    finish()
                                }
                            }

                            override fun onPageStarted(
                                view: WebView?,
                                url: String?,
                                favicon: Bitmap?
                            ) {
                                super.onPageStarted(view, url, favicon)
                                isLoading.value = true
                            }

                        }
                        loadUrl(url)
                        // Hands the view to the caller so its DisposableEffect can destroy it
                        // later. The factory runs once per AndroidView creation.
                        disposeCompose(this)
                        isFocusable = true
                        isFocusableInTouchMode = true
                        settings.javaScriptEnabled = true
                        // Page JavaScript reaches this object as HTMLOUT. It receives the activity
                        // and the product value as read at this moment.
                        addJavascriptInterface(WebAppInterface(activity, product), "HTMLOUT")
                    }

                }, modifier = Modifier.fillMaxSize()
            )

            if (isLoading.value) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras become empty strings, so the URL is still built, with empty parameters.
        val token = intent.getStringExtra(TOKEN) ?: ""
        val investorId = intent.getStringExtra(INVESTOR_ID) ?: ""
        product = intent.getStringExtra(PRODUCT) ?: ""

        val postUrl =
            "$esignUrl" + "content/jsp/eq-investor/esign.do?jat=" + token + "&bypassSla=true&esignFor=" + product + "&investorId=" + investorId + "&platform=Android"
        setContent {
            val webView = remember { mutableStateOf<AdvancedWebView?>(null) }

            // A Unit key registers the effect once, and onDispose destroys the WebView when this
            // composition leaves.
            DisposableEffect(key1 = Unit) {
                onDispose {
                    webView.value?.destroy()
                }
            }

            loadWebUrl(postUrl, this@OBEsignActivity){
                webView.value = it
            }


        }
    }


}
