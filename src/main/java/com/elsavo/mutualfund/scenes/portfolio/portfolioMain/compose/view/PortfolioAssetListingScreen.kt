/*
 * Shows one portfolio's asset allocation, chosen by index from a list that the view model fetches.
 * PortfolioAssetListingScreen collects the view model's event flow into local state (a loading
 * flag, the asset list and the error text) and starts the fetch once. It then draws a spinner, the
 * selected portfolio or an error sheet. PortfolioTypeListing turns a tapped allocation into a
 * RedirectionValue that carries the portfolio id, and passes it up to the caller.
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
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.viewModel.PortfolioAssetWiseViewModel
import com.elsavo.mutualfund.services.network.response.PortfolioWiseAsset
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.mf_background

@Composable
internal fun PortfolioAssetListingScreen(
    selectedAssetIndex:Int,
    onBackPressed:() -> Unit,
    onSelectedAssetRedirection:(RedirectionValue) -> Unit
){
    // checkNotNull throws IllegalStateException with this message when no owner is provided, so
    // the screen can only be composed under one.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    // Scoped to that owner, so recompositions get back the same view model instance and its flow.
    val portfolioViewModel = viewModel<PortfolioAssetWiseViewModel>(viewModelStoreOwner)

    var isLoading by remember { mutableStateOf(false) }

    var portfolioGoalTypeValue by remember { mutableStateOf<List<PortfolioWiseAsset>>(emptyList()) }

    var isErrorBottomSheetVisible by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }

    // With enabled set to false this handler takes no back presses, so onBackPressed is never
    // called from here.
    BackHandler(
        enabled = false,
        onBack = { onBackPressed() }
    )

    // The constant key starts this collector once when the screen enters composition and keeps it
    // running until the screen leaves; events other than these three are ignored.
    LaunchedEffect(key1 = true) {
        portfolioViewModel.observeData.collect { eventData ->
            when(eventData){
                is ApiResultEvents.ShowProgressLoader -> {
                    isLoading = eventData.isLoading
                }
                is ApiResultEvents.SuccessWithPortfolioAssetAllocation -> {
                    // A null list becomes empty, so the else branch below draws nothing rather
                    // than failing.
                    portfolioGoalTypeValue = eventData.param1 ?: emptyList()
                }
                is ApiResultEvents.ShowErrorObject -> {
                    isErrorBottomSheetVisible = true
                    errorMessage = eventData.networkError.errorMessage()
                }
                else -> {}
            }
        }
    }

    // Like the collector above, this runs once per entry into composition, in its own coroutine.
    LaunchedEffect(key1 = true) {
        portfolioViewModel.fetchPortfolioAssetAllocation()
    }

    Box(
        modifier = Modifier
            .background(mf_background)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        if(isLoading){
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }
        else{
            // getOrNull leaves the box empty when the index is out of range, for example index 3
            // on a two-item list, instead of throwing.
            portfolioGoalTypeValue.getOrNull(selectedAssetIndex)?.let { portfolio ->
                portfolio.portfolioId
                PortfolioTypeListing(
                    portfolioTypeValue = portfolio,
                    onSelectedItemRedirection = { selectedValues ->
                        onSelectedAssetRedirection(selectedValues)
                    }
                )
            }
        }
    }

    // Drawn after the Box, so it sits over its content; dismissing clears the flag, and only a
    // later error event shows the sheet again.
    if (isErrorBottomSheetVisible){
        ShowErrorBottomSheet(errorMessage = errorMessage) {
            isErrorBottomSheetVisible = false
        }
    }
}

@Composable
fun PortfolioTypeListing(
    portfolioTypeValue:PortfolioWiseAsset,
    onSelectedItemRedirection:(RedirectionValue) -> Unit
){

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 15.dp,vertical = 15.dp)
    ){
        item {
            // it.first is passed on as the index and it.second as the asset type; portfolioId must
            // be non-null when a scheme is chosen, because the !! throws otherwise.
            CustomAllocationCard(
                currentAssetValue = processUIModel(portfolioTypeValue.allocations),
                onSchemeListingRedirection = {
                    onSelectedItemRedirection.invoke(RedirectionValue(
                        index = it.first,
                        assetType = it.second,
                        portfolioId = portfolioTypeValue.portfolioId!!
                    ))
                }
            )

            Spacer(modifier = Modifier.height(5.dp))
        }
    }
}
