/*
 * Holds the nominee screen's view state plus helpers that move nominee data between screen and
 * request form. Dates switch between "dd MMM yyyy" for display and "yyyy-MM-dd" for storage and
 * the age check, and lookup lists map codes to names. toNomineeNew combines the address and
 * guardian mappers into one NomineeNew per nominee, and toNomineeRequest builds the outer request.
 */
package com.elsavo.onboarding.mf.nominee.nomineeState

import com.elsavo.onboarding.signin.ErrorMessage
import com.elsavo.onboarding.signin.FAQSection
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.newNominee.OBNewNomineeRequest
import com.elsavo.network.model.request.newNominee.OptInOptOut
import com.elsavo.network.model.response.AddressInfoData
import com.elsavo.network.model.response.newNominee.AddressNew
import com.elsavo.network.model.response.newNominee.Guardian
import com.elsavo.network.model.response.newNominee.NomineeNew
import com.elsavo.onboarding.mf.nominee.uiData.TextFieldState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

sealed class NomineeState{

    data class NomineeViewState(
        val nomineePrimaryUIState: NomineePrimaryUIState = NomineePrimaryUIState(),
        val showNeededHelp: Boolean = false,
        val isLoading: Boolean = false,
        val faq: FAQSection = FAQSection(),
        val errorMessage: ErrorMessage = ErrorMessage(),
    ) : NomineeState()

}

/**
 * Reads a display date and returns it in ISO form, so "05 Mar 1990" becomes "1990-03-05"; any
 * parse failure yields null. Month names are matched in English whatever the device locale.
 */
fun formatDobToIso(input: String): String? {
    return try {
        val inputFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        inputFormat.parse(input)?.let { outputFormat.format(it) }
    } catch (_: Exception) { null }
}

/**
 * Inverse of formatDobToIso: "1990-03-05" becomes "05 Mar 1990", and unparseable input gives null.
 */
fun formatIsoToDobDisplay(input: String): String? {
    return try {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        inputFormat.parse(input)?.let { outputFormat.format(it) }
    } catch (_: Exception) { null }
}

/**
 * Returns the name of the first entry whose value matches case-insensitively, or null when none
 * does.
 */
fun List<FICommonLookupValue>.getNameByValue(value: String): String? {
    return this.find { it.value.equals(value, ignoreCase = true) }?.name
}

@JvmName("isMinorOf")
fun String.isMinor(): Boolean = isMinor(this)

/**
 * Expects an ISO date; blank input and parse failures both count as minor. Age is measured against
 * today in the device's default time zone, and someone turning 18 today is not a minor.
 */
fun isMinor(dob: String): Boolean {
    if (dob.isBlank()) return true // treat blank as minor
    return try {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val date = sdf.parse(dob) ?: return false
        val birthCal = Calendar.getInstance().apply { time = date }
        val todayCal = Calendar.getInstance()

        // One year is taken off when today's month and day come before the birth month and day. For
        // example, a December birthday checked in June with a year gap of 18 gives 17, so a minor.
        var age = todayCal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR)
        if (todayCal.get(Calendar.MONTH) < birthCal.get(Calendar.MONTH) ||
            (todayCal.get(Calendar.MONTH) == birthCal.get(Calendar.MONTH) &&
                todayCal.get(Calendar.DAY_OF_MONTH) < birthCal.get(Calendar.DAY_OF_MONTH))) age--

        age < 18
    } catch (e: Exception) {
        e.message
        true // default to treating as minor on parse failure
    }
}

/**
 * True when at least one of the six fields holds non-whitespace text.
 */
fun GuardianAddress.isNotEmpty(): Boolean =
    !address.text.isBlank() ||
        !city.text.isBlank() ||
        !state.text.isBlank() ||
        !country.text.isBlank() ||
        !countryID.text.isBlank() ||
        !pinCode.text.isBlank()


@JvmName("lookupNameToIdentityOf")
fun List<FICommonLookupValue>.lookupNameToIdentity(name: String, value: String): Identity =
    lookupNameToIdentity(this, name, value)

/**
 * Matches names after trimming both sides; with no match the code is empty. The Identity gets the
 * code, the given value and the given name, in that order.
 */
fun lookupNameToIdentity(
    lookups: List<FICommonLookupValue>,
    name: String,
    value: String
): Identity {

    val code = lookups
        .firstOrNull { it.name.trim() == name.trim() }
        ?.value
        .orEmpty()

    return Identity(
        code,
        value,
        name
    )
}

/**
 * The stored relationship value is turned back into its lookup name, so the guardian's
 * relationship is null when the value is missing from the list.
 */
