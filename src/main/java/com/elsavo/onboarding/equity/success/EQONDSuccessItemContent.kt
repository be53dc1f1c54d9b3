/*
 * Renders one lazy list item for the success screen: a full-size white Box holding the elevated
 * grey card in a Column, with the sand clock image layered over the card's top. The view model
 * handed in passes through EQONDSuccessCardContent to the nested content. Box draws its children
 * in order, so the Image, declared after the Column, paints on top of the card.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fiadvisor.R
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel

/**
 * List item of the success screen: the elevated card with the sand clock icon drawn over its top.
 */
class EQONDSuccessItemContent(
    private val viewModel: ONDDocumentsDownloadViewModel
) {

    /**
     * Invoked with the LazyItemScope from the list's item block. The layout depends only on its
     * own modifiers, and fillMaxSize takes whatever space the item is given.
     */
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope
    ) {
        // The Box lets the icon be placed independently of the Column with align. The Center
        // contentAlignment applies only to the Column, since the Image sets its own alignment.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white)),
            contentAlignment = Alignment.Center
        ) {
            // The 60dp top padding pushes the card down so the icon overlaps its top edge. The
            // icon spans 15dp to 95dp from the Box top (offset 15 plus height 80). The card starts
            // at 60dp, and the greeting inside starts 50dp lower, at about 110dp, clearing the
            // icon's bottom.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 60.dp)
            ) {
                // TOP PART CONTENT

                Card(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(start = 10.dp, end = 10.dp),
                    colors = CardDefaults.cardColors(containerColor = colorResource(id = R.color.gray_bg_bottom_bar)),
                    elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
                ) {
                    // Passes the Card's ColumnScope into EQONDSuccessCardContent, whose Column
                    // becomes the card's only child.
                    EQONDSuccessCardContent(viewModel)(this)
                }
                // Leaves 20dp of white space below the card at the end of the item.
                Spacer(modifier = Modifier.height(20.dp))
            }

            // Align the clock icon to the top center of the box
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
