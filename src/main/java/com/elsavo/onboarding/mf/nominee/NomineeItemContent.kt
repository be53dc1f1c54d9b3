/*
 * Renders one nominee row of a lazy list. It builds a card for the nominee at the given index and
 * binds each field edit and tap to a small handler object for that index, which forwards to the
 * view model or to the screen's sheet callbacks. Guardian and DOB visibility come from the shared
 * view state and from the view model's showDOB check on the relationship. Below the last card it
 * draws an add-nominee button while fewer than three nominees exist, and the row at index 2 gets
 * extra bottom space.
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
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState
import com.elsavo.onboarding.mf.nominee.nomineeState.RelationBottomSheetData
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.trueBlue

/**
 * Takes two lists: items is indexed once per row, while nominees only supplies the count behind
 * the close icon, the add button and where that button goes.
 */
internal class NomineeItemContent(
    private val items: List<NomineeData>,
    private val viewModel: NomineeViewModelNew,
    private val nominees: List<NomineeData>,
    private val onShowIdentityBottomSheet: (Int) -> Unit,
    private val nomineeUIState: State<NomineeState.NomineeViewState>,
    private val onShowRelationBottomSheet: (RelationBottomSheetData) -> Unit,
    private val fiProduct: FIProductNew
) {
    /**
     * The index must be valid for items, or items[index] throws.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val nomineeData = items[index]
        // Whether the DOB field shows depends only on this row's relationship value, as judged by
        // the view model.
        val showDOBField = viewModel.showDOB(nomineeData.relationship.relationship)
        val guardianMandatory = nomineeUIState.value.nomineePrimaryUIState.isGuardianMandatory
        val guardianAdditionalFieldNeeded = nomineeUIState.value.nomineePrimaryUIState.isGuardianAdditionalFieldNeeded
        // Every handler except the identity one is rebuilt on each recomposition. These classes
        // don't override equals, so each pass gives NomineeCardContainer new objects.
        val name = NomineeNameChangeHandler(
            viewModel = viewModel,
            index = index
        )
        val lifecycle = GuardianNameChangeHandler(
            viewModel = viewModel,
            index = index
        )
        val dobChange = NomineeDobChangeHandler(
            viewModel = viewModel,
            index = index
        )
        val relationClick = ShowRelationClickAction(
            viewModel = viewModel,
            onShowRelationBottomSheet = onShowRelationBottomSheet,
            index = index,
            nomineeInfo = nomineeData,
            nomineeUIState = nomineeUIState
        )
        val internalFocusTargetNode = ShowGuardianSheetAction(
            viewModel = viewModel,
            index = index
        )
        // Only this handler is remembered, keyed on the callback and index, so it is reused until
        // either of them changes.
        val identityClick = remember(onShowIdentityBottomSheet, index) {
            ShowIdentitySheetAction(
                onShowIdentityBottomSheet = onShowIdentityBottomSheet,
                index = index
            )
        }
        NomineeCardContainer(
            isCloseVisible = nominees.size > 1,
            nomineeIndex = index,
            nomineeData = nomineeData,
            showDob = showDOBField,
            isGuardianMandatory = guardianMandatory,
            isGuardianFieldNeeded = guardianAdditionalFieldNeeded,
            nomineeNameChange = name,
            nomineeGuardianNameChange = lifecycle,
            selectedDOB = dobChange,
            showNomineeRelationShips = relationClick,
            showNomineeGuardianRelationShips = internalFocusTargetNode,
            showIdentity = identityClick,
            updatedRelationship = RelationshipChangeHandler(
                viewModel = viewModel,
                index = index
            ),
            removeNominee = RemoveNomineeAction(
                viewModel = viewModel,
                index = index
            )
        )
        // Once nominees.size reaches 3, no add button is composed at all. With two nominees, for
        // example, the row at index 1 passes the check below and gets the button.
        if (nominees.size < 3) {
            // fiProductNew holds the tint for both the icon and the text: trueBlue at 40% alpha
            // while adding is disabled, which matches the click guard in AddNomineeClickAction.
            val fiProductNew = if (nomineeUIState.value.nomineePrimaryUIState.disableAddNominee) trueBlue.copy(0.4f) else trueBlue
            val buttonText = stringResource(R.string.ob_add_nominee)
            // The "add nominee" button is shown only below the last nominee card
            if (nominees.size - 1 == index) {
                // The whole row, icon and label together, is one click target, and the null
                // indication gives it no ripple.
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(
                            top = 10.dp,
                            end = 16.dp,
                            bottom = 90.dp
                        )
                        .clickable(
                            interactionSource = remember {
                                MutableInteractionSource()
                            },
                            indication = null,
                            onClick = AddNomineeClickAction(
                                viewModel = viewModel,
                                buttonText = buttonText,
                                fiProduct = fiProduct,
                                nomineeUIState = nomineeUIState
                            )
                        ),
                    horizontalArrangement = Arrangement.spacedBy(5.dp)
                ) {
                    val painter = painterResource(id = R.drawable.plus)
                    val colorFilter = ColorFilter.tint(
                        color = fiProductNew
                    )
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.padding(top = 16.dp),
                        colorFilter = colorFilter
                    )
                    Text(
                        text = buttonText,
                        modifier = Modifier.padding(
                            start = 3.dp,
                            top = 17.dp,
                            end = 16.dp
                        ),
                        color = fiProductNew,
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
        }
        // The row at index 2 gets 140dp of trailing space whatever the list size. When
        // nominees.size is 3, that row has no add button, so this spacer follows its card
        // directly.
        if (index == 2) {
            Spacer(modifier = Modifier.height(140.dp))
        }
    }
}
