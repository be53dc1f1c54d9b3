/*
 * Shows a read-only review of a user's nominees. ReviewScreenUI builds a ProfileViewModel through
 * its factory with the equity repository, asks it once to get or fetch the existing nominees, and
 * observes its existingNominee LiveData. Each element of that observed list carries a nominees
 * list, which LoadNomineeDetailCard turns into a numbered heading and a card per nominee that
 * shows only the fields that are present. ProfileNomineeReviewScreen passes its arguments straight
 * to ReviewScreenUI.
 */
package com.elsavo.equity.scenes.profile

import android.app.Activity
import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fiadvisor.R
import com.elsavo.di.OBInjection
import com.elsavo.mutualfund.services.network.response.Nominee
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.onboarding.commoncomponent.CardContent
import com.elsavo.onboarding.equity.postlogin.view.CustomTopBar
import com.elsavo.theme.contentText15spBold
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.mobileNumberTextStyle

@Composable
fun LoadNomineeDetailCard(nomineeList: List<Nominee>?) {
    // A null list draws nothing. The index + 1 makes the heading 1-based, so the first nominee of
    // a list is shown with count 1.
    nomineeList?.forEachIndexed { index, nominee ->
        Row(
            modifier = Modifier
                .wrapContentSize()
                .padding(top = 10.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.ob_nominee_count, index + 1),
                style = contentText15spBold
            )
            Spacer(modifier = Modifier.width(10.dp))

        }
        Spacer(modifier = Modifier.height(15.dp))
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = fi_white_color)
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            // Only non-null name parts are joined with a space, so firstName "A" with a null
            // lastName gives "A", and two nulls give an empty string.
            CardContent(stringResource(R.string.ob_name), listOfNotNull(nominee.firstName, nominee.lastName).joinToString(" "))
            CardContent(
                stringResource(R.string.ob_nominee_share_percentage),
                "${nominee.percentage}%"
            )
            // The birth-date row is left out when the date is null or blank, and also when the
            // formatter returns null.
            nominee.dateOfBirth?.takeIf { it.isNotBlank() }?.let {
                val formattedDate = MFUtils.getDateINddMMMYYYFormat(it)
                formattedDate?.let { formatted ->
                    CardContent(stringResource(R.string.ob_nominee_dob), formatted)
                }
            }

            nominee.relationship?.let { relationship ->
                CardContent(stringResource(R.string.onboarding_nominee_is_my), relationship)
            }
            // Country only has to be non-null to be shown, while state and city below must also be
            // non-blank.
            nominee.address?.country?.let { country ->
                CardContent(
                    stringResource(R.string.onboarding_address_country),
                    country
                )
            }
            nominee.address?.state?.takeIf { it.isNotBlank() }?.let { state ->
                CardContent(
                    stringResource(R.string.onboarding_address_state),
                    state
                )
            }
            nominee.address?.city?.takeIf { it.isNotBlank() }?.let { city ->
                CardContent(
                    stringResource(R.string.onboarding_address_city),
                    city
                )
            }

            // Display Guardian details if available
            nominee.guardian?.let { guardian ->
                Text(
                    text = stringResource(R.string.guardian_details),
                    modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 0.dp, bottom = 15.dp),
                    style = mobileNumberTextStyle.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                // The guardian name row appears only when the guardian's first name is non-null;
                // the last name is added only if it is present.
                guardian.firstName?.let {
                    CardContent(
                        stringResource(R.string.ob_name),
                        listOfNotNull(guardian.firstName, guardian.lastName).joinToString(" ")
                    )
                }
                guardian.relationship?.let {
                    CardContent(
                        stringResource(R.string.relationship),
                        it
                    )
                }
                // This row is always drawn inside the guardian section and falls back to "-" when
                // the date is null or the formatter returns null.
                CardContent(stringResource(R.string.ob_nominee_dob), "${nominee.dateOfBirth?.let {
                    MFUtils.getDateINddMMMYYYFormat(
                        it)}?: "-"}")

            }
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

@Composable
fun ProfileNomineeReviewScreen(
    navController: NavController,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit
) {
    // Passes both arguments on unchanged.
    ReviewScreenUI(navController, showLogOutConfirmBottomSheet)
}

@Composable
fun ReviewScreenUI(
    navController: NavController,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit
) {
    // The cast needs the screen to be hosted directly in an Activity, because both back paths call
    // finish on it.
    val context = LocalContext.current as Activity
    val profileViewModelFactory =
        ProfileViewModel.provideFactory(
            emRepository = OBInjection.getEquityRepository(),
            owner = LocalSavedStateRegistryOwner.current
        )
    // viewModel() ties the instance to the current ViewModelStoreOwner, so recompositions reuse
    // the same ProfileViewModel rather than building a new one.
    val viewModel = viewModel<ProfileViewModel>(factory = profileViewModelFactory)
    // With enabled set to false, this handler does not intercept system back, so the block does
    // not run while that stays false.
    BackHandler(false) {
        context.finish()
        showLogOutConfirmBottomSheet(true)
    }
    // The constant key runs the fetch once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = true) {
        viewModel.getOrFetchExistingNominee()
    }

    Scaffold(
        topBar = {
            CustomTopBar(
                title = stringResource(R.string.nominee_details),
                navController = navController,
                isBackButtonVisible = true,
                doShowLogoutIcon = true,
                customTopBarStartPadding = 20,
                backIconTopPadding = 3,
                onLogoutClick = {

                },
                backAction = {
                    context.finish()
                })
        }
    ) {
        // Top padding comes from the Scaffold's inner padding, so the content starts below the top
        // bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(
                    start = 20.dp,
                    top = it.calculateTopPadding(),
                    end = 20.dp,
                    bottom = 0.dp
                )
        ) {
            Column(
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 10.dp)
                    .wrapContentSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // A single item holds every card, so the LazyColumn treats all nominees as one
                // item rather than placing each one lazily.
                LazyColumn(modifier = Modifier.wrapContentSize()) {
                    item {
                        // The value is null until the LiveData emits, and in that case only the
                        // two spacers are drawn.
                        val nomineeList = viewModel.existingNominee.observeAsState().value

                        Spacer(modifier = Modifier.height(15.dp))
                        // Each element's nominees are drawn in order, and the numbering restarts
                        // at 1 for each element because the index comes from that element's own
                        // list.
                        nomineeList?.forEach { item ->
                            LoadNomineeDetailCard(item.nominees)
                        }

                        Spacer(modifier = Modifier.height(15.dp))
                    }

                }

            }
        }
    }
}
