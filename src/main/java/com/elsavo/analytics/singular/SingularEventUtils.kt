/*
 * Keeps one shared copy of the cart and turns each stored item into a Singular investment event
 * passed to MFAnalytics. updateCartItems must run before sendEventsToSingular, because sending
 * reads only the stored list. Amounts go out as letter bands rather than raw values, and the
 * repository's first-investment check picks both the amount key and the event name.
 */
package com.elsavo.analytics.singular

import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.utils.MFAnalytics
import org.json.JSONObject

object SingularEventUtils {
    /**
     * Lives in a singleton object, so every caller shares this list until updateCartItems replaces
     * its contents.
     */
    private var cartItems = mutableListOf<MFCartItem>()

    fun checkIsFirstInvestment(): Boolean {
        return MFInjection.getMFRepository().checkIsFirstInvestment()
    }

    fun getTransactionAmount(amount: Double): String {
        // Bands are inclusive ranges: 10000.0 falls in C, not D, and 4000.0 gives B.
        return when (amount) {
            in 1000.0..3000.0 -> "A"
            in 3000.01..5000.0 -> "B"
            in 5000.01..10000.0 -> "C"
            in 10000.01..50000.0 -> "D"
            in 50000.01..200000.0 -> "E"
            in 200000.01..1000000.0 -> "F"
            in 1000000.01..10000000.0 -> "G"
            else -> {
                // Reached only outside every band: 20000000.0 gives H, while something below the
                // first band such as 500.0 gives Invalid.
                if (amount > 10000000.0) "H"
                else "Invalid"
            }
        }
    }

    fun updateCartItems(item: MutableList<MFCartItem>?) {
        // A null argument keeps the previous cart; an empty list clears it, since the old contents
        // are cleared before the new ones are added.
        item?.let {
            cartItems.clear()
            cartItems.addAll(it)
        }
    }

    fun sendEventsToSingular() {
        cartItems.forEach { item ->
            val data = JSONObject()
            // The repository is queried once here and again for the event name below, so both
            // choices depend on that result.
            if (checkIsFirstInvestment()) {
                data.put(
                    "First Investment amount",
                    getTransactionAmount(item.investmentAmount)
                )
            } else {
                data.put(
                    "Subsequent Transaction Amount",
                    getTransactionAmount(item.investmentAmount)
                )
            }
            data.put("Scheme code", item.scheme.schemeCode)
            data.put("Investment Type", item.investmentType?.value)
            // Every event sent by this loop carries the fixed status Now.
            data.put(
                "Payment Status",
                "Now"
            )
            // One event is logged per cart item, named first_investment_booked or
            // investment_booked.
            MFAnalytics.logEventsForSingularEventAnalytics(
                if (checkIsFirstInvestment()) {
                    "first_investment_booked"
                } else {
                    "investment_booked"
                }, data
            )
        }
    }
}