fun mapNomineeDetailToGuardian(
    nomineeDetail: NomineeDetail,
    lookups: List<FICommonLookupValue>
): Guardian {
    return Guardian(
        firstName = nomineeDetail.guardianName.guardianName,
        relationship = lookups.getNameByValue(nomineeDetail.guardianRelationShip.relationship),
        address = mapToGuardianAddressNew(nomineeDetail)
    )
}
/**
 * Example: with only city "Pune" filled, this gives an AddressNew with that city and the other
 * fields' blank text; addressId and addressLine2 are always null.
 */
fun mapToAddressNew(nomineeDetail: NomineeDetail): AddressNew? {
    val fields = listOf(
        nomineeDetail.address.text,
        nomineeDetail.city.text,
        nomineeDetail.state.text,
        nomineeDetail.country.text,
        nomineeDetail.countryID.text,
        nomineeDetail.pinCode.text
    )

    // No address when every field is blank
    if (fields.all { it.isBlank() }) {
        return null
    }

    return AddressNew(
        addressId = null,
        addressLine1 = nomineeDetail.address.text,
        addressLine2 = null,
        city = nomineeDetail.city.text,
        countryId = nomineeDetail.countryID.text,
        state = nomineeDetail.state.text,
        country = nomineeDetail.country.text,
        pincode = nomineeDetail.pinCode.text
    )
}

/**
 * Same mapping as mapToAddressNew, applied to the guardian's address fields.
 */
fun mapToGuardianAddressNew(nomineeDetail: NomineeDetail): AddressNew? {
    val guardianAddress = nomineeDetail.guardianAddress
    val fields = listOf(
        guardianAddress.address.text,
        guardianAddress.city.text,
        guardianAddress.state.text,
        guardianAddress.country.text,
        guardianAddress.countryID.text,
        guardianAddress.pinCode.text
    )

    if (fields.all { it.isBlank() }) {
        return null
    }

    return AddressNew(
        addressId = null,
        addressLine1 = guardianAddress.address.text,
        addressLine2 = null,
        city = guardianAddress.city.text,
        countryId = guardianAddress.countryID.text,
        state = guardianAddress.state.text,
        country = guardianAddress.country.text,
        pincode = guardianAddress.pinCode.text
    )
}

/**
 * Takes the first actual address, falling back to the first KYC address; with neither, every field
 * is empty. countryID is not passed, so it keeps GuardianAddress's default.
 */
fun AddressInfoData.toGuardianAddress(): GuardianAddress {
    val addressInfo = actual?.firstOrNull() ?: kyc?.firstOrNull()

    return GuardianAddress(
        address = TextFieldState(addressInfo?.addressLine1.orEmpty()),
        city = TextFieldState(addressInfo?.city.orEmpty()),
        state = TextFieldState(addressInfo?.state.orEmpty()),
        country = TextFieldState(addressInfo?.country.orEmpty()),
        pinCode = TextFieldState(addressInfo?.pinCode.orEmpty())
    )
}

/**
 * Blank dates become null, and a guardian is only built when isMinor is set. isMfProduct is false
 * for Equity, compared by value, and null for every other product.
 */
fun NomineeData.toNomineeNew(
    eqNomineeRelations: List<FICommonLookupValue>,
    fiProductNew: FIProductNew,
) = NomineeNew(
    firstName = this.name.name,
    dateOfBirth = this.dob.dob.ifBlank { null },
    relationship = this.relationship.relationship.ifBlank { "" },
    email = this.nomineeDetail.email.text,
    mobile = this.nomineeDetail.mobile.text,
    address = mapToAddressNew(this.nomineeDetail),
    percentage = this.share.share,
    identityType = this.identity.name,
    identityNumber = this.identity.value,
    sameInvestorAndNomineeAddress = this.nomineeDetail.sameInvestorAndNomineeAddress,
    guardian = if (this.isMinor) mapNomineeDetailToGuardian(this.nomineeDetail, eqNomineeRelations) else null,
    isMfProduct = if (fiProductNew.value == FIProductNew.Equity.value) false else null
)
/**
 * Wraps the holding profile, investor and opt-out choice into the request; holdingProfileId may be
 * left null.
 */
fun toNomineeRequest(
    holdingProfileId: String? =null,
    investorId : String,
    optedOut: OptInOptOut
): OBNewNomineeRequest {
    return OBNewNomineeRequest(
        holdingProfileId = holdingProfileId,
        investorId = investorId,
        optedOut = optedOut
    )
}
