package com.elsavo.onboarding.equity.nomineee

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import com.fiadvisor.R
import com.elsavo.commonComponents.CurvedBox
import com.elsavo.commonComponents.ShowDobBottomSheet
import com.elsavo.commonComponents.blurEffect
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

@Composable
fun ShowOptInView(
    nomineeInfoList: MutableList<NomineeInfoWithState>,
    viewModel: EquityNomineeViewModel,
    isOptOutClicked: (Boolean) -> Unit,
    loading: Boolean,
    listState: LazyListState,
    changeAddressRedirection: (Boolean, nomineeId: Int) -> Unit
) {
    // An empty list renders nothing, not even the LazyColumn.
    if (nomineeInfoList.isNotEmpty()) {
        LazyColumn(
            state = listState, modifier = Modifier.blurEffect()
        ) {
            itemsIndexed(nomineeInfoList) { index, _ ->
                val nomineeInfo = nomineeInfoList.getOrNull(index)
                // remember has no key, so this state is tied to the item's slot and keeps its
                // first value while that slot stays composed.
                val nomineeInfoState = remember {
                    mutableStateOf(
                        nomineeInfo ?: NomineeDetailsBean()
                    )
                }
                val address = remember {
                    mutableStateOf(
                        FormTextValidators(
                            label = "Your Address",
                            value = nomineeInfo?.nomineeInfo?.nomineeAddress ?: "",
                            requestFocus = false,
                            drawableId = R.drawable.icon_nom_location,
                            hintText = "",
                            showInfoIcon = false
                        )
                    )
                }
                val name = remember {
                    mutableStateOf(
                        FormTextValidators(
                            label = "Your Name",
                            drawableId = R.drawable.icon_info_icon,
                            nomineeInfo?.nomineeInfo?.nomineeName ?: "",
                            requestFocus = false,
                            isError = false,
                            hintText = "Name as per PAN",
                            showInfoIcon = true
                        )
                    )
                }
                val number = remember {
                    mutableStateOf(
                        FormTextValidators(
                            label = "Your Number",
                            drawableId = R.drawable.icon_nomi_phone,
                            nomineeInfoState.value.nomineeInfo?.nomineePhone.toString(),
                            inputType = KeyboardType.Number,
                            requestFocus = false,
                            isError = false,
                            hintText = "Enter Number",
                            showInfoIcon = false
                        )
                    )
                }
                ShowNomineeCard(
                    name,
                    number,
                    address,
                    nomineeInfoState.value,
                    { isOpt, nomineeInfo ->
                        isOptOutClicked(isOpt)
                        // The item index goes along so the view model updates the matching entry
                        // in its local list.
                        viewModel.setUpLocalList(nomineeInfo, index)
                    },
                    loading,
                    changeAddressRedirection
                )

                // This runs on every recomposition. It re-syncs the name and number fields from
                // the list entry, unlike the remembered values above, which are read only once per
                // item. A null or empty phone becomes an empty string.
                name.setValue(nomineeInfo?.nomineeInfo?.nomineeName ?: "")
                number.setValue(
                    nomineeInfo?.nomineeInfo?.nomineePhone?.takeIf { it.toString().isNotEmpty() }
                        ?: ""
                )

            }
        }
    }

}

/**
 * Nominee DOB field; clicking it opens the date of birth bottom sheet.
 */
@Composable
fun ShowNomineeDOB(
    state: FormTextValidators,
    viewModel: EquityNomineeViewModel,
    onDobSelection: (String) -> Unit,
    isNomineeMinor: (Boolean) -> Unit
) {
    val focusManager = LocalFocusManager.current
    var onDoBClicked by remember { mutableStateOf(false) }
    CurvedBox(
        state, "Nominee DOB", icon = painterResource(R.drawable.icon_nom_calendar)
    ) {
        // Clicks are ignored while any bottom sheet is marked open on the view model. This keeps
        // more than one date sheet from opening at once.
        if (!viewModel.isBottomSheetOpen) {
            onDoBClicked = it
        }
    }
    if (onDoBClicked && !viewModel.isBottomSheetOpen) {
        // The flag is set before showing the sheet. Both the dismiss and select callbacks clear
        // it, clear focus and reset the local click, so the field can open the sheet again.
        viewModel.isBottomSheetOpen = true
        // The date is written into the field first. The field's error flag after validation is
        // what gets reported as the minor flag.
        ShowDobBottomSheet(
            "Nominee DOB",
            110,
            state.value,
            "Select DOB",
            "SELECT",
            0,
            onDismiss = {
                viewModel.isBottomSheetOpen = false
                focusManager.clearFocus()
                onDoBClicked = false
            },
            dateSelected = {
                viewModel.isBottomSheetOpen = false
                focusManager.clearFocus()
                onDoBClicked = false
                state.setValue(it)
                onDobSelection(state.value)
                isNomineeMinor(state.hasError)
            }

        )
    }
}

