/*
 * Draws one row of the annual income option list: the lookup value's text, a green tick when it
 * equals the selected state, and a divider below every row but the last. Tapping the row hands the
 * item to an AnnualIncomeItemClick, which updates the shared selectedButtonState, so all rows
 * recompose against the same selection. items supplies the row at each index, while content only
 * decides where dividers go.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.extensions.noRippleClickable
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.theme.light_Grey
import com.elsavo.theme.bottomSheetContent
import com.elsavo.theme.selectedContent

class AnnualIncomeItemContent(
    private val items: List<*>,
    private val content: List<*>,
    private val selectedButtonState: MutableState<FICommonLookupValue>,
    private val onItemSelected: (FICommonLookupValue) -> Unit,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Throws ClassCastException if the element is not an FICommonLookupValue, and
        // IndexOutOfBoundsException if index is past the end of items.
        val item = this.items[index] as FICommonLookupValue
        val clickEvent = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp, bottom = 15.dp)
            .noRippleClickable(
                AnnualIncomeItemClick(this.selectedButtonState, item, this.onItemSelected, this.onDismiss)
            )
        Row(
            modifier = clickEvent,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With the tick absent, the text is the only weighted child and takes all of the row's
            // remaining width.
            val textModifier = Modifier
                .fillMaxWidth()
                .weight(0.8f)
                .padding(start = 15.dp, end = 20.dp)
            // The same equality test picks the text style here and shows the tick below.
            Text(
                text = item.value,
                modifier = textModifier,
                style = if (selectedButtonState.value == item) selectedContent else bottomSheetContent
            )
            if (selectedButtonState.value == item) {
                Image(
                    painter = painterResource(R.drawable.ic_green_tick_new),
                    contentDescription = null,
                    modifier = Modifier
                        .height(18.dp)
                        .width(18.dp)
                        .weight(0.2f)
                )
            }
        }
        // Example: for three options, rows 0 and 1 get a divider and row 2 does not, since size -
        // 1 is 2.
        if (index < this.content.size - 1) {
            Divider(
                modifier = Modifier.padding(vertical = 2.dp),
                thickness = 1.dp,
                color = light_Grey
            )
        }
    }
}
