// Server stand-in: the Stocks features. The research desk's recommendations (StubState.equityRecommendations,
// priced from the close when made), the option chain of the F&O contract master (StubState.equityFnoContracts:
// the underlyings of futures and options, an underlying's expiries, the chain of an expiry at the exchange's
// prices, a contract's facts with the open interest of the clients' open positions), the SPAN calculator (each
// leg's margin by EquityRoutes' F&O margin rule) and the valuation calculator (Black-Scholes price and Greeks
// of an option of the master).
package stubserver

import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.sqrt

object EquityFeatureRoutes {
    fun register(s: StubServer) {
        s.route("GET", "equity/recommendations") { c ->
            c.requireUser()
            c.state.equityRecommendations.filter { c.query["segment"] == null || c.query["segment"] == "CASH" }.map { r ->
                val price = c.state.price(r.symbol)
                val up = if (r.transactionType == "BUY") 1 else -1
                val target = price * (1 + up * r.targetPercent / 100)
                val stopLoss = price * (1 - up * r.stopLossPercent / 100)
                mapOf("symbol" to r.symbol, "exchange" to "NSE", "scripCode" to c.state.equityScripCode(r.symbol),
                    "companyName" to EquityRoutes.companyName(c.state, r.symbol), "segment" to "CASH",
                    "targetPrice" to target, "price" to price, "stoplossPrice" to stopLoss, "transactionType" to r.transactionType,
                    "termType" to r.termType, "priceFormatted" to groupedTwoDecimals(price), "stoplossPriceFormatted" to groupedTwoDecimals(stopLoss),
                    "targetPriceFormatted" to groupedTwoDecimals(target), "date" to r.date.atTime(9, 15).atZone(IST).toInstant().toString())
            }
        }
        // the underlyings of the master's futures or options
        s.route("POST", "equity/fno-contracts") { c ->
            c.requireUser()
            contracts(c).distinctBy { it.underlying to it.instrument }.map { mapOf("symbol" to it.underlying, "instrument" to it.instrument) }
        }
        // an underlying's expiries
        s.route("POST", "equity/fno-expiry-dates") { c ->
            c.requireUser()
            c.state.equityFnoContracts.filter { it.underlying == c.str("symbol") && it.instrument == c.str("instrument") }
                .map { it.expiry }.distinct().sorted().map { mapOf("expiryDate" to day(it), "epoch" to epoch(it)) }
                .ifEmpty { throw ApiError(400, "10", "No contracts of ${c.str("symbol")}") }
        }
        // the chain: an underlying's futures, or its options of an expiry strike by strike, at the exchange's prices
        s.route("POST", "equity/fno-chain") { c ->
            c.requireUser()
            val underlying = c.str("symbol") ?: throw ApiError(400, "10", "No symbol named")
            val listed = c.state.equityFnoContracts.filter { it.underlying == underlying && it.instrument == c.str("instrument") }
            val rows = if (c.str("type") == "OPTIONS") listed.filter { it.optionType != null && epoch(it.expiry) == c.str("epoch") }
                .groupBy { it.strike!! }.toSortedMap().map { (strike, legs) ->
                    val call = legs.find { it.optionType == "CE" }?.let { c.state.ltp(it.symbol) } ?: 0.0
                    val put = legs.find { it.optionType == "PE" }?.let { c.state.ltp(it.symbol) } ?: 0.0
                    chainRow(underlying, legs.first().expiry, strike, call, put, 0.0)
                } else listed.filter { it.optionType == null }.sortedBy { it.expiry }
                .map { chainRow(it.underlying, it.expiry, 0.0, 0.0, 0.0, c.state.ltp(it.symbol)) }
            if (rows.isEmpty()) throw ApiError(400, "10", "No contracts of $underlying")
            val spot = c.state.ltp(underlying)
            mapOf("detail" to rows, "underlyingStockPrice" to spot, "underlyingStockPriceFormatted" to groupedTwoDecimals(spot))
        }
        // a contract's facts: the day's prices and the open interest (the lots the clients hold open)
        s.route("POST", "equity/fno-contract-info") { c ->
            c.requireUser()
            val strike = c.str("strikePrice")?.toDoubleOrNull() ?: 0.0
            val contract = c.state.equityFnoContracts.find { it.underlying == c.str("symbol") && it.instrument == c.str("instrument") &&
                epoch(it.expiry) == c.str("epoch") && it.optionType == c.str("optionType") && (it.optionType == null || it.strike == strike) }
                ?: throw ApiError(400, "10", "No such contract")
            val ltp = c.state.ltp(contract.symbol)
            val close = c.state.price(contract.symbol)
            val filled = c.state.equityOrders.values.flatten().filter { it.get("symbol")?.asString == contract.symbol && it.get("status")?.asString == "EXECUTED" }
            val open = filled.sumOf { (if (it.get("transactionType").asString.equals("SELL", true)) -1 else 1) * it.get("quantity").asInt }
            // The day's open here is always the previous close, and the low and high are only the
            // lesser and greater of that close and the last price. The open interest and its
            // change both hold the same figure: the net lots that executed orders in this stub's
            // state leave open. On an exchange, open interest counts every open contract in the
            // market, and its change is measured against the previous day.
            mapOf("symbol" to contract.companyName, "lastTradedPrice" to ltp, "change" to ltp - close, "changePercentage" to (ltp - close) * 100 / close,
                "openPrice" to close, "lowPrice" to minOf(ltp, close), "highPrice" to maxOf(ltp, close), "prevClosePrice" to close,
                "openPriceFormatted" to groupedTwoDecimals(close), "lowPriceFormatted" to groupedTwoDecimals(minOf(ltp, close)), "highPriceFormatted" to groupedTwoDecimals(maxOf(ltp, close)),
                "prevClosePriceFormatted" to groupedTwoDecimals(close), "exchange" to "NFO", "openInterest" to open / contract.lotSize, "changeOpenInterest" to open / contract.lotSize,
                "expiryDate" to day(contract.expiry), "tradedVolume" to filled.sumOf { it.get("quantity").asInt }.toDouble(),
                "tradedVolumeFormatted" to filled.sumOf { it.get("quantity").asInt }.toString())
        }
        // the margin of a basket of F&O legs: each leg's by the F&O exchange's rule, the total
        s.route("POST", "equity/fno-span-calculator") { c ->
            c.requireUser()
            val legs = c.body.getAsJsonArray("items")?.map { it.asJsonObject }.orEmpty()
            if (legs.isEmpty()) throw ApiError(400, "1190", "Add a contract")
            var span = 0.0; var exposure = 0.0; var premium = 0.0
            val spans = legs.map { leg ->
                val symbol = leg.get("symbol")?.asString
                val contract = c.state.equityFnoContracts.find { it.symbol == symbol } ?: throw ApiError(400, "1191", "No contract $symbol")
                val quantity = leg.get("quantity")?.asInt ?: 0
                if (quantity <= 0 || quantity % contract.lotSize != 0) throw ApiError(400, "1192", "Enter whole lots of ${contract.lotSize}")
                val buy = !leg.get("transactionType")?.asString.equals("SELL", ignoreCase = true)
                val price = c.state.ltp(contract.symbol)
                val (s1, e1, total) = EquityRoutes.fnoMargin(c.state, contract.symbol, quantity * price, buy)
                if (s1 == 0.0 && e1 == 0.0) premium += total else { span += s1; exposure += e1 }
                mapOf("exchange" to "NSE", "type" to (leg.get("type")?.asString ?: if (contract.optionType == null) "FUTURES" else "OPTIONS"),
                    "symbol" to contract.symbol, "expiryDate" to day(contract.expiry), "optionType" to (contract.optionType ?: ""),
                    "strikePrice" to (contract.strike ?: 0.0), "strikePriceFormatted" to groupedTwoDecimals(contract.strike ?: 0.0), "quantity" to quantity,
                    "quantityFormatted" to quantity.toString(), "price" to price, "priceFormatted" to groupedTwoDecimals(price),
                    "transactionType" to (if (buy) "BUY" else "SELL"))
            }
            // The spread benefit is always 0 here, so hedged legs simply add their margins.
            // Exchange SPAN margining instead reduces the margin for offsetting positions in a
            // basket.
            mapOf("spanMargin" to span, "spanMarginFormatted" to groupedTwoDecimals(span), "exposureMargin" to exposure, "exposureMarginFormatted" to groupedTwoDecimals(exposure),
                "premium" to premium, "premiumFormatted" to groupedTwoDecimals(premium), "spreadBenefit" to 0.0, "spreadBenefitFormatted" to groupedTwoDecimals(0.0),
                "totalAmountRequired" to span + exposure + premium, "totalAmountRequiredFormatted" to groupedTwoDecimals(span + exposure + premium), "span" to spans)
        }
        // an option's fair value (Black-Scholes) at the spot price, volatility and interest rate given, to its expiry
        s.route("POST", "equity/fno-valuation-calculator") { c ->
            c.requireUser()
            val contract = c.state.equityFnoContracts.find { it.symbol == c.str("symbol") && it.optionType != null }
                ?: throw ApiError(400, "1193", "Choose an option")
            val spot = c.str("spotPrice")?.toDoubleOrNull() ?: 0.0
            val sigma = (c.str("volatility")?.toDoubleOrNull() ?: 0.0) / 100
            val rate = (c.str("interestRate")?.toDoubleOrNull() ?: 0.0) / 100
            if (spot <= 0 || sigma <= 0) throw ApiError(400, "1194", "Enter a spot price and a volatility above 0")
            valuation(spot, contract.strike!!, sigma, rate, maxOf(1L, ChronoUnit.DAYS.between(LocalDate.now(), contract.expiry)) / 365.0,
                contract.optionType == "CE")
        }
    }

