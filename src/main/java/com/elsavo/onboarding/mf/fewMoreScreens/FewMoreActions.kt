/*
 * Sealed root type for actions; its body declares no members or subclasses.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

sealed class FewMoreActions {

}
