/*
 * Builds the add-bank-account flow in Compose, along with the pieces it draws with. A stack of
 * AddBankDetailState entries held by BankDetailsViewModel decides what is shown. The top entry's
 * status chooses between the add-bank bottom sheet and a request for the add-bank URL.
 * AddBankAccountScreen seeds the stack from its bankName, pushes a web-view entry when the sheet's
 * button is pressed, and pops or leaves on back. AddBankSheet layers a BackTitle header under a
 * white column holding the info text, an optional remarks row, the bank logo from LoadSVGImage and
 * a proceed button. CustomWebView, customTabView and manualUrlCheck open a URL in an embedded
 * WebView or a Custom Tab, and a Kodein module supplies ApiService built from Retrofit.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.bankdetails.data.network.response.BankListData
import com.elsavo.bankdetails.data.network.response.BankMandateList
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.elsavo.bankdetails.data.model.enumeration.ConfirmationDialogData
import com.elsavo.theme.mid_grey_color
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.mutableIntStateOf
import com.elsavo.theme.dark_grey_color
import com.elsavo.theme.grey15spRegularTextStyle
import com.elsavo.theme.light_black_color
import com.elsavo.theme.mfSemiBold13sp
import androidx.compose.runtime.setValue
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.rememberAsyncImagePainter
import com.elsavo.bankdetails.data.model.enumeration.AccountHoldingType
import com.elsavo.theme.medium_black
import com.elsavo.theme.mfRegular11sp
import com.elsavo.theme.mfSemiBold11sp
import com.elsavo.network.model.enumeration.OBAccountType
import com.elsavo.network.model.enumeration.OBBankAccountType
import com.elsavo.theme.mf_primary_blue
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.mfMandateHeaderStyle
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
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.ImageLoader
import coil.compose.rememberImagePainter
import coil.decode.SvgDecoder
import com.elsavo.theme.*
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton
import retrofit2.Retrofit
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import com.elsavo.theme.openSansContentMedium15sp
import com.elsavo.theme.openSansCtaBold
import androidx.compose.ui.graphics.painter.Painter
import com.elsavo.theme.darkSilver
import com.elsavo.theme.mfContentTextStyle
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import com.elsavo.theme.blazeOrange
import com.elsavo.theme.mid_light_Grey_color
import com.elsavo.theme.pantoneGreen

/**
 * Preview-only: renders one label/value row inside the app theme with fixed sample strings, so no
 * view model or data is needed.
 */
@Preview(showBackground = true)
@Composable
private fun BankDetailItemPreview() {
    FIAdvisorTheme {
        BankDetailItem(
            label = "IFSC Code",
            value = "HDFC0000014"
        )
    }
}

/**
 * Preview-only: fills a BankListData with fixed sample values and renders BankDetailTopRow with
 * no-op callbacks. The row therefore draws in Primary mode without any view model or navigation.
 */
@Preview(showBackground = true)
@Composable
fun BankDetailsComponentsPreviews() {
    val value = "â‚¹2,40,000"
    val dummyBankData = BankListData(
        userBankId = "12345",
        isPrimary = true,
        isJointHoldings = false,
        investorId = "67890",
        createdOn = "2023-10-05",
        updatedOn = "2023-10-06",
        bankName = "Sample Bank",
        ifscCode = "SBIN0001234",
        accountNumber = "1234567890",
        bankAddress = "123 Bank Street",
        pan = 987654321,
        name = "John Doe",
        type = null, //Accountholding enum can be null
        amountInBank = value,
        bankId = "BANK001",
        status = "Pending",
        actions = listOf(),
        isBankLinked = true,
        isNomineeLinked = false,
        secondaryAccountNumber = "0987654321",
        bankImageUrl = null, // In case you have an image URL
        bankClosedAlert = null, // If there's no alert, set it as null
        nomineePercentage = null,// Percentage of nominee
    )

    // rotationState is passed as a fixed 45f rather than an animated value, so the preview shows a
    // single static state of the row.
    BankDetailTopRow(
        onArrowClick = { },
        rotationState = 45.0f,
        bankList = dummyBankData,
        onShowDeleteCancelSheet = { },
        type = AccountHoldingType.Primary,
        onMakePrimaryCallback = { _, _ -> },
        onBankCompleteRegCallBack = { },
    )

}