@Composable
private fun ShowNomineeCard(
    name: MutableState<FormTextValidators>,
    number: MutableState<FormTextValidators>,
    address: MutableState<FormTextValidators>,
    nomineeInfo: NomineeInfoWithState,
    isOptOutClicked: (Boolean, NomineeInfoWithState) -> Unit,
    loading: Boolean,
    changeAddressRedirection: (Boolean, nomineeId: Int) -> Unit
) {
    // Opt-out starts on only when optInNominee is explicitly false. A null value or missing info
    // counts as opted in.
    var localOptOut = remember { mutableStateOf(nomineeInfo.nomineeInfo?.optInNominee == false) }
    // The click and switch lambdas read the latest toggle value through this.
    val localOptOutData by rememberUpdatedState(newValue = localOptOut.value)
    val isBirthDateChanged = remember { mutableStateOf(false) }
    var showCurrentNomineeAddress = remember { (mutableStateOf(false)) }
    // The NRI address checkbox starts from the address field's error flag.
    var addressRECheckBox = remember {
        (mutableStateOf(address.value.getisError()))
    }
    Card(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen._6sdp),
                vertical = dimensionResource(R.dimen._10sdp)
            )
            .clip(RoundedCornerShape(dimensionResource(R.dimen._6sdp)))
            .clickable(onClick = {
                isOptOutClicked(localOptOutData.not(), nomineeInfo)
                localOptOut.value = !localOptOut.value
            }), elevation = CardDefaults.cardElevation(
            dimensionResource(R.dimen._2sdp)
        ), colors = CardDefaults.cardColors(containerColor = colorResource(R.color.white))
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen._5sdp))
            ) {
                Box(modifier = Modifier.padding(dimensionResource(R.dimen._5sdp))) {
                    AppTextView(
                        AnnotatedString("Opt-Out"),
                        modifier = Modifier.padding(
                            dimensionResource(R.dimen._5sdp)
                        ),
                        style = TextStyles.bodySmall.copy(color = colorResource(R.color.dark_grey))
                    )
                }
                Switch(modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(
                        dimensionResource(R.dimen._5sdp)
                    ), checked = localOptOutData, onCheckedChange = {
                    isOptOutClicked(
                        localOptOutData.not(), nomineeInfo
                    )
                    localOptOut.value = !localOptOut.value
                }, colors = SwitchDefaults.colors(
                    checkedThumbColor = colorResource(R.color.green),
                    checkedTrackColor = colorResource(R.color.infra_align_price_background),
                    checkedBorderColor = colorResource(R.color.borderGreen)
                )
                )
            }
        }

        // The entry fields appear only while the nominee is opted in and nothing is loading.
        // Otherwise a thin grey strip takes their place.
        if (localOptOutData.not() && loading.not()) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._5sdp)))
            CurvedBox(name, "Your Name", dimensionResource(R.dimen._24sdp)) {

            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._5sdp)))
            HorizontalDivider(
                thickness = dimensionResource(R.dimen._1sdp),
                color = colorResource(R.color.auth_search_bar),
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen._20sdp),
                    vertical = dimensionResource(R.dimen._4sdp)
                )
            )
            CurvedBox(
                number,
                "Your Mobile Number",
                icon = dimensionResource(R.dimen._24sdp),
                keyboardType = KeyboardType.Number
            ) {

            }

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._10sdp)))
            // Any toggle of the checkbox empties the address. The field below is editable only
            // while the box is checked.
            AppSwitchForSameAddress(switchText = "I agree that the nominee receives an NRI Address",
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen._8sdp)),
                isChecked = addressRECheckBox.value,
                onChecked = {
                    addressRECheckBox.value = it
                    if (addressRECheckBox.value) {
                        showCurrentNomineeAddress.value = true
                    }
                    address.setValue("")
                })
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._5sdp)))
            CurvedBox(
                address,
                label = "Your Address",
                icon = R.drawable.icon_nom_location,
                isEnable = addressRECheckBox.value
            ) {

            }
            Spacer(
                modifier = Modifier
                    .height(dimensionResource(R.dimen._8sdp))
                    .padding(
                        horizontal = dimensionResource(R.dimen._8sdp),
                    )
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The name message shows only when the name state is false. The address and number
                // messages are always composed.
                if (name.value.getStateValue().not()) {
                    PanNameValidatorsMessage(name)
                }
                PanNameValidatorsMessage(address)
                PanNameValidatorsMessage(number)

            }

            // The submit button appears when at least one of the three fields reports a true
            // state.
            if (number.value.getStateValue() || name.value.getStateValue() || address.value.getStateValue()) {
                SubmitButton(
                    title = "SUBMIT",
                    modifier = Modifier,
                ) {
                    // Submitting reports the nominee as not opted out. It then asks for address
                    // redirection with the address error flag and the nominee id, or -1 when the
                    // id is absent.
                    isOptOutClicked(false, nomineeInfo)
                    changeAddressRedirection(address.value.getisError(), nomineeInfo.nomineeInfo?.nomineeId?:-1)
                }
            }


        } else {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen._6sdp))
                    .background(colorResource(R.color.auth_search_bar))
            )
        }
    }
}