    /** Black-Scholes: the intrinsic value, the fair price, and the Greeks (theta a day, vega and rho a percentage point). */
    fun valuation(spot: Double, strike: Double, sigma: Double, rate: Double, years: Double, call: Boolean): Map<String, Any> {
        val d1 = (ln(spot / strike) + (rate + sigma * sigma / 2) * years) / (sigma * sqrt(years))
        val d2 = d1 - sigma * sqrt(years)
        val discount = strike * exp(-rate * years)
        val pdf = exp(-d1 * d1 / 2) / sqrt(2 * Math.PI)
        val fair = if (call) spot * cdf(d1) - discount * cdf(d2) else discount * cdf(-d2) - spot * cdf(-d1)
        val basic = maxOf(0.0, if (call) spot - strike else strike - spot)
        val theta = (-spot * pdf * sigma / (2 * sqrt(years)) + (if (call) -rate * discount * cdf(d2) else rate * discount * cdf(-d2))) / 365
        val rho = (if (call) discount * years * cdf(d2) else -discount * years * cdf(-d2)) / 100
        return mapOf("basicPrice" to basic, "basicPriceFormatted" to groupedTwoDecimals(basic), "fairPrice" to fair, "fairPriceFormatted" to groupedTwoDecimals(fair),
            "delta" to r4(if (call) cdf(d1) else cdf(d1) - 1), "gamma" to r4(pdf / (spot * sigma * sqrt(years))), "theta" to r4(theta),
            "vega" to r4(spot * pdf * sqrt(years) / 100), "rho" to r4(rho))
    }

