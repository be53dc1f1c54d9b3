/*
 * Renders an IPO listing screen as a three-tab pager: offerings that are open or upcoming, past
 * offerings, and the user's IPO applications. The same code holds the formatting and lookup
 * helpers those tabs use. IPOScreen creates the view model and starts both fetches.
 * TabLayoutContent collects the view model's shared flow into state holders for loading, stock
 * response, transactions and errors, then passes their current values into UpdateUIViews.
 * UpdateUIViews keeps its tab row and pager on one pager state and sends each page to
 * CurrentlyOpenScreen, PastIPOCard or IPOTransactionDetailsCard. Apply and cancel actions travel
 * back up through callbacks to the caller and to the view model.
 */
package com.elsavo.equity.scenes.ipo.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.equity.scenes.common.valueNullCheck
import com.elsavo.equity.scenes.ipo.IPOListingScreenViewModel
import com.elsavo.equity.scenes.ipo.IPOTabContent
import com.elsavo.equity.scenes.ipo.component.IPOCancelConfirmationBottomsheet
import com.elsavo.equity.scenes.ipo.component.IPODetailsBottomsheet
import com.elsavo.equity.scenes.ipo.component.IPOTimeLineBottomSheet
import com.elsavo.equity.scenes.ipo.component.ShowIPOImagePreview
import com.elsavo.equity.service.model.IPOStockListResponse
import com.elsavo.equity.service.model.IPOStocks
import com.elsavo.equity.service.model.IPOTransactionListResponse
import com.elsavo.theme.blackish_light
import com.elsavo.theme.eqHeaderTextStyle
import com.elsavo.theme.eqMediumContentTextStyle
import com.elsavo.theme.eqTextStyle
import com.elsavo.theme.eq_blue
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.gray_light
import com.elsavo.theme.medium_Grey
import com.elsavo.theme.pureWhite
import com.elsavo.utils.Utils
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lists the open offerings and then the upcoming ones in one scrolling column, and hosts the
 * timeline bottom sheet and the image preview dialog. Both overlays are driven by remembered state
 * that this composable owns. That state is handed to every CurrentlyOpenItem, so whatever values
 * the items write are what the overlays below react to.
 */
