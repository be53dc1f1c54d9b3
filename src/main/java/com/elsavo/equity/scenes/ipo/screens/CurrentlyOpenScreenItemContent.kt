/*
 * Renders the card shown for each IPO in the currently open list. CurrentlyOpenScreenItemContent
 * is called once per lazy-list index. It builds the CDN image URL from the item's id and starts
 * ValidateImageUrl, whose callback receives the shared imageValidationState map. It then reads
 * that map back by id and wraps CurrentlyOpenScreenCardContent in a Card. The card's click
 * handlers are remembered objects that are handed MutableState holders owned by the caller, so a
 * click changes screen-level state instead of local state.
 */
package com.elsavo.equity.scenes.ipo.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.equity.scenes.ipo.component.IPOLabel
import com.elsavo.equity.service.model.IPOStocks
import com.elsavo.equity.service.model.IPOTransactionListResponse
import com.elsavo.extensions.noRippleClickable
import com.elsavo.theme.eqSemiBoldContentTextStyle
import com.elsavo.theme.greenColor
import com.elsavo.theme.medium_Grey
import com.elsavo.theme.pureWhite
import com.elsavo.utils.Utils

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.Color
/**
 * Lays out one card body: a label row, the dates and minimum-investment rows, then a footer with a
 * timeline link on the left and either an applied marker or an apply button on the right.
 */
