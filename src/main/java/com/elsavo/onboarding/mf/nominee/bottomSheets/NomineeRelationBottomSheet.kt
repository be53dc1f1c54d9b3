/*
 * Shows a modal bottom sheet where the user picks a nominee's relation from a two-column grid. The
 * grid has two pages. The main page lists the supplied relations followed by an "other" entry, and
 * the second page lists the extra relations followed by a "back" entry. The local flag
 * showOtherRelations switches between the pages. Tapping a relation highlights it, passes its
 * value and grid index to onRelationSelected, logs a CleverTap click event, then hides the sheet
 * and calls onDismiss. The two navigation entries and the padding cells are told apart from real
 * relations only by their value strings.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.theme.azureBlue
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.greyColor
import com.elsavo.theme.openSansContentMedium15sp
import com.elsavo.theme.openSansCtaBold

import kotlinx.coroutines.launch

/**
 * Draws one page-switch entry as centred text beside a small arrow. It is used for both the
 * "other" and the "back" cell, and the whole row is the tap target.
 */
@Composable
private fun NavigationRow(
    text: String,
    onClick: () -> Unit,
    isBack: Boolean = false
) {
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back entry puts the arrow before the text, and the forward entry puts it after, so
        // each arrow points the way the page moves.
        if (isBack) {
            // The same right-arrow drawable is rotated 180 degrees to serve as the left arrow, so
            // no separate back icon is needed.
            Icon(
                painter = painterResource(id = R.drawable.ic_black_right_arrow),
                contentDescription = "Left Arrow",
                modifier = Modifier
                    .size(12.dp)
                    .rotate(180f),
                tint = fi_dark_black
            )
            Text(
                text = text,
                modifier = Modifier.padding(start = 5.dp),
                style = openSansContentMedium15sp.copy(fontSize = 14.sp)
            )
        } else {
            Text(
                text = text,
                modifier = Modifier.padding(end = 5.dp),
                style = openSansContentMedium15sp.copy(fontSize = 14.sp)
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_black_right_arrow),
                contentDescription = "Right Arrow",
                modifier = Modifier.size(12.dp),
                tint = fi_dark_black
            )
        }
    }
}


/**
 * Takes the main and extra relation lists plus the currently chosen value. It reports a pick
 * through onRelationSelected and closes itself through onDismiss after any pick or outside
 * dismissal.
 */
