/*
 * Shows an account-aggregation FAQ screen. AccountAggFAQ gets a Hilt view model, starts fetchFAQ
 * once with a flavor flag, and collects the view model's state, passing each value to
 * UpdateUIAccountAggregator. That composable shows a spinner while the state is loading and, in
 * every state, lists the non-null FAQ entries. AccountAggregatorFAQCard lays these out as
 * expandable rows with dividers between them. Each row splits its HTML answer into paragraph and
 * list-item pairs with extractTextWithTags, shows them with tags stripped, and opens a tapped URL
 * with a view intent.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.faq

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggFAQResponse
import com.elsavo.accountaggregator.dashboard.domain.usecase.AccountAggregatorClass
import com.elsavo.accountaggregator.dashboard.theme.interLightBlack13sp
import com.elsavo.accountaggregator.dashboard.theme.interRegular15sp
import com.elsavo.accountaggregator.dashboard.theme.interSemibold16sp
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.mf_white_color
import com.elsavo.utils.Utils

@Composable
fun AAFAQItemRow(
    question: String, answer: String
) {
    // Expansion state is local to this row and starts collapsed; it drives both the arrow icon and
    // the AnimatedVisibility below.
    var expanded by remember { mutableStateOf(false) }

    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The whole question row is the tap target, and each tap flips the state.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable { expanded = !expanded },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = question,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp, bottom = 5.dp),
                style = interRegular15sp
            )
            Image(
                painter = painterResource(id = if (expanded) R.drawable.ic_wealth_up_arrow else R.drawable.ic_wealth_dropdown_arrow),
                contentDescription = null
            )
        }
        // Captured here because the onClick lambda runs outside composition, where
        // LocalContext.current cannot be read.
        val context = LocalContext.current
        // Keyed on answer, so the regex parse runs again only when the answer changes, not on
        // every expand toggle. For example, "<p>A</p><li>B</li>" gives [("p","A"), ("li","B")].
        val descList = remember(answer) {
            extractTextWithTags(answer)
        }
        // Enter and exit both pair a size change with a fade, each lasting 300 ms.
        AnimatedVisibility(
            visible = expanded, enter = expandVertically(
                animationSpec = tween(300)
            ) + fadeIn(
                animationSpec = tween(300)
            ), exit = shrinkVertically(
                animationSpec = tween(300)
            ) + fadeOut(
                animationSpec = tween(300)
            )
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, end = 10.dp)
            ) {
                // Only text inside p or li tags reaches this list, so text outside those tags is
                // never shown.
                descList.forEach { item ->
                    Row(
                        modifier = Modifier.padding(bottom = 7.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // "li" entries get a bullet in front of the text
                        if (item.first == "li") {
                            // The 6dp green dot is centred vertically on the text line, even
                            // though the row aligns its children to the top.
                            Box(
                                modifier = Modifier
                                    .size(6.dp)
                                    .background(Color(0xFF4CAF50), CircleShape)
                                    .align(Alignment.CenterVertically)
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                        // The shown text has all tags removed, but a tap rebuilds an annotated
                        // string from the raw HTML and looks for a "URL" annotation at the tapped
                        // character offset. If no annotation covers that offset, the tap does
                        // nothing.
                        ClickableText(
                            text = AnnotatedString(item.second.stripHtml()),
                            style = interLightBlack13sp.copy(lineHeight = 18.sp),
                            onClick = { offset ->
                                val annotatedString = MFUtils.getHyperLinkFromHTML(item.second)
                                annotatedString.getStringAnnotations("URL", offset, offset)
                                    .firstOrNull()?.let { annotation ->
                                        context.startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW, Uri.parse(annotation.item)
                                            )
                                        )
                                    }
                            })
                    }
                    // This adds to the row's 7dp bottom padding, so list entries are spaced 12dp
                    // apart.
                    Spacer(modifier = Modifier.height(5.dp))
                }
            }
        }
    }
}

@Composable
fun AccountAggFAQ(navController: NavController) {
    val viewModel: AccountAggFaqViewModel = hiltViewModel()
    // The initial default instance is shown until the view model's flow emits its first value.
    val accountAggregatorState by
        viewModel.accountAggSummary.collectAsState(initial = AccountAggregatorClass.AccountAggregatorDataClass())
    // Because the key is constant, the fetch runs once when this screen enters composition and not
    // on recomposition. It runs again only if the screen leaves composition and later returns.
    LaunchedEffect(true) {
        viewModel.fetchFAQ(Utils.isFIAFlavor())
    }
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.White)) {
            UpdateUIAccountAggregator(
                formState = accountAggregatorState
            )

    }
}

@Composable
fun AccountAggregatorFAQCard(
    mfFAQ: List<AccountAggFAQResponse>
) {
    // A divider follows every item except the last. With three FAQs, indices 0 and 1 get a divider
    // and index 2 does not, and an empty list draws nothing.
    mfFAQ.forEachIndexed { index, item ->
        AAFAQItemRow(
            question = item.question,
            answer = item.answer
        )
        val itemCount = mfFAQ.size
        if (index < itemCount - 1) {
            Divider(
                modifier = Modifier.padding(
                    horizontal = 20.dp, vertical = 5.dp
                ),
                thickness = 1.dp,
                color = Color(0xFFEAEAEA)
            )
        }
    }
}

@Composable
fun UpdateUIAccountAggregator(
    formState: AccountAggregatorClass.AccountAggregatorDataClass,
) {
    val faqs = formState.faqResponse
    // The spinner is added on top of the list rather than replacing it, so the list is still
    // composed while loading.
    if (formState.loading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(mf_white_color), contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary, strokeWidth = 2.dp
            )
        }
    }
    LazyColumn(
        modifier = Modifier
            .background(mf_white_color)
            .fillMaxWidth()
            .padding(start = 15.dp, top = 25.dp, end = 15.dp,
                bottom = 25.dp)
    ) {

        item {
            Text(
                text = "FAQs",
                style = interSemibold16sp,
                modifier = Modifier.padding(start = 10.dp, bottom = 15.dp)
            )
        }


        item {
            // The whole card sits in one lazy item, so all FAQ rows are composed together. Null
            // entries in faqResponse are dropped first.
            AccountAggregatorFAQCard(mfFAQ = faqs.filterNotNull())
        }
    }

}
/**
 * Returns (tag, content) pairs in the order they appear in the document, or an empty list if no p
 * or li element matches.
 */
fun extractTextWithTags(html: String): List<Pair<String, String>> {
    // The backreference \1 makes the closing tag match the opening one, and [^>]* allows
    // attributes. The non-greedy body stops at the first matching close tag. DOT_MATCHES_ALL lets
    // the content span several lines.
    val regex = "<(p|li)[^>]*>(.*?)</\\1>".toRegex(RegexOption.DOT_MATCHES_ALL)
    val matches = regex.findAll(html)

    val resultList = mutableListOf<Pair<String, String>>()

    for (match in matches) {
        val tagType = match.groupValues[1]
        // Only exact <strong> and </strong> tags are removed here. Other inner tags, such as
        // links, stay in the content for stripHtml and for link lookup on tap.
        val content = match.groupValues[2].replace("<strong>", "").replace("</strong>", "")
        resultList.add(tagType to content)
    }

    return resultList
}

/**
 * Removes every `<...>` tag, matching up to the nearest `>`, then trims the ends. Entities such as
 * `&amp;` are left unchanged.
 */
fun String.stripHtml(): String {
    // The regex has no DOT_MATCHES_ALL, so a tag that contains a line break is left in place.
    return this.replace("<.*?>".toRegex(), "").trim()
}
