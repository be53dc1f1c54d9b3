/*
 * Lists three user types, OE_ON, ON_ON and NRI_ON, as a closed set.
 */
package com.elsavo.onboarding.equity.success

enum class OnUserType { OE_ON, ON_ON, NRI_ON }
