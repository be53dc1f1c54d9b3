/*
 * Builds the rows of the documents verification list when invoked on a LazyListScope: a documents
 * item, a header card that opens an inline description, one expandable card with a divider per
 * document, and a footer with the FI name and address, plus equity highlights and an activation
 * button when equity is enabled. Every input is a Compose state holder owned by the caller, and
 * each row reads `.value` inside its own item lambda, so a change recomposes only the rows that
 * read it. The card arrow and the activation button hand their clicks to action objects built from
 * the view model.
 */
package com.elsavo.onboarding.mf.success_screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.onboarding.equity.EquityHighLights
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.documentsListTextStyle
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.mobileNumberHint13spTextStyle
import com.elsavo.theme.nameStyleSixteenSp

/**
 * Content of the documents verification list: a header, the expandable document cards,
 * the FI address and, when equity is enabled, the equity highlights with an activation button.
 */
internal class DocumentsVerifyLazyContent(
    private val viewModel: ONRIDocumentsDownloadViewModel,
    private val items: androidx.compose.runtime.State<List<com.elsavo.network.model.response.ONRISuccessExpandData>>,
    private val expandedItemIds: androidx.compose.runtime.State<List<Int>>,
    private val fiAddress: MutableState<FIReachUsResponse?>,
    private val isEquityEnabled: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val isNavigation: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    /**
     * The class is itself a `(LazyListScope) -> Unit`, so an instance can be passed directly as
     * lazy list content, and this method emits the rows in a fixed top-to-bottom order.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            DocumentsItemContent(viewModel)(this)
        }
        lazyColumn.item {
            // This flag is remembered inside the lazy item, so it belongs to that row's
            // composition and can go back to false once the row leaves composition.
            var isHeaderExpand by remember {
                mutableStateOf(false)
            }
            // The description appears above the header card. Its close callback sets the flag to
            // false, and the header card's callback sets it to true, so the two callbacks together
            // open and close it.
            if (isHeaderExpand) {
                DocumentsExpandedDescription {
                    isHeaderExpand = false
                }
            }
            DocumentsHeaderCard {
                isHeaderExpand = true
            }
        }
        // Keys are built from the item ids, so two documents with the same id would give duplicate
        // keys, which a lazy list does not accept. The expanded flag is not kept in the card; it
        // comes from `expandedItemIds`. For example, with ids [3, 7] expanded, the card for item 7
        // renders expanded and the card for item 5 does not.
        lazyColumn.items(items.value, key = { "expand_data_${it.id}" }) { item ->
            ExpandableCard(
                item,
                ExpandCardArrowAction(viewModel, item),
                expandedItemIds.value.contains(item.id),
            )
            // A divider follows every card, including the last one, before the footer row.
            Divider(
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = 8.dp,
                    end = 20.dp,
                    bottom = 0.dp,
                ),
                thickness = 0.7.dp,
                color = colorResource(R.color.gray_light),
            )
        }
        lazyColumn.item {
            Text(
                modifier =
                    Modifier.fillMaxWidth().padding(
                        start = 20.dp,
                        top = 10.dp,
                        end = 60.dp,
                        bottom = 0.dp,
                    ),
                text = stringResource(R.string.documents_account_activate_address),
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                style = documentsListTextStyle,
            )

            Text(
                modifier =
                    Modifier.fillMaxWidth().padding(
                        start = 20.dp,
                        top = 10.dp,
                        end = 10.dp,
                        bottom = 20.dp,
                    ),
                text =
                    buildAnnotatedString {
                        // Name and address go on separate lines. When no address has been loaded
                        // yet, both parts are empty and the text is just a line break.
                        append(fiAddress.value?.name.orEmpty())
                        append("\n")
                        append(fiAddress.value?.address.orEmpty())
                    },
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                style = mobileNumberHint13spTextStyle,
            )
            // The highlights and the activation button are composed only while the equity flag is
            // true, and reading it here recomposes just this footer row when it changes.
            if (isEquityEnabled.value) {
                EquityHighLights(
                    highLights =
                        arrayOf(
                            stringResource(R.string.equity_dedicated_coach),
                            stringResource(R.string.equity_customized_portfolio),
                            stringResource(R.string.equity_call_and_trade),
                            stringResource(R.string.equity_buy_pay_later),
                            stringResource(R.string.equity_stock_sips),
                            stringResource(R.string.equity_world_class_research_team),
                            stringResource(R.string.equity_first_year_amc_free),
                        ),
                    title = stringResource(R.string.equity_highLights),
                )
                // The click action gets the caller's loading and navigation state holders
                // themselves, not snapshots of their values.
                OutlinedButton(
                    onClick = InitiateEquityRegistrationRIAction(viewModel, isLoading, isNavigation),
                    modifier =
                        Modifier.padding(
                            start = 20.dp,
                            top = 25.dp,
                            end = 20.dp,
                            bottom = 30.dp,
                        ).fillMaxWidth(),
                    colors =
                        ButtonDefaults.outlinedButtonColors(
                            containerColor = fi_white_color,
                        ),
                    border = BorderStroke(1.dp, brandeisBlue),
                    content = {
                        Text(
                            modifier = Modifier.defaultMinSize(minHeight = 24.dp),
                            text = stringResource(R.string.documents_begin_account_activate),
                            style = nameStyleSixteenSp,
                        )
                    },
                )
            }
        }
    }
}
