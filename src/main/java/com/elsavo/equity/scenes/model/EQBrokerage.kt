/*
 * Computes the charges for one equity order from two mutable tables: brokerage rules keyed by
 * investor id, and levy rows keyed by mode and exchange. getOrderBrokerageCharges is the only
 * public calculation. It picks the investor's matching brokerage rule, then computes other levies
 * (exchange transaction, SEBI, clearing), then the brokerage itself, then statutory levies (STT,
 * stamp duty, GST), and sums them. That order matters because GST is taken on brokerage plus other
 * levies. Every stored rate is divided by 1_000_000_000 to get a multiplier, and each levy is
 * passed through roundOff.
 */
package com.elsavo.equity.scenes.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.equity.scenes.common.roundOff
import com.elsavo.equity.service.model.enumeration.EQBrokerageMode
import com.elsavo.equity.service.model.enumeration.EQBrokerageTransactionType
import com.elsavo.equity.service.model.enumeration.EQExchange
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class EQBrokerage(
	var levies: List<EQBrokerageLevy>,
	var investorBrokerageCharges: Map<Int, List<EQBrokerageDetail?>>
) : Parcelable {
	
	/**
	 * Replaces both tables in place. Later calculations read whatever was set last, so call this
	 * before getOrderBrokerageCharges when the rules change.
	 */
	fun initialize(levies: List<EQBrokerageLevy>, investorBrokerageCharges: Map<Int, List<EQBrokerageDetail?>>) {
		this.levies = levies
		this.investorBrokerageCharges = investorBrokerageCharges
	}
	
	/**
	 * Turns a stored rate into a multiplier, so 300_000 becomes 0.0003. The Double overload does
	 * the same for fractional stored rates.
	 */
	private fun getPercentage(charges: Int) = charges.toFloat() / 1_000_000_000f
	
	private fun getPercentage(charges: Double) = charges.toFloat() / 1_000_000_000f
	
	/**
	 * Keeps the investor's rules whose mode equals the order mode and whose type is either the
	 * order type or BUY_AND_SELL. An unknown investor or no match yields an empty list.
	 */
	private fun getBrokerage(investorId: Int, transactionType: EQBrokerageTransactionType, transactionMode: EQBrokerageMode): List<EQBrokerageDetail?> {
		val brokerageCharges = investorBrokerageCharges[investorId] ?: return emptyList()
		return brokerageCharges.filter { brokerage ->
			(brokerage?.mode == transactionMode.value) && brokerage.let {
				(it.type == transactionType.value) || (it.type == "BUY_AND_SELL")
			}
		}.takeIf {
			it.firstOrNull() != null
		} ?: emptyList()
	}
	
	private fun brokerage(brokerageCharges: List<EQBrokerageDetail?>, transactionMode: EQBrokerageMode, transactionAmount: Double, numberOfLots: Int = 0): Float {
		// Only the first matching rule is used. A null entry or a null brokerage means no
		// brokerage is charged.
		val brokerage = brokerageCharges.first()?.brokerage ?: return 0f
		val charges = (getPercentage(brokerage.percentage) * transactionAmount).toFloat()
		return when (transactionMode) {
			EQBrokerageMode.Intraday, EQBrokerageMode.Delivery -> {
				// The flat amount acts as a floor. With rate 300_000 and a 10_000 order the
				// percentage charge is 3.0, so a flat amount of 20 wins and 20 is returned.
				if (charges < brokerage.amount) brokerage.amount.toFloat() else charges
			}
			EQBrokerageMode.Futures -> {
				// Futures use the percentage charge with no floor.
				charges
			}
			EQBrokerageMode.Options, EQBrokerageMode.Currency -> {
				// Charges the flat amount per lot, so with the default numberOfLots of 0 this is
				// 0.
				brokerage.amount.toFloat() * numberOfLots
			}
			else -> {
				0f
			}
		}
	}
	
	private fun otherLevies(exchange: EQExchange, transactionAmount: Double, transactionType: EQBrokerageTransactionType, transactionMode: EQBrokerageMode): Float {
		val filteredLevies = levies.filter {
			(it.mode == transactionMode.value) && (it.exchange == exchange.value)
		}
		return if (filteredLevies.isNotEmpty()) {
			// Only the first levy row matching mode and exchange is used. If none matches, all
			// three other levies are 0.
			val withTransactionLevies = filteredLevies.first()
			val exchangeTransactionCharges = exchangeTransactionCharge(withTransactionLevies, transactionAmount, transactionType)
			val sebiCharges = sebiTurnoverCharge(withTransactionLevies, transactionAmount, transactionType)
			val clearingCharges = clearingCharge(withTransactionLevies, transactionAmount, transactionType)
			exchangeTransactionCharges + sebiCharges + clearingCharges
		} else {
			0.0f
		}
	}
	
	private fun exchangeTransactionCharge(levy: EQBrokerageLevy, transactionAmount: Double, transactionType: EQBrokerageTransactionType): Float {
		return when (transactionType) {
			EQBrokerageTransactionType.Buy -> {
				val amount = transactionAmount * getPercentage(levy.exchangeTransaction.buy).toBigDecimal().toFloat()
				amount.toBigDecimal().roundOff(2)
			}
			EQBrokerageTransactionType.Sell -> {
				val amount = transactionAmount * getPercentage(levy.exchangeTransaction.sell).toBigDecimal().toFloat()
				amount.toBigDecimal().roundOff(2)
			}
			// A combined buy-and-sell order carries no exchange transaction charge. The SEBI,
			// clearing, STT, stamp duty and GST helpers likewise return 0 for it through their
			// else branches.
			EQBrokerageTransactionType.BuyAndSell -> {
				0.0f
			}
		}
	}
	
	private fun sebiTurnoverCharge(levy: EQBrokerageLevy, transactionAmount: Double, transactionType: EQBrokerageTransactionType): Float {
		return when (transactionType) {
			EQBrokerageTransactionType.Buy -> {
				val amount = transactionAmount * getPercentage(levy.sebi.buy).toBigDecimal().toFloat()
				amount.toBigDecimal().roundOff(2)
			}
			EQBrokerageTransactionType.Sell -> {
				val amount = transactionAmount * getPercentage(levy.sebi.sell).toBigDecimal().toFloat()
				amount.toBigDecimal().roundOff(2)
			}
			else -> {
				0f
			}
		}
	}
	
	private fun clearingCharge(levy: EQBrokerageLevy, transactionAmount: Double, transactionType: EQBrokerageTransactionType): Float {
		return when (transactionType) {
			EQBrokerageTransactionType.Buy -> {
				val amount = transactionAmount * getPercentage(levy.clearing.buy).toBigDecimal().toFloat()
				amount.toBigDecimal().roundOff(2)
			}
			EQBrokerageTransactionType.Sell -> {
				val amount = transactionAmount * getPercentage(levy.clearing.sell).toBigDecimal().toFloat()
				amount.toBigDecimal().roundOff(2)
			}
			else -> {
				0f
			}
		}
	}
	
	/**
	 * Uses the same first matching levy row as otherLevies. With no match the statutory total is
	 * 0, even if brokerage was charged.
	 */
	private fun statutoryLevies(exchange: EQExchange, transactionAmount: Double, transactionType: EQBrokerageTransactionType, transactionMode: EQBrokerageMode, otherLevies: Float, brokerageAmount: Float): Float {
		val filteredLevies = levies.filter {
			(it.mode == transactionMode.value) && (it.exchange == exchange.value)
		}
		return if (filteredLevies.isNotEmpty()) {
			val withTransactionLevies = filteredLevies.first()
			val stt = stt(withTransactionLevies, transactionAmount, transactionType)
			val stampDuty = stampDuty(withTransactionLevies, transactionAmount, transactionType)
			val gst = gst(withTransactionLevies, otherLevies, brokerageAmount, transactionType)
			gst + stt + stampDuty
		} else {
			0.0f
		}
	}
	
	private fun stt(levy: EQBrokerageLevy, transactionAmount: Double, transactionType: EQBrokerageTransactionType): Float {
		return when (transactionType) {
			EQBrokerageTransactionType.Buy -> {
				val amount = transactionAmount * getPercentage(levy.stt.buy).toBigDecimal().toFloat()
				amount.toBigDecimal().roundOff(2)
			}
			EQBrokerageTransactionType.Sell -> {
				val amount = transactionAmount * getPercentage(levy.stt.sell).toBigDecimal().toFloat()
				amount.toBigDecimal().roundOff(2)
			}
			else -> {
				0f
			}
		}
	}
	
	private fun stampDuty(levy: EQBrokerageLevy, transactionAmount: Double, transactionType: EQBrokerageTransactionType): Float {
		return when (transactionType) {
			EQBrokerageTransactionType.Buy -> {
				val amount = transactionAmount * getPercentage(levy.stampDuty.buy).toBigDecimal().toFloat()
				// Stamp duty is rounded twice, first with roundOff(2) and then with roundOff(0) on
				// that result.
				amount.toBigDecimal().roundOff(2).toBigDecimal().roundOff(0)
			}
			EQBrokerageTransactionType.Sell -> {
				val amount = transactionAmount * getPercentage(levy.stampDuty.sell).toBigDecimal().toFloat()
				amount.toBigDecimal().roundOff(2).toBigDecimal().roundOff(0)
			}
			else -> {
				0f
			}
		}
	}
	
	private fun gst(levy: EQBrokerageLevy, otherLevies: Float, brokerage: Float, transactionType: EQBrokerageTransactionType): Float {
		return when (transactionType) {
			EQBrokerageTransactionType.Buy -> {
				// The GST base is brokerage plus other levies, so 20 + 3.5 at a multiplier of 0.18
				// gives 4.23.
				val amount = (brokerage + otherLevies) * getPercentage(levy.gst.buy).toBigDecimal().toFloat()
				amount.toBigDecimal().roundOff(2)
			}
			EQBrokerageTransactionType.Sell -> {
				val amount = (brokerage + otherLevies) * getPercentage(levy.gst.sell).toBigDecimal().toFloat()
				amount.toBigDecimal().roundOff(2)
			}
			else -> {
				0f
			}
		}
	}
	
	fun getOrderBrokerageCharges(investorId: Int, exchange: EQExchange, transactionType: EQBrokerageTransactionType, transactionMode: EQBrokerageMode, transactionAmount: Double, numberOfLots: Int): EQFinalBrokerageDetails? {
		val brokerageDetails = getBrokerage(investorId, transactionType, transactionMode)
		// Returns null rather than zero charges when no levy table is loaded or the investor has
		// no rule for this type and mode, so callers must handle a missing result.
		if (levies.isEmpty() || brokerageDetails.isEmpty()) return null
		val otherLevies = otherLevies(exchange, transactionAmount, transactionType, transactionMode)
		val brokerage = brokerage(brokerageDetails, transactionMode, transactionAmount, numberOfLots)
		val statutoryLevies = statutoryLevies(exchange, transactionAmount, transactionType, transactionMode, otherLevies, brokerage)
		// totalCharges is the plain Float sum of the three parts, with no further rounding.
		return EQFinalBrokerageDetails(
			otherLevisCharge = otherLevies,
			statutoryLevisCharge = statutoryLevies,
			brokerageCharges = brokerage,
			totalCharges = otherLevies + statutoryLevies + brokerage
		)
	}
}
