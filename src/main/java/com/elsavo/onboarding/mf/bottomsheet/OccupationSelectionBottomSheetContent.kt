/*
 * Builds the occupation picker bottom sheet: a titled list of main occupations followed by a
 * collapsible "Others" section that holds further occupations.
 * OccupationSelectionBottomSheetContent filters the main list, finds where the current selection
 * sits in each list and hands everything to CollapsableLazyColumn. That composable lays out the
 * main rows plus one ExpandableOccupation item, whose header and arrow both toggle a single
 * isArrowClicked flag. ExpandableOccupationContents animates the Others list in and out and fills
 * it through ExpandableOccupationContentsBlock, where a tap records the choice through onSelected
 * and then calls onDismiss to pass it to the caller. Initial scroll positions come from the
 * selection indexes, and simpleVerticalScrollbar draws a fading bar over the main list.
 */
package com.elsavo.onboarding.mf.bottomsheet

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.response.OccupationTypes
import com.elsavo.theme.blazeOrange
import com.elsavo.theme.fi_black_shade
import com.elsavo.theme.needHelpTextStyle
import com.elsavo.theme.primaryCtaBtnTextStyle
import kotlin.jvm.internal.Ref

/**
 * Scrolls the list to the selected other occupation, whose position follows
 * the main occupation entries, so the target item is
 * occupationContentLength + otherOccupationSelectedIndex.
 * Nothing is scrolled unless otherOccupationSelectedIndex > 0.
 * */
fun CoroutineScope.scrollToOtherOccupation(
    listState: LazyListState,
    occupationContentLength: Int,
    otherOccupationSelectedIndex: Int,
) {
    // launch returns at once, so the scroll runs later in the receiver scope; with 4 main entries
    // and other index 3, the list jumps straight to item 7 with no animation.
    if (otherOccupationSelectedIndex > 0) launch {
        listState.scrollToItem(occupationContentLength + otherOccupationSelectedIndex)
    }
}

@Composable
fun CardArrow(
    degrees: Float,
    onClick: (Boolean) -> Unit,
    expanded: Boolean
) {
    // Both branches pass !expanded, so a tap always asks for the opposite state, and the caller
    // decides whether to apply it.
    IconButton(onClick = {
        if (expanded) {
            onClick(false)
        } else {
            onClick(true)
        }
    }
    ) {
        // The drop-down icon is drawn at 15 dp and turned by degrees, which is 180 while the
        // section is open and 0 while it is closed.
        Icon(
            painter = painterResource(id = R.drawable.icon_drop_down),
            contentDescription = "Expandable Arrow",
            modifier = Modifier
                .rotate(degrees)
                .width(15.dp)
                .height(15.dp),
            tint = colorResource(id = R.color.arrow_blue_dark)
        )

    }
}

