package com.elsavo.bankdetails.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.ImageLoader
import coil.compose.rememberImagePainter
import coil.decode.SvgDecoder
import com.fiadvisor.R
import com.elsavo.bankdetails.data.network.response.BankListData
import com.elsavo.theme.*
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton
import retrofit2.Retrofit

/**
 * Binds ApiService as one instance per Kodein container. A Retrofit binding must be reachable from
 * the same container, or retrieving ApiService fails.
 */
val AddBankAccountNetworkModule = Kodein.Module(name = "AddBankAccountNetworkModule") {
    bind<ApiService>() with singleton {
        instance<Retrofit>().create(ApiService::class.java)
    }
}

@Composable
fun AddBankAccountScreen(
    bankDetailsViewModel : BankDetailsViewModel = hiltViewModel(),
    navHostController: NavHostController,
    bankName : String,
    bankImage : String,
    bankLoginFlow : String
) {


    val customTabsIntent = CustomTabsIntent.Builder().build()

    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    var latestUrl by remember { mutableStateOf("") }
    // Observe the stack state from BankDetailsViewModel
    val stack by bankDetailsViewModel.stack.collectAsState()
    val isLoading by bankDetailsViewModel.isLoading.collectAsState(initial = false)
    val showLoginPanIssue by bankDetailsViewModel.showLoginPanIssue.collectAsState(initial = false)
    var retryAllowed by remember { mutableStateOf(false) }
    var isError by remember { mutableStateOf(false) }

    // Keyed on bankName, so recompositions push nothing more. A new bankName pushes another sheet
    // state on top of the existing ones.
    LaunchedEffect(bankName) {
        bankDetailsViewModel.push(
            AddBankDetailState(
                status = AddBankDetailScreenState.ADD_BANK_DETAIL_BOTTOM_SHEET,
                bankName = bankName,
                bankImage = bankImage,
                statusFlow = "ADD BANK 1"
            )
        )
    }

    // Always enabled. With one entry or none (the first frame, before the push above lands), back
    // leaves the screen. Otherwise it drops only the top state.
    BackHandler(true) {
        if (stack.size <= 1) {
            navHostController.navigateUp()
        } else {
            bankDetailsViewModel.pop()
        }
    }

    // Scoped to this composition by remember, so recomposition keeps the same instance.
    val webView = remember {
        WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.javaScriptCanOpenWindowsAutomatically = true
            // A fixed 100% textZoom keeps page text at its own size whatever the system font scale
            // is.
            settings.textZoom = 100
            // Together with loadWithOverviewMode, the page lays out at its viewport width and then
            // zooms out to fit the screen.
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.mediaPlaybackRequiresUserGesture = false
            settings.loadsImagesAutomatically = true
            settings.setSupportZoom(true)
            // Pinch zoom stays on, while displayZoomControls = false hides the on-screen zoom
            // buttons.
            settings.builtInZoomControls = true
            settings.displayZoomControls = false

        }
    }


    // Nothing is drawn while the stack is empty, which includes the first frame.
    if (stack.isNotEmpty()) {
        // Only the top state is rendered. Lower entries just wait for pop().
        when(stack.last().status){
            AddBankDetailScreenState.ADD_BANK_DETAIL_BOTTOM_SHEET -> {
                AddBankSheet(
                    bankImage = bankImage,
                    bankName = bankName,
                    remarks = remember{""},
                    onDismiss = {
                       navHostController.navigateUp()
                    },
                    onAddBankClick = {statusFlow ->
                        Log.e("errorCodeAgain",": inCall $showLoginPanIssue $statusFlow $bankName")
                        bankDetailsViewModel.push(AddBankDetailState(status = AddBankDetailScreenState.ADD_BANK_DETAIL_WEB_VIEW,
                            statusFlow = statusFlow
                        ))
                    },
                    name = "",
                    info = "",
                    buttonText = "Add Bank",
                    showInfo = false,
                    statusFlow = stack.last().statusFlow
                )
            }

            AddBankDetailScreenState.ADD_BANK_DETAIL_WEB_VIEW -> {
                // This call sits in the composition body, so it runs again on every recomposition
                // while this state is on top.
                bankDetailsViewModel.fetchAddBankUrl(stack.last().statusFlow)
            }
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun CustomWebView(url: String, onUrlChange: (String) -> Unit, onError : (Boolean) -> Unit) {
    var latestUrl by remember { mutableStateOf(url) }

    val webView = remember {
        // Built with MainActivity.getRootContext() rather than LocalContext. remember keeps one
        // WebView across recompositions.
        WebView(MainActivity.getRootContext()).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
        }
    }

    // factory runs once, so loadUrl sees only the first url. Later url values only reach latestUrl
    // in update and do not reload the page.
    AndroidView(factory = {
        webView.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String) {
                    super.onPageFinished(view, url)
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ){
                    super.onReceivedError(view, request, error)
                    // WebView reports errors for any failed resource, subresources included, so a
                    // single broken image or script also sends true here.
                    onError(true)
                }
            }
            loadUrl(url)
        }
    }, update = {
        latestUrl = url
    })


    // Report the latest URL to the caller
    LaunchedEffect(latestUrl) {
        onUrlChange(latestUrl)
    }
}

