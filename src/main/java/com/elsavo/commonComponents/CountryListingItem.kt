/*
 * Renders one row of a lazy country picker by index. A row can show a flag image and the name in
 * parentheses, then the country label, then a tick when the row matches the shared selection.
 * Tapping a row writes its value into the shared selectedCountry state and then passes the item to
 * onItemSelected, so every row recomposes against the same selection. An item marked showDivider
 * adds a divider and an other-countries heading after itself, but only while the search term is
 * empty.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elsavo.extensions.noRippleClickable
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.onboarding.mf.mobileverfication.getCountryFlagMap
import com.elsavo.theme.greyShade
import com.elsavo.theme.regularTextStyle
import com.elsavo.theme.selectedContent
import com.elsavo.theme.fifteenSpTextStyle
import com.fiadvisor.R
import java.util.Locale

/**
 * Invoke runs once per list index and reads its row from items. filteredCountries is used only to
 * decide which index counts as the last row.
 */
internal class CountryListingItem(
    private val items: List<FICommonLookupValue>,
    private val hideCountryFlag: Boolean,
    private val searchTerm: TextFieldValue,
    private val selectedCountry: MutableState<TextFieldValue>,
    private val onItemSelected: (FICommonLookupValue) -> Unit,
    private val filteredCountries: List<FICommonLookupValue>,
    private val isNameAsValue: Boolean
) {


    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if the index is outside items, so the caller's item count must match this list.
        val country = items[index]
        Row(
            modifier = Modifier
                .padding(5.dp)
                .noRippleClickable {
                    // Selection stores value, not name, even when isNameAsValue shows the name.
                    // The state is set before the callback runs, so the callback already sees the
                    // new selection.
                    selectedCountry.value = TextFieldValue(country.value)
                    onItemSelected(country)
                },
            horizontalArrangement = Arrangement.Start
        ) {

            // The flag key is the first three characters of value, with spaces removed and
            // lowercased. A value with fewer than three non-space characters makes substring
            // throw. For example, value "New Zealand" with name "7" gives "newzealand", then
            // "new", then the key "new_7".
            val formatCountryCode =
                (country.value.replace(" ", "")).lowercase(Locale.ROOT).substring(0, 3)
            val refactoredCountryName = "${formatCountryCode}_${country.name}"
            // A key that is not in the map gives null, which falls back to the placeholder
            // drawable below.
            val imageRes = getCountryFlagMap()[refactoredCountryName]
            if (!hideCountryFlag) {
                Image(
                    painter = painterResource(
                        id = imageRes ?: R.drawable.ic_countryplaceholder
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .shadow(2.dp, CircleShape)
                        .background(color = MaterialTheme.colorScheme.onPrimary, shape = CircleShape),
                )
                // In this layout, weights 2, 5 and 0.5 split the space left after the fixed 20dp
                // flag between the name, the label and the tick slot. Without a flag, only weights
                // 5 and 0.5 share the row.
                Row(
                    modifier = Modifier
                        .weight(2f)
                        .padding(top = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "(+${country.name})",
                        modifier = Modifier
                            .padding(start = 15.dp)
                            .wrapContentSize(),
                        style = regularTextStyle,
                        textAlign = TextAlign.Start
                    )
                }
            }
            // Only the last index of the filtered list gets 40dp of bottom padding. Every other
            // row's label gets top padding alone.
            if (index == filteredCountries.size - 1) {
                // The label is the name when isNameAsValue is set and the value otherwise. It
                // switches to the selectedContent style when the selection text equals value.
                Text(
                    text = if (isNameAsValue) country.name else country.value,
                    modifier = Modifier
                        .weight(5f)
                        .padding(top = 5.dp, bottom = 40.dp),
                    style = if (selectedCountry.value.text == country.value) selectedContent else regularTextStyle,
                    textAlign = TextAlign.Start
                )
            } else {
                Text(
                    text = if (isNameAsValue) country.name else country.value,
                    modifier = Modifier
                        .weight(5f)
                        .padding(top = 5.dp),
                    style = if (selectedCountry.value.text == country.value) selectedContent else regularTextStyle,
                    textAlign = TextAlign.Start
                )
            }

            //selection
            Row(
                modifier = Modifier.weight(0.5f),
                horizontalArrangement = Arrangement.Start
            ) {
                // The tick compares against country.value, the field that selection stores.
                if (hideCountryFlag) {
                    if (selectedCountry.value.text == country.value) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_green_tick_new),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .padding(top = 5.dp),
                        )
                    }
                } else {
                    if (selectedCountry.value.text == country.value) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_green_tick_new),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .padding(top = 5.dp),
                        )
                    }
                }
            }

        }
        // Only the flagless layout adds a 10dp gap under each row.
        if(hideCountryFlag){
            Spacer(modifier = Modifier.height(10.dp))
        }

        // While a search term is typed, the divider and heading are left out, so matching rows
        // show as one continuous list.
        if (country.showDivider && searchTerm.text.isEmpty()) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 5.dp, vertical = 12.dp),
                thickness = 0.5.dp,
                color = greyShade
            )
            Text(
                text = stringResource(id = R.string.onboarding_other_countries),
                modifier = Modifier.wrapContentWidth(),
                style = fifteenSpTextStyle,
                textAlign = TextAlign.Center
            )
        }
    }
}