@Composable
fun CollapsableLazyColumn(
    onSelected: (FICommonLookupValue) -> Unit,
    onDismiss: () -> Unit,
    selectedOccupation: FICommonLookupValue,
    occupationSelectedIndex: Int = 0,
    otherOccupationSelectedIndex: Int = 0,
    occupationTypes: List<OccupationTypes>,
    contentOccupation: List<FICommonLookupValue>,
    contentOthersOccupation: List<FICommonLookupValue>
) {
    // One list state serves the LazyColumn, its scrollbar and the initial scroll to the selected
    // main occupation.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Each recomposition resets this state to the caller's selectedOccupation, so a value written
    // into it directly lasts only until the next recomposition.
    val selectedOccupationState: MutableState<FICommonLookupValue?> = remember { mutableStateOf(null) }
    selectedOccupationState.value = selectedOccupation
    // isArrowClicked is the one open/closed flag for the Others section; setArrowClicked is handed
    // to the header, the arrow and the start-up effect, so all of them change the same state.
    var isArrowClicked by remember { mutableStateOf(false) }
    val setArrowClicked = { it: Boolean -> isArrowClicked = it }
    // expanded is copied from isArrowClicked at the start of each pass, so every item built in
    // that pass sees the same value.
    var expanded: Boolean
    // One Box with a full list is emitted for each occupationTypes entry; an empty occupationTypes
    // list draws nothing.
    occupationTypes.forEach { occupation ->
        expanded = isArrowClicked
        // A selection at index 0 of the Others list arrives as otherOccupationSelectedIndex 0,
        // which is the same value as no match, so indexOf is checked again here to tell the two
        // apart.
        LaunchedEffect(key1 = true) {
            // This runs once when the effect enters composition. It opens the Others section only
            // when the selected occupation sits in that list.
            setArrowClicked(otherOccupationSelectedIndex > 0 || contentOthersOccupation.indexOf(selectedOccupation) == 0)
        }
        Box(
            modifier = Modifier
                .fillMaxSize()

        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start

            ) {
                // The scrollbar modifier reads the same listState, so it tracks this list's
                // scrolling.
                LazyColumn(
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .simpleVerticalScrollbar(listState),
                    state = listState

                ) {
                    // Each row gets its own Ref.BooleanRef holding this pass's expanded value, and
                    // the returned content is invoked with the item scope and index.
                    itemsIndexed(contentOccupation) { index, _ ->
                        OccupationItemContent(
                            items = contentOccupation,
                            expanded = Ref.BooleanRef().also { it.element = expanded },
                            contentOccupation = contentOccupation,
                            selectedButtonState = selectedOccupationState,
                            onSelected = onSelected,
                            onDismiss = onDismiss
                        )(this, index)
                    }

                    // The Others header and its nested list form a single trailing item after all
                    // the main entries.
                    item {
                        ExpandableOccupation(
                            data = contentOthersOccupation,
                            onArrowClick = setArrowClicked,
                            expanded = expanded,
                            onDismiss = onDismiss,
                            selectedOccupation = selectedOccupation,
                            onSelected = onSelected,
                            otherOccupationSelectedIndex = otherOccupationSelectedIndex,
                            occupationContentLength = 0
                        )
                    }
                }
            }
        }
        // With key Unit, this runs once when it enters composition and scrolls only when the
        // selected main occupation is past the first row; index 0, or no match, leaves the list at
        // the top.
        LaunchedEffect(Unit) {
            if (occupationSelectedIndex > 0) {
                // The launch uses the remembered scope, so the scroll is tied to this composable's
                // lifetime rather than to the effect.
                coroutineScope.launch {
                    scrollToSelectedOccupation(
                        listState = listState,
                        occupationContentLength = 0,
                        occupationSelectedIndex = occupationSelectedIndex
                    )
                }
            }
        }
    }
}
@Composable
fun ExpandableOccupation(
    data:List<FICommonLookupValue>,
    onArrowClick: (Boolean) -> Unit,
    expanded: Boolean,
    onDismiss: () -> Unit,
    selectedOccupation: FICommonLookupValue,
    onSelected: (FICommonLookupValue) -> Unit,
    otherOccupationSelectedIndex: Int = 0,
    occupationContentLength: Int = 0
) {
    // remember keeps the transition state created from the first expanded value, and nothing here
    // updates it from later values.
    val mutableTransitionState = remember { MutableTransitionState(expanded) }
    val updateTransition = updateTransition(mutableTransitionState, "transition")
    val rotationDegree by updateTransition.animateFloat(
        transitionSpec = { ExpandableOccupationArrowRotationDegree(segment = this) },
        label = "rotationDegreeTransition"
    ) {
        // The angle is taken from expanded rather than from the transition's state argument: 180
        // degrees when open and 0 when closed, with the 450 ms spec.
        if (expanded) 180f else 0f
    }

    // The 500 dp cap gives the nested LazyColumn below a bounded height; a vertically scrolling
    // list inside a LazyColumn item would otherwise be measured with infinite height, which
    // Compose rejects.
    Column(
        modifier = Modifier
            .padding(top = 1.dp)
            .heightIn(max = 500.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box {
            val clickable = remember { MutableInteractionSource() }
            // The whole header row, not just the arrow, toggles the section; indication = null
            // removes the ripple, and both paths send !expanded to onArrowClick.
            Row(
                modifier = Modifier.clickable(
                    interactionSource = clickable,
                    indication = null
                ) {
                    onArrowClick(!expanded)
                },
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ){

                // The header label is the fixed text "Others", the same value that
                // ExpandableOccupationContentsBlock leaves out of the list.
                Text(
                    text = "Others",
                    modifier = Modifier
                        .padding(vertical = 10.dp).weight(1f),
                    fontWeight = FontWeight.Bold,
                    style = primaryCtaBtnTextStyle.copy(
                        color = fi_black_shade,
                        fontSize = 17.sp
                    ),
                )

                CardArrow(degrees = rotationDegree, onClick = onArrowClick, expanded = expanded)
            }
        }
        // occupationContentLength is passed through to the scroll that runs when the list appears.
        ExpandableOccupationContents(
            visible = expanded,
            otherOccupationsData = data,
            selectedOccupation = selectedOccupation,
            onDismiss = onDismiss,
            onSelected = onSelected,
            otherOccupationSelectedIndex = otherOccupationSelectedIndex,
            occupationContentLength = occupationContentLength
        )

    }
}
@Composable
fun ExpandableOccupationContents(
    visible: Boolean,
    otherOccupationsData: List<FICommonLookupValue>,
    selectedOccupation: FICommonLookupValue,
    onDismiss: () -> Unit,
    onSelected: (FICommonLookupValue) -> Unit,
    otherOccupationSelectedIndex: Int = 0,
    occupationContentLength: Int = 0
) {
    // Both transitions are remembered, so the same objects are reused on each recomposition; their
    // 450 ms tweens match the arrow rotation. The list grows and shrinks from its top edge and
    // fades in from 0.3 alpha.
    val expandFrom: EnterTransition = remember {
        expandVertically(
            expandFrom = Alignment.Top,
            animationSpec = tween(450)
        ) + fadeIn(
            initialAlpha = 0.3f,
            animationSpec = tween(450)
        )
    }
    val collapseTo: ExitTransition = remember {
        shrinkVertically(
            shrinkTowards = Alignment.Top,
            animationSpec = tween(450)
        ) + fadeOut(
            animationSpec = tween(450)
        )
    }

    // Reset to selectedOccupation on every recomposition; a tap in the block writes to it
    // directly, and the next recomposition puts the caller's value back.
    val selectedOccupationState: MutableState<FICommonLookupValue?> = remember { mutableStateOf(null) }
    selectedOccupationState.value = selectedOccupation
    val coroutineScope = rememberCoroutineScope()
    // listState is remembered outside AnimatedVisibility, so it survives while the section is
    // hidden.
    val listState = rememberLazyListState()
    // AnimatedVisibility removes its content once the exit finishes, so the list and the effect
    // below leave composition while the section is closed.
    AnimatedVisibility(
        visible = visible,
        enter = expandFrom,
        exit = collapseTo
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            LazyColumn(
                modifier = Modifier
                    .padding(bottom = 25.dp)
                    .fillMaxWidth()
                    .fillMaxHeight(),
                state = listState

            ) {
                ExpandableOccupationContentsBlock(
                    otherOccupationsData = otherOccupationsData,
                    selectedButtonState = selectedOccupationState,
                    onSelected = onSelected,
                    onDismiss = onDismiss
                )(this)
            }
        }
        // Because it sits inside AnimatedVisibility, this effect starts again each time the
        // section opens, and unlike the main list's effect it launches even for index 0.
        LaunchedEffect(Unit) {
            coroutineScope.launch {
                scrollToSelectedOccupation(
                    listState = listState,
                    occupationContentLength = occupationContentLength,
                    occupationSelectedIndex = otherOccupationSelectedIndex
                )
            }
        }
    }
}


