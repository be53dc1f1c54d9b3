/*
 * Renders one row of a lazy nominee list: a card for the entry at index i, light grey dividers
 * between cards, and, while there are fewer than three nominees, an "Add Nominee" action under the
 * last card. Before drawing, invoke writes the index into the nominee and, when flagged, gives the
 * guardian the nominee's address. The card's click handler comes from showOptInViewRedirect, which
 * builds a NomineeFlowModel from the list entry and the view model's nomineeFlowModel and hands it
 * to the callback with "changeAddress". The add action's handler, showOptInViewClick3, calls
 * addNominee only when a view model flag allows it.
 */
package com.elsavo.equity.scenes.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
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
import com.elsavo.theme.light_Grey
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.trueBlue

/**
 * items and nomineeInfoList are read with the same index, so every index drawn from items must
 * also exist in nomineeInfoList, or a card click reads past its end.
 */
class ShowOptInViewItemIndexedContent(
    private val items: List<NomineeInfoWithState>,
    private val nomineeInfoList: List<NomineeInfoWithState>,
    private val viewModel: EQPostLoginNomineeViewModel,
    private val loading: Boolean,
    private val changeAddressRedirection: (String, NomineeFlowModel) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {

        // This runs on every recomposition and changes the shared nominee object. The redirect
        // handler later copies this value into nomineeIndexId, so it has to be set before any
        // click. A null nominee skips the write.
        items[i].nominee?.nomineeIndexId = i

        // Only an exact true takes this branch; false or a null nominee, guardian or flag leaves
        // the guardian's address as it was.
        if (items[i].nominee?.guardian?.sameNomineeAndGuardianAddress == true) {
            items[i].nominee?.guardian?.address = items[i].nominee?.address
        }

        // The first argument is the size of nomineeInfoList, not items. The click handler captures
        // i, so each card redirects with its own entry.
        ShowNomineeCard(
            nomineeInfoList.size, i, items[i], viewModel,
            loading, showOptInViewRedirect(viewModel, nomineeInfoList, changeAddressRedirection, i)
        )

        // Dividers follow index 0 and 1 when there are three nominees, and index 0 when there are
        // two. None follows the last card, and a single nominee gets none. Example: size 3 gives
        // i=0 yes, i=1 yes, i=2 no.
        if (nomineeInfoList.size <= 3) {
            if (nomineeInfoList.size == 3 && i == 1) {
                Divider(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 10.dp,
                            end = 4.dp,
                            bottom = 5.dp
                        ),
                    thickness = 0.8.dp, color = light_Grey
                )
            } else if (nomineeInfoList.size == 2 && i == 0) {
                Divider(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 10.dp,
                            end = 4.dp,
                            bottom = 5.dp
                        ),
                    thickness = 0.8.dp, color = light_Grey
                )
            } else if (nomineeInfoList.size == 3 && i == 0) {
                Divider(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 10.dp,
                            end = 4.dp,
                            bottom = 5.dp
                        ),
                    thickness = 0.8.dp, color = light_Grey
                )
            }
        }
        // The add row shows only under the last card while the list has fewer than three entries.
        // Size 2 shows it under i=1, and size 3 never does. With size 0, size - 1 is -1, so no
        // index matches.
        if (nomineeInfoList.size < 3 && nomineeInfoList.size - 1 == i) {

            // ADD NEW NOMINEE UI
            Row(
                modifier = Modifier 
                    .wrapContentSize()
                    .padding(
                        start = 0.dp,
                        top = 1.dp,
                        end = 16.dp,
                        bottom = 8.dp + 82.dp
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = showOptInViewClick3(viewModel)
                    ),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The plus icon has no content description, so the "Add Nominee" text beside it is
                // the only readable label for the action.
                Image(
                    painter = painterResource(id = R.drawable.plus),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            top = 8.dp + 8.dp,
                        )
                )
                Text(
                    text = "Add Nominee", modifier = Modifier
                        .padding(
                            start = 3.dp,
                            top = 8.dp + 9.dp,
                            end = 16.dp
                        ),
                    color = trueBlue,
                    style = mobileNumberTextStyle,
                    fontSize = 17.sp,
                )
            }
            // This adds 40dp of space under the add row, on top of the 90dp bottom padding the row
            // already has.
            Spacer(modifier = Modifier
                .height(8.dp + 32.dp)
                .background(Color.Green))

        }

        // This applies whenever index 2 is drawn. With three nominees the add row never appears,
        // so this 140dp gives the bottom room instead.
        if (i == 2) {
            Spacer(modifier = Modifier.height(140.dp))
        }
    }
}

