/*
 * Builds the navigation actions that lead from the equity, order, holdings and position screens.
 * Each action is a NavDirections value that pairs a fixed resource action id with a freshly built
 * argument Bundle. Callers use the companion factories, which only forward their parameters to the
 * matching nested class. A navigation controller then reads actionId and arguments from the
 * result. The four showSearch actions each put a single Boolean under the key showSearch, while
 * the others pack one object or Bundle by checking at run time whether its declared class is
 * Parcelable or Serializable.
 */
package com.elsavo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.equity.scenes.model.DDPI
import com.elsavo.equity.service.network.request.EQSymbolInfoRequest
import java.io.Serializable

/**
 * The private constructor means no instance is ever created; every action is reached through the
 * companion factories or by constructing a nested class directly.
 */
public class NavGraphDirections private constructor() {
  public companion object {
    public fun equityToTrade(showSearch: Boolean): NavDirections =
        EquityToTrade(showSearch)

    /**
     * Like equityToTrade, this differs from its siblings only in the action id, so each showSearch
     * flag is read under the same key on each destination.
     */
    public fun equityToPosition(showSearch: Boolean): NavDirections =
        EquityToPosition(showSearch)

    public fun equityToHoldings(showSearch: Boolean): NavDirections =
        EquityToHoldings(showSearch)

    public fun equityToOrder(showSearch: Boolean): NavDirections =
        EquityToOrder(showSearch)

    /**
     * Uses the library's argument-free direction, so the search destination receives an empty
     * argument Bundle and no showSearch flag.
     */
    public fun equityToSearch(): NavDirections = ActionOnlyNavDirections(R.id.equity_to_search)

    /**
     * With no arguments both defaults apply: a null request and the entry-point string
     * isFromBottomSheet, which the destination reads under the key is_entry_point_from.
     */
    public fun equityToCreateStockSip(
      symbolinforequest: EQSymbolInfoRequest? = null,
      isEntryPointFrom: String? = "isFromBottomSheet",
    ): NavDirections = EquityToCreateStockSip(symbolinforequest, isEntryPointFrom)

    /**
     * The caller's Bundle is nested whole under the key transaction rather than merged into the
     * top-level arguments.
     */
    public fun orderToCancelOrder(transaction: Bundle): NavDirections =
        OrderToCancelOrder(transaction)

    /**
     * holdingsToDdpi and positionToDdpi both take a non-null DDPI and pack it under the same key;
     * only the action id differs.
     */
    public fun holdingsToDdpi(ddpiRequest: DDPI): NavDirections = HoldingsToDdpi(ddpiRequest)

    /**
     * The caller's Bundle is nested under the key portfolio, in the same way orderToCancelOrder
     * nests its transaction.
     */
    public fun positionToExitPosition(portfolio: Bundle): NavDirections =
        PositionToExitPosition(portfolio)

    public fun positionToDdpi(ddpiRequest: DDPI): NavDirections = PositionToDdpi(ddpiRequest)
  }

  /**
   * The default of false applies only when the class is constructed directly, because the factory
   * always passes the flag.
   */
  public class EquityToTrade(
    private val showSearch: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.equity_to_trade

    /**
     * The getter builds a new Bundle on each read, so changes a caller makes to one returned
     * Bundle don't reach later navigations with the same direction.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showSearch", this.showSearch)
        return result
      }

    /**
     * Matches only another EquityToTrade with the same flag. An EquityToPosition carrying the same
     * flag is not equal, because the type check fails first.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is EquityToTrade) return false

      if (showSearch != other.showSearch) return false

      return true
    }

    /**
     * Boolean hashing yields 1231 for true and 1237 for false, so equal flags always give equal
     * hashes, as equals requires.
     */
    public override fun hashCode(): Int = showSearch.hashCode()

    public override fun toString(): String =
        "EquityToTrade(showSearch=${this.showSearch})"
  }

  public class EquityToPosition(
    private val showSearch: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.equity_to_position

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showSearch", this.showSearch)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is EquityToPosition) return false

      if (showSearch != other.showSearch) return false

      return true
    }

    public override fun hashCode(): Int = showSearch.hashCode()

