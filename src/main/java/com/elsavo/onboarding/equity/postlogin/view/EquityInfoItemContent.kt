/*
 * Renders the equity account benefits card as one lazy-list item: a Lottie animation floats over a
 * rounded card whose content depends on Utils.isFIAFlavor() and the view model's
 * checkIsPartnerNotAccepted(). The host builds EquityInfoItemContent with a view model and a
 * shared loader flag, then calls it like a function from a LazyItemScope. The loader flag is only
 * read here, and whatever sets it toggles a spinner in the card on the next recomposition. The
 * same two boolean checks pick the animation's vertical offset, the benefit list and an extra
 * message, so those three stay in step.
 */
package com.elsavo.onboarding.equity.postlogin.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fiadvisor.R
import com.elsavo.onboarding.commoncomponent.EquityHighLights
import com.elsavo.onboarding.equity.postlogin.viewmodel.EquityContinueRegViewModel
import com.elsavo.theme.equityAccountBenefits
import com.elsavo.theme.eqHighlightsTextStyle
import com.elsavo.theme.eqHighlightsTitleTextStyleMedium
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.utils.Utils

/**
 * Keeps the view model and loader state as fields, so a call site passes only the item scope;
 * showLoader is read here, never assigned.
 */
class EquityInfoItemContent(
    private val viewModel: EquityContinueRegViewModel,
    private val showLoader: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // remember keeps the composition across recompositions; its value is null until the raw
        // resource is parsed, and LottieAnimation draws nothing while it is null.
        val composition = rememberLottieComposition(
            LottieCompositionSpec.RawRes(
                R.raw.continue_eq_reg
            )
        )
        // Scoping to the view model lets checkIsPartnerNotAccepted() be called unqualified, both
        // in the offset and in the message condition further down.
        with(viewModel) {
            // The animation and the card are overlapping children of this box; the outer padding
            // sits outside both, so it moves them together.
            Box(
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        top = 80.dp,
                        end = 20.dp,
                        bottom = 15.dp
                    )
                    .wrapContentSize()
            ) {
                // Offset changes only where the animation is drawn, not the layout size, so the
                // card below keeps its height; zIndex(20f) draws the animation above the card,
                // which as a later sibling would otherwise cover it.
                LottieAnimation(
                    composition = composition.value,
                    modifier = Modifier
                        .size(200.dp)
                        .align(Alignment.Center)
                        .padding(start = 15.dp)
                        .offset(
                            y = if (Utils.isFIAFlavor()) {
                                // Worked values: FIA flavor with checkIsPartnerNotAccepted() true
                                // gives -140dp, FIA flavor otherwise -120dp, any other flavor
                                // -200dp.
                                if (checkIsPartnerNotAccepted()) {
                                    (-140).dp
                                } else {
                                    (-120).dp
                                }
                            } else {
                                (-200).dp
                            },
                            x = 0.dp
                        )
                        .zIndex(20f),
                    alignment = Alignment.TopCenter
                )
                // The card fills the available height behind a 16dp rounded background; the
                // spinner and the content column overlap inside it.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .background(equityAccountBenefits, RoundedCornerShape(16.dp))
                ) {
                    // Reading showLoader.value here makes the item recompose when the flag
                    // changes; the spinner is centred and drawn before the Column, so the text
                    // draws over it.
                    if (showLoader.value) CircularProgressIndicator(
                        modifier = Modifier
                            .size(30.dp)
                            .align(Alignment.Center),
                        color = fi_theme_light_primary,
                        strokeWidth = 2.dp
                    )
                    // The 50dp top padding pushes the highlights below the top edge of the card.
                    Column(
                        modifier = Modifier
                            .padding(
                                top = 50.dp,
                                bottom = 10.dp,
                                start = 10.dp,
                                end = 10.dp
                            )
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // The FIA flavor lists three highlights and any other flavor lists seven;
                        // both branches pass the same title string.
                        if (Utils.isFIAFlavor()) {
                            EquityHighLights(
                                arrayOf(
                                    stringResource(
                                        id = R.string.equity_stock_sips
                                    ),
                                    stringResource(id = R.string.equity_first_year_amc_free),
                                    stringResource(id = R.string.equity_buy_pay_later)
                                ),
                                stringResource(
                                    id = R.string.equity_account_benefits
                                )
                            )
                        } else {
                            EquityHighLights(
                                arrayOf(
                                    stringResource(
                                        id = R.string.equity_dedicated_coach
                                    ),
                                    stringResource(
                                        id = R.string.equity_customized_portfolio
                                    ),
                                    stringResource(
                                        id = R.string.equity_call_and_trade
                                    ),
                                    stringResource(
                                        id = R.string.equity_buy_pay_later
                                    ),
                                    stringResource(
                                        id = R.string.equity_stock_sips
                                    ),
                                    stringResource(
                                        id = R.string.equity_world_class_research_team
                                    ),
                                    stringResource(id = R.string.equity_first_year_amc_free)
                                ),
                                stringResource(
                                    id = R.string.equity_account_benefits
                                )
                            )
                        }
                        // This is the same condition that chose the -140dp offset, so the message
                        // appears only when the animation sits at that position.
                        if (Utils.isFIAFlavor() && checkIsPartnerNotAccepted()) {
                            Text(
                                text = stringResource(
                                    id = R.string.fip_enable_account_error_message
                                ),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        top = 25.dp,
                                        bottom = 25.dp,
                                        start = 25.dp,
                                        end = 25.dp
                                    ),
                                textAlign = TextAlign.Center,
                                fontSize = 20.sp,
                                style = eqHighlightsTitleTextStyleMedium
                            )
                        }
                    }
                }
            }
            // The terms line is emitted after the outer Box rather than inside the card, and it is
            // right-aligned with 22dp end and 20dp bottom padding.
            Column {
                Text(
                    text = stringResource(R.string.equity_tc_apply),
                    modifier = Modifier
                        .padding(end = 22.dp, bottom = 20.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.End,
                    style = eqHighlightsTextStyle,
                )
            }
        }
    }
}