/**
 * The lambda reads the list and nomineeFlowModel when it is clicked, not when it is built, so it
 * sees the values current at click time. When nomineeType is AddNominee, it does nothing.
 */
fun showOptInViewRedirect(
    viewModel: EQPostLoginNomineeViewModel,
    nomineeInfoList: List<NomineeInfoWithState>,
    changeAddressRedirection: (String, NomineeFlowModel) -> Unit,
    i: Int
): () -> Unit {
    return {
        if (viewModel.nomineeFlowModel.nomineeType != NomineeInfoWithState.AddNominee) {
            // Nominee and guardian details come from the list entry at i. nomineeAddress1–3,
            // guardianAddress1–3, isMinor and sameNomineeAndGuardianAddress come from the current
            // flow model. nomineeType, selectedSpecifiedNominee, the two response models and
            // isMobileAndEmailVerified are null. Note that percentage uses plain toString on a
            // nullable value, so a missing percentage becomes the text "null", while address1–3
            // use ?.toString() and stay null.
            changeAddressRedirection(
                "changeAddress",
                NomineeFlowModel(
                    nomineeType = null,
                    selectedSpecifiedNominee = null,
                    firstID = nomineeInfoList[i].nominee?.pan,
                    guardianPan = nomineeInfoList[i].nominee?.guardian?.panNo,
                    guardianFirstName = nomineeInfoList[i].nominee?.guardian?.firstName,
                    guardianLastName = nomineeInfoList[i].nominee?.guardian?.lastName,
                    guardianDob = nomineeInfoList[i].nominee?.guardian?.dateOfBirth,
                    nomineeFirstName = nomineeInfoList[i].nominee?.firstName,
                    prefilledSOA = nomineeInfoList[i].nominee?.prefilledSOA,
                    nomineeLastName = nomineeInfoList[i].nominee?.lastName,
                    nomineeIndexId = nomineeInfoList[i].nominee?.nomineeIndexId,
                    countryState = nomineeInfoList[i].nominee?.address?.countryState,
                    districtCity = nomineeInfoList[i].nominee?.address?.districtCity,
                    pinCode = nomineeInfoList[i].nominee?.address?.pinCode,
                    address1 = nomineeInfoList[i].nominee?.address?.address1?.toString(),
                    address2 = nomineeInfoList[i].nominee?.address?.address2?.toString(),
                    address3 = nomineeInfoList[i].nominee?.address?.address3?.toString(),
                    dateOfBirthNominee = nomineeInfoList[i].nominee?.dateOfBirth,
                    relationShipWithNominee = nomineeInfoList[i].nominee?.relationWithNominee,
                    percentage = nomineeInfoList[i].nominee?.percentage.toString(),
                    nomineeAddress3 = viewModel.nomineeFlowModel.nomineeAddress3,
                    nomineeAddress2 = viewModel.nomineeFlowModel.nomineeAddress2,
                    nomineeAddress1 = viewModel.nomineeFlowModel.nomineeAddress1,
                    communicationDetailsResMo = null,
                    nomineeDetailsResMo = null,
                    guardianAddress3 = viewModel.nomineeFlowModel.guardianAddress3,
                    guardianAddress2 = viewModel.nomineeFlowModel.guardianAddress2,
                    guardianAddress1 = viewModel.nomineeFlowModel.guardianAddress1,
                    isMinor = viewModel.nomineeFlowModel.isMinor,
                    sameNomineeAndGuardianAddress = viewModel.nomineeFlowModel.sameNomineeAndGuardianAddress,
                    guardianNamePrefix = nomineeInfoList[i].nominee?.guardian?.namePrefix,
                    isGuardianPep = nomineeInfoList[i].nominee?.guardian?.isGuardianPep,
                    isMobileAndEmailVerified = null,
                )
            )
        }
    }
}

/**
 * The flags are read on each click. Either flag being true calls addNominee, and when both are
 * false the click does nothing.
 */
fun showOptInViewClick3(viewModel: EQPostLoginNomineeViewModel): () -> Unit {
    return {
        if (viewModel.validation.isAllAdded || viewModel.navigateToAddNomHavingNominee) {
            viewModel.addNominee()
        }
    }
}
