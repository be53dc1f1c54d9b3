/*
 * Renders the completed-KYC card as a composable that callers invoke like a function. A white,
 * full-size Box holds two layers: a column with an elevated card, and a sand-clock image pinned to
 * the top centre. The card stacks three things: a greeting built from a string resource and the
 * stored investor name, KYCCompletedContentsUI, and an inner card filled by
 * KycCompletedCardContent. The view model goes to both children. Reading the MutableState holders
 * during composition means a change to any of them recomposes the card.
 */
package com.elsavo.onboarding.mf.success_screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel
import com.elsavo.theme.selectedContent

/**
 * isCompletetd is a plain Boolean fixed for the life of the instance, so changing it needs a new
 * KycCompletedItem. The three MutableState holders are read through .value inside invoke, so new
 * values show on the next recomposition.
 */
internal class KycCompletedItem(
    private val viewModel: ONDDocumentsDownloadViewModel,
    private val isCompletetd: Boolean,
    private val isEquityEnabled: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val isNavigation: MutableState<Boolean>
) {
    /**
     * The operator form lets a lazy list item call KycCompletedItem(...)(this).
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white)),
            contentAlignment = Alignment.Center
        ) {
            // The 60dp top padding leaves a band above the card. The image, offset 15dp from the
            // top, appears in that band. Because it is declared later in the Box, it is drawn over
            // the column.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 60.dp)
            ) {
                Card(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    colors = CardDefaults.cardColors(
                        containerColor = colorResource(id = R.color.gray_bg_bottom_bar)
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
                ) {
                    // The 50dp top padding pushes the greeting below the area where the image
                    // sits.
                    Column(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(top = 50.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The greeting joins the resource text, one space, the investor name and
                        // "!". A resource text G and a name N give "G N!".
                        val greeting =
                            stringResource(R.string.kyc_complete_greeting) +
                                " " +
                                OBDataStore.getInvestorName() +
                                "!"
                        // With maxLines = 2, a long greeting is cut after the second line.
                        Text(
                            text = greeting,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, end = 20.dp),
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp,
                            maxLines = 2,
                            style = selectedContent
                        )

                        // The last argument is true only when neither loading nor navigation is in
                        // progress. For example, isLoading false with isNavigation true gives
                        // false.
                        KYCCompletedContentsUI(
                            Modifier.padding(start = 10.dp, end = 10.dp),
                            viewModel,
                            isEquityEnabled.value,
                            isCompletetd,
                            !isLoading.value && !isNavigation.value
                        )
                        // Padding is applied after fillMaxWidth, so the inner card is inset 20dp
                        // on every side within the outer card's width.
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 20.dp),
                            colors = CardDefaults.cardColors(
                                containerColor = colorResource(id = R.color.card_background_document_screen)
                            )
                        ) {
                            // Document download section of the completed KYC card
                            KycCompletedCardContent(viewModel)(this)
                        }
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
            // The image is drawn last in the Box, so it sits on top of the card. It is aligned
            // TopCenter rather than using the Box's Center alignment.
            Image(
                painter = painterResource(id = R.drawable.ic_sand_clock),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(x = 0.dp, y = 15.dp)
            )
        }
    }
}