@Composable
private fun ShowOptSubmit(
    nomineeInfoList: MutableList<NomineeInfoWithState>, submitted: (List<NomineeInfoWithState>) -> Unit
) {

    val context = LocalContext.current
    SubmitButton(
        title = "SUBMIT",
        modifier = Modifier,
        paddingValues = PaddingValues(horizontal = dimensionResource(R.dimen._10sdp))
    ) {

        val emails = nomineeInfoList.filter {
            it.state.value.getStateValue().not()
        }
        // The nominees whose state is false are collected here. Submitting goes ahead only when
        // this is empty, so the filters below keep every entry of the list.
        if (emails.isEmpty()) {
            nomineeInfoList.filter { it.state.value.getStateValue() }.forEach { item ->
                item.nomineeInfo?.optInNominee = item.state.value.getStateValue()
            }

            val selectedNominees = nomineeInfoList.filter { it.state.value.getStateValue() }
            val eachAllocation = (100f / selectedNominees.size.takeIf { it > 0 } ?: 1f) / 100f

            selectedNominees.forEach { item ->
                item.nomineeInfo?.sharePercentage =
                    (eachAllocation * 100f).roundToInt().absoluteValue

            }

            // Shares are whole percentages that always sum to 100. Each selected nominee gets 100
            // / n, and the first gets the remainder. For 3 nominees that is 33 each, and the first
            // ends at 34. For 6 it is 16 each, and the first ends at 20. This overwrites the
            // values set in the loop above.
            if (selectedNominees.isNotEmpty()) {
                val totalSelected = selectedNominees.size
                val equalPart = 100 / totalSelected
                var remaining = 100 - equalPart * totalSelected

                selectedNominees.forEachIndexed { _, nominee ->
                    nominee.nomineeInfo?.sharePercentage = equalPart
                }

                // Distribute remainder to first selected
                selectedNominees.firstOrNull()?.let { firstNominee ->
                    firstNominee.nomineeInfo?.sharePercentage =
                        (firstNominee.nomineeInfo?.sharePercentage ?: 0) + remaining
                    remaining = 0
                }
            }

            submitted(nomineeInfoList)

        } else {
            // Shown when any nominee fails its state check. Nothing is passed to submitted in that
            // case.
            Toast.makeText(
                context, "Details are incorrect in all record", Toast.LENGTH_SHORT
            ).show()
        }
    }

}
