/*
 * Shows the sub-asset breakdown of one allocation within one portfolio. PortfolioAssetDetailScreen
 * collects events from PortfolioAssetWiseViewModel into remembered state for loading, data and
 * errors, and asks for the data once on first composition. Once data is loaded, it finds the
 * portfolio matching the navigation args' portfolioId and takes the allocation at
 * selectedPortfolioAssetIndex. It passes that allocation's subTypes to PortfolioAssetTypeListing,
 * which draws them in one card and opens a detail sheet for the tapped row.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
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
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.screen.PortfolioAssetDetailContainerFragmentArgs
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.viewModel.PortfolioAssetWiseViewModel
import com.elsavo.mutualfund.services.network.response.PortfolioWiseAsset
import com.elsavo.mutualfund.services.network.response.SubTypes
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.mf_background

@Composable
fun PortfolioAssetDetailScreen(selectedArgs: PortfolioAssetDetailContainerFragmentArgs,
                               onBackPressed: () -> Unit) {
    val viewModel: PortfolioAssetWiseViewModel = viewModel()

    // Starts empty, so nothing is listed until a successful allocation event arrives.
    var assetValue by remember { mutableStateOf(listOf<PortfolioWiseAsset>()) }
    var isLoading by remember { mutableStateOf(false) }
    var isErrorBottomSheetVisible by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }


    BackHandler(onBack = {
        onBackPressed()
    })

    // Keyed on a constant, this effect starts once when the screen enters composition and keeps
    // collecting until it leaves.
    LaunchedEffect(true) {
        viewModel.observeData.collect { events ->
            when (events) {
                is ApiResultEvents.ShowProgressLoader -> {
                    isLoading = events.isLoading
                }

                is ApiResultEvents.SuccessWithPortfolioAssetAllocation -> {
                    // A null payload becomes an empty list, which leaves the box blank instead of
                    // showing the listing.
                    assetValue = (events.param1 as List<PortfolioWiseAsset>?) ?: emptyList()

                }

                is ApiResultEvents.ShowErrorObject -> {
                    isErrorBottomSheetVisible = true
                    // The sheet stays visible until its onDismiss clears the flag, even if later
                    // events arrive.
                    errorMessage = events.networkError.errorMessage()
                }

                else -> {

                }
            }
        }
    }
    if (isErrorBottomSheetVisible)
        ShowErrorBottomSheet(
            errorMessage,
            onDismiss = {
                isErrorBottomSheetVisible = false
            }
        )
    // Also keyed on a constant, so the fetch is requested once rather than on every recomposition.
    LaunchedEffect(true) { viewModel.fetchPortfolioAssetAllocation() }

    Box(
        modifier = Modifier
            .background(mf_background)
            .fillMaxSize()
    ){
        // Loading takes precedence over data, so the spinner replaces any earlier list while a
        // request runs.
        if (isLoading)
        {
            CircularProgressIndicator(
                modifier = Modifier.size(30.dp)
                    .align(Alignment.Center) ,
                color = fi_theme_light_primary, // You can customize the color
                strokeWidth = 2.dp // You can customize the stroke width
            )
        }
        else if (assetValue.isNotEmpty())
        {
            // If no portfolio matches, or the index is out of range, getOrNull yields null and an
            // empty list is passed. For example, index 3 with only two allocations gives an empty
            // list.
            PortfolioAssetTypeListing(
                    portfolioSubAssetType = assetValue.find {
                        it.portfolioId == selectedArgs.portfolioId }
                            ?.allocations?.getOrNull(selectedArgs.selectedPortfolioAssetIndex)
                            ?.subTypes ?: emptyList()
            )
        }
    }

}


@Composable
fun PortfolioAssetTypeListing(portfolioSubAssetType : List<SubTypes>) {

    var isDetailBottomSheetShown by remember {
        mutableStateOf(false)
    }
    var selectedAssetDetail by remember { mutableStateOf<SubTypes?>(null) }


    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 15.dp, vertical = 15.dp)
    ) {
       item {
           // The callback's index.first is used directly as a position in portfolioSubAssetType,
           // so the rows built by processUIModel must follow that list's order.
           CustomAllocationCard(
               processUIModel(portfolioSubAssetType),
               onSchemeListingRedirection = {index ->
                   isDetailBottomSheetShown = true
                   selectedAssetDetail = portfolioSubAssetType[index.first]

               }, icon = painterResource(R.drawable.ic_mf_dropdown_circle)
           )
           Spacer(modifier = Modifier.height(5.dp))
       }
    }
    if (isDetailBottomSheetShown) {
        // The sheet appears only when the selected sub-type has non-null details; otherwise the
        // flag stays true and nothing is shown.
        selectedAssetDetail?.details?.let {
            AssetDetailBottomSheet(
                dismiss = {
                    isDetailBottomSheetShown = false
                },
                headerDetail = selectedAssetDetail?.subAssetType ?: "",
                schemeDetails = it
            )
        }
    }

}
