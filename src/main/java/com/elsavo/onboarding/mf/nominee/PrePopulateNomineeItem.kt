/*
 * Renders one row of the nominee lazy list. The row is the nominee card for index i, followed on
 * the last row by an add-nominee button while fewer than three nominees exist, and by extra bottom
 * space on the third row. The card reads its item from items, while the button checks use
 * nomineeInfoList's size, so the two lists need to line up. Tapping the button calls the view
 * model's addNominee.
 */
package com.elsavo.onboarding.mf.nominee

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.trueBlue

class PrePopulateNomineeItem(
    private val items: List<NomineeInfoWithState>,
    private val nomineeInfoList: List<NomineeInfoWithState>,
    private val viewModel: NomineeViewModel,
    private val isLoading: Boolean
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val item = items[i]

        ShowNomineeCard(nomineeInfoList.size, i, item, viewModel, isLoading)

        //this ui is for add nominee button and green line.
        //if condition is for hiding add button when nominee list is equal to 3.
        if (nomineeInfoList.size < 3 && nomineeInfoList.size - 1 == i) {
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(0.dp, 10.dp, 16.dp, 90.dp)
                    .clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null,
                        onClick = PrePopulateAddNomineeClick(viewModel)
                    ),
                horizontalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.plus),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 16.dp)
                )
                Text(
                    text = stringResource(id = R.string.ob_add_nominee),
                    modifier = Modifier.padding(start = 3.dp, top = 17.dp, end = 16.dp),
                    color = trueBlue,
                    fontSize = 17.sp,
                    style = mobileNumberTextStyle
                )
            }

            Spacer(
                modifier = Modifier
                    .height(40.dp)
                    .background(Color.Green)
            )

        }


        // Adds 140 dp below the third row, where the add button is no longer shown.
        if (i == 2) {
            Spacer(modifier = Modifier.height(140.dp))
        }
    }
}