@Composable
fun NomineeRelationBottomSheet(
    relationsList: List<FICommonLookupValue>,
    otherRelationsList: List<FICommonLookupValue>,
    selectedValue: String,
    onDismiss: () -> Unit = {},
    onRelationSelected: (String, Int) -> Unit = { _, _ -> },
) {
    // The sheet starts on the main page each time it enters composition, because this flag begins
    // false.
    var showOtherRelations by remember { mutableStateOf(false) }
    // This starts empty and is filled from selectedValue by the effect below. Because that effect
    // is keyed on Unit, it runs once per composition entry, so a later change to selectedValue is
    // not copied while the sheet stays open.
    var selectedRelation by remember { mutableStateOf("") }
    val coroutineScope = rememberCoroutineScope()

    LaunchedEffect(Unit) {
        selectedRelation = selectedValue
    }

    // These two resource strings are matched against relation values to decide which grid cells
    // become navigation rows, so a relation whose value equals either string would be drawn as
    // navigation.
    val nomineeRelationOther = stringResource(R.string.nominee_relation_other)
    val nomineeRelationBack = stringResource(R.string.nominee_relation_back)

    // Any incoming entry equal to the "other" label is dropped, so only the appended navigation
    // entry carries it and it appears once.
    val filteredRelationsList = relationsList.filter { it.value != nomineeRelationOther }
    // The order field is not read anywhere here; grid position comes only from the order in which
    // items are appended.
    val otherRelationOption = FICommonLookupValue(
        value = nomineeRelationOther,
        name = nomineeRelationOther,
        order = Int.MAX_VALUE
    )

    // An empty cell is inserted when needed so the navigation entry lands in the right-hand column
    val relationsWithOther = remember(filteredRelationsList, nomineeRelationOther) {
        // With 5 filtered relations, adding Other gives 6, which is even, so the list is kept and
        // Other sits at index 5 in the right column. With 4 filtered relations, adding Other gives
        // 5, so a blank cell goes at index 4 and Other moves to index 5. The remember keys compare
        // lists by content, so the list is rebuilt only when the relations change.
        filteredRelationsList.plus(otherRelationOption)
            .let { list ->
                if (list.size % 2 != 0) {
                    filteredRelationsList.plus(
                        FICommonLookupValue(
                            value = "SPACER_ITEM_FOR_OTHER",
                            name = "",
                            order = Int.MAX_VALUE - 1
                        )
                    ).plus(otherRelationOption)
                } else list
            }
    }

    val backOption = FICommonLookupValue(
        value = nomineeRelationBack,
        name = nomineeRelationBack,
        order = Int.MAX_VALUE
    )

    // The second page follows the same even-count rule. For example, 3 extra relations plus Back
    // makes 4 cells with no padding, while 4 extra relations plus Back gets a blank cell at index
    // 4 and Back at index 5.
    val otherRelationsWithBack = remember(otherRelationsList, nomineeRelationBack) {
        otherRelationsList.plus(backOption)
            .let { list ->
                if (list.size % 2 != 0) {
                    otherRelationsList.plus(
                        FICommonLookupValue(
                            value = "SPACER_ITEM_FOR_BACK",
                            name = "",
                            order = Int.MAX_VALUE - 1
                        )
                    ).plus(backOption)
                } else list
            }
    }

    // Only the list for the current page is handed to the grid. Flipping showOtherRelations
    // therefore swaps every cell at once.
    val displayList = if (!showOtherRelations) relationsWithOther else otherRelationsWithBack

    // skipPartiallyExpanded opens the sheet straight to full height. A confirmValueChange that
    // always returns true lets every state change through, including swipe-to-dismiss.
    val modalSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true }
    )

    // hide suspends until the closing animation ends, so onDismiss runs only after the sheet has
    // slid away. Running it earlier could remove the sheet mid-animation.
    ModalBottomSheet(
        onDismissRequest = {
            coroutineScope.launch {
                modalSheetState.hide()
                onDismiss()
            }
        },
        modifier = Modifier,
        sheetState = modalSheetState,
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
        dragHandle = null,
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The sheet's own container and content colours are transparent, so this column
            // supplies the visible white background. animateContentSize smooths the height change
            // when the page switches between lists of different lengths.
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .background(color = fi_milk_white_color)
                    .animateContentSize()
                    .padding(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier.padding(top = 10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.nominee_relation_title),
                        textAlign = TextAlign.Start,
                        style = openSansCtaBold.copy(
                            color = fi_dark_black,
                            fontSize = 16.sp
                        )
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    // The grid has exactly two fixed columns, which is what the padding logic for
                    // an even cell count above depends on.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.padding(top = 7.dp, bottom = 7.dp),
                        reverseLayout = false,
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // The index passed to onRelationSelected is the cell's position in
                        // displayList. On the main page this matches the position in the filtered
                        // list, not in relationsList, if an "other" entry was removed. Padding
                        // cells only ever come before a navigation entry, so they never shift a
                        // relation's index.
                        items(displayList.size) { index ->
                            val relation = displayList[index]
                            // Each cell's role is chosen by its value. Padding cells become empty
                            // boxes, the two navigation labels switch pages, and every other value
                            // is a selectable relation.
                            when (relation.value) {
                                "SPACER_ITEM_FOR_OTHER", "SPACER_ITEM_FOR_BACK" -> Box(
                                    modifier = Modifier.fillMaxWidth()
                                )

                                nomineeRelationOther -> NavigationRow(
                                    text = relation.value,
                                    onClick = {
                                        showOtherRelations = true
                                    },
                                    isBack = false
                                )

                                nomineeRelationBack -> NavigationRow(
                                    text = relation.value,
                                    onClick = {
                                        showOtherRelations = false
                                    },
                                    isBack = true
                                )

                                else -> RelationItem(
                                    relation = relation.value,
                                    isSelected = selectedRelation == relation.value,
                                    onClick = {
                                        selectedRelation = relation.value
                                        onRelationSelected(relation.value, index)
                                        if (showOtherRelations) {
                                            // The analytics tag depends on the page: the second
                                            // page logs Nom_pri_rel and the main page logs
                                            // Nom_sec_rel. buttonName reads selectedRelation,
                                            // which was set to the tapped value just above.
                                            MFAnalytics.logEventsForCleverTapAnalytics(
                                                CleverTapEventType.ButtonClickedEvent(
                                                    buttonName = selectedRelation,
                                                    buttonText = "Nom_pri_rel",
                                                    pageName = "",
                                                )
                                            )
                                        } else {
                                            MFAnalytics.logEventsForCleverTapAnalytics(
                                                CleverTapEventType.ButtonClickedEvent(
                                                    buttonName = selectedRelation,
                                                    buttonText = "Nom_sec_rel",
                                                    pageName = "",
                                                )
                                            )
                                        }
                                        coroutineScope.launch {
                                            // A pick closes the sheet the same way as an outside
                                            // dismissal, running the hide animation first and then
                                            // onDismiss.
                                            modalSheetState.hide()
                                            onDismiss()
                                        }
                                    }
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(25.dp))
                    // This spacer is as tall as the system bar inset, so the last grid row stays
                    // above the navigation bar.
                    Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
                }
            }
        }
    }
}

/**
 * Draws one selectable relation as bordered, centred text, with the border colour marking the
 * selection. Its only caller passes no modifier, so the cell's width follows its content.
 */
@Composable
private fun RelationItem(
    modifier: Modifier = Modifier,
    relation: String,
    isSelected: Boolean = false,
    onClick: () -> Unit = {},
) {
    // clickable is applied before border and padding, so the tap area also covers the padded space
    // inside the border.
    Box(
        modifier = modifier
            .clickable(onClick = onClick)
            .border(1.dp, if (isSelected) azureBlue else greyColor)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = relation,
            style = openSansContentMedium15sp.copy(fontSize = 14.sp)
        )
    }
}
