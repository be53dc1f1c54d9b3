/*
 * Renders one row of a lazy nominee list as a composable, called with the row's index. The class
 * holds the row data in items and the editable nomineeInfoList, whose size drives the layout; it
 * also holds the view model and callbacks, which it hands to handler objects. Each call may change
 * the nominee it draws (its index id and guardian address) before passing it to the nominee card.
 * It then adds dividers, an add-nominee action or trailing space, depending on the index and the
 * list size.
 */
package com.elsavo.onboarding.equity.nomineee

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
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import com.elsavo.network.model.request.OBInvestorGuardianInfo
import com.elsavo.network.model.request.OBInvestorNomineeInfo
import com.elsavo.onboarding.mf.nominee.NomineeIntroName
import com.elsavo.theme.light_Grey
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.trueBlue
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher

/**
 * Row content comes from items, but the card count, dividers and add row are chosen from
 * nomineeInfoList.size, so those follow the length of that list instead.
 */
class ShowOptInViewItem(
    private val items: List<NomineeInfoWithState>,
    private val nomineeInfoList: MutableList<NomineeInfoWithState>,
    private val viewModel: EquityNomineeViewModel,
    private val loading: Boolean,
    private val isOptOutClicked: (Boolean) -> Unit,
    private val changeAddressRedirection: (Boolean, Int) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // i must be a valid index into items, otherwise this lookup throws.
        val item = items[i]

        item.apply {
            // The intro and opt-in/opt-out toggle appear only above the first row. Opting out
            // reports the click, and adds a blank nominee first when the list is empty.
            if (i == 0) {
                NomineeIntroName()
                NomineeOptInAndOutViews(
                    optIn = true,
                    onOptInOutClick = ShowOptInViewOptOutHandler(isOptOutClicked, nomineeInfoList, viewModel)
                )
            }

            // Writes the row index into the nominee model during composition, so the stored id
            // matches the row's position each time the row is drawn.
            nominee?.nomineeIndexId = i
            var guardianDetails: OBInvestorGuardianInfo?
            // Guardian shares the nominee's address
            if (nominee?.guardian?.sameNomineeAndGuardianAddress == true) {
                // guardianDetails refers to the same object as the nominee's guardian, not a copy,
                // so the address written below changes the guardian held by the nominee itself.
                guardianDetails = nominee?.guardian
                guardianDetails?.address = nominee?.address
            }

            ShowNomineeCard(
                totalNomineeCount = nomineeInfoList.size,
                index = i,
                nomineeInfo = item,
                viewModel = viewModel,
                isLoading = loading,
                // Stores the edited list in the view model, then opens the address change for
                // this row.
                changeAddressRedirection = ShowOptInViewAddressRedirectHandler(viewModel, nomineeInfoList, changeAddressRedirection, i)
            )

            // Dividers go between consecutive cards and never below the last one. With three
            // nominees they follow rows 0 and 1, and with two they follow row 0. With one nominee,
            // or more than three, there are none.
            if (nomineeInfoList.size <= 3) {
                if(nomineeInfoList.size == 3 && i== 1){
                    Divider(
                        modifier = Modifier.padding(start = 0.dp,top = 10.dp, end = 4.dp, bottom = 5.dp),
                        thickness = 0.8.dp,
                        color = light_Grey
                    )
                }else if(nomineeInfoList.size == 2 && i== 0){
                    Divider(
                        modifier = Modifier.padding(start = 0.dp,top = 10.dp, end = 4.dp, bottom = 5.dp),
                        thickness = 0.8.dp,
                        color = light_Grey
                    )
                }else if(nomineeInfoList.size == 3 && i== 0){
                    Divider(
                        modifier = Modifier.padding(start = 0.dp,top = 10.dp, end = 4.dp, bottom = 5.dp),
                        thickness = 0.8.dp,
                        color = light_Grey
                    )
                }
            }

            // With one or two nominees, the last row ends with an Add Nominee action; with three
            // or more the action is not shown.
            if (nomineeInfoList.size < 3) {
                if (nomineeInfoList.size - 1 == i) {
                    // The modifier is built first and handed to the Row through also. indication =
                    // null turns off the click ripple, and remembering the interaction source
                    // keeps it across recompositions.
                    Modifier.wrapContentSize()
                        .padding(start = 0.dp, top = 1.dp, end = 16.dp, bottom = 90.dp)
                        .clickable(indication = null,
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = ShowOptInViewAddNomineeHandler(viewModel))
                        .also { modifier ->
                            Row(
                                modifier = modifier,
                                horizontalArrangement = Arrangement.spacedBy(5.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Image(
                                    painterResource(R.drawable.plus),
                                    null,
                                    modifier = Modifier.padding(top = 16.dp)
                                )
                                Text(
                                    text = "Add Nominee",
                                    modifier = Modifier.padding(3.dp, 17.dp, end = 16.dp),
                                    color = trueBlue,
                                    fontSize = 17.sp,
                                    style = mobileNumberTextStyle
                                )
                            }
                        }

                    // Fixed 40 dp gap below the add action.
                    Spacer(
                        Modifier
                            .height(40.dp)
                            .background(color = Color.Green)
                    )
                }
            }

            // Adds 140 of space under the third row whatever the list size. With exactly three
            // nominees there is no add row, so this is the space after the final card.
            if (i == 2) {
                ComponentDispatcher.spacerHeight(
                    height = 140, modifier = Modifier
                )
            }
        }
    }
}
