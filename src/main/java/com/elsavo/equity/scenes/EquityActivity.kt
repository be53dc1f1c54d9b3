package com.elsavo.equity.scenes

import android.content.Intent
import androidx.fragment.app.Fragment
import com.elsavo.OnboardActivity
import com.elsavo.equity.scenes.common.EquityPrefWrapper
import com.elsavo.equity.scenes.model.FnoContracts
import com.elsavo.equity.scenes.search.SearchFragment
import com.elsavo.equity.scenes.watchlist.WatchListTabFragment
import com.elsavo.equity.utils.Utils
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.utils.CrashlyticsUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EquityActivity {

    private suspend fun parseFnoDataInBackground(
        parsedFnoData: Ref.ObjectRef<String>,
        fnoDataString: String,
        fnoContracts: FnoContracts
    ) {
        // Parsing runs on the IO dispatcher, and the result comes back through parsedFnoData
        // because the caller reads it after this returns.
        withContext(Dispatchers.IO) {
            try {
                parsedFnoData.element = Utils.filterOutFnoDataAndEmbedInSearchFile(fnoDataString)
            } catch (e: OutOfMemoryError) {
                // Error UI is posted on Main because this block runs on IO.
                withContext(Dispatchers.Main) {
                    showOutOfMemoryError()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showFnoParseError()
                }
            }
            // The ETag is stored only together with the contracts, so a failed parse that leaves
            // element null saves neither.
            parsedFnoData.element?.let {
                EquityPrefWrapper.setFNOETag(fnoContracts.fnoETag)
                Utils.saveFNOContracts(this@EquityActivity, it)
            }
        }
        // The fragment is touched only while the activity is still alive, and only if the current
        // fragment is a SearchFragment.
        if (!Utils.isFinished(this@EquityActivity)) {
            try {
                (getCurrentFragment() as? SearchFragment)?.let { fragment ->
                    parsedFnoData.element?.let {
                        fragment.setFNOContracts(it)

                    }
                }
            } catch (e: IllegalStateException) {
                // Failures while handing contracts to the fragment are logged, not rethrown, so
                // parsing itself still counts as done.
                CrashlyticsUtils.logHandledException(e)
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }

        }
    }

    private fun handleProfileStatus(profileStatusStateWrapper: FIDataState<ProfileStatusData>) {
        when (profileStatusStateWrapper) {
            is FIDataState.Success -> {
                hideProgress()
                val intent = Intent(this@EquityActivity, OnboardActivity::class.java).apply {
                    putExtra("PostLogin", true)
                    putExtra("IsRekyc", true)
                }
                startActivity(intent)
                // Finishing removes this screen, so back from onboarding does not return here.
                finish()

            }

            is FIDataState.Error -> {
                hideProgress()
                Utils.showSnackBar(this, equityBinding.root, profileStatusStateWrapper.error.errorMessage())
            }

            is FIDataState.Loading -> {
                showProgress()
            }

            else -> {}
        }
    }


    private suspend fun observeEqAddress() {
        _equityViewModel.eqAddress.collect { fiState ->
            when(fiState){
                is FIDataState.Success ->{
                    // The list is cleared first so each emission replaces it rather than appending
                    // duplicates.
                    officeAddressList.clear()
                    officeAddressList.addAll(fiState.data)
                }
                is FIDataState.Error -> {
                    hideProgress()
                    Utils.showSnackBar(this@EquityActivity, equityBinding.root, fiState.error.errorMessage())
                }
                is FIDataState.Loading -> {
                    showProgress()
                }

                else -> {}
            }

        }
    }

    private fun handleOBProductInvestorInfo(productInvestorInfoState: FIDataState<OBProductInvestorInfoResponse>) {
        when(productInvestorInfoState){
            is FIDataState.Success ->{
                // Falls back to the first investor when none is selected
                val investor = _equityViewModel.selectedInvestor() ?: _equityViewModel.equityInvestorsList[0]
                // When nothing is selected, equityInvestorsList must be non-empty, or the index
                // above throws.
                _equityViewModel.fetchOBInitialAPIs(
                    token = _equityViewModel.fiAccessToken(),
                    investorId = investor.investorId.toString(),
                    productName = FIProductNew.Equity.value,
                    fiLookUpRequest = FILookUpRequest(_equityViewModel.lookupRequest),
                    accessToken = null
                )
                hideProgress()
                // isLoading is kept in step with the progress indicator in every branch.
                isLoading = false
            }
            is FIDataState.Error ->{
                isLoading =false
                hideProgress()
                Utils.showSnackBar(this@EquityActivity, equityBinding.root, productInvestorInfoState.error.errorMessage())
            }
            is FIDataState.Loading ->{
                isLoading =true
                showProgress()
            }

            else -> {}
        }
    }

    /**
     * fragment must be a WatchListTabFragment, or the cast throws ClassCastException.
     */
    private fun renameWatchListTabTitle(fragment: Fragment, position : Int, newTitle : String) {
        (fragment as WatchListTabFragment).updateWatchListName(newTitle, position)
    }


}
