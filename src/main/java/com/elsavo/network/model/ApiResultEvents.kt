/*
 * Defines every outcome a network call can report to its caller as one closed set of immutable
 * values: a loader toggle, several error shapes, navigation requests and many success wrappers.
 * Each subtype is a data class, so equality, hashing and copy come from its constructor
 * properties. A consumer receives an ApiResultEvents value and picks the subtype with a `when`.
 * Several success subtypes are generic, so each emitter decides the payload type.
 */
package com.elsavo.network.model

import com.elsavo.equity.service.model.IPOResponse
import com.elsavo.equity.service.model.IPOStockListResponse
import com.elsavo.equity.service.model.IPOTransactionListResponse
import com.elsavo.mutualfund.services.model.enumeration.MFMandateType
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.DebtPortfolioSummary
import com.elsavo.mutualfund.services.network.response.HistoricalAssetAllocation
import com.elsavo.mutualfund.services.network.response.PortfolioAllocation
import com.elsavo.mutualfund.services.network.response.PortfolioEquity
import com.elsavo.mutualfund.services.network.response.PortfolioWiseAsset

/**
 * Because the class is sealed, a `when` used as an expression must cover every subtype, so adding
 * a subtype forces each such `when` to handle it or add an else branch.
 */
sealed class ApiResultEvents {
    data class ShowProgressLoader(val isLoading: Boolean) : ApiResultEvents()
    data class ShowError(
        val message: String,
        val isInFieldError: Boolean,
        val count: Int = 0,
        val errorCode: String = ""
    ) : ApiResultEvents()

    data class PanExistError(
        val message: String = "",
        val email: String = "",
        val FIPUser: Boolean = false
    ) : ApiResultEvents()

    data class RedirectToNextScreen(
        val route: String,
        val isNameNotFound: Boolean = false,
        val apiErrorMessage: String? = null
    ) : ApiResultEvents()

    data class ShowErrorObject(
        val networkError: MFNetworkError
    ) : ApiResultEvents()

    data class ShowErrorVPAObject(
        val networkError: MFNetworkError
    ) : ApiResultEvents()

    data class SendEventsToCleverTap(
        val passwordString: String
    ) : ApiResultEvents()

    data class ShowListOFErrors(
        val errorList: String
    ) : ApiResultEvents()

    /**
     * SuccessWithObject, SuccessWithData and SuccessWithDataObject have the same shape but are
     * distinct classes. SuccessWithData(5) is not equal to SuccessWithObject(5), and a branch for
     * one never matches the other.
     */
    data class SuccessWithObject<T>(
        val data: T
    ) : ApiResultEvents()

    /**
     * MFMandateStatusResponse here is a type parameter, not an imported class, so data accepts any
     * type and the consumer must know what was emitted.
     */
    data class SuccessWithMandateStatus<MFMandateStatusResponse>(
        val data: MFMandateStatusResponse
    ) : ApiResultEvents()

    data class SuccessWithData<T>(
        val data: T
    ) : ApiResultEvents()

    /**
     * isFromAPI defaults to true, so only an emitter that passes false marks the list as coming
     * from somewhere other than the API.
     */
    data class SuccessWithDataList<T>(
        val dataList: List<T>, val isFromAPI: Boolean = true
    ) : ApiResultEvents()

    data class RedirectToAnotherScreen(
        val route: String,
        val password: String = ""
    ) : ApiResultEvents()

    data class SuccessWithCurrentAssetData(
        val param1: List<PortfolioAllocation>?
    ): ApiResultEvents()
    /**
     * The type parameter named String shadows kotlin.String inside this declaration, so data holds
     * whatever type the emitter chose and may be null.
     */
    data class SuccessWithEMandate<String>(
        val data: String?,
        val mfMandateType: MFMandateType? = null
    ) : ApiResultEvents()

    data class SuccessWithDataObject<OBProfileReview>(val param1: OBProfileReview): ApiResultEvents()

    data class SuccessWithConsumerCode<MFMandate, MFMandateType>(val param1: MFMandate, val param2: MFMandateType): ApiResultEvents()

    /**
     * Both params share one T, so the model and the status must be the same type.
     */
    data class SuccessWithDataModelAndStatus<T>(val param1: T, val param2: T): ApiResultEvents()

    data class SuccessWithValidateVPA<ValidateVpa>(
        val param1: ValidateVpa
    ) : ApiResultEvents()

    data class SuccessWithDataAddressObject<AddressInfoData>(
        val param1: AddressInfoData
    ) : ApiResultEvents()

    /**
     * The two type parameters are independent, and each may be bound to any type.
     */
    data class SuccessWithDataObject2Obj<PanKycStatus, AddressInfoData>(val param1: PanKycStatus,
                                                                        val param2: AddressInfoData) : ApiResultEvents()
    data class OptedOutFlow(val isOptedOut: Boolean) : ApiResultEvents()

    data class LeaveManualEntryScreen(val errorMessage: String?) : ApiResultEvents()

    /**
     * isSGB and isIPO default to false, so a plain ShowSuccessBottomSheet(true) sets neither flag.
     */
    data class ShowSuccessBottomSheet(val isSuccess: Boolean, val isSGB: Boolean = false, val isIPO: Boolean = false) : ApiResultEvents()

    data class SuccessWithPortfolioEquityAllocation(
        val param1: PortfolioEquity?
    ) : ApiResultEvents()

    data class SuccessWithPortfolioAssetAllocation(
        val param1: List<PortfolioWiseAsset>?
    ) : ApiResultEvents()

    data class SuccessWithHistoricalAssetData(
        val param1: List<HistoricalAssetAllocation>?
    ) : ApiResultEvents()

    data class SuccessWithDebtPortfolioData(
        val param1: DebtPortfolioSummary?
    ) : ApiResultEvents()

    /**
     * The three IPO events take non-null payloads, while the portfolio events above accept null.
     */
    data class SuccessWithIPOStockList(val param1: IPOStockListResponse) : ApiResultEvents()

    data class SuccessWithIPOTransaction(val param1: List<IPOTransactionListResponse>) : ApiResultEvents()
    data class SuccessWithIPOCancelTransaction(val param1: IPOResponse) : ApiResultEvents()
    data class SuccessWithDataAddressObjectNew<AddressScreenWrapper>(
        val param1: AddressScreenWrapper
    ) : ApiResultEvents()
}