@Composable
fun CurrentlyOpenScreen(
    currentIpoData: List<IPOStocks>, upComingIpoData: List<IPOStocks>,
    transactionDetailsData: List<IPOTransactionListResponse>,
    redirectToApplyScreen: (id: String) -> Unit,
) {
    // While this is true, the timeline sheet is composed for the stock whose id is held in
    // selectedItemIndex.
    val showBottomSheet = remember { mutableStateOf(false) }
    // Holds a stock id, not a list position. It is matched against IPOStocks.id by
    // findIPOStockById, looked up in the transactions, and passed unchanged to
    // redirectToApplyScreen.
    val selectedItemIndex = remember { mutableStateOf("") }
    val showPreview = remember { mutableStateOf(false) }
    val imageResult = remember { mutableStateOf<String?>(null) }
    // Setter passed both to every list item and to the preview dialog, so either one can replace
    // or clear the image being previewed.
    val setImagePreviewResult: (String?) -> Unit = {
        imageResult.value = it
    }
    // Keyed by image URL and shared across all list items, so a URL's stored result survives
    // recomposition of an individual row.
    val imageValidationState = remember { mutableStateMapOf<String?, Boolean>() }
    val selectedImageUrl = remember { mutableStateOf<String?>(null) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(fi_white_color)
            .padding(top = 10.dp),
    ) {
        LazyColumn(
            modifier = Modifier
                .background(fi_white_color)
                .fillMaxSize(),
        ) {
            item {

            }

            // An empty open list still adds a single item, so the upcoming section keeps its place
            // in the column.
            if (currentIpoData.isEmpty()) {
                item {

                }

            } else {
                // Each row gets the full list as well as its own index and data, along with every
                // shared state holder.
                itemsIndexed(currentIpoData) { index, data ->
                    CurrentlyOpenItem(
                        index = index,
                        data = data,
                        currentIpoData,
                        imageValidationState,
                        setImagePreviewResult,
                        showPreview,
                        selectedImageUrl,
                        selectedItemIndex,
                        showBottomSheet,
                        transactionDetailsData,
                        redirectToApplyScreen = { id: String ->
                            redirectToApplyScreen(id)
                        })
                }
            }

            item {

            }


            if (upComingIpoData.isEmpty()) {
                item {

                }

            } else {
                // Upcoming rows get only their index, their data and the whole upcoming list; they
                // receive no selection or sheet state.
                itemsIndexed(upComingIpoData) { index, data ->
                    UpComingItem(index, data, upComingIpoData)
                }
            }
        }
    }


    if (showBottomSheet.value) {

        // If no open stock has the selected id, the let below composes nothing, but
        // showBottomSheet stays true until something else resets it.
        val ipoStocks =
            findIPOStockById(currentIpoData, selectedItemIndex.value)
        ipoStocks?.let {
            // The first argument tells the sheet whether this stock already has a pending or
            // submitted application, as worked out by checkIsIPOAlreadyApplied.
            IPOTimeLineBottomSheet(
                checkIsIPOAlreadyApplied(
                    selectedItemIndex.value,
                    transactionDetailsData
                ), it,
                onDismiss = {
                    showBottomSheet.value = false
                },
                onApplyClick = {
                    redirectToApplyScreen(selectedItemIndex.value)
                },
            )
        }
    }

    // The dialog needs the flag and a non-empty image string at the same time.
    if (showPreview.value && !imageResult.value.isNullOrEmpty()) {
        // The dialog closes on an outside tap only; back press is disabled by the properties
        // below.
        AlertDialog(
            onDismissRequest = {
                showPreview.value = false
            },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = true,
            ),
        ) {
            ShowIPOImagePreview(
                imageResult.value,
                setImagePreviewResult,
                previewDialog = {
                    showPreview.value = false
                }
            )
        }
    } else {
        // Clears the flag on any composition where no image string is present. A preview request
        // made before imageResult holds a value is therefore dropped, not kept waiting for a later
        // result.
        showPreview.value = false
    }
}

/**
 * Label line for a two-column block: the header takes the left half, left-aligned, and the
 * sub-header takes the right half, right-aligned. Both use small grey text. ValueRow uses the same
 * split, so its values line up under these labels.
 */
@Composable
fun HeaderRow(header: String, subHeader: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, top = 10.dp),
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            header,
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 5.dp),
            style = eqTextStyle.copy(color = gray_light, fontSize = 10.sp),
        )
        Text(
            subHeader,
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 5.dp),
            textAlign = TextAlign.Right,
            style = eqTextStyle.copy(color = gray_light, fontSize = 10.sp),
        )
    }
}

/**
 * Entry point of the tab screen. selectedState is the tab index to open first: 0 is open and
 * upcoming, 1 is past, 2 is application details.
 */
@Composable
fun IPOScreen(selectedState: Int = 0, redirectToApplyScreen: (data: IPOStocks) -> Unit) {
    // The pager starts on page 0; the requested tab is applied later by the effect at the end of
    // UpdateUIViews.
    val state = rememberPagerState(0)
    // The view model is created inside remember, so it lives only as long as this composable stays
    // in the composition.
    val viewModel = remember { IPOListingScreenViewModel() }
    // The key never changes, so the stock list fetch and then the transactions fetch are started
    // once each time the screen enters the composition.
    LaunchedEffect(true) {
        viewModel.fetchIPOStockList()
        viewModel.fetchIPOTransactions()
    }

    viewModel.let { model ->
        TabLayoutContent(
            selectedState = selectedState,
            viewModel = model,
            redirectToApplyScreen = { stock ->
                redirectToApplyScreen(stock)
            }, state
        )

    }
}

