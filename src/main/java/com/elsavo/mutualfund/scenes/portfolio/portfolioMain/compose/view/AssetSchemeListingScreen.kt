/*
 * Shows the sub-type breakdown of one asset class from the current portfolio allocation, with a
 * loading spinner and an error sheet. AssetSchemeListingScreen asks the view model to get or fetch
 * the allocation, collects its event stream into local Compose state and picks the entry at
 * selectedAssetIndex. CurrentAssetAllocationSubTypes turns that entry's sub-types into card models
 * through processUIModel. Tapping a card row opens a detail sheet for the sub-type at the same
 * index, so the mapping must keep one model per sub-type, in input order.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fiadvisor.R
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.viewModel.AssetAllocationViewModel
import com.elsavo.mutualfund.services.network.response.PortfolioAllocation
import com.elsavo.mutualfund.services.network.response.SubTypes
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.mf_background

@Composable
fun AssetSchemeListingScreen(selectedAssetIndex: Int, onBackPressed: () -> Unit) {
    val assetAllocationViewModel = viewModel<AssetAllocationViewModel>()
    var currentAssetValue by remember { mutableStateOf(listOf<PortfolioAllocation>()) }
    var isLoading by remember { mutableStateOf(false) }
    var isErrorBottomSheetVisible by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }
    val observeData = assetAllocationViewModel.observeData

    BackHandler(onBack = onBackPressed, enabled = false)

    // Keyed on a constant, so the fetch starts once when the screen enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(true) {
        assetAllocationViewModel.getOrFetchCurrentAssetAllocation()
    }

    // A separate effect keeps collecting view-model events for as long as the screen stays
    // composed and writes them into the state above.
    LaunchedEffect(true) {
        observeData.collect { event ->
            when (event) {
                is ApiResultEvents.ShowProgressLoader -> {
                    isLoading = event.isLoading
                }

                is ApiResultEvents.SuccessWithCurrentAssetData -> {
                    isLoading = false
                    // A null list becomes empty, so the getOrNull lookup below yields null and
                    // only the background is drawn.
                    currentAssetValue = event.param1.orEmpty()
                }

                is ApiResultEvents.ShowErrorObject -> {
                    // The sheet stays up until its dismiss callback clears this flag, and
                    // errorMessage holds the latest error text.
                    isErrorBottomSheetVisible = true
                    errorMessage = event.networkError.errorMessage()
                }

                else -> {}
            }
        }
    }

    if (isErrorBottomSheetVisible) {
        ShowErrorBottomSheet(errorMessage) {
            isErrorBottomSheetVisible = false
        }
    }

    Box(
        modifier = Modifier
            .background(color = mf_background)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        } else {
            // getOrNull covers an index outside the list: with two allocations and
            // selectedAssetIndex 3, nothing is drawn instead of an exception being thrown.
            currentAssetValue.getOrNull(selectedAssetIndex)?.let { assetItem ->
                CurrentAssetAllocationSubTypes(assetItem.subTypes)
            }
        }
    }
}

@Composable
fun CurrentAssetAllocationSubTypes(currentAllocationSubTypes: List<SubTypes>) {
    // Dismissing the sheet clears only the visibility flag, so the last selection remains until
    // another row is tapped.
    var selectedAssetDetail: SubTypes? by remember { mutableStateOf(null) }
    var isDetailBottomSheetShown by remember { mutableStateOf(false) }

    LazyColumn(modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 15.dp, vertical = 15.dp),) {
        // A single item holds the whole card, and the LazyColumn supplies the scrolling and
        // padding.
        item {
            CustomAllocationCard(processUIModel(currentAllocationSubTypes),
                onSchemeListingRedirection = { (index, _) ->
                isDetailBottomSheetShown = true
                selectedAssetDetail = currentAllocationSubTypes[index]
            }, icon = painterResource(id = R.drawable.ic_mf_dropdown_circle)
            )
        }
    }

    if (isDetailBottomSheetShown) {
        // If the chosen sub-type has null details, no sheet appears even though the flag is set.
        selectedAssetDetail?.details?.let { details ->
            AssetDetailBottomSheet(
                dismiss = { isDetailBottomSheetShown = false },
                headerDetail = selectedAssetDetail?.subAssetType.orEmpty(),
                schemeDetails = details
            )
        }
    }
}

/**
 * Produces one model per sub-type in the same order, and an empty input gives an empty list.
 */
fun processUIModel(currentAllocationList: List<SubTypes>): List<CustomPortfolioUIComponentModel> {
    return currentAllocationList.map {
        CustomPortfolioUIComponentModel(
            header = it.subAssetType,
            current = it.current,
            invested = it.invested,
            xirr = it.xirr,
            profit = it.profit,
            holdings = it.holdings,
            absoluteReturn = it.absoluteReturn
        )
    }
}
