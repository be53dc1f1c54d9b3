/*
 * Builds the rows of a lazy list for the documents-verify screen: two leading rows, then card rows
 * whose source list depends on userType, then an address row. Both card branches read a list from
 * its State once per run and key each row by the item id. Each card's expanded flag comes from
 * checking whether that id is in the shared expandedItemIdsState list. Click handlers are built
 * per card from the view model and that card's data.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.network.model.response.MFOEEQONSuccessExpandData
import com.elsavo.network.model.response.NRIONSuccessExpandData
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel

/*
 * LazyColumn content of EQDocumentsVerifyUI: header, the document cards for the
 * user type, each followed by a divider, and the address footer.
 */
internal class EQDocumentsVerifyLazyContent(
    private val userType: OnUserType,
    private val viewModel: ONRIDocumentsDownloadViewModel,
    private val mfoItemsState: State<List<MFOEEQONSuccessExpandData>>,
    private val expandedItemIdsState: State<List<Int>>,
    private val nriItemsState: State<List<NRIONSuccessExpandData>>,
    private val fiAddressState: MutableState<FIReachUsResponse?>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        LazyColumn.item { EQDocumentsVerifyGreetingItem(viewModel, userType) }
        LazyColumn.item(content = ComposableSingletonsEQONSuccessKt.lambda1)
        // OE_ON and ON_ON share the MFO card list. Any user type matched by neither branch gets no
        // card rows, only the leading rows and the footer.
        if (userType == OnUserType.OE_ON || userType == OnUserType.ON_ON) {
            // One snapshot keeps count, key and itemContent on the same list. The ids in it must
            // be unique, because LazyColumn fails on duplicate keys.
            val items = mfoItemsState.value
            LazyColumn.items(
                count = items.size,
                key = { index -> items[index].id },
                itemContent = { idx ->
                    val data = items[idx]
                    ExpandableCard(
                        data,
                        MfoeEqCardArrowClick(viewModel, data),
                        expandedItemIdsState.value.contains(data.id),
                    )
                    Divider(
                        Modifier.padding(
                            start = 20.dp,
                            top = 8.dp,
                            end = 20.dp,
                        ),
                        0.7.dp,
                        colorResource(R.color.gray_light),
                    )
                },
            )
        }
        // This follows the pattern of the branch above, but with NRI data and its own card
        // composable. Both branches read the same expanded-ids state.
        if (userType == OnUserType.NRI_ON) {
            val nriItems = nriItemsState.value
            LazyColumn.items(
                count = nriItems.size,
                key = { index -> nriItems[index].id },
                itemContent = { idx ->
                    val data = nriItems[idx]
                    ExpandableCardNRI(
                        data,
                        NrionEqCardArrowClick(viewModel, data),
                        expandedItemIdsState.value.contains(data.id),
                    )
                    Divider(
                        Modifier.padding(
                            start = 20.dp,
                            top = 8.dp,
                            end = 20.dp,
                        ),
                        0.7.dp,
                        colorResource(R.color.gray_light),
                    )
                },
            )
        }
        // Passes the MutableState itself, not its value, so the address is read inside the footer
        // item rather than here.
        LazyColumn.item { EQDocumentsVerifyAddressItem(fiAddressState) }
    }
}