/**
 * Binds ApiService as a Kodein singleton, created on first request and reused afterwards. It pulls
 * `instance<Retrofit>()` from the same container, so any Kodein that imports this module must also
 * bind a Retrofit. Otherwise the lookup fails when ApiService is first requested.
 */
val AddBankAccountNetworkModule = Kodein.Module(name = "AddBankAccountNetworkModule") {
    bind<ApiService>() with singleton {
        instance<Retrofit>().create(ApiService::class.java)
    }
}

/**
 * Entry composable of the flow. What it draws depends entirely on the top entry of
 * bankDetailsViewModel.stack. bankName and bankImage feed the first sheet, and bankLoginFlow is
 * taken as a parameter.
 */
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
    // Collected with an explicit initial value, so it reads false until the flow emits.
    val isLoading by bankDetailsViewModel.isLoading.collectAsState(initial = false)
    // Its value is read only in the click log below. Collecting it still means each change
    // recomposes this screen, including the web-view branch.
    val showLoginPanIssue by bankDetailsViewModel.showLoginPanIssue.collectAsState(initial = false)
    var retryAllowed by remember { mutableStateOf(false) }
    var isError by remember { mutableStateOf(false) }

    // Runs when the screen first composes and again whenever bankName changes, not on plain
    // recomposition. Each run pushes a fresh bottom-sheet entry on top of whatever the view
    // model's stack already holds. The entry is tagged with the statusFlow "ADD BANK 1", which the
    // sheet later hands back unchanged.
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

    // `stack` is a delegated state, so the lambda reads the current stack each time back is
    // pressed. Example: with [sheet, web view], back pops to [sheet]; a second back sees size 1
    // and calls navigateUp without popping, so that last entry stays in the view model.
    BackHandler(true) {
        if (stack.size <= 1) {
            navHostController.navigateUp()
        } else {
            bankDetailsViewModel.pop()
        }
    }

    // Remembered, so one WebView with these settings is kept for as long as this screen stays in
    // composition. It is bound to the context captured at creation.
    val webView = remember {
        WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.javaScriptCanOpenWindowsAutomatically = true
            // textZoom 100 fixes page text at 100% regardless of the system font size setting.
            settings.textZoom = 100
            // useWideViewPort together with loadWithOverviewMode lays pages out at their declared
            // viewport width and then zooms out so the page fits the screen width.
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.mediaPlaybackRequiresUserGesture = false
            settings.loadsImagesAutomatically = true
            settings.setSupportZoom(true)
            // Built-in zoom with displayZoomControls false allows pinch zoom without the on-screen
            // zoom buttons.
            settings.builtInZoomControls = true
            settings.displayZoomControls = false

        }
    }


    // An empty stack draws nothing. The LaunchedEffect push happens after the first composition,
    // so the first frame shows whatever the stack already held.
    if (stack.isNotEmpty()) {
        when(stack.last().status){
            // remarks is always the empty string and showInfo is false, so the sheet's remarks row
            // never shows. The sheet returns the top entry's statusFlow on click, and that value
            // is pushed as a web-view entry. Example: "ADD BANK 1" on the sheet becomes a WEB_VIEW
            // entry with "ADD BANK 1", and bankName and bankImage are left to AddBankDetailState's
            // defaults.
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
                // Runs in the composable body, not in an effect. Every recomposition of this
                // branch calls fetchAddBankUrl again with the top entry's statusFlow, including
                // recompositions caused by isLoading or showLoginPanIssue changing.
                bankDetailsViewModel.fetchAddBankUrl(stack.last().statusFlow)
            }
        }
    }
}

