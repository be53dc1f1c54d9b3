/*
 * Turns a string into one of two sealed kinds, Pledge or Tpin.
 */
package com.elsavo.equity.scenes.model.enum_

sealed class EQCdslType(value: String) {
  object Pledge: EQCdslType(PLEDGE)
  object Tpin: EQCdslType(TPIN)

  companion object {
    operator fun invoke(value: String): EQCdslType {
      // The match is case-sensitive, so "Pledge" or any unknown string yields Tpin.
      return when(value) {
        PLEDGE -> Pledge
        else -> Tpin
      }
    }

    const val PLEDGE = "pledge"
    const val TPIN = "tpin"

  }
}