/**
 * Shows the user's IPO transactions or an empty-state image, and runs the cancel flow. A row
 * writes selectedData and opens the details sheet. The sheet's action closes it and opens the
 * cancel confirmation. Confirming closes the confirmation and reports the selected transaction's
 * id through onCancelClicked.
 */
@Composable
fun IPOTransactionDetailsCard(
    transactionDetailsData: List<IPOTransactionListResponse>,
    onCancelClicked: (String) -> Unit,
) {
    val isSuccessBottomSheetVisible =
        remember { mutableStateOf(false) }
    val isCancelBottomSheetVisible = remember { mutableStateOf(false) }
    // Starts as a default-constructed response and is overwritten when a row is chosen. Both
    // sheets read whatever row was written last.
    val selectedData = remember {
        mutableStateOf(
            IPOTransactionListResponse(),
        )
    }

    // The confirmation reads selectedData only at the moment of confirming, so it always reports
    // the row that opened the details sheet.
    if (isCancelBottomSheetVisible.value) {
        IPOCancelConfirmationBottomsheet(
            onConfirmCancel = {
                isCancelBottomSheetVisible.value = false
                onCancelClicked(selectedData.value.transactionId.valueNullCheck())
            },
            onDismiss = {
                isCancelBottomSheetVisible.value = false
            },
        )
    }

    if (isSuccessBottomSheetVisible.value) {
        // The action hands off from the details sheet to the cancel confirmation by flipping both
        // flags at once, so the two sheets are never both shown.
        IPODetailsBottomsheet(onClickAction = {
            isSuccessBottomSheetVisible.value = false
            isCancelBottomSheetVisible.value = true
        }, onDismiss = {
            isSuccessBottomSheetVisible.value = false
        }, selectedData = selectedData.value)
    }
    // An empty list shows the no-transactions image in place of a list.
    if (transactionDetailsData.isEmpty()) {
        IPOEmptyScreen(
            modifier = Modifier
                .fillMaxSize(),
            painter = painterResource(id = com.fiadvisor.R.drawable.eq_ipo_no_transaction_details),
        )
    } else {
        LazyColumn(
            modifier = Modifier
                .background(fi_white_color)
                .fillMaxSize()
                .padding(top = 10.dp),
        ) {
            itemsIndexed(transactionDetailsData) { index, data ->
                TransactionItem(
                    index, data,
                    transactionDetailsData,
                    selectedData,
                    isSuccessBottomSheetVisible,
                )
            }
        }
    }
}

/**
 * Lists expired offerings. A null list draws nothing at all, while an empty list draws an empty
 * column.
 */
@Composable
fun PastIPOCard(list: List<IPOStocks>?) {
    if (null != list) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 10.dp),
        ) {
            itemsIndexed(list) { index, data ->

                PastItem(index, data, list)

            }
        }

    }
}

/**
 * Bridges the view model to the UI. Each holder below is passed to TabLayoutContentCollector,
 * which receives every item the view model's shared flow emits and has these holders to write. The
 * holders' values are then read into UpdateUIViews on each recomposition.
 */
@Composable
fun TabLayoutContent(
    selectedState: Int, viewModel: IPOListingScreenViewModel, redirectToApplyScreen: (stock: IPOStocks) -> Unit,
    pagerState: PagerState,
) {

    // Starts true, so the spinner shows until a collected emission changes it.
    var isLoading = remember { mutableStateOf(true) }
    var transactionDetailsData = remember {
        mutableStateOf(
            emptyList<IPOTransactionListResponse>(),
        )
    }
    // Null until a stock list response is stored; while it is null, the open tab draws nothing and
    // the past tab gets a null list.
    var ipoTabDetails =
        remember { mutableStateOf(null as IPOStockListResponse?) }
    val isErrorBottomSheetVisible = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    // The effect is keyed on a constant, so collection starts once and lasts as long as this
    // composable stays in the composition.
    LaunchedEffect(true) {
        viewModel.sharedFlow.collect(
            collector = TabLayoutContentCollector(
                viewModel, pagerState, isLoading, transactionDetailsData, ipoTabDetails,
                isErrorBottomSheetVisible,
                errorMessage,
            ),
        )
    }

    UpdateUIViews(
        selectedState, isLoading.value, ipoTabDetails.value,
        transactionDetailsData.value, { stock ->
            redirectToApplyScreen(stock)
        }, onCancelClicked = {
            viewModel.initiateIPOCancel(it)
        }, pagerState
    )
    // The error sheet stays up until it is dismissed; dismissing only clears the flag, and the
    // stored message stays in place.
    if (isErrorBottomSheetVisible.value) {
        ShowErrorBottomSheet(errorMessage = errorMessage.value, onDismiss = {
            isErrorBottomSheetVisible.value = false
        })

    }
}

