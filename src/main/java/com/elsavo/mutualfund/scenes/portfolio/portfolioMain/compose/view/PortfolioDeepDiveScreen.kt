/*
 * Shows a row of four labelled chips above a horizontal pager with one page per label, and keeps
 * the highlighted chip, the visible page and the view model's index in step. The starting page is
 * read from PortfolioDeepDiveViewModel.selectedPortfolioDeepDiveIndex, so the screen reopens on
 * the page stored there. Swipes reach the local state and the view model through an effect keyed
 * on the pager's current page. Chip taps write both values directly and then animate the pager.
 * Each page picks its screen by matching its label text and receives the shared
 * MutualFundMainViewModel plus the navigation callbacks.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.viewModel.PortfolioDeepDiveViewModel
import com.elsavo.theme.darkGrey
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.greyBlue
import com.elsavo.theme.mf_background
import com.elsavo.theme.mf_primary_blue
import com.elsavo.theme.mfSemiBold13sp
import com.elsavo.theme.tinted_blue
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

@Composable
fun PortfolioDeepDiveScreen(mutualFundMainViewModel: MutualFundMainViewModel, portfolioViewModel: PortfolioDeepDiveViewModel,
                            onAssetTabRedirection: (Pair<Int?, String?>) -> Unit, onPortfolioWiseRedirection: (Pair<Int?, String?>) -> Unit,redirectToSchemeSearchScreen: () -> Unit) {

    // A label's position here is both its chip index and its pager page. The when block below
    // matches these exact strings, so a renamed label also needs its branch renamed.
    val deepDiveList = listOf("Asset Allocation", "Goal Wise", "Equity Deep Dive", "Debt Deep Dive")
    // remember copies the view model value only on first composition. After that, this state
    // changes only through the effect or a chip tap. For example, a stored value of 2 opens on
    // "Equity Deep Dive".
    val selectedIndex = remember { mutableIntStateOf(portfolioViewModel.selectedPortfolioDeepDiveIndex.intValue) }
    // initialPage only takes effect when the pager state is first created, so it must come from
    // the already restored index.
    val pagerState = rememberPagerState(initialPage = selectedIndex.intValue)
    val coroutineScope = rememberCoroutineScope()

    // Runs each time currentPage changes, including during and after a swipe. It copies the page
    // into both places so the chip highlight follows swipes and the view model keeps the page.
    LaunchedEffect(pagerState.currentPage) {
        portfolioViewModel.selectedPortfolioDeepDiveIndex.intValue = pagerState.currentPage
        selectedIndex.intValue = pagerState.currentPage
    }

    Column(
        modifier = Modifier
            .background(mf_background)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 10.dp)
        ) {

            // isSelected compares each chip's index with the local state, not the pager. The
            // highlight therefore moves as soon as a chip is tapped, before the scroll animation
            // ends.
            itemsIndexed(deepDiveList) { index, item ->

                val isSelected = selectedIndex.intValue == index

                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(end = 10.dp)
                        .border(
                            BorderStroke(1.dp, if (isSelected) mf_primary_blue else darkGrey),
                            RoundedCornerShape(24.dp)
                        )
                        .noRippleClickable {
                            // Both values are set before scrolling so the tapped chip highlights
                            // at once. When the pager reaches the page, the effect above writes
                            // the same index again.
                            portfolioViewModel.selectedPortfolioDeepDiveIndex.intValue = index
                            selectedIndex.intValue = index
                            // animateScrollToPage is a suspend call and the click lambda is not a
                            // coroutine, so it runs in the scope remembered for this composable.
                            coroutineScope.launch { pagerState.animateScrollToPage(index) }
                        }
                ) {

                    // Selected chips get a blue border and a tinted fill, while the rest get a
                    // grey border and a white fill. The grey text style also marks unselected
                    // chips.
                    Card(
                        modifier = Modifier.wrapContentSize(),
                        shape = RoundedCornerShape(24.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = if (isSelected) tinted_blue else fi_white_color
                        ),
                        elevation = CardDefaults.cardElevation(
                            defaultElevation = 2.dp
                        )
                    ) {

                        Text(
                            text = item,
                            modifier = Modifier
                                .padding(horizontal = 10.dp, vertical = 10.dp),
                            style = mfSemiBold13sp.copy(
                                color = if (isSelected) Color.Black else greyBlue
                            )
                        )

                    }

                }

            }

        }

        // One page per label. Tapping a chip changes selectedIndex and scrolls pagerState.
        HorizontalPager(
            count = deepDiveList.size,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp, end = 16.dp, top = 6.dp, bottom = 16.dp
                ), state = pagerState
        ) { page ->
            when(deepDiveList[page]){
                "Asset Allocation" ->{
                    // Only the asset allocation page receives onAssetTabRedirection, which
                    // forwards its Pair unchanged.
                    AssetAllocationScreen(mutualFundMainViewModel, { onAssetTabRedirection(it) },redirectToSchemeSearchScreen)
                }
                "Cash Flow" ->{
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(fi_white_color) // Change color as needed
                            .padding(16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "Cash Flow Content",
                            color = Color.Black,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                "Equity Deep Dive" ->{
                    // The equity page gets only the search redirection.
                    EquityDeepDiveScreen(mutualFundMainViewModel, { redirectToSchemeSearchScreen() })
                }
                "Debt Deep Dive" ->{
                    // The debt page likewise gets only the search redirection.
                    DebtDeepDiveScreen(mutualFundMainViewModel, { redirectToSchemeSearchScreen() })
                }
                "Goal Wise" ->{
                    // The lambda's selectedIndex parameter shadows the outer state of the same
                    // name. It only passes the received Pair on to onPortfolioWiseRedirection.
                    PortfolioWiseScreen(mutualFundMainViewModel, { selectedIndex -> onPortfolioWiseRedirection(selectedIndex) }, { redirectToSchemeSearchScreen() })
                }
            }
        }
    }
}
