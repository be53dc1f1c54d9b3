/*
 * Models account types as a closed set of singletons, each carrying the exact string used for
 * serialization through OBAccountTypeKotlinXSerializer.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = OBAccountTypeKotlinXSerializer::class)
sealed class OBAccountType(val value: String) {

 companion object {
  private const val JOINT = "Joint"
  private const val EITHER_OR_SURVIVOR = "Either_Or_Survivor"
  private const val INDIVIDUAL = "Individual"

  /**
   * Matching is exact and case-sensitive: "Joint" yields Joint, while "joint" or any unknown
   * string throws IllegalArgumentException.
   */
  operator fun invoke(value: String) = when (value) {
   JOINT -> Joint
   INDIVIDUAL -> Individual
   EITHER_OR_SURVIVOR -> EitherOrSurvivor
   else -> throw IllegalArgumentException("Account type is not valid")
  }
 }

 object Joint: OBAccountType(JOINT)

 object Individual: OBAccountType(INDIVIDUAL)

 object EitherOrSurvivor: OBAccountType(EITHER_OR_SURVIVOR)
}
