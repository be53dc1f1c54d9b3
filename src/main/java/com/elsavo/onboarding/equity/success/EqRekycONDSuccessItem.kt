/*
 * Draws the success list item as a full-size white box holding a top-padded column with an
 * elevated card, plus a sand-clock image placed over the card's top edge. The card's inner content
 * comes from EqReKycSuccessContent, which gets the same view model and loading flag this class was
 * built with. The class keeps no state of its own: isLoading belongs to the caller and is only
 * passed through.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fiadvisor.R
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel

/**
 * Content of the lazy list item: call it with the item scope, as in item { EqRekycONDSuccessItem(...)(this) }.
 */
class EqRekycONDSuccessItem(
    private val viewModel: ONDDocumentsDownloadViewModel,
    private val isLoading: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Box stacks its children in order, so the image declared after the column is drawn on top
        // of the card.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white)),
            contentAlignment = Alignment.Center
        ) {

            // The 60 dp top padding pushes the card down, so the 80 dp icon offset 15 dp from the
            // top spans 15 to 95 dp and overlaps the card's top edge by 35 dp.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 60.dp),
                verticalArrangement = Arrangement.Top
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
                    // A new EqReKycSuccessContent is built on each recomposition of this item, and
                    // with makes it the receiver of the Content call.
                    with(EqReKycSuccessContent(viewModel, isLoading)) { Content() }
                }

                // Leaves 20 dp of empty space below the card inside the column.
                Spacer(modifier = Modifier.height(20.dp))

            }
            // Clock icon overlapping the top edge of the card
            Image(
                painter = painterResource(id = R.drawable.ic_sand_clock),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(x = 0.dp, y = 15.dp)
                    .width(80.dp)
                    .height(80.dp)
            )

        }

    }
}
