/*
 * Draws a full-width white header row with a title between two narrow side slots. The left slot
 * holds a back arrow for ShowBackArrow. The right slot holds a close icon for ShowCloseIcon and,
 * when asked for, a profile view. Both icons call the same onBackClicked callback. One flag, built
 * from isTitleCenter and the iconState's titleCenter property, picks the title's alignment and
 * style.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.theme.interMedium15sp
import com.elsavo.accountaggregator.dashboard.theme.interSemiBold
import com.elsavo.accountaggregator.dashboard.ui.screens.CloseIconState
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.theme.mf_white_color

// Top bar with a back or close icon, the title and an optional profile view.
@Composable
fun WealthTopBar(
    title: String,
    showProfileIcon: Boolean,
    iconState: CloseIconState,
    onProfileClicked: () -> Unit = {},
    onBackClicked: () -> Unit = {},
    profileName: String? = null,
    isTitleCenter: Boolean = false
) {
    // True only when nothing asks for centering: isTitleCenter is false and neither a
    // ShowCloseIcon nor a Hidden state has titleCenter set. When true the title is start-aligned
    // in interMedium15sp, otherwise it is centered in 19sp semibold. Example: ShowBackArrow with
    // isTitleCenter false gives true, so the title is start-aligned; ShowCloseIcon with
    // titleCenter true gives false, so it is centered.
    val centerAlignment = !isTitleCenter &&
            !(iconState is CloseIconState.ShowCloseIcon && iconState.titleCenter) &&
            !(iconState is CloseIconState.Hidden && iconState.titleCenter)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(mf_white_color)
            .padding(
                start = 5.dp, top = 10.dp, end = 15.dp, bottom = 10.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights 0.5, 3 and 0.5 split this width into eighths: each side slot gets one eighth and
        // the title three quarters. The side slots keep that width whether or not an icon is
        // drawn, so the title does not shift.
        Row(
            modifier = Modifier
                .padding(start = 10.dp)
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .weight(.5f),
                contentAlignment = Alignment.CenterStart
            ) {
                if(iconState is CloseIconState.ShowBackArrow) {
                    // Keyed on onBackClicked, so the wrapper lambda is rebuilt only when the
                    // callback changes and the click modifier gets the same instance across
                    // recompositions.
                    val backClicked = remember(onBackClicked) {
                        {
                            onBackClicked()
                        }
                    }
                    Image(
                        painter = painterResource(R.drawable.ic_wealth_back_nav),
                        contentDescription = stringResource(R.string.acc_agg_back_nav),
                        modifier = Modifier
                            .size(35.dp)
                            .padding(start = 5.dp)
                            .noRippleClickable(
                                onClick = backClicked
                            )
                    )
                }
            }
            Box(
                modifier = Modifier.fillMaxWidth()
                    .weight(3f),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text =  title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    textAlign =  if(centerAlignment) TextAlign.Start else TextAlign.Center,
                    style = if(centerAlignment) interMedium15sp else interSemiBold.copy(fontSize = 19.sp)
                )
            }
            Box(
                modifier = Modifier
                    .weight(.5f),
                contentAlignment = Alignment.CenterEnd
            ) {
                if (iconState is CloseIconState.ShowCloseIcon) {
                    val backClicked = remember(onBackClicked) {
                        {
                            onBackClicked()
                        }
                    }
                    // Uses onBackClicked and the back-navigation description, so closing and going
                    // back trigger the same action.
                    Image(
                        painter = painterResource(R.drawable.ic_agg_close_icon),
                        contentDescription = stringResource(R.string.acc_agg_back_nav),
                        modifier = Modifier
                            .padding(start = 5.dp)
                            .noRippleClickable(
                                onClick = backClicked
                            )
                    )
                }
                // Sits in the same Box as the close icon; Box layers its children, so if both are
                // shown they are drawn over each other at the end edge.
                if (showProfileIcon) {
                    val profileIconClicked = remember(onProfileClicked) {
                        {
                            onProfileClicked()
                        }
                    }
                    // A null profileName is passed on as an empty string.
                    ProfileView(
                        profileName.orEmpty(),
                        profileIconClicked
                    )
                }
            }
        }
    }
}