    /** The standard normal distribution (Abramowitz and Stegun 26.2.17). */
    private fun cdf(x: Double): Double {
        val t = 1 / (1 + 0.2316419 * kotlin.math.abs(x))
        val tail = exp(-x * x / 2) / sqrt(2 * Math.PI) * t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))))
        return if (x >= 0) 1 - tail else tail
    }

    private fun contracts(c: Call) = c.state.equityFnoContracts.filter { (it.optionType != null) == (c.str("type") == "OPTIONS") }

    private fun chainRow(symbol: String, expiry: LocalDate, strike: Double, call: Double, put: Double, future: Double) = mapOf(
        "strikePrice" to strike, "strikePriceFormatted" to groupedTwoDecimals(strike), "callLtp" to call, "callLtpFormatted" to groupedTwoDecimals(call),
        "putLtp" to put, "putLtpFormatted" to groupedTwoDecimals(put), "symbol" to symbol, "expiryDate" to day(expiry), "epoch" to epoch(expiry),
        "futuresLtp" to future, "futuresLtpFormatted" to groupedTwoDecimals(future))

    private val IST = ZoneId.of("Asia/Kolkata")
    /** An expiry as the exchange writes it, and its close (15:30) in seconds. */
    private fun day(d: LocalDate) = d.format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.ENGLISH))
    private fun epoch(d: LocalDate) = d.atTime(15, 30).atZone(IST).toEpochSecond().toString()
    private fun groupedTwoDecimals(v: Double) = "%,.2f".format(v)
    private fun r4(v: Double) = Math.round(v * 10_000) / 10_000.0
}
