/*
 * Starts account-aggregator registration, shows a spinner while it loads, and then opens the
 * returned redirect URL in an embedded WebView. AccountAggregatorWebView fires the request once
 * and passes the callbacks to HandleAPIState. HandleAPIState collects the view model's resultState
 * and eventFlow. When a response carries a redirectUrl, that URL is stored in remembered state,
 * which makes WebViewScreen appear. The WebView reports the result by intercepting a form-loader
 * URL, and ShowSnackBar events raise an error sheet whose dismissal navigates back.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.elsavo.accountaggregator.dashboard.domain.usecase.AccountAggregatorClass
import com.elsavo.accountaggregator.dashboard.extensions.handleBackPress
import com.elsavo.accountaggregator.dashboard.ui.screens.investorselection.ErrorState
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.mf_white_color
import com.elsavo.util.openWebBrowser
import kotlinx.coroutines.flow.collectLatest

@Composable
fun AccountAggregatorWebView(
    viewModel: AccountAggregatorWebViewModel,
    navController: NavHostController,
    onSuccess: () -> Unit
) {
    val context = LocalContext.current
    // Keyed on Unit, so the registration request runs once when the screen enters composition and
    // not again on recomposition.
    LaunchedEffect(Unit) {
        viewModel.initiateAccountAggRegisteration()
    }
        // Back presses are ignored while this screen is shown
        BackHandler {

        }
    // The screen must be hosted by an Activity context, because the context is cast to Activity
    // both here and in HandleAPIState.
    HandleAPIState(viewModel, { onSuccess() }, navigateToDashboard = {navController.handleBackPress(context as Activity)})

}

@Composable
fun HandleAPIState(viewModel: AccountAggregatorWebViewModel, onSuccess: () -> Unit, navigateToDashboard: () -> Unit){
    val activity = LocalContext.current as Activity
    // The initial value has loading = true, so the spinner shows before the first emission
    // arrives.
    val formState by viewModel.resultState.collectAsState(initial = AccountAggregatorClass.AccountAggregatorDataClass(loading = true))
    var errorState by remember { mutableStateOf<ErrorState>(ErrorState.None) }

    // Kept apart from formState so that a later state without a response does not clear an already
    // opened WebView, since the effect below only writes non-null URLs.
    var redirectionUrl by remember { mutableStateOf<String?>(null) }

    if (formState.loading){
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = mf_white_color)
                .padding(horizontal = 0.dp, vertical = 5.dp),
            contentAlignment = Alignment.Center,
        ){
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }
    }

    // Re-runs on every new formState, but it only overwrites redirectionUrl when
    // initiateAccAggResponse is present.
    LaunchedEffect(formState) {
        formState.initiateAccAggResponse?.let { redirectionUrl = it.redirectUrl }
    }

    redirectionUrl?.let {
        WebViewScreen(url = it, onSuccess = { onSuccess() }, onFailure = { activity.finish() })
    }

    // Collection lasts as long as this composable stays in composition. NavigateToWebView events
    // are received but do nothing.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collectLatest { event ->
            when(event){
                is AccountAggregatorClass.AccountAggregatorPageEvent.NavigateToWebView -> {
                }
                is AccountAggregatorClass.AccountAggregatorPageEvent.ShowSnackBar -> {
                    errorState=ErrorState.Show(event.message)

                }
            }
        }
    }

    if (errorState is ErrorState.Show) {
        // On dismiss, the navigation back runs first and the sheet is hidden afterwards.
        ShowErrorBottomSheet(
            errorMessage = (errorState as ErrorState.Show).message,
            onDismiss = {
                navigateToDashboard()
                errorState = ErrorState.None
            }
        )
    }


}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewScreen(url: String,onSuccess: () -> Unit, onFailure: () -> Unit) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The style injection in onPageFinished uses evaluateJavascript, which needs
                // JavaScript enabled.
                settings.javaScriptEnabled = true

                webChromeClient = WebChromeClient()

                webViewClient = object : WebViewClient() {

                    // Runs after every finished page load, so each page in the flow gets the style
                    // that hides elements with the toolbar classes.
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)

                        // Hide the page's own toolbar
                        view?.evaluateJavascript(
                            """
                            var style = document.createElement('style');
                            style.innerHTML = '.MuiToolbar-root, .MuiToolbar-gutters, .MuiToolbar-regular { display: none !important; }';
                            document.head.appendChild(style);
                            """.trimIndent(),
                            null
                        )
                    }

                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?):Boolean {

                        // If request is null, this becomes the text "null", which matches neither
                        // branch, so the method returns false.
                        val urlString = request?.url.toString()

                        // For example, "…/account-aggregator/form-loader?status=1" calls onSuccess
                        // and status=0 finishes the activity. Any other or missing status calls
                        // neither callback, yet the load is still blocked by returning true.
                        if(urlString.contains("account-aggregator/form-loader")){

                            val status = request?.url?.getQueryParameter("status")

                            if(status == "0"){
                                onFailure()
                            }else if(status == "1"){
                               onSuccess()
                            }

                            return true
                        }else if (urlString.startsWith("https://finvu.in/terms")) {
                            context.openWebBrowser(request?.url!!)
                            return true
                        }
                        // Returning false lets the WebView load every other URL itself.
                        return false
                    }
                }
                // Called only inside factory, so the first URL is loaded once. Because there is no
                // update block, a later change to url does not reload the WebView.
                loadUrl(url)
            }
        },
        modifier = Modifier.fillMaxSize()
    )
}
