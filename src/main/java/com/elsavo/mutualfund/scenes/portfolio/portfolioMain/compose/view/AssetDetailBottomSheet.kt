/*
 * Shows a list of asset details in a modal bottom sheet, with a header line above one bordered
 * card per asset. AssetDetailBottomSheet builds the sheet and passes each AssetDetails to
 * AssetDetailView. AssetDetailView lays out four groups of values through helper composables:
 * scheme header, current and invested value, profit and holdings, and absolute return and XIRR.
 * Each card keeps its own flag and message. Tapping the profit or return row sets the message,
 * then the flag, which opens a PortfolioInfoBottomSheet until its dismiss clears the flag.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.components.PortfolioInfoBottomSheet
import com.elsavo.mutualfund.services.network.response.AssetDetails
import com.elsavo.theme.darkGrey
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.light_gray
import com.elsavo.theme.mfCTAStyle

/**
 * ModalBottomSheet and its state holder are experimental Material 3 APIs, so the opt-in is
 * required to call them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssetDetailBottomSheet(
    dismiss: () -> Unit,
    headerDetail: String,
    schemeDetails: List<AssetDetails>
) {
    // Screen height in dp, used to cap the sheet at three quarters of the screen; for example, an
    // 800 dp screen gives a 600 dp maximum.
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    // Skipping the partial state makes the sheet open straight to its full, capped height instead
    // of stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val shape = RoundedCornerShape(24.dp)

    // Swipe-down, scrim taps and back presses are forwarded to the caller, which decides whether
    // the sheet stays composed.
    ModalBottomSheet(
        onDismissRequest = { dismiss() },
        modifier = Modifier.heightIn(max = (screenHeight * 0.75f).dp),
        sheetState = sheetState,
        shape = shape,
        containerColor = fi_milk_white_color,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        Text(
            headerDetail,
            modifier = Modifier.padding(start = 25.dp, top = 30.dp),
            style = mfCTAStyle.copy(color = Color.Black, fontSize = 20.sp)
        )
        LazyColumn(
            modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 10.dp, bottom = 50.dp)
        ) {
            // The index is ignored and no key is given, so each card's remembered state is tied to
            // its position in the list rather than to the asset.
            itemsIndexed(schemeDetails, itemContent = { _, item ->
                AssetDetailView(item)
            })
        }
    }

    // Emitted after the sheet in the caller's layout, not inside it, reserving the height of the
    // bottom system bar inset.
    Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
}

@Composable
fun AssetDetailView(assetDetail: AssetDetails) {
    // State is per card, so opening the info sheet from one asset does not affect the others.
    var showInfoBottomSheet by remember { mutableStateOf(false) }
    var infoBottomSheetMessage by remember { mutableStateOf("") }
    val cornerRadius = 14f
    val stokeWitdh = 1f

    Card(
        modifier = Modifier
            .padding(top = 20.dp, bottom = 5.dp)
            .fillMaxWidth()
            .border(
                BorderStroke(stokeWitdh.dp, darkGrey),
                shape = RoundedCornerShape(cornerRadius.dp)
            ),
        shape = RoundedCornerShape(cornerRadius.dp),
        colors = CardDefaults.cardColors(
            containerColor = light_gray,
        ),
    ) {
        LoadSchemeHeaderCard(assetDetail.scheme, assetDetail.amcCode)

        Divider(
            modifier = Modifier.padding(top = 5.dp, bottom = 15.dp),
            thickness = 0.5.dp,
            color = darkGrey
        )

        LoadCurrentAndInvestedValue(
            assetDetail.current,
            assetDetail.invested,
        )

        // Read during composition so the click lambdas can resolve strings later, when the tap
        // happens.
        val context = LocalContext.current

        LoadProfitHoldingsCard(
            assetDetail.profit,
            assetDetail.holdings,
            onClick = {
                infoBottomSheetMessage = context.getString(R.string.not_available)
                showInfoBottomSheet = true
            },
        )

        LoadAbsAndXIRRCard(
            assetDetail.absoluteReturn,
            assetDetail.xirr,
            onClick = {
                infoBottomSheetMessage = if (assetDetail.xirr?.contains("#") == true) {
                    context.getString(R.string.mf_extrapolatedValue)
                } else {
                    context.getString(R.string.mf_not_computed)
                }
                showInfoBottomSheet = true
            },
        )

        // Composed inside the card only while the flag is set; its dismiss clears the flag, which
        // removes it on the next recomposition.
        if (showInfoBottomSheet) {
            PortfolioInfoBottomSheet(
                infoBottomSheetMessage,
                onDismiss = {
                    showInfoBottomSheet = false
                }
            )
        }

    }
}