@Composable
fun customTabView(url: String, onRedirect: (String) -> Unit) {
    val context = LocalContext.current
    var latestUrl by remember { mutableStateOf(url) }

    val customTabsIntent = CustomTabsIntent.Builder()
        .setShowTitle(true)
        .build()
    // This call is in the composition body, so every composition of customTabView launches the tab
    // again.
    customTabsIntent.launchUrl(context, Uri.parse(latestUrl))


    val onRedirectTabs: (String) -> Unit = { redirectUrl ->
        latestUrl = redirectUrl
        onRedirect(redirectUrl)
    }
}




@Composable
fun AddBankSheet(
        name: String,
        info: String,
        remarks: String,
        buttonText: String,
        bankName: String,
        bankImage: String,
        showInfo: Boolean,
        statusFlow : String,
        onDismiss: () -> Unit,
        onAddBankClick: (statusFlow : String) -> Unit,
    ) {
        val scrollState = rememberScrollState()
        // A derived height, for example screenHeightDp 800 gives 760.dp.
        val bottomSheetHeight = (LocalConfiguration.current.screenHeightDp * 0.95).dp


        Surface(
            shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp),
            modifier = Modifier.fillMaxWidth().background(colorResource(id = R.color.white))
        ) {

            Box {
                // Background title
                BackTitle(
                    name,
                    topRadius = 10,
                    titleTextColor = light_black_color,
                    backImage = R.drawable.bottomsheet_bg
                )

                // This Column is drawn over BackTitle in the same Box. Its 60dp top inset leaves
                // the upper part of the header visible.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 60.dp, start = 24.dp, end = 24.dp, bottom = 20.dp
                        )
                        .background(colorResource(id = R.color.white))
                ) {

                    Text(
                        info,
                        modifier = Modifier.padding(bottom = 4.dp),
                        style = TextStyle(
                            fontFamily = FontFamily.SansSerif,
                            fontWeight = FontWeight.Normal,
                            fontSize = 14.sp,
                            lineHeight = 24.sp,
                            color = main_text_light_color
                        ),
                    )

                    // The orange-bordered remarks row is shown only when showInfo is true. The
                    // caller in this file passes false.
                    if (showInfo) {
                        Row(
                            modifier = Modifier
                                .padding(start = 5.dp, end = 10.dp)
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .border(
                                    BorderStroke(1.dp, dull_orange_color_main),
                                    shape = RoundedCornerShape(20)
                                )
                                .clip(RoundedCornerShape(20)),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {


                            Text(
                                remarks,
                                modifier = Modifier.padding(8.dp),
                                style = body_Style_12Normal_fs_color
                            )
                        }

                    }

                    LoadSVGImage(
                        bankImage,
                        modifier = Modifier.fillMaxWidth()
                    )

                    Spacer_8()

                    // Hands back the statusFlow this sheet was given, unchanged. isLoading is
                    // fixed at false, so no progress state ever shows here.
                    ProgressButton(
                        onClick = {
                            onAddBankClick(
                                statusFlow
                            )
                        },
                        text = btnProceedText,
                        progressText = "",
                        isLoading = false
                    )
                    Spacer_8()
                }

            }


        }
    }


    @Composable
fun manualUrlCheck(url : String){
    val customTabsIntent = CustomTabsIntent.Builder().build()
    val launcher =  rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }
    val context = LocalContext.current
    // Runs on each composition of manualUrlCheck, opening the URL in a Custom Tab every time.
    customTabsIntent.launchUrl(context,Uri.parse(url))
}


