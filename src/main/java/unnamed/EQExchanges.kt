/*
 * Models the two exchange codes as singletons carrying their wire string; the companion lookup
 * matches exactly and case-sensitively, returning null otherwise.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable(EQExchangesSerializer::class)
sealed class EQExchanges(val value: String) {
    object Bse : EQExchanges("BSE")
    object Nse : EQExchanges("NSE")

    companion object {
        operator fun invoke(value: String) = when (value) {
            "BSE" -> Bse
            "NSE" -> Nse
            else -> null
        }
    }
}