@Composable
fun OccupationSelectionBottomSheetContent(
    onSelected: (FICommonLookupValue) -> Unit,
    contentOccupation: List<FICommonLookupValue>,
    contentOtherOccupation: List<FICommonLookupValue>,
    selectedOccupation: FICommonLookupValue,
    occupationTypes: List<OccupationTypes>,
    selectedGender: FICommonLookupValue,
    maritalStatus: FICommonLookupValue
) {
    // The parameter is shadowed by a var so that the filtered list can replace it for everything
    // below.
    var contentOccupation: List<FICommonLookupValue> = contentOccupation
    val selectedOccupationState: MutableState<FICommonLookupValue?> = remember { mutableStateOf(null) }
    val showOccupationError: MutableState<Boolean> = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .background(color = colorResource(id = R.color.white))
            .padding(top = 10.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Either condition alone removes "Housewife", so a "Male" who is "Married" still loses the
        // entry; the comparison is exact, so "male" does not match.
        if (selectedGender.value == "Male" || maritalStatus.value == "Single") {
            contentOccupation = contentOccupation.filter { it.value != "Housewife" }
        }
        // Indexes are taken after filtering so they match the rows as drawn: with "Housewife" at 2
        // and the selection at 5, the selection is at 4 here, and indexOf gives -1 when it is
        // absent.
        val indexValue = contentOccupation.indexOf(selectedOccupation)
        val otherOccupationsIndexValue = contentOtherOccupation.indexOf(selectedOccupation)
        Box(
            modifier = Modifier
                .padding(start = 25.dp, top = 25.dp, end = 25.dp)
                .weight(1f),
        ) {
            Column(
                modifier = Modifier.align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.onboarding_select_occupation),
                    style = primaryCtaBtnTextStyle.copy(
                        color = fi_black_shade,
                        fontSize = 24.sp
                    )
                )
                Spacer(
                    modifier = Modifier
                        .height(15.dp)
                )

                // Taps only store the choice in selectedOccupationState, and onDismiss then passes
                // the stored value to the caller, doing nothing if none was stored; indexes of -1
                // and 0 are both sent as 0.
                CollapsableLazyColumn(
                    onSelected = { occupation -> selectedOccupationState.value = occupation },
                    onDismiss = { selectedOccupationState.value?.let { onSelected(it) } },
                    selectedOccupation = selectedOccupation,
                    occupationSelectedIndex = if (indexValue > 0) indexValue else 0,
                    otherOccupationSelectedIndex = if (otherOccupationsIndexValue > 0) otherOccupationsIndexValue else 0,
                    occupationTypes = occupationTypes,
                    contentOccupation = contentOccupation,
                    contentOthersOccupation = contentOtherOccupation
                )
            }
        }
        // The error text shows only while showOccupationError is true, and it starts as false.
        if (showOccupationError.value) {
            Text(
                text = "Please select your occupation",
                modifier = Modifier.padding(start = 25.dp,top=0.dp),
                style = needHelpTextStyle.copy(
                    color = blazeOrange
                ))

            //error message ads to show please select your occupation
        }
        Spacer(modifier = Modifier.height(5.dp))
    }
}

