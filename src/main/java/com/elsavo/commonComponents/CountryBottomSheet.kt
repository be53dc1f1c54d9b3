/*
 * Builds the country picker: a header with a close icon, a search field whose text filters the
 * list on every composition, and a LazyColumn whose rows come from CountryListingItem. Two
 * remembered states live here, the search text and the selected text seeded from selectedCountry,
 * and both are passed to the rows. Row keys and content types come from CountryItemKey and
 * CountryItemType over the filtered list. The index to scroll to is found once per country list
 * and handed to CountryListingScrollEffect when the effect starts.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.elsavo.extensions.noRippleClickable
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.primaryCtaBtnTextStyle
import com.elsavo.theme.textFieldContentStyle
import com.fiadvisor.R
import kotlin.jvm.internal.Ref

/** The "India (+91)" form a country code entry is shown and selected in. */
fun FICommonLookupValue.getCountryNameAndCode(): String = "$value (+$name)"

/**
 * The country picker sheet: a search field over the countries (each row a CountryListingItem),
 * filtered by the search text on the display value or the code, scrolled to the selected one when
 * it opens. Picking a row calls onCountrySelected; the close icon and a swipe down call onDismiss.
 * hideCountryFlag false shows the code picker form (flag and "(+code)"); isNameAsValue shows each
 * entry's name instead of its value; isIncludeIndia false leaves India out.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CountryBottomSheet(
    onDismiss: () -> Unit,
    countryList: List<FICommonLookupValue>,
    selectedCountry: String?,
    onCountrySelected: (FICommonLookupValue) -> Unit,
    hideCountryFlag: Boolean = true,
    isNameAsValue: Boolean = false,
    isIncludeIndia: Boolean = true
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val searchTerm = remember { mutableStateOf(TextFieldValue("")) }
    // Seeded from selectedCountry on first composition only. A later selectedCountry does not
    // reach it while the sheet stays composed.
    val selected = remember { mutableStateOf(TextFieldValue(selectedCountry.orEmpty())) }
    // The match on "India" ignores case, so an "INDIA" entry is also dropped when isIncludeIndia
    // is false.
    val countries = remember(countryList, isIncludeIndia) {
        if (isIncludeIndia) countryList else countryList.filterNot { it.value.equals("India", ignoreCase = true) }
    }
    // Trimming means a query of only spaces shows the full list. The filter is not remembered and
    // reruns on every composition. For example, "ind" keeps the entry whose value is "India" and
    // any entry whose name contains "ind".
    val query = searchTerm.value.text.trim()
    val filteredCountries = if (query.isEmpty()) countries else countries.filter {
        it.value.contains(query, ignoreCase = true) || it.name.contains(query, ignoreCase = true)
    }
    val listState = rememberLazyListState()
    // indexOfFirst gives -1 when no value or name matches, and coerceAtLeast(0) turns that into
    // the first row. The index counts within countries; the search is empty when the sheet opens,
    // so it lines up with the rows shown then.
    val selectedIndex = remember(countries) {
        Ref.IntRef().apply {
            element = countries.indexOfFirst { it.value == selectedCountry || it.name == selectedCountry }.coerceAtLeast(0)
        }
    }
    // Keyed on listState, which stays the same for the sheet's lifetime, so the effect starts once
    // when the sheet opens.
    LaunchedEffect(listState) { CountryListingScrollEffect(listState, selectedIndex)() }

    // onDismissRequest is onDismiss, so a swipe down, a back press or a tap outside all reach the
    // caller.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = fi_milk_white_color,
        dragHandle = {}
    ) {
        Box(modifier = Modifier.fillMaxWidth().padding(start = 15.dp, top = 20.dp, end = 20.dp, bottom = 10.dp)) {
            Text(
                text = "Select country",
                style = primaryCtaBtnTextStyle.copy(color = fi_dark_black),
                modifier = Modifier.align(Alignment.CenterStart)
            )
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close",
                modifier = Modifier.align(Alignment.CenterEnd).size(24.dp).noRippleClickable(onDismiss)
            )
        }
        // Typing only updates searchTerm. The Search key runs SearchActionHandler with an empty
        // action, the keyboard controller and the focus manager.
        OutlinedTextField(
            value = searchTerm.value,
            onValueChange = { searchTerm.value = it },
            placeholder = { Text("Search", style = textFieldContentStyle) },
            leadingIcon = {
                Image(painterResource(R.drawable.ic_mf_search), contentDescription = null, modifier = Modifier.size(20.dp))
            },
            singleLine = true,
            textStyle = textFieldContentStyle,
            shape = RoundedCornerShape(8.dp),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { SearchActionHandler({}, keyboardController, focusManager)() }),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 5.dp)
        )
        // Built on each composition from the filtered list (passed twice), the current search
        // value, the shared selected state and isNameAsValue. The LazyColumn then calls it once
        // per row with the item scope and index.
        val item = CountryListingItem(
            filteredCountries, hideCountryFlag, searchTerm.value, selected, onCountrySelected,
            filteredCountries, isNameAsValue
        )
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxWidth().fillMaxHeight(0.7f).padding(horizontal = 15.dp)
        ) {
            // count is the filtered size, so the key and content-type lookups only get indexes
            // inside filteredCountries.
            items(
                count = filteredCountries.size,
                key = CountryItemKey(CountryLabelFormatter, filteredCountries),
                contentType = CountryItemType(filteredCountries)
            ) { index -> item(this, index) }
        }
        // Pads the bottom by the system bars' inset so the last rows stay above the navigation
        // bar.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
    }
}
