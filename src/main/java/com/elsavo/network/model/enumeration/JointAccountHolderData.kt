package com.elsavo.network.model.enumeration

data class JointAccountHolderData(
    val firstaccountholder: String,
    val secondaccountholder: String,
) {

    // True when both account holder names are empty
    fun isEmpty(): Boolean {
        // Whitespace-only names count as non-empty, and one filled name makes this false.
        return firstaccountholder.isEmpty() && secondaccountholder.isEmpty()
    }
}