/**
 * Card for one upcoming offering: its name, a divider, then the dates and price range in the
 * shared two-column layout. The date text comes from dateFormatter, so dateBand must follow the
 * format that function expects.
 */
@Composable
fun UpComingCard(upComingValue: IPOStocks) {

    val shape = RoundedCornerShape(size = 4.dp)
    Card(
        modifier = Modifier
            .padding( 2.dp)
            .wrapContentSize(),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = pureWhite,
            contentColor = Color.Transparent,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp,
        ),
    ) {
        Column(
            modifier = Modifier
                .padding(top = 10.dp, bottom = 10.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
        ) {

            Text(
                text = upComingValue.name,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
                style = eqHeaderTextStyle.copy(color = blackish_light, fontSize = 14.sp),
            )
            Divider(
                modifier = Modifier.padding(vertical = 2.dp),
                thickness = 0.5.dp,
                color = medium_Grey,
            )

            HeaderRow(
                stringResource(com.fiadvisor.R.string.eq_ipo_application_dates),
                stringResource(com.fiadvisor.R.string.eq_ipo_price_range),
            )
            ValueRow(
                dateFormatter(upComingValue.dateBand),
                priceFormatter(upComingValue.startingPrice, upComingValue.endingPrice),
            )
        }
    }
}

/**
 * Draws the tab row and the pager, which share one PagerState. A tab tap scrolls the pager, and a
 * swipe changes currentPage, which the tab row reads back as its selected index. The page content
 * shows only once loading is false.
 */
