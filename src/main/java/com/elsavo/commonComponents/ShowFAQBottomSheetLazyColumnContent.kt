/*
 * Fills a lazy list with one entry per FAQ, each shown through an ExpandableContainerView. The
 * first entry also gets a title header. The last entry is told it is last and gets extra bottom
 * padding. A tap on an entry reports its index to onItemClicked. The email, link and phone
 * callbacks each build an Intent and start it through the matching launcher that the caller
 * supplied.
 */
package com.elsavo.commonComponents

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsavo.mutualfund.services.network.response.FAQ
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.primaryCtaBtnTextStyle

@Suppress("INCOMPLETE_DESTRUCTURING", "LocalVariableName", "NOTHING_TO_DESTRUCTURE", "RedundantValueArgument")
internal class ShowFAQBottomSheetLazyColumnContent(
    @JvmField
    val `$itemsState`: List<FAQ>,
    @JvmField
    val `$onItemClicked`: (Int) -> Unit,
    @JvmField
    val `$context`: Context,
    @JvmField
    val `$emailLauncher`: ManagedActivityResultLauncher<Intent, ActivityResult>,
    @JvmField
    val `$openBrowser`: ManagedActivityResultLauncher<Intent, ActivityResult>,
    @JvmField
    val `$dialerLauncher`: ManagedActivityResultLauncher<Intent, ActivityResult>
) : Function1<LazyListScope, Unit> {


    /**
     * The constructor arguments are copied into private fields, and invoke reads only these
     * copies.
     */
    private val itemsState = `$itemsState`

    private val onItemClicked = `$onItemClicked`

    private val context = `$context`

    private val emailLauncher = `$emailLauncher`

    private val openBrowser = `$openBrowser`

    private val dialerLauncher = `$dialerLauncher`
    override fun invoke(lazyColumn: LazyListScope) {
        // One item is created per FAQ, so an empty list shows nothing, not even the header.
        // Returning null for contentType puts every item in the same content type.
        lazyColumn.items(
            count = itemsState.size,
            contentType = { null }
        ) { index: Int ->

            val item = itemsState[index]

            // The first entry is preceded by its title as a section header
            if(index == 0){

                // This Text is emitted in the same item as the first container, so it scrolls
                // together with that entry.
                Text(
                    text = itemsState[index].title,
                    modifier = Modifier
                        .padding(
                            start = 12.dp,
                            top = 10.dp,
                            end = 20.dp,
                            bottom = 10.dp
                        ),
                    color = fi_dark_black,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Start,
                    style = primaryCtaBtnTextStyle
                )

            }

            // A list of size 3 gives index 2 the last-item branch. In a one-item list, index 0
            // gets both the header and the last-item branch.
            if(index == itemsState.size - 1){
            // The click lambda is remembered with onItemClicked and index as keys, so the same
            // instance is reused until one of them changes. The phone callback starts the dialer
            // without the resolveActivity check that the email and link callbacks use.
            ExpandableContainerView(
                true,
                item,
                remember(onItemClicked, index) { { onItemClicked(index) } },
                item.isExpanded,
                { email: String ->
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
                    // If no app handles the mailto Intent, the callback returns without launching,
                    // and the tap has no visible effect.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        emailLauncher.launch(intent)
                    }
                },
                { url: String ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // The URL is parsed as given. If no app can view it, nothing is launched.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        openBrowser.launch(intent)
                    }
                },
                { phone: String -> dialerLauncher.launch(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) },
                modifier = Modifier.padding(start = 12.dp, end = 10.dp, bottom = 35.dp)
            )
            }else{
                // Every entry except the last passes false and gets 5dp of padding above and
                // below, instead of the last entry's 35dp bottom padding.
                ExpandableContainerView(
                    false,
                    item,
                    remember(onItemClicked, index) { { onItemClicked(index) } },
                    item.isExpanded,
                    { email: String ->
                        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
                        if (intent.resolveActivity(context.packageManager) != null) {
                            emailLauncher.launch(intent)
                        }
                    },
                    { url: String ->
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        if (intent.resolveActivity(context.packageManager) != null) {
                            openBrowser.launch(intent)
                        }
                    },
                    { phone: String -> dialerLauncher.launch(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) },
                    modifier = Modifier.padding(start = 12.dp, top = 5.dp, end = 10.dp, bottom = 5.dp)
                )
            }
        }
    }
}
