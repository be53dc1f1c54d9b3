package com.elsavo.onboarding.signin

/**
 * Only route is required. The defaults pop nothing and are not inclusive.
 */
data class NavigationInstruction(
    val route: String,
    val shouldPopBackStack: Boolean = false,
    val popUpToRoute: String? = null, // Pop up to this route if not null
    val inclusive: Boolean = false // Inclusive flag for popUpTo
)