@Composable
fun BackTitle(
        backTitle: String,
        topRadius: Int,
        titleTextColor: Color,
        backImage: Int
    ) {
        // The top corners are clipped to topRadius. The blue background shows wherever the image
        // does not cover the box.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = topRadius.dp, topEnd = topRadius.dp))
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color = mf_primary_blue)
        ) {
            Box(modifier = Modifier.fillMaxWidth().wrapContentHeight().align(Alignment.Center)) {
                Column(
                    modifier = Modifier
                        .align(alignment = Alignment.TopCenter)
                        .padding(top = 12.dp)
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Center
                ) {
                    // FillBounds stretches the image to the full width without keeping its aspect
                    // ratio.
                    Image(
                        painter = painterResource(id = backImage),
                        contentDescription = "",
                        modifier = Modifier
                            .clip(RoundedCornerShape(topStart = topRadius.dp, topEnd = topRadius.dp))
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(backgroundColor),
                        contentScale = ContentScale.FillBounds
                    )
                }
                // The title is centred over the image and pushed down 20dp by its top padding.
                MyText(
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                        .padding(top = 20.dp)
                        .fillMaxWidth(),
                    text = backTitle,
                    style = heading_15sp_bold_color.copy(
                        textAlign = TextAlign.Center,
                        fontSize = 18.sp,
                        lineHeight = 24.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = FontFamily.SansSerif,
                        color = titleTextColor
                    )
                )
            }
        }
    }

@Composable
fun LoadSVGImage(
        imagePath: String, modifier: Modifier
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.white))
                .padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {

            Row(
                modifier = Modifier
                    .padding(start = 8.dp, end = 0.dp)
                    .border(
                        BorderStroke(1.dp, stepper_completed_color),
                        shape = RoundedCornerShape(8.0.dp)
                    )
                    .clip(RoundedCornerShape(8.0.dp))
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(colorResource(id = R.color.white))
                    .padding(horizontal = 4.dp, vertical = 2.dp)
                    .weight(1.8f, true),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Absolute.SpaceAround
            ) {
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(top = 5.dp, bottom = 5.dp, start = 5.dp, end = 5.dp),
                    contentAlignment = Alignment.Center
                ) {


                    // SvgDecoder lets Coil decode SVG sources, which it does not do by default.
                    // The loader is rebuilt on each composition of this call.
                    Image(
                        painter = rememberImagePainter(data = imagePath,
                                        imageLoader =ImageLoader.Builder(context = MainActivity.getRootContext() as Context).components { add(SvgDecoder.Factory() )
                                        }.build()),
                        contentDescription = stringResource(id = R.string.base_image_icon),
                        modifier = Modifier
                        .padding(8.dp)
                        .width(120.dp)
                    )

                }
            }
        }
    }


@Composable
fun EmptyMandateView(bankList : BankListData) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(2.dp),
        verticalArrangement = Arrangement.Top) {

        Card(
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
            shape = RoundedCornerShape(15.dp),
            colors = CardDefaults.cardColors(containerColor = colorResource(id = R.color.mid_white_color)),
            elevation = CardDefaults.cardElevation()
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                // The status is compared against the localized status_active string, so it matches
                // only the text in the current locale's resources. A null status shows the
                // not-active message.
                Text(if(bankList.status?.equals(stringResource(id = R.string.status_active)) == true) stringResource(
                    id = R.string.empty_mandate_active_bank) else stringResource(
                    id = R.string.empty_mandate_not_active), modifier = Modifier
                    .padding(2.dp)
                    .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = openSansContentMedium15sp.copy(
                        color = light_black_color
                    )
                )
            }
        }
    }
}
@Composable
fun InvestorListItem(
        investor: Triple<String, String, String>,
        isSelected: Boolean,
        onInvestorSelected: (Triple<String, String, String>) -> Unit
    ) {
        // Clicking anywhere on the row selects the investor, with no ripple. The selected state is
        // owned by the caller and only reported through onInvestorSelected.
        Row(modifier = Modifier.fillMaxWidth().clickable(interactionSource = remember{ MutableInteractionSource() }, indication = null

        ) { onInvestorSelected(investor) }
            .padding(top = 10.dp, end = 15.dp , bottom = 10.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start) {

            // offset moves the icon 2dp right, converted to pixels at the current density, without
            // changing the 14dp size the Box takes in layout.
            Box(modifier = Modifier.size(14.dp).offset { IntOffset(2.dp.roundToPx(), 0) }) {
                Image(
                    painter = painterResource(id = if(isSelected) R.drawable.ic_investor_selected else R.drawable.ic_investor_unselect),
                    contentDescription = if(isSelected) stringResource(R.string.investor_selected) else stringResource(R.string.investor_unselected),
                    modifier = Modifier.align(Alignment.TopStart)
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // Investor Details
            Text(
                text = investor.third, modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = openSansContentMedium15sp.copy(
                    color = if(isSelected) mf_primary_blue else light_black_color
                ))
        }
    }
