/*
 * Fills a lazy list with one row per help item, each row showing the item's image and text, with
 * dividers between rows. Tapping the text acts only on two exact content strings. The FAQ entry
 * opens the FAQ when a stored FAQ list exists and otherwise reports it as empty. The chat entry
 * shows the chat window if the application has chat enabled and then dismisses the sheet. Any
 * other item does nothing when tapped.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elsavo.MyApplication
import com.elsavo.network.repository.OBDataStore
import com.elsavo.theme.light_Grey
import com.elsavo.theme.mobileNumberTextStyle
import com.zoho.salesiqembed.ZohoSalesIQ

/** Lazy list content of the Need help bottom sheet. */
internal class NeedHelpListContent(
    private val helpItems: List<com.elsavo.network.model.enumeration.CommonNeedHelpData>,
    private val application: MyApplication,
    private val onDismiss: () -> Unit,
    private val onFAQClicked: () -> Unit,
    private val onFAQEmpty: () -> Unit
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(lazyColumn: androidx.compose.foundation.lazy.LazyListScope) {
        // Items are addressed by index so that the divider check at the end of each row can
        // compare against the list size.
        lazyColumn.items(helpItems.size) { index ->
            val data = helpItems[index]
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(data.image),
                    null
                )
                Spacer(Modifier.width(20.dp))
                // Only the text is clickable, not the whole row, and indication = null suppresses
                // the press ripple.
                Text(
                    data.content,
                    style = mobileNumberTextStyle.copy(color = Color.Black),
                    modifier = Modifier.clickable(
                        interactionSource = remember { androidx.compose.foundation.interaction.MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            when (data.content) {
                                "Frequently asked questions" -> {
                                    // A null FAQ list routes to onFAQEmpty, and neither FAQ path
                                    // dismisses the sheet.
                                    if (OBDataStore.getFaqList() != null) {
                                        onFAQClicked()
                                    } else {
                                        onFAQEmpty()
                                    }
                                }
                                "Chat Support" -> {
                                    if (application.isZohoChatEnabled()) {
                                        ZohoSalesIQ.Chat.show()
                                    }
                                    // Runs whether or not chat is enabled, so the sheet closes
                                    // even when no chat window is shown.
                                    onDismiss()
                                }
                            }
                        }
                    )
                )
            }
            // Adds a divider after every item except the last, so three items give two dividers
            // and an empty list draws none.
            if (index < helpItems.size - 1) {
                Divider(thickness = 1.dp, modifier = Modifier.padding(top = 5.dp), color = light_Grey)
            }
        }
    }
}
