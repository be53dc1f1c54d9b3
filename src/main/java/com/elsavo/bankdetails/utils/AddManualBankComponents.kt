package com.elsavo.bankdetails.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.light_black_color
import com.elsavo.theme.mf_primary_blue
import com.elsavo.theme.openSansCtaBold

// Account-type bottom sheet: its title, the selectable list, and the confirm button.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountBottomSheet(
    title: String,
    content:List<String>,
    selectedType:String,
    onDismiss: () -> Unit,
    onTypeSelected: (String) -> Unit,
    onConfirm:()->Unit,
) {

    // The sheet opens straight to full height, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Swiping away or tapping outside calls onDismiss only; choices already passed to
    // onTypeSelected are not undone here.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        sheetState = sheetState,
        containerColor = fi_milk_white_color,
        contentColor = fi_milk_white_color
    ) {

        // The end padding is zero so list rows run to the edge; the button adds its own 25dp end
        // padding to match the start inset.
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 25.dp, top = 25.dp, end = 0.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = openSansCtaBold.copy(
                    color = light_black_color, fontSize = 20.sp
                )
            )

            Spacer(modifier = Modifier.height(8.dp))
            LazyColumn {
                // A row shows as selected only when its string equals selectedType, so duplicate
                // entries both light up and an unmatched value lights none. The sheet keeps no
                // selection of its own: the caller must update selectedType from onTypeSelected
                // for the mark to move.
                items(content) { item ->
                    AccountRadioButton(
                        type = item,
                        isSelected = selectedType == item,
                        onSelect = onTypeSelected
                    )
                }
            }

            Spacer(modifier = Modifier.height(15.dp))

            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 5.dp)
            )
            {

                // Confirm stays enabled with an empty list or no match, and it does not close the
                // sheet itself.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .padding(end = 25.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = mf_primary_blue),
                    onClick = {
                        onConfirm()
                    }) {
                    Text(
                        text = "Confirm",
                        style = openSansCtaBold.copy(color = Color.White, fontSize = 16.sp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(25.dp))

        }
    }
}
