package com.elsavo.onboarding.mf.bank

// Holds and manages the current error message
class ErrorStateManager {

    // Companion object to access the error message globally
    companion object {
        /**
         * Shared across the whole process and stays set until code resets it.
         */
        var errorMessage: String? = null  // This will hold the error message
    }

}