internal class CurrentlyOpenScreenCardContent(
    private val stocks: IPOStocks,
    private val isImageValid: Boolean,
    private val setImagePreviewResult: (String?) -> Unit,
    private val showPreview: MutableState<Boolean>,
    private val selectedImageUrl: MutableState<String?>,
    private val selectedItemIndex: MutableState<String>,
    private val showBottomSheet: MutableState<Boolean>,
    private val transactionDetailsData: List<IPOTransactionListResponse>,
    private val redirectToApplyScreen: (String) -> Unit,
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        val columnModifier =
            Modifier
                .padding(bottom = 10.dp)
                .fillMaxWidth()
        Column(modifier = columnModifier, verticalArrangement = Arrangement.Top) {
            // The keys are only isImageValid and stocks. The handler is rebuilt when the image
            // validation result arrives. A different setImagePreviewResult or different state
            // holders passed later are not picked up until one of the keys changes.
            val imagePreviewClickAction =
                remember(isImageValid, stocks) {
                    ImagePreviewClick(
                        isImageValid,
                        stocks,
                        setImagePreviewResult,
                        showPreview,
                        selectedImageUrl,
                    )
                }

            // The label receives the price band built from the starting and ending price and the
            // remembered preview handler, and is flagged as a currently open IPO.
            IPOLabel(
                ipoName = stocks.name,
                priceValue = priceFormatter(stocks.startingPrice, stocks.endingPrice),
                isCurrentlyOpenIPO = true,
                onClick = imagePreviewClickAction,
                isImageValid = isImageValid,
            )
            Divider(Modifier.padding(vertical = 2.dp), thickness = 0.5.dp, medium_Grey)
            HeaderRow(
                stringResource(R.string.eq_ipo_application_dates),
                stringResource(R.string.eq_ipo_min_investment),
            )
            // The minimum investment is startingPrice times lotSize, formatted and prefixed with
            // the rupee sign; for example, 100.0 times a lot of 150 gives 15000. startingPrice
            // must be non-null here, because the `!!` throws otherwise.
            ValueRow(
                dateFormatter(stocks.dateBand),
                "₹" +
                    Utils.getDecimalFormattedNumberStringWithZero(
                        stocks.startingPrice!!.times(stocks.lotSize),
                    ),
            )
            Divider(Modifier.padding(vertical = 2.dp), thickness = 0.5.dp, medium_Grey)
            // A white strip split into two equal-weight halves: the timeline link on the left and
            // the apply status on the right.
            Row(
                modifier =
                    Modifier
                        .background(pureWhite)
                        .padding(start = 12.dp, top = 7.dp, end = 12.dp)
                        .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Keyed only on stocks, so the handler keeps the first selectedItemIndex and
                // showBottomSheet holders it was built with for that stock.
                val selectItemClickAction =
                    remember(stocks) {
                        SelectItemAndShowSheetClick(
                            stocks,
                            selectedItemIndex,
                            showBottomSheet,
                        )
                    }
                // Only this left half is clickable, and it shows no ripple. A tap hands this stock
                // to the handler together with the selected-item and bottom-sheet states.
                Row(
                    modifier =
                        Modifier
                            .weight(1f)
                            .noRippleClickable(selectItemClickAction),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.eq_ipo_timeLine),
                        modifier = Modifier.padding(top = 5.dp),
                        style = eqSemiBoldContentTextStyle,
                    )
                    // The arrow is decorative, so a null contentDescription keeps accessibility
                    // services from announcing it.
                    Image(
                        painter = painterResource(R.drawable.eq_ipo_blue_right_arrow),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .size(16.dp)
                                .padding(start = 8.dp, top = 8.dp)
                                .align(Alignment.CenterVertically),
                    )
                }
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This is not remembered, so it runs again on every recomposition and checks
                    // this stock's id against the whole transaction list.
                    val isItemAppliedAlready =
                        checkIsIPOAlreadyApplied(
                            stocks.id,
                            transactionDetailsData,
                        )
                    // An IPO that is already applied shows green text in place of the button, so
                    // no apply action is offered for it.
                    if (isItemAppliedAlready) {
                        Text(
                            text = stringResource(R.string.eq_ipo_applied),
                            modifier = Modifier.padding(top = 5.dp),
                            style = eqSemiBoldContentTextStyle.copy(color = greenColor),
                        )
                    } else {
                        // Keyed on both the redirect callback and the stock, so a new navigation
                        // lambda from the caller produces a new handler.
                        val applyButtonClickAction =
                            remember(redirectToApplyScreen, stocks) {
                                RedirectToApplyClick(
                                    redirectToApplyScreen,
                                    stocks,
                                )
                            }

                        // The button content builds a new ApplyButtonContent on each composition
                        // and calls it with the button's RowScope receiver.
                        Button(
                            onClick = applyButtonClickAction,
                            modifier =
                                Modifier
                                    .wrapContentSize()
                                    .height(30.dp),
                            shape = RoundedCornerShape(4.dp),
                            colors =
                                ButtonDefaults.outlinedButtonColors(
                                    containerColor = greenColor,
                                ),
                            content = { ApplyButtonContent(redirectToApplyScreen, stocks)(this) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Item content for a lazy list of IPO stocks. The list calls it with an index. It ties per-item
 * image validation to the card and adds spacing between cards.
 */
class CurrentlyOpenScreenItemContent(
    private val items: List<IPOStocks>,
    private val imageValidationState: SnapshotStateMap<String?, Boolean>,
    private val currentIpoData: List<IPOStocks>,
    private val setImagePreviewResult: (String?) -> Unit,
    private val showPreview: MutableState<Boolean>,
    private val selectedImageUrl: MutableState<String?>,
    private val selectedItemIndex: MutableState<String>,
    private val showBottomSheet: MutableState<Boolean>,
    private val transactionDetailsData: List<IPOTransactionListResponse>,
    private val redirectToApplyScreen: (String) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must be within items; an out-of-range index throws here.
        val cardItem = items[index]
        val imageUrl = generateCdnUrl(cardItem.id)
        // The callback is remembered per cardItem, so the same instance is reused while the item
        // is unchanged. Validation reports through it into imageValidationState, the same map the
        // next read uses with cardItem.id as the key.
        ValidateImageUrl(
            imageUrl = imageUrl, remember(cardItem) {
                ImageValidationCallback(
                    imageValidationState, cardItem
                )
            }
        )
        // A missing entry counts as false, so the card first composes without an image. Reading
        // the SnapshotStateMap subscribes this item, so it recomposes when the validation result
        // is stored.
        val hasImageUrl = imageValidationState[cardItem.id] ?: false
        Card(
            modifier = Modifier.wrapContentSize(),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(
                containerColor = pureWhite, contentColor = Color.Transparent
            ),
            elevation = CardDefaults.cardElevation(2.dp),
            content = {
                CurrentlyOpenScreenCardContent(
                    cardItem, hasImageUrl, setImagePreviewResult, showPreview, selectedImageUrl,
                    selectedItemIndex, showBottomSheet, transactionDetailsData, redirectToApplyScreen
                )(this)
            },
        )
        (index != currentIpoData.size - 1).takeIf { it }?.let {
            // The spacer is added after every index except the last one of currentIpoData, not of
            // items. With three entries, indices 0 and 1 get 15dp of space and index 2 does not.
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}