    public override fun toString(): String =
        "EquityToPosition(showSearch=${this.showSearch})"
  }

  public class EquityToHoldings(
    private val showSearch: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.equity_to_holdings

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showSearch", this.showSearch)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is EquityToHoldings) return false

      if (showSearch != other.showSearch) return false

      return true
    }

    public override fun hashCode(): Int = showSearch.hashCode()

    public override fun toString(): String =
        "EquityToHoldings(showSearch=${this.showSearch})"
  }

  public class EquityToOrder(
    private val showSearch: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.equity_to_order

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showSearch", this.showSearch)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is EquityToOrder) return false

      if (showSearch != other.showSearch) return false

      return true
    }

    public override fun hashCode(): Int = showSearch.hashCode()

    public override fun toString(): String =
        "EquityToOrder(showSearch=${this.showSearch})"
  }

  /**
   * Both values are nullable, so a direction with no request and no entry point is still valid and
   * produces a Bundle holding two null entries.
   */
  public class EquityToCreateStockSip(
    private val symbolinforequest: EQSymbolInfoRequest? = null,
    private val isEntryPointFrom: String? = "isFromBottomSheet",
  ) : NavDirections {
    public override val actionId: Int = R.id.equity_to_create_stockSip

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The put method is chosen by the declared class, not by the value, so a null request is
        // still stored as a null entry. If the class is neither Parcelable nor Serializable, the
        // symbolinforequest key is left out and no error is raised.
        if (Parcelable::class.java.isAssignableFrom(EQSymbolInfoRequest::class.java)) {
          result.putParcelable("symbolinforequest", this.symbolinforequest as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EQSymbolInfoRequest::class.java)) {
          result.putSerializable("symbolinforequest", this.symbolinforequest as Serializable?)
        }
        // Stored under is_entry_point_from rather than the property name, and may be null when the
        // caller passes null explicitly.
        result.putString("is_entry_point_from", this.isEntryPointFrom)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is EquityToCreateStockSip) return false

      if (symbolinforequest != other.symbolinforequest) return false
      if (isEntryPointFrom != other.isEntryPointFrom) return false

      return true
    }

    public override fun hashCode(): Int {
      // Null values hash to 0. With no request and the default entry point, the result is 31 * 0
      // plus the string's hash, which is just the string's hash.
      var result = symbolinforequest?.hashCode() ?: 0
      result = 31 * result + (isEntryPointFrom?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "EquityToCreateStockSip(symbolinforequest=$symbolinforequest, isEntryPointFrom=$isEntryPointFrom)"
  }

  public class HoldingsToDdpi(
    private val ddpiRequest: DDPI,
  ) : NavDirections {
    public override val actionId: Int = R.id.holdings_to_ddpi

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Unlike EquityToCreateStockSip, a DDPI class that is neither Parcelable nor Serializable
        // makes reading arguments throw UnsupportedOperationException. The failure therefore
        // appears when navigation reads the Bundle, not when the direction is built.
        if (Parcelable::class.java.isAssignableFrom(DDPI::class.java)) {
          result.putParcelable("ddpiRequest", this.ddpiRequest as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DDPI::class.java)) {
          result.putSerializable("ddpiRequest", this.ddpiRequest as Serializable)
        } else {
          throw UnsupportedOperationException(DDPI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is HoldingsToDdpi) return false

      if (ddpiRequest != other.ddpiRequest) return false

      return true
    }

    public override fun hashCode(): Int = ddpiRequest.hashCode()

    public override fun toString(): String = "HoldingsToDdpi(ddpiRequest=$ddpiRequest)"
  }

  public class OrderToCancelOrder(
    private val transaction: Bundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.order_to_cancelOrder

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Bundle implements Parcelable, so this branch stores the transaction as a nested
        // Parcelable under transaction.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
          result.putParcelable("transaction", this.transaction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
          result.putSerializable("transaction", this.transaction as Serializable)
        } else {
          throw UnsupportedOperationException(Bundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OrderToCancelOrder) return false

      // Bundle equality decides whether two cancel directions match, so equals and hashCode here
      // stay consistent only as far as Bundle's own pair does.
      if (transaction != other.transaction) return false

      return true
    }

    public override fun hashCode(): Int = transaction.hashCode()

    public override fun toString(): String = "OrderToCancelOrder(transaction=$transaction)"
  }

  public class PositionToDdpi(
    private val ddpiRequest: DDPI,
  ) : NavDirections {
    /**
     * This pairs with HoldingsToDdpi. It uses the same ddpiRequest key and the same packing rules
     * and error, but a separate action id, so the graph can route each source screen on its own.
     */
    public override val actionId: Int = R.id.position_to_ddpi

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DDPI::class.java)) {
          result.putParcelable("ddpiRequest", this.ddpiRequest as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DDPI::class.java)) {
          result.putSerializable("ddpiRequest", this.ddpiRequest as Serializable)
        } else {
          throw UnsupportedOperationException(DDPI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PositionToDdpi) return false

      if (ddpiRequest != other.ddpiRequest) return false

      return true
    }

    public override fun hashCode(): Int = ddpiRequest.hashCode()

    public override fun toString(): String = "PositionToDdpi(ddpiRequest=$ddpiRequest)"
  }

  public class PositionToExitPosition(
    private val portfolio: Bundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.position_to_exitPosition

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // As in OrderToCancelOrder, Bundle implements Parcelable, so the portfolio is stored as a
        // nested Parcelable under the key portfolio.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
          result.putParcelable("portfolio", this.portfolio as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
          result.putSerializable("portfolio", this.portfolio as Serializable)
        } else {
          throw UnsupportedOperationException(Bundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PositionToExitPosition) return false

      if (portfolio != other.portfolio) return false

      return true
    }

    public override fun hashCode(): Int = portfolio.hashCode()

    /**
     * The text form embeds the Bundle's own toString, so what it shows depends on Bundle rather
     * than on this class.
     */
    public override fun toString(): String = "PositionToExitPosition(portfolio=$portfolio)"
  }
}
