package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * This describes the possible values of Execution Mode like after Confirmation, Auto execution, On your authorisation
 *
 * The [TriggerExecutionMode] class is a sealed class that extends Parcelable,
 * allowing instances to be passed between Android components.
 * Each subclass represents a valid trigger execution mode state.
 * */


@Serializable(with = TriggerExecutionModeKotlinXSerializer::class)
@Parcelize
sealed class TriggerExecutionMode(val value: String): Parcelable {

    @Parcelize object OnConfirmation: TriggerExecutionMode(ON_CONFIRMATION)
    @Parcelize object ExecuteAutomatically: TriggerExecutionMode(EXECUTE_AUTOMATICALLY)
    @Parcelize object ExecuteUponAuthorization: TriggerExecutionMode(EXECUTE_UPON_AUTHORIZATION)




    companion object {
        const val ON_CONFIRMATION = "on_confirmation"
        const val EXECUTE_AUTOMATICALLY = "execute_automatically"
        /**
         * The wire text uses "my_authorisation" with British spelling, unlike the constant name.
         * invoke matches it exactly.
         */
        const val EXECUTE_UPON_AUTHORIZATION = "execute_upon_my_authorisation"



        /**
         * An unknown string throws a plain Exception, not IllegalArgumentException, so a catch
         * written for TransactionStatus errors will not catch this one.
         */
        operator fun invoke(value: String) : TriggerExecutionMode{
            return when(value) {
                ON_CONFIRMATION -> OnConfirmation
                EXECUTE_AUTOMATICALLY -> ExecuteAutomatically
                EXECUTE_UPON_AUTHORIZATION -> ExecuteUponAuthorization
                else -> throw Exception("Illegal TriggerExecutionMode")
            }
        }


    }


}
