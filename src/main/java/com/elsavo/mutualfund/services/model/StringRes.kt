package com.elsavo.mutualfund.services.model

data class StringRes(@androidx.annotation.StringRes val resId: Int, val args: Array<String> = emptyArray()) {
    // Equality and hash are based on the resource id and the format arguments.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StringRes

        if (resId != other.resId) return false

        // Arrays compare by identity, so contentEquals compares their elements.
        if (!args.contentEquals(other.args)) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode keeps the hash consistent with the element-based equality.
        return 31 * resId + args.contentHashCode()
    }
}