/**
 * Embeds a WebView for url. Failed loads are reported through onError, and the url parameter is
 * reported through onUrlChange.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun CustomWebView(url: String, onUrlChange: (String) -> Unit, onError : (Boolean) -> Unit) {
    var latestUrl by remember { mutableStateOf(url) }

    val webView = remember {
        // Takes its context from MainActivity.getRootContext() rather than from LocalContext, and
        // remember keeps this one WebView across recompositions.
        WebView(MainActivity.getRootContext()).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
        }
    }

    // The factory runs once, when the view is first attached. The client is installed and the
    // first url is loaded only there. The update block only records later url values in latestUrl
    // and does not reload the WebView.
    AndroidView(factory = {
        webView.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String) {
                    super.onPageFinished(view, url)
                }

                // This overload of onReceivedError is called for failed subresource requests as
                // well as for the main page. onError(true) can therefore fire while the page
                // itself has loaded, and nothing ever calls onError(false).
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ){
                    super.onReceivedError(view, request, error)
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
        // Keyed on latestUrl, so it runs once on first composition and again each time the update
        // block stores a different url. Example: composed with A reports A; recomposed with B
        // reports B, while the WebView has only been asked to load A.
        onUrlChange(latestUrl)
    }
}

/**
 * Opens url in a Custom Tab with the page title shown, using the composition's context.
 */
@Composable
fun customTabView(url: String, onRedirect: (String) -> Unit) {
    val context = LocalContext.current
    var latestUrl by remember { mutableStateOf(url) }

    val customTabsIntent = CustomTabsIntent.Builder()
        .setShowTitle(true)
        .build()
    // launchUrl is called in the composable body, so each recomposition of this function opens the
    // tab again. It uses latestUrl, which remember keeps at the first url passed in, so later url
    // arguments do not change what opens.
    customTabsIntent.launchUrl(context, Uri.parse(latestUrl))


    val onRedirectTabs: (String) -> Unit = { redirectUrl ->
        latestUrl = redirectUrl
        onRedirect(redirectUrl)
    }
}

/**
 * Draws the add-bank sheet. The button hands statusFlow back through onAddBankClick, which is how
 * the screen carries the flow tag into the web-view entry it pushes.
 */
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
        val bottomSheetHeight = (LocalConfiguration.current.screenHeightDp * 0.95).dp


        Surface(
            shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp),
            modifier = Modifier.fillMaxWidth().background(colorResource(id = R.color.white))
        ) {

            // Box draws its children in order, so the white Column sits on top of BackTitle. Its
            // 60dp top padding leaves the title band visible while the column's white background
            // covers the header image below that band.
            Box {
                // Background title
                BackTitle(
                    name,
                    topRadius = 10,
                    titleTextColor = light_black_color,
                    backImage = R.drawable.bottomsheet_bg
                )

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

                    // RoundedCornerShape with an Int takes a percentage, so 20 rounds each corner
                    // by 20% of the row's smaller side. The border and the clip use the same shape
                    // so they line up.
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

                    // bankImage is passed as the image path and loaded through the SVG-capable
                    // loader in LoadSVGImage.
                    LoadSVGImage(
                        bankImage,
                        modifier = Modifier.fillMaxWidth()
                    )

                    Spacer_8()

                    // isLoading is fixed at false and progressText is empty, so the button never
                    // shows a progress state. Its click forwards the statusFlow this sheet was
                    // given.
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

    /**
     * Opens url in a default Custom Tab from the composable body, so each recomposition of this
     * function launches it again.
     */
    @Composable
fun manualUrlCheck(url : String){
    val customTabsIntent = CustomTabsIntent.Builder().build()
    val launcher =  rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }
    val context = LocalContext.current
    customTabsIntent.launchUrl(context,Uri.parse(url))
}

/**
 * Header band: a blue box with rounded top corners of topRadius dp, backImage stretched across its
 * width, and backTitle centred over it in titleTextColor.
 */
@Composable
fun BackTitle(
        backTitle: String,
        topRadius: Int,
        titleTextColor: Color,
        backImage: Int
    ) {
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
                    // FillBounds stretches the image to the full width and its own height without
                    // keeping the aspect ratio. It is clipped to the same top radius as the outer
                    // box so the corners match.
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
                // Drawn after the image inside the same Box, so the title overlays the image. The
                // extra 20dp top padding shifts it below the image's vertical centre.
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

/**
 * Shows the image at imagePath centred in a white, bordered, rounded card. The caller's modifier
 * is applied first, then full width and an 8dp top gap.
 */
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

            // This Row is the only child of its parent, so weight with fill true gives it all the
            // remaining width. The 1.8f value would matter only beside other weighted siblings.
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


                    // A new ImageLoader with Coil's SvgDecoder is built each time this runs, so
                    // SVG bank logos decode; other formats use Coil's built-in decoders. The logo
                    // is drawn 120dp wide with 8dp padding.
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