@Composable
fun UpdateUIViews(
    selectedState: Int,
    loading: Boolean,
    response: IPOStockListResponse?,
    transactionDetailsData: List<IPOTransactionListResponse>,
    redirectToApplyScreen: (stock: IPOStocks) -> Unit,
    onCancelClicked: (String) -> Unit,
    pagerState: PagerState,
) {
    // The order is fixed, and a page index, a tab index and selectedState all refer to this list.
    // For example, selectedState 2 opens application details.
    val tabItems =
        listOf(
            IPOTabContent.IPOCurrentlyOpen,
            IPOTabContent.IPOPast,
            IPOTabContent.IPOApplicationDetails,
        )
    val coroutineScope = rememberCoroutineScope()
    // Holds the measured pixel width of each tab's content, stored by tab index.
    val tabWidths = remember { mutableStateListOf<Float>() }
    Column(
        modifier = Modifier
            .background(fi_white_color),
        verticalArrangement = Arrangement.Top,
    ) {
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            containerColor = fi_white_color,
            edgePadding = 0.dp,
            indicator = { tabPositions ->
                if (tabWidths.size == tabItems.size) {
                    // Use the selected tab's width for the indicator width
                    val selectedTabWidth = tabWidths[pagerState.currentPage]
                    val tabPosition =
                        tabPositions[pagerState.currentPage] // Current tab position
                    TabRowDefaults.Indicator(
                        modifier = Modifier
                            .tabIndicatorOffset(tabPosition)
                            .width(with(LocalDensity.current) { selectedTabWidth.toDp() })
                            .height(3.dp)
                            .clip(RoundedCornerShape(5.dp)),
                        color = eq_blue,
                    )
                }
            },
            divider = {},
            tabs = {
                tabItems.forEachIndexed { index, stringId ->
                    val interactionSource = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 25.dp)
                            .onGloballyPositioned { layoutCoordinates ->
                                if (tabWidths.size > index) {
                                    tabWidths[index] = layoutCoordinates.size.width.toFloat()
                                } else {
                                    tabWidths.add(layoutCoordinates.size.width.toFloat())
                                }
                            }
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                            ) {
                                coroutineScope.launch {
                                    // Jumps straight to the tapped page with no animation.
                                    pagerState.scrollToPage(index)
                                }
                            }
                            .background(Color.Transparent),
                    ) {
                        Text(
                            text = stringId.value,
                            style = eqMediumContentTextStyle.copy(fontSize = 14.sp),
                            textAlign = TextAlign.Center,
                            modifier = Modifier.padding(vertical = 10.dp),
                        )
                    }
                }
            },
        )
        Box(
            modifier = Modifier
                .background(fi_white_color)
                .fillMaxSize(),
        ) {
            // While loading, the spinner replaces the whole pager, including the tabs' page
            // content.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center),
                    color = fi_theme_light_primary,
                    strokeWidth = 2.dp,
                )
            } else {
                HorizontalPager(
                    count = tabItems.size,
                    modifier = Modifier.fillMaxSize(),
                    state = pagerState,
                ) { page ->
                    val screen = tabItems[page]
                    when (screen) {
                        is IPOTabContent.IPOCurrentlyOpen -> {
                            // The open tab needs a stock response; without one the page stays
                            // blank.
                            response?.let { response ->
                                CurrentlyOpenScreen(
                                    response.opened,
                                    response.upcoming,
                                    transactionDetailsData,
                                    IPOStockSelectionHandler(response, redirectToApplyScreen),
                                )
                            }
                        }

                        is IPOTabContent.IPOPast -> {
                            PastIPOCard(response?.expired)
                        }

                        is IPOTabContent.IPOApplicationDetails -> {
                            IPOTransactionDetailsCard(
                                transactionDetailsData,
                                onCancelClicked = { id ->
                                    onCancelClicked(id)
                                },
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }
    // Runs once per entry into the composition. An out-of-range index such as 5 is ignored and the
    // pager stays on page 0.
    LaunchedEffect(true) {
        if (selectedState < tabItems.size) {
            pagerState.scrollToPage(selectedState)
        }
    }

}

/**
 * Reports whether an image URL is usable. A null or empty URL reports false right away during
 * composition, on every composition, and starts no effect. Otherwise the check runs in an effect
 * keyed on the URL. Changing the URL cancels the running check and starts a new one, and the
 * result arrives later through onResult.
 */
@Composable
fun ValidateImageUrl(imageUrl: String?, onResult: (Boolean) -> Unit) {
    if (imageUrl.isNullOrEmpty()) {
        onResult(false)
        return
    }
    LaunchedEffect(imageUrl) {
        val isValid = withContext(Dispatchers.IO) {
            checkImageUrl(imageUrl)
        }
        onResult(isValid)
    }
}

/**
 * Value line matching HeaderRow's split: left value left-aligned and right value right-aligned, in
 * darker, larger, medium-weight text.
 */
@Composable
fun ValueRow(headerValue: String, subHeaderValue: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 1.dp),
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            headerValue,
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 5.dp),
            style = eqTextStyle.copy(
                color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Medium,
            ),
        )
        Text(
            subHeaderValue,
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 5.dp),
            textAlign = TextAlign.Right,
            style = eqTextStyle.copy(
                color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Medium,
            ),
        )
    }
}

/**
 * Checks a URL by sending a HEAD request on the IO dispatcher. The result is true only when the
 * server answers 200 and the content type contains "image/". A 404, a non-image type, a missing
 * content type, a non-HTTP URL, a malformed URL or any exception all yield false.
 */
