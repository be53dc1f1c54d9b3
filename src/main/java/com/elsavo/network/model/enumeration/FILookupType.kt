/*
 * Gives each lookup category the server knows a fixed subtype that carries the exact string key
 * used on the wire. Raw strings are turned into subtypes by the companion invoke, and subtypes are
 * turned back into strings through value. The custom serializer uses both directions, so each
 * subtype must have a matching constant and a branch in invoke. Without these, encoding would
 * still work but decoding would throw.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = FILookupTypeKotlinXSerializer::class)
sealed class FILookupType(val value: String) {
    object AnnualIncome: FILookupType(ANNUAL_INCOME)
    /**
     * A data object gets a generated toString that prints just its name, such as
     * FemaleNomineeRelationshipAge. A plain object prints its class name and hash, so log output
     * differs between the two kinds.
     */
    data object FemaleNomineeRelationshipAge: FILookupType(FEMALE_NOMINEE_RELATIONSHIP_AGE)
    object NomineeRelation: FILookupType(NOMINEERELATIONSHIP)
    object EQNomineeRelation: FILookupType(EQ_NOMINEE_RELATIONSHIP)
    object MaritalStatus: FILookupType(MARITAL_STATUS)
    object FamilyCode: FILookupType(FAMILY_CODE)
    object Gender: FILookupType(GENDER)
    object Occupation: FILookupType(OCCUPATION)
    object FNOOptOutHelpText: FILookupType(FNO_OPT_OUT_HELP_TEXT)
    object TopCountryCode: FILookupType(TOP_COUNTRY_CODE)
    data object MaleNomineeRelationshipAge: FILookupType(MALE_NOMINEE_RELATIONSHIP_AGE)
    data object PreMarriageMaleNomineeRelationships: FILookupType(PRE_MARRIAGE_MALE_NOMINEE_RELATIONSHIPS)
    object Nationality: FILookupType(NATIONALITY)
    data object PreMarriageFemaleNomineeRelationships: FILookupType(PRE_MARRIAGE_FEMALE_NOMINEE_RELATIONSHIPS)
    object UpiHandleApps: FILookupType(UPI_HANDLE_APPS)
    data object NomineeDocumentRegexPattern: FILookupType(NOMINEE_DOCUMENT_REGEX_PATTERN_TYPE)
    object OccupationOthers: FILookupType(OCCUPATION_OTHERS)
    object CountryOfBirth: FILookupType(COUNTRY_OF_BIRTH)
    data object PostMarriageMaleNomineeRelationships: FILookupType(POST_MARRIAGE_MALE_NOMINEE_RELATIONSHIPS)
    data object PostMarriageFemaleNomineeRelationships: FILookupType(POST_MARRIAGE_FEMALE_NOMINEE_RELATIONSHIPS)
    object CountryCode: FILookupType(COUNTRY_CODE)
    data object NonRepeatableNomineeRelationships: FILookupType(NON_REPEATABLE_NOMINEE_RELATIONSHIPS)
    object MandateValidity: FILookupType(MANDATE_VALIDITY)
    data object NomineeOtherRelationShip: FILookupType(NOMINEE_OTHER_RELATIONSHIP)
    data object Configuration: FILookupType(CONFIGURATION)
    data object NomineeAllRelationship : FILookupType(NOMINEE_ALL_RELATIONSHIP)
    data object NomineeDOBAllowedRelationship : FILookupType(NOMINEE_DOB_ALLOWED_RELATIONSHIP)
    data object NomineeIdentificationType : FILookupType(NOMINEE_IDENTIFICATION_TYPE)
    object GuardianRelation : FILookupType(NOMINEEGUARDIANRELATIONSHIP)

    companion object {

        // Lets callers write FILookupType(key) as if calling a constructor, and returns the shared
        // singleton for that key. Matching is exact and case-sensitive: "gender" gives Gender, but
        // "Gender" or " gender" throws IllegalArgumentException. Every one of the 29 subtypes has
        // a branch, so FILookupType(x.value) returns x for each of them.
        operator fun invoke(value: String): FILookupType{
            return when(value){
                ANNUAL_INCOME -> AnnualIncome
                POST_MARRIAGE_MALE_NOMINEE_RELATIONSHIPS-> PostMarriageMaleNomineeRelationships
                POST_MARRIAGE_FEMALE_NOMINEE_RELATIONSHIPS-> PostMarriageFemaleNomineeRelationships
                MARITAL_STATUS-> MaritalStatus
                NATIONALITY -> Nationality
                COUNTRY_OF_BIRTH -> CountryOfBirth
                FEMALE_NOMINEE_RELATIONSHIP_AGE -> FemaleNomineeRelationshipAge
                NOMINEERELATIONSHIP -> NomineeRelation
                MALE_NOMINEE_RELATIONSHIP_AGE -> MaleNomineeRelationshipAge
                GENDER -> Gender
                OCCUPATION_OTHERS -> OccupationOthers
                OCCUPATION -> Occupation
                PRE_MARRIAGE_FEMALE_NOMINEE_RELATIONSHIPS -> PreMarriageFemaleNomineeRelationships
                FNO_OPT_OUT_HELP_TEXT -> FNOOptOutHelpText
                TOP_COUNTRY_CODE -> TopCountryCode
                PRE_MARRIAGE_MALE_NOMINEE_RELATIONSHIPS -> PreMarriageMaleNomineeRelationships
                NOMINEE_DOCUMENT_REGEX_PATTERN_TYPE->NomineeDocumentRegexPattern
                UPI_HANDLE_APPS -> UpiHandleApps
                COUNTRY_CODE -> CountryCode
                FAMILY_CODE-> FamilyCode
                NON_REPEATABLE_NOMINEE_RELATIONSHIPS -> NonRepeatableNomineeRelationships
                MANDATE_VALIDITY -> MandateValidity
                EQ_NOMINEE_RELATIONSHIP -> EQNomineeRelation
                CONFIGURATION -> Configuration
                NOMINEEGUARDIANRELATIONSHIP->GuardianRelation
                NOMINEE_OTHER_RELATIONSHIP -> NomineeOtherRelationShip
                NOMINEE_ALL_RELATIONSHIP -> NomineeAllRelationship
                NOMINEE_DOB_ALLOWED_RELATIONSHIP -> NomineeDOBAllowedRelationship
                NOMINEE_IDENTIFICATION_TYPE -> NomineeIdentificationType
                else -> throw IllegalArgumentException("not a valid argument type")
            }
        }

        // These strings are the only spellings that decoding accepts. Renaming one changes the
        // serialized output and the accepted input together. Their casing and separators are not
        // uniform, so copy a new key exactly rather than following a pattern.
        const val ANNUAL_INCOME = "AnnualIncome"
        const val NOMINEERELATIONSHIP = "NomineeRelationship"
        const val EQ_NOMINEE_RELATIONSHIP = "EQNomineeRelationship"
        const val FEMALE_NOMINEE_RELATIONSHIP_AGE = "female-nominee-relationship-age"
        const val GENDER = "gender"
        const val MALE_NOMINEE_RELATIONSHIP_AGE = "male-nominee-relationship-age"
        const val PRE_MARRIAGE_MALE_NOMINEE_RELATIONSHIPS = "PreMarriageMaleNomineeRelationships"
        const val PRE_MARRIAGE_FEMALE_NOMINEE_RELATIONSHIPS = "PreMarriageFemaleNomineeRelationships"
        const val POST_MARRIAGE_MALE_NOMINEE_RELATIONSHIPS = "PostMarriageMaleNomineeRelationships"
        const val POST_MARRIAGE_FEMALE_NOMINEE_RELATIONSHIPS = "PostMarriageFemaleNomineeRelationships"
        const val MARITAL_STATUS = "maritalstatus"
        // The stored key differs from the constant's name. Lookups and serialization use the
        // string as written here, not the name.
        const val OCCUPATION = "BSEnewOccupation"
        const val UPI_HANDLE_APPS = "Upi_Handle_Apps"
        // The space inside this key is part of the match, so a trimmed or underscored variant is
        // rejected by invoke.
        const val TOP_COUNTRY_CODE = "TOP Country Codes"
        const val FNO_OPT_OUT_HELP_TEXT = "FNO_OPT_OUT_HELP_TEXT"
        const val NATIONALITY = "nationality"
        // CountryOfBirth is encoded as this plain key, which is separate from COUNTRY_CODE below.
        const val COUNTRY_OF_BIRTH = "country"
        const val COUNTRY_CODE = "Country Code"
        const val NOMINEE_DOCUMENT_REGEX_PATTERN_TYPE = "DocumentRegexPattern"
        const val OCCUPATION_OTHERS = "Occupation_Others"
        const val FAMILY_CODE = "FamilyCode"
        const val NON_REPEATABLE_NOMINEE_RELATIONSHIPS = "NonRepeatableNomineeRelationships"
        const val MANDATE_VALIDITY = "MandateValidity"
        const val NOMINEE_OTHER_RELATIONSHIP = "NomineeOtherRelationship"
        const val CONFIGURATION = "configuration"
        const val NOMINEE_ALL_RELATIONSHIP = "NomineeAllRelationship"
        const val NOMINEE_DOB_ALLOWED_RELATIONSHIP = "NomineeDOBAllowedRelationship"
        const val NOMINEEGUARDIANRELATIONSHIP = "NomineeGuardianRelationship"
        const val NOMINEE_IDENTIFICATION_TYPE = "NomineeIdentificationType"
    }
}
