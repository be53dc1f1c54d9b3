/*
 * Renders one row of a lazy address list: an address card for the item at the given index, an
 * expand header under the first item, and bottom spacing after the last. Selection, expansion and
 * header visibility live in MutableState objects owned by the caller. Clicks on the card or arrow
 * write back into those states through SelectAddressFlowCallback, EditAddressClickHandler and
 * ToggleExpandedAction.
 */
package com.elsavo.onboarding.mf.address

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.commonComponents.AddressCard
import com.elsavo.extensions.noRippleClickable
import com.elsavo.network.model.enumeration.AddressInfoState
import com.elsavo.onboarding.mf.viewmodel.AddressVerificationViewModel
import com.elsavo.theme.contentText15spBold

/**
 * Holds the list and shared states so that one instance can serve every index; items and localList
 * are typed List<*> and are only checked when used.
 */
class AddressItemContent(
    private val items: List<*>,
    private val viewModel: AddressVerificationViewModel,
    private val selectedFlow: MutableState<AddressInfoState?>,
    private val onEditIconClicked: (String, String) -> Unit,
    private val isExpandVisible: MutableState<Boolean>,
    private val hasContainsOEFlow: Boolean,
    private val localList: List<*>,
    private val isExpanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws ClassCastException if the entry is not an AddressInfoState.
        val item = items[index] as AddressInfoState

        // Manual entries are hidden only while isOEFlow() is true. The header and spacer below
        // still render for a hidden item.
        if (item.registerationType != "manual" || !viewModel.isOEFlow()){
            // Selection matches by addressHeader, so two items with the same header both show as
            // selected. The edit handler is rebuilt only when onEditIconClicked changes.
            AddressCard(
                addressInfoState = item,
                isSelected = item.addressHeader == selectedFlow.value?.addressHeader,
                onCheckClicked = SelectAddressFlowCallback(selectedFlow, item),
                onEditIconClicked = remember(onEditIconClicked) { EditAddressClickHandler(onEditIconClicked) }
            )
        }
            // Shown once, under index 0, and only when the caller marks the toggle visible and
            // hasContainsOEFlow is set.
            if (isExpandVisible.value && hasContainsOEFlow && index == 0) {
                Row(
                    modifier = Modifier
                        .padding(
                            start = 10.dp, top = 20.dp, end = 10.dp, bottom = 15.dp
                        )
                        .fillMaxWidth(), horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        text = stringResource(R.string.onboarding_change_address),
                        style = contentText15spBold.copy(fontWeight = FontWeight.SemiBold),
                    )
                    // Tapping flips isExpanded without a ripple. The icon points up while
                    // expanded.
                    Image(
                        modifier = Modifier
                            .height(9.dp)
                            .width(16.dp)
                            .noRippleClickable(remember(isExpanded) { ToggleExpandedAction(isExpanded) }),
                        contentDescription = null, painter = if (isExpanded.value) {
                            painterResource(R.drawable.icon_blue_arrow_up)
                        } else painterResource(R.drawable.icon_drop_down)
                    )
                }
            }
            // Uses localList's size, not items': with a localList of 3 entries, only index 2 gets
            // the 140dp spacer.
            if (index == localList.size - 1) {
                Spacer(modifier = Modifier.height(140.dp))
            }

    }
}
