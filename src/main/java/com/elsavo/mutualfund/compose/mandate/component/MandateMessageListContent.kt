/*
 * Adds the mandate messages to a LazyColumn, one lazy item per message. Each item has a row with
 * the icon and header, then an indented row with the content text. A thin divider and a gap follow
 * every item except the last. The class is a function of LazyListScope, so it is passed as a
 * list-content block. Each item reads its message from messageList by position.
 */
package com.elsavo.mutualfund.compose.mandate.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsavo.theme.light_Grey
import com.elsavo.theme.medium_gray
import com.elsavo.theme.mfMandateSetupTextStyle

class MandateMessageListContent(private val messageList: List<MandateMessage>) : (LazyListScope) -> Unit {
  override fun invoke(lazyColumn: LazyListScope) {
    lazyColumn.items(messageList.size) { index: Int ->
      Row(
          modifier =
          Modifier
              .padding(start = 10.dp, bottom = 10.dp)
              .fillMaxWidth(),
      ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it and read only the header and content.
        Image(
            painter = painterResource(id = messageList[index].image),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
        )
        Spacer(modifier = Modifier.width(15.dp))
        Text(
            text = messageList[index].header,
            modifier = Modifier.align(Alignment.CenterVertically),
            style = mfMandateSetupTextStyle.copy(fontSize = 17.sp),
        )
      }
      Row(
          modifier =
          Modifier
              .padding(start = 50.dp, bottom = 20.dp)
              .fillMaxWidth(),
      ) {
        // The row's 50dp start padding plus this 4dp puts the content at 54dp, close to the
        // header's 10 + 30 + 15 = 55dp start.
        Text(
            text = messageList[index].content,
            modifier =
            Modifier
                .padding(start = 4.dp)
                .align(Alignment.CenterVertically),
            style = mfMandateSetupTextStyle.copy(color = medium_gray, fontSize = 15.sp),
        )
      }

      // Separate every message from the next one
      if (index < messageList.size - 1) {
        // With three messages, only indices 0 and 1 get a divider, so the list does not end on a
        // line.
        Divider(modifier = Modifier.padding(vertical = 1.dp), thickness = 0.5.dp, color = light_Grey)
        // This gap separates the divider from the next message's icon row.
        Spacer(modifier = Modifier.height(15.dp))
      }
    }
  }
}
