/*
 * Wraps the authenticated mutual fund network service to fetch and change an investor's bank
 * accounts and mandates, turning each MFResult into a BankUiState success or error for the
 * presentation layer. Every network method is a suspend call that catches exceptions and returns
 * them as error states instead of letting them propagate. The selected investor ID and investor
 * triple live in the BankDataStore object, so every repository instance sees the same selection.
 * Investor choices are built from MFDatastore holding profiles and emitted through a flow.
 */
package com.elsavo.bankdetails.data.repository

import com.elsavo.bankdetails.data.network.request.MakePrimaryBankRequest
import com.elsavo.bankdetails.data.network.response.BankListResponse
import com.elsavo.bankdetails.data.network.response.BankMandateListResponse
import com.elsavo.bankdetails.data.network.response.DeleteBankResponse
import com.elsavo.bankdetails.data.network.response.DeleteMandateResponse
import com.elsavo.bankdetails.data.network.response.MakePrimaryBankResponse
import com.elsavo.bankdetails.data.repository.local.BankDataStore
import com.elsavo.bankdetails.presentation.viewmodel.BankUiState
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.network.MFAPIRetrofitInterface
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.MFRetrofitBuilder
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BankRepository {
    private val authenticatedApiService: MFNetworkService
    private var dataStore: MFDatastore = MFDatastore
    private var bankDataStore: BankDataStore = BankDataStore

    init {
        // The service is created once per repository from the shared authorized JSON Retrofit
        // adapter, so all calls below use that adapter's configuration.
        authenticatedApiService = MFNetworkService(MFRetrofitBuilder.jsonAuthorizedApiRetrofitAdapter.create(
            MFAPIRetrofitInterface::class.java))
    }
    suspend fun fetchMandateDetails(investorId: String): BankUiState<BankMandateListResponse> {
        return try {
            when(val result = authenticatedApiService.fetchMandateDetails(investorId)) {
                is MFResult.Success -> {
                    BankUiState.Success(result.data)
                }
                is MFResult.Failure ->BankUiState.Error(result.error.errorMessage())
            }
        } catch (e: Exception) {
            // An exception with a null message still yields a non-null error text, so the UI
            // always has something to show.
            BankUiState.Error(e.message ?: "Unknown Error")
        }
    }
    suspend fun fetchBankDetails(product:String,investorId: String): BankUiState<BankListResponse> {
       return try {
           when(val result = authenticatedApiService.fetchBankDetails(product,investorId)) {
               is MFResult.Success -> {
                   BankUiState.Success(result.data)
               }
               is MFResult.Failure ->BankUiState.Error(result.error.errorMessage())
           }
        } catch (e: Exception) {
            BankUiState.Error(e.message ?: "Unknown Error")
        }
    }

    /**
     * The outer return type is nullable, but every branch returns a state; only the Success
     * payload may be null.
     */
    suspend fun deleteBank(investorId: String, userBankId: String): BankUiState<DeleteBankResponse?>? {
        return try {
            when (val result = authenticatedApiService.deleteBank(investorId,userBankId)) {
                is MFResult.Success -> BankUiState.Success(result.data)
                is MFResult.Failure -> BankUiState.Error(result.error.errorMessage())
            }
        } catch (e: IOException) {
            BankUiState.Error("Network error: ${e.message}")
        } catch (e: Exception) {
            BankUiState.Error("An error occurred: ${e.message}")
        }
    }
    suspend fun deleteMandate(consumerCode: String): BankUiState<DeleteMandateResponse?>? {
        return try {
            when (val result = authenticatedApiService.deleteMandate(consumerCode)) {
                is MFResult.Success -> BankUiState.Success(result.data)
                is MFResult.Failure -> BankUiState.Error(result.error.errorMessage())
            }
        } catch (e: IOException) {
            BankUiState.Error("Network error: ${e.message}")
        } catch (e: Exception) {
            BankUiState.Error("An error occurred: ${e.message}")
        }
    }
    /**
     * Sends the MakePrimaryBankRequest and wraps the MakePrimaryBankResponse, with the same error
     * mapping as deleteBank.
     */
    suspend fun fetchPrimaryBankRequest(request: MakePrimaryBankRequest): BankUiState<MakePrimaryBankResponse?>? {
        return try {
            when (val result = authenticatedApiService.fetchPrimaryBankRequest(request)) {
                is MFResult.Success -> BankUiState.Success(result.data)
                is MFResult.Failure -> BankUiState.Error(result.error.errorMessage())
            }
        } catch (e: IOException) {
            BankUiState.Error("Network error: ${e.message}")
        } catch (e: Exception) {
            BankUiState.Error("An error occurred: ${e.message}")
        }
    }

    /**
     * Writes to the BankDataStore object rather than instance state, so the selection outlives
     * this repository instance.
     */
    fun setSelectedInvestorId(investorID: String){
        bankDataStore.selectedInvestorId = investorID
    }
    fun setSelectedInvestor(investor: Triple<String,String, String>){
        bankDataStore.selectedInvestor = investor
    }
    fun getSelectedInvestorId(): String? {
        return bankDataStore.selectedInvestorId
    }
    fun getSelectedInvestor(): Triple<String,String, String>?{
        // Reads the BankDataStore object directly; this is the same object the field holds, since
        // the shown code never reassigns that field.
        return BankDataStore.selectedInvestor
    }
    /**
     * The body runs on each collection, not when this method is called, so it reads the holding
     * profiles current at that time.
     */
    fun getInvestorNamesWithIds(): Flow<List<Triple<String,String, String>>> = flow {
        // Joint and minor profiles are dropped, and each investor in the remaining profiles
        // becomes (investorId, holdingProfileId, investorName); two individual profiles with one
        // and two investors give three triples.
        val holdingProfileNameList = dataStore.holdingProfiles
            .filter { !it.joint && !it.minor }
            .flatMap { profile ->
            profile.investors.map { investor ->
                Triple(investor.investorId, investor.holdingProfileId, investor.investorName)
            }
        }
        // The flow emits this single list and then completes.
        emit(holdingProfileNameList)
    }
}
