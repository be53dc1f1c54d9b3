/*
 * Closed set of three sector display kinds; each subclass passes its own name as the type string.
 */
package com.elsavo.mutualfund.scenes.scheme_detail.view.enumeration

sealed class SectorType(type: String) {
    class TopSector: SectorType(type = "TopSector")
    class MarketCap: SectorType(type = "MarketCap")
    class TopHoldings: SectorType(type = "TopHoldings")
}
