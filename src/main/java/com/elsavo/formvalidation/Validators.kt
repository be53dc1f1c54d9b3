/*
 * Defines the sealed set of validation rules a form field can carry. Each variant only holds data
 * and has no logic of its own, and field states such as SelectOptionLookupState choose the check
 * by testing the variant type. Variants that need no settings are objects, and the others are
 * classes holding messages, bounds or related values that a check compares against.
 */
package com.elsavo.formvalidation

/**
 * Shared text matching the default message literal repeated across the variants below.
 */
const val REQUIRED_MESSAGE = "This field is required"

/**
 * Because the interface is sealed, a when over Validators can be exhaustive, and new variants can
 * only be declared in this package and module.
 */
sealed interface Validators {

    class InSufficientAmountValidator: Validators

    /**
     * Carries the investor name and the nominee field's state alongside the message, for the check
     * that reads this variant.
     */
    class GuardianSameNameValidator (
        var message: String = "This field is required",
        val investorName:String,
        val nomineeNameState:FormTextValidators
    ): Validators
    class NomineeSameNameValidator (
        var message: String = "This field is required",
        val investorName:String,
    ): Validators
    object TaxReferenceValidator : Validators
    object TaxCountryValidator : Validators
    object TaxIdentificationValidator : Validators

    /**
     * Unlike most variants here, the message defaults to empty; SelectOptionLookupState shows this
     * message when the value is null or blank.
     */
    class Required(
        var message:String=""
    ) : Validators

    class CheckBoxValidator: Validators
    /**
     * Both lot bounds are nullable and default to null, so either can be left unset at
     * construction.
     */
    class BidAmountValidator(
        var minimumLotSize:Int?=null,
        var maximumLotSize:Int?=null,

    ) :Validators

    class PriceAmountValidator(
        var minimumPrice:Double?=null,
        var maximumPrice:Double?=null,
    ) :Validators

    class ExistingPasswordValidator(
        var message: String = "This field is required"
    ) : Validators

    class ConfirmPasswordValidator(
        var message: String = "This field is required"
    ) : Validators

    class NameValidator(
        var name: String = "This field is required",
    ) : Validators

    class Password(var message: String = "This field is required") : Validators

    /**
     * minLength defaults to 2 when not given.
     */
    class MinRequired(var message: String = "This field is required",
        var minLength: Int = 2) : Validators

    class MaxRequired(var message: String = "This field is required") : Validators

    class AddressValidator(var message: String = "This field is required"): Validators

    class CityValidator(var message: String = "This field is required"): Validators

    class StateValidator(var message: String = "This field is required"): Validators

    class PincodeValidator(var message: String = "This field is required"): Validators

    class CountryValidator(var message: String = "This field is required"): Validators

    class NomineeNameValidator(var message: String = "This field is required"): Validators

    class NomineeDOBValidator(var message: String = "This field is required"): Validators

    class NomineeDOBExcludeMinorValidator(var message: String = "This field is required"): Validators

    class NomineeRelationShipValidator(var message: String = "This field is required"): Validators

    class GuardianNameValidator(var message: String = "This field is required"): Validators

    class GuardianRelationShipValidator(var message: String = "This field is required"): Validators

    object QuestionValidator: Validators

    /**
     * Holds the investor and mother names as values passed in for the father-name check; the next
     * variant mirrors this with the father's name.
     */
    class KYCFatherNameValidator(
        var message: String = "This field is required",
        var investorName: String,
        var motherName: String // Add parameter to pass mother's name
    ) : Validators

    class KYCMotherNameValidator(
        var message: String = "This field is required",
        var investorName: String,
        var fatherName: String // Add parameter to pass father's name
    ) : Validators

    /**
     * Holds the selected depository name, the only value this variant carries.
     */
    class DepositoryIDValidator(var selectedDepositoryName : String) : Validators

    class DepositoryParticipantNameValidator : Validators

    class pannumber(var message: String = "This field is required") : Validators

    //NRI VALIDATOR
    class NRIAddressValidator(var message: String = "This field is required"): Validators

    object PlaceOfBirthValidator: Validators

    class NRICityValidator(var message: String = "This field is required"): Validators

    class NRIStateValidator(var message: String = "This field is required"): Validators

    class NRIPinCodeValidator(var message: String = "This field is required"): Validators

    class NRICountryValidator(var message: String = "This field is required"): Validators

    // Payment

    class MandateAmountValidator(
        var minimumAmount:Int?=null,
        var maximumAmount:Int?=null
    ): Validators
}