suspend fun checkImageUrl(imageUrl: String?): Boolean {
    if (imageUrl.isNullOrEmpty()) return false
    return withContext(Dispatchers.IO) {
        try {
            val url = URL(imageUrl)
            // A connection that is not HTTP fails the safe cast to null, and the elvis operator
            // below turns that into false.
            val connection = url.openConnection() as? HttpURLConnection
            connection?.run {
                requestMethod = "HEAD"
                // Both the connect and read timeouts are 3000 milliseconds, so a stalled host
                // makes the check fail after a few seconds and does not block indefinitely.
                connectTimeout = 3000
                readTimeout = 3000
                val isValid = try {
                    // For example, a 200 answer with content type "image/png" gives true, while a
                    // 200 answer with "text/html" gives false.
                    responseCode == HttpURLConnection.HTTP_OK && (contentType?.contains("image/") == true)
                } finally {
                    // The connection is disconnected even if reading the response code or the
                    // content type throws.
                    disconnect()
                }
                isValid
            } ?: false
        } catch (ex: Exception) {
            false
        }
    }
}

/**
 * Decides whether an IPO counts as already applied. Only the first transaction with a matching
 * ipoId is checked, and its status must equal "pending" or "submitted", ignoring case. If the
 * first match is "Cancelled" and a later one is "Pending", the result is false. No match at all
 * also gives false.
 */
internal fun checkIsIPOAlreadyApplied(
    ipoID: String,
    transactionDetailsData: List<IPOTransactionListResponse>,
): Boolean {
    transactionDetailsData.filter {
        it.ipoId == ipoID
    }.let {
        if (it.isNotEmpty()) {
            // The return exits the whole function from inside the let block.
            return it[0].status.equals("pending", true) || it[0].status.equals(
                "submitted",
                true,
            )
        }
    }
    return false
}

/**
 * Turns a date band into start and end dates with abbreviated month names, joined by " to ". Input
 * dates use a day, the full English month name and a four-digit year, and the output shortens the
 * month to three letters. The band must contain a hyphen with a date on each side of it.
 */
fun dateFormatter(dateBand: String): String {
    // Define the input format
    val inputFormat = SimpleDateFormat("d MMMM yyyy", java.util.Locale.ENGLISH)
    // Define the output format
    val outputFormat = SimpleDateFormat("d MMM yyyy", java.util.Locale.ENGLISH)

    // Split the input date string into start and end dates
    val dates = dateBand.split("-")
    // Only the text before the first hyphen and the text between the first and second hyphens are
    // parsed; anything after a second hyphen is ignored.
    val startDate = inputFormat.parse(dates[0])
    val endDate = inputFormat.parse(dates[1])

    // Either side prints as the text null if its parse result is null.
    return "${startDate?.let { outputFormat.format(it) }} to ${endDate?.let { outputFormat.format(it) }}"

}

/**
 * Returns the first stock whose id equals the given id, or null when none matches, including for
 * an empty list.
 */
fun findIPOStockById(ipoStocksList: List<IPOStocks>, id: String): IPOStocks? {
    return ipoStocksList.find { it.id == id }
}

/**
 * Builds an image address by appending the id and a .png extension to the fixed base path. The id
 * is inserted as is, with no encoding.
 */
fun generateCdnUrl(id: String): String {
    val baseUrl = "https://cdn.example/equity-spa/images/"
    return "$baseUrl$id.png"
}

/**
 * Formats a price range as two rupee amounts joined by " to ". A null price, or a null result from
 * the number formatter, becomes "-". For example, a null start price and a set end price give "₹-
 * to ₹" followed by the formatted end price.
 */
fun priceFormatter(startPrice: Double?, endPrice: Double?): String {
    val startPriceTxt = when {
        startPrice != null -> {
            Utils.getDecimalFormattedNumberStringWithZero(startPrice) ?: "-"
        }

        else -> {
            "-"
        }
    }
    val endPriceTxt = when {
        endPrice != null -> {
            Utils.getDecimalFormattedNumberStringWithZero(endPrice) ?: "-"
        }

        else -> {
            "-"
        }
    }
    return "₹$startPriceTxt to ₹$endPriceTxt"
}
