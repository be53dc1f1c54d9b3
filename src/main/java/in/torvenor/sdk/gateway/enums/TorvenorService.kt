/*
 * Lists the gateway's two services: mandate and reverse penny drop.
 */
package `in`.torvenor.sdk.gateway.enums

import androidx.annotation.Keep

@Keep
enum class TorvenorService {
    MANDATE, REVERSE_PENNY_DROP
}