@Composable
fun Modifier.simpleVerticalScrollbar(
    state: LazyListState,
    width: Dp = 8.dp
): Modifier {
    // While scrolling is in progress the bar fades in over 150 ms; once scrolling stops it fades
    // out over 500 ms.
    val targetAlpha = if (state.isScrollInProgress) 1f else 0f
    val duration = if (state.isScrollInProgress) 150 else 500

    val alpha by animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = tween(durationMillis = duration),
        label = ""
    )

    // drawContent runs first, so the bar is painted over the list items.
    return drawWithContent {
        drawContent()

        val firstVisibleElementIndex = state.layoutInfo.visibleItemsInfo.firstOrNull()?.index

        // Drawing goes on after scrolling ends until the fade-out brings alpha to 0. With no
        // visible items, firstVisibleElementIndex is null, which also keeps a totalItemsCount of 0
        // out of the division below.
        val needDrawScrollbar = state.isScrollInProgress || alpha > 0.0f

        // Draw scrollbar if scrolling or if the animation is still running and lazy column has content
        if (needDrawScrollbar && firstVisibleElementIndex != null) {
            // Every item is treated as the same height: in a 1000 px list with 20 items each item
            // counts as 50 px, so a first visible index of 4 with 6 visible items gives a bar
            // starting at 200 px that is 300 px tall.
            val elementHeight = this.size.height / state.layoutInfo.totalItemsCount
            val scrollbarOffsetY = firstVisibleElementIndex * elementHeight
            val scrollbarHeight = state.layoutInfo.visibleItemsInfo.size * elementHeight

            // The bar sits flush with the right edge, width dp wide, and is faded by the animated
            // alpha.
            drawRect(
                color = Color.Red,
                topLeft = Offset(this.size.width - width.toPx(), scrollbarOffsetY),
                size = Size(width.toPx(), scrollbarHeight),
                alpha = alpha
            )
        }
    }
}
