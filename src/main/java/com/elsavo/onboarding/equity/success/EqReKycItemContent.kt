/*
 * Draws one row of the re-KYC list: the invoke extension takes the entry at the given index and
 * checks whether its id is in the shared expanded-ids state. It then draws an expandable card with
 * that flag and an arrow-click handler, with a divider beneath it.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.fiadvisor.R
import com.elsavo.network.model.data.EqReKycONSuccessExpandData
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel

class EqReKycItemContent(
    private val items: List<EqReKycONSuccessExpandData>,
    private val viewModel: ONRIDocumentsDownloadViewModel,
    private val expandedItemIdsDelegate: State<List<Int>>,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        // Reading the State through the delegate inside the composable makes this row recompose
        // whenever the expanded-id list changes.
        val expandedIds by expandedItemIdsDelegate

        val isExpanded = expandedIds.contains(item.id)

        EQREKycExpandableCard(
            data = item,
            onCardArrowClick = CardArrowClick(viewModel, item),
            expanded = isExpanded,
        )

        Divider(
            modifier = Modifier.padding(start = 20.dp, top = 8.dp, end = 20.dp),
            thickness = 0.7.dp,
            color = colorResource(id = R.color.gray_light),
        )
    }
}
