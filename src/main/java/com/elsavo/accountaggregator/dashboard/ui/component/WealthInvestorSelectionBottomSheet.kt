/*
 * Shows a fully expanded modal bottom sheet where the user picks one investor from
 * `availableHoldingProfileList`, with an optional confirm button. The choice lives in one
 * remembered state seeded from `data`. That state object is passed to both the list content and
 * the confirm action, so whatever the list writes is what the button reads when clicked. When the
 * sheet opens, the list scrolls to the position of `data`, and a one-time effect runs against the
 * system UI controller.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.theme.interMedium15sp
import com.elsavo.accountaggregator.dashboard.theme.wealth_light_grey
import com.elsavo.dashboard.compose.view.InvestorData
import com.elsavo.theme.whiteLilac
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
internal fun WealthInvestorSelectionBottomSheet(
    availableHoldingProfileList: List<InvestorData>,
    data: InvestorData?,
    onSelectedInvestor: (InvestorData) -> Unit,
    onDismissAction: () -> Unit,
    showCTA: Boolean
) {
    // Screen height in dp. It caps the sheet at half the screen, so an 800dp-tall screen gives a
    // 400dp maximum, with a floor of 200dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    // Unkeyed `remember` keeps the first `data` across recompositions, so a later change to `data`
    // does not reset the current selection.
    val selectedButtonState = remember { mutableStateOf(data) }
    val lazyListState = rememberLazyListState()
    
    // Matches with `equals` against the incoming `data`, not the live selection. A null `data` or
    // an investor missing from the list yields -1.
    val selectedIndex = availableHoldingProfileList.indexOfFirst { it == data }
    
    // Scroll the list so that the currently selected investor is visible
    LaunchedEffect(selectedIndex) {
        // -1 means there is no investor to scroll to, so the list stays at the top.
        if (selectedIndex != -1) {
            lazyListState.scrollToItem(selectedIndex)
        }
    }
    
    // The copy forces full opacity, so content behind the sheet never shows through.
    val containerColor = whiteLilac.copy(alpha = 1.0f)
    // With partial expansion skipped, the sheet opens straight to its full height, bounded by the
    // `heightIn` limits below.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val shape = RoundedCornerShape(28.dp)
    val modifier = Modifier
        .heightIn(min = 200.dp, max = (screenHeight * 0.50f).dp)
        .windowInsetsPadding(WindowInsets(left = 0.dp))
    
    // Memoize the dismiss callback
    val onDismiss = remember(onDismissAction) { { onDismissAction() } }
    
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        shape = shape,
        containerColor = containerColor,
        dragHandle = null
    ) {
        val systemUiController = rememberSystemUiController()
        val statusBarColor = whiteLilac.copy(alpha = 1.0f)
        
        // The constant key makes this run once each time the sheet content enters composition, not
        // on every recomposition.
        LaunchedEffect(true) {
            NavigationBarColorEffect(systemUiController, statusBarColor)(this)
        }
        
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(whiteLilac)
                    .padding(
                        start = 20.dp,
                        top = 30.dp,
                        bottom = 30.dp,
                        end = 20.dp
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(R.string.mf_select_investor),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 5.dp, bottom = 15.dp),
                    style = interMedium15sp.copy(color = wealth_light_grey)
                )
                
                // With more than 5 investors the list takes all remaining column height and
                // scrolls within it. For example, 6 entries gives `fill = true`, while 5 or fewer
                // let the list wrap its content.
                val scrollState = availableHoldingProfileList.size > 5
                LazyColumn(
                    modifier = Modifier
                        .weight(1f, fill = scrollState)
                        .padding(bottom = 15.dp, top = 5.dp),
                    content = WealthInvestorSelectionList(availableHoldingProfileList, selectedButtonState),
                    state = lazyListState
                )
                
                // When false, no confirm button is drawn at all.
                if (showCTA) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 25.dp, end = 25.dp, bottom = 15.dp)
                    ) {
                        WealthPrimaryCTA(
                            modifier = Modifier
                                .alpha(if (selectedButtonState.value == null) 0.1f else 1f)
                                .fillMaxWidth(),
                            text = stringResource(R.string.mf_select),
                            onClick = remember(onSelectedInvestor) {
                                { ConfirmSelectedInvestor(selectedButtonState, onSelectedInvestor)() }
                            }
                        )
                    }
                }
            }
        }
    }
}
