/*
 * Keeps five composable lambdas as fields of a singleton object, created once on first access and
 * reused on every read. The first draws a thin grey divider and needs no receiver. The other four
 * take a LazyItemScope receiver, so they can only run as item content of a lazy list. They are two
 * headings and two centred one-line messages, each text taken from a string resource. No lambda
 * reads shared state, so the order they appear in is decided entirely by the caller.
 */
package com.elsavo.equity.scenes.ipo.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.theme.blackish_light
import com.elsavo.theme.medium_Grey
import com.elsavo.theme.eqMediumContentTextStyle
import com.elsavo.theme.eqTextStyle

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsIPOScreen {
    /**
     * A thickness of 0.5 dp becomes 1 px at density 2 and 1.5 px at density 3.
     */
    internal val `lambda-1`: @Composable () -> Unit =
        {
            Divider(thickness = .5.dp, color = medium_Grey)
        }

    /**
     * Starts from the medium content style but pins the size at 16 sp. The 15 dp bottom padding
     * separates the heading from the item below it.
     */
    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.eq_ipo_currently_open),
                modifier =
                    Modifier
                        .padding(bottom = 15.dp),
                style =
                    eqMediumContentTextStyle.copy(
                        fontSize = 16.sp,
                    ),
            )
        }

    /**
     * The column fills the width and centres its children. The text is also centred by its own
     * align modifier, and textAlign centres each wrapped line within the text's bounds.
     */
    internal val `lambda-3`: @Composable LazyItemScope.() -> Unit =
        {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.eq_ipo_no_currently_open),
                    modifier =
                        Modifier
                            .padding(top = 5.dp, bottom = 5.dp)
                            .align(Alignment.CenterHorizontally),
                    style =
                        eqTextStyle.copy(color = blackish_light, fontSize = 15.sp),
                    textAlign = TextAlign.Center,
                )
            }
        }

    /**
     * Unlike lambda-2, this heading uses eqMediumContentTextStyle unchanged and pads 15 dp both
     * above and below, setting it apart from the preceding list items.
     */
    internal val `lambda-4`: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.eq_ipo_upcoming_ipo),
                modifier =
                    Modifier
                        .padding(top = 15.dp, bottom = 15.dp),
                style = eqMediumContentTextStyle,
            )
        }

    /**
     * Same layout, padding and style as lambda-3, differing only in the string resource. Keep the
     * two in step when changing either.
     */
    internal val `lambda-5`: @Composable LazyItemScope.() -> Unit =
        {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.eq_ipo_no_upcoming_ipo),
                    modifier =
                        Modifier
                            .padding(top = 5.dp, bottom = 5.dp)
                            .align(Alignment.CenterHorizontally),
                    style =
                        eqTextStyle.copy(color = blackish_light, fontSize = 15.sp),
                    textAlign = TextAlign.Center,
                )
            }
        }
}
