/*
 * Draws one row of a string option list: the text, a small green tick when it equals
 * selectedButtonState, and a divider after each row but the last. Unlike the annual income rows, a
 * tap only writes the string into the shared state, with no callback or dismiss, and the click
 * shows no press indication.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.theme.light_Grey
import com.elsavo.theme.bottomSheetContent
import com.elsavo.theme.selectedContent

class StringOptionItemContent(
    private val items: List<*>,
    private val content: List<*>,
    private val selectedButtonState: MutableState<String>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Throws ClassCastException if the element is not a String.
        val item = this.items[index] as String
        // Remembered so the row keeps one interaction source across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        // Keyed on item, so the handler is rebuilt only when this row's string changes.
        val onClick = remember(item) { StringOptionSelectClick(this.selectedButtonState, item) }
        val clickEvent = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp, bottom = 15.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
        Row(
            modifier = clickEvent,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the text all the width left after the 15dp tick.
            Text(
                text = item,
                modifier = Modifier.weight(1.0f),
                style = if (selectedButtonState.value == item) selectedContent else bottomSheetContent
            )
            if (selectedButtonState.value == item) {
                Image(
                    painter = painterResource(R.drawable.ic_green_tick_new),
                    contentDescription = null,
                    modifier = Modifier
                        .height(15.dp)
                        .width(15.dp)
                )
            }
        }
        // Example: with two options, only row 0 gets a divider, since index must be below 1.
        if (index < this.content.size - 1) {
            Divider(
                modifier = Modifier.padding(top = 5.dp),
                thickness = 1.dp,
                color = light_Grey
            )
        }
    }
}
