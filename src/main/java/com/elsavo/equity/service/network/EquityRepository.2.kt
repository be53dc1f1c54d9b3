package com.elsavo.equity.service.network

import com.elsavo.equity.scenes.model.Investor
import com.elsavo.equity.scenes.model.Nominee
import com.elsavo.equity.scenes.model.NomineeResponse
import com.elsavo.equity.scenes.model.ProfileNominee
import com.elsavo.equity.service.network.request.NomineeRequest
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType
import com.elsavo.mutualfund.services.model.enumeration.FIProcessType
import com.elsavo.mutualfund.services.network.response.AddNominee
import com.elsavo.mutualfund.services.network.response.AddResponse
import com.elsavo.mutualfund.services.network.response.Investors
import com.elsavo.network.model.enumeration.OBInvestorGender
import com.elsavo.network.model.request.OBInvestorAddressInfo
import com.elsavo.network.model.request.OBInvestorGuardianInfo
import com.elsavo.network.model.request.OBInvestorNomineeInfo
import com.elsavo.network.model.request.newNominee.OBNewNomineeRequest
import com.elsavo.network.model.request.newNominee.OptInOptOut
import com.elsavo.network.model.response.newNominee.AddressNew
import com.elsavo.network.model.response.newNominee.Guardian
import com.elsavo.network.model.response.newNominee.NomineeNew

/**
 * Builds an AddResponse from a NomineeResponse. A null data object or list gives an empty list,
 * and the last two AddResponse fields are always null here.
 */
fun NomineeResponse.toAddResponse(): AddResponse {
    val data = data
    val dataNominees = data?.nominees

    val nominees =
        if (data != null && dataNominees != null) {
            buildList {
                for (nominee in dataNominees) {
                    // Nominees without a nomineeId are dropped. A missing first name or
                    // relationship becomes "", and a missing result counts as false.
                    val nomineeNominee1 =
                        nominee.nomineeId?.let {
                            AddNominee(
                                name = nominee.firstName ?: "" ,
                                middleName = nominee.middleName,
                                lastName = nominee.lastName,
                                dob = nominee.dateOfBirth ,
                                relation = nominee.relationship ?: "",
                                gender = nominee.gender,
                                email = nominee.email,
                                mobile = nominee.mobile,
                                salutation = nominee.salutation,
                                investorId = nominee.investorId ,
                                nomineeId = it ,
                                processResult = nominee.result ?: false,
                                message = nominee.remark
                            )
                        }
                    nomineeNominee1?.let { add(it) }
                }
            }
        } else {
            emptyList()
        }

    val dataInvestors = data?.investors
    val investors =
        if (data != null && dataInvestors != null) {
            buildList {
                for (investor in dataInvestors) {
                    // Investors without an investorId are dropped. A missing name, message or OTP
                    // reference becomes "".
                    val investors1 =
                        investor.investorId?.let {
                            Investors(it, investor.investorName ?: "",investor.message ?: "",investor.otpReferenceId ?: "")
                        }
                    investors1?.let { add(it) }
                }
            }
        } else {
            emptyList()
        }

    return AddResponse(nominees, investors,null,null)
}

/**
 * Opting in sends the declared nominees. Opting out sends no nominee data, the fixed reason "NA",
 * and a flag to evict all nominees. Both cases use the online process with an empty eviction
 * reason.
 */
fun OBNewNomineeRequest.toNomineeRequest(): NomineeRequest {
    return when (val optedOut = this.optedOut) {
        is OptInOptOut.OptedIn -> {
            NomineeRequest(
                investorId = this.investorId,
                evictionReason = "",
                evictedId = null,
                type = FINomineeDeclarationFormType.OptIn,
                processType = FIProcessType.Online,
                nomineeData = optedOut.nominees.map { it.toOBInvestorNomineeInfo() },
                optOutReason = null,
                shouldEvictAllNominees = false
            )
        }
        OptInOptOut.OptedOut -> {
            NomineeRequest(
                investorId = this.investorId,
                evictionReason = "",
                evictedId = null,
                type = FINomineeDeclarationFormType.OptOut,
                processType = FIProcessType.Online,
                nomineeData = null,
                optOutReason = "NA",
                shouldEvictAllNominees = true
            )
        }
    }
}

/**
 * The nominee id is carried over as id, and the identity type and number map to the document
 * fields.
 */
fun NomineeNew.toOBInvestorNomineeInfo(): OBInvestorNomineeInfo {
    // A blank or null gender becomes null rather than an OBInvestorGender wrapping an empty
    // string.
    return OBInvestorNomineeInfo(
        firstName = this.firstName,
        middleName = this.middleName,
        lastName = this.lastName,
        dateOfBirth = this.dateOfBirth,
        relationship = this.relationship,
        gender = this.gender?.ifBlank { null }?.let { OBInvestorGender(it) },
        email = this.email,
        mobile = this.mobile,
        salutation = this.salutation,
        nomineeAddress = this.address?.toOBAddress(),
        percentage = this.percentage,
        id = this.nomineeId,
        guardianInfo = this.guardian?.toOBGuardian(),
        documentTypeId = this.identityType,
        documentNumber = this.identityNumber

    )
}

/**
 * Unlike the nominee mapping, the guardian's gender is passed through unchanged.
 */
fun Guardian.toOBGuardian(): OBInvestorGuardianInfo {
    return OBInvestorGuardianInfo(
        firstName = this.firstName,
        middleName = this.middleName,
        lastName = this.lastName,
        dateOfBirth = this.dateOfBirth,
        relationship = this.relationship,
        gender = this.gender,
        email = this.email,
        mobile = this.mobile,
        salutation = this.salutation,
        address = this.address?.toOBAddress(),
        sameGuardianAddress = this.sameNomineeAndGuardianAddress
    )
}

fun AddressNew.toOBAddress(): OBInvestorAddressInfo {

    // The first positional argument is always null, and every other field is copied by name.
    return OBInvestorAddressInfo(
        null,
        addressLine1 = this.addressLine1,
        addressLine2 = this.addressLine2,
        city = this.city,
        otherCity = this.cityOthers,
        cityId = this.cityId,
        stateId = this.stateId,
        countryId = this.countryId,
        stateName = this.state,
        countryName = this.country,
        pincode = this.pincode,
        landmark = this.landmark,
        addressId = this.addressId

    )
}
