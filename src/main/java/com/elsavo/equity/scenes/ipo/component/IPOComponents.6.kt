package com.elsavo.equity.scenes.ipo.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsavo.theme.eqTextStyle

@Composable
fun IPOSelectionBottomSheet(
    equityInvestorsList: List<IPOBottomSheetSelectionType> = emptyList(),
    selectedValue: IPOBottomSheetSelectionType? = null,
    onClick: (IPOBottomSheetSelectionType) -> Unit,
    onDismiss: () -> Unit,
    header: String
) {
    // One flag per entry, index-aligned with equityInvestorsList. The remember has no key, so if a
    // later list has a different length, the flags keep the old length unless selectedValue is
    // set.
    val selectedIndices = remember { mutableStateOf(equityInvestorsList.map { false }) }

    // Only the entry equal to the preselected value is marked
    if (selectedValue != null) {
        selectedIndices.value = equityInvestorsList.map { it == selectedValue }
    }

    // Skipping the partial state makes the sheet open straight to full height with no
    // half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.wrapContentHeight(),
        sheetState = sheetState,
        shape = RectangleShape,
        containerColor = Color.White
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            HeaderTitle(header)
            Divider(
                modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                thickness = 1.dp,
                color = Color.LightGray
            )

            LazyColumn(
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
            ) {
                // The state holder itself is passed, not its value, so the rows and the bottom
                // button read the same flags.
                EquityInvestorsListContent(equityInvestorsList, selectedIndices)(this)
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp, bottom = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Flags are matched to investorsList by position, so both lists must stay the same
                // length and order.
                BottomButton(
                    equityInvestorsList = equityInvestorsList,
                    selectedIndices = selectedIndices.value,
                    onClick = onClick,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 15.dp, bottom = 25.dp)
                )
            }
        }
    }
}

@Composable
fun InvestorText(
    value: IPOBottomSheetSelectionType,
    modifier: Modifier = Modifier
) {
    // This when has no else branch, so adding a subtype of IPOBottomSheetSelectionType without a
    // branch here fails to compile. A null investorName shows as empty text.
    val investorName = when (value) {
        is IPOBottomSheetSelectionType.InvestorModel -> value.investor.investorName ?: ""
        is IPOBottomSheetSelectionType.DepositorySelection -> value.name
    }

    Text(
        text = investorName,
        modifier = modifier.padding(start = 10.dp),
        textAlign = TextAlign.Start,
        style = eqTextStyle.copy(color = Color.Black, fontSize = 16.sp)
    )
}

@Composable
fun EQButton(
    title: String,
    onClickAction: () -> Unit,
    isMarginAddition: Boolean = false,
) {
    Button(
        modifier = if (isMarginAddition) Modifier.width(310.dp) else Modifier.fillMaxWidth(),
        shape = Shape6,
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF660E16)),
        onClick = { onClickAction() },
        content = {
            EQCommonView().eqTextView(
                text = title,
                style = eqTextStyle.copy(fontSize = 16.sp, color = Color.White)
            )
        }
    )
}
