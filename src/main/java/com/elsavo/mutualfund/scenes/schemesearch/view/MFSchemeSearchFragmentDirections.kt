/*
 * Builds navigation requests that leave the scheme search screen for three destinations. The
 * companion's factory functions are the entry points. One returns a plain action that carries no
 * arguments. The other two wrap their inputs in nested NavDirections classes, which pair an action
 * id with a Bundle that is built afresh each time arguments is read. The equals and hashCode
 * methods on those classes cover every constructor value, so two requests built from equal inputs
 * compare equal.
 */
package com.elsavo.mutualfund.scenes.schemesearch.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import java.io.Serializable

/**
 * The private constructor means callers use only the companion functions and the nested classes,
 * never an instance of this class.
 */
class MFSchemeSearchFragmentDirections private constructor() {
  class ActionMFSchemeSearchFragmentToMFSchemeDetailFragment(
    private val mfScheme: MFScheme? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_MFSchemeSearchFragment_to_MFSchemeDetailFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // If MFScheme implements neither interface, the key is left out instead of an exception
        // being thrown, so the destination sees no mfScheme at all. If MFScheme does implement
        // one, a null scheme is stored as a null value under the key.
        if (Parcelable::class.java.isAssignableFrom(MFScheme::class.java)) {
          result.putParcelable("mfScheme", this.mfScheme as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MFScheme::class.java)) {
          result.putSerializable("mfScheme", this.mfScheme as Serializable?)
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class.java != ActionMFSchemeSearchFragmentToMFSchemeDetailFragment::class.java) return false

      other as ActionMFSchemeSearchFragmentToMFSchemeDetailFragment

      if (this.mfScheme != other.mfScheme) return false

      return true
    }

    override fun hashCode(): Int {
      // A null scheme hashes to 0, which agrees with equals treating two null schemes as equal.
      var result = mfScheme?.hashCode() ?: 0
      return result
    }

    override fun toString(): String {
      return "ActionMFSchemeSearchFragmentToMFSchemeDetailFragment(mfScheme=$mfScheme)"
    }
  }

  class ActionMFSchemeSearchFragmentToIncludeInCurrentSip(
    private val category: String,
    private val categoryValue: MFHomeEntry,
    private val showAppBar: Boolean,
    private val isFromCheckSIP: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_MFSchemeSearchFragment_to_include_in_current_sip

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putBoolean("showAppBar", this.showAppBar)
        result.putString("category", this.category)
        result.putBoolean("isFromCheckSIP", this.isFromCheckSIP)
        // Parcelable is checked first, so a type that implements both interfaces is stored with
        // putParcelable. If it implements neither, the exception comes each time arguments is
        // read, not when the object is built.
        if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
          result.putParcelable("categoryValue", this.categoryValue as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
          result.putSerializable("categoryValue", this.categoryValue as Serializable)
        } else {
          throw UnsupportedOperationException(MFHomeEntry::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class.java != ActionMFSchemeSearchFragmentToIncludeInCurrentSip::class.java) return false

      other as ActionMFSchemeSearchFragmentToIncludeInCurrentSip

      if (this.category != other.category) return false
      if (this.categoryValue != other.categoryValue) return false
      if (this.showAppBar != other.showAppBar) return false
      if (this.isFromCheckSIP != other.isFromCheckSIP) return false

      return true
    }

    override fun hashCode(): Int {
      var result = category.hashCode()
      // Each field is folded in by multiplying the running value by 31, in the same order that
      // equals checks them. Swapping two fields' values therefore usually changes the hash.
      result = 31 * result + categoryValue.hashCode()
      result = 31 * result + showAppBar.hashCode()
      result = 31 * result + isFromCheckSIP.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionMFSchemeSearchFragmentToIncludeInCurrentSip(category=$category, categoryValue=$categoryValue, showAppBar=$showAppBar, isFromCheckSIP=$isFromCheckSIP)"
    }
  }

  companion object {
    /**
     * This action carries no argument bundle, so the basket screen receives nothing from here.
     */
    fun actionMFSchemeSearchFragmentToInvestmentBasket(): NavDirections =
        ActionOnlyNavDirections(R.id.action_MFSchemeSearchFragment_to_investment_basket)

    fun actionMFSchemeSearchFragmentToMFSchemeDetailFragment(mfScheme: MFScheme?):
        NavDirections = ActionMFSchemeSearchFragmentToMFSchemeDetailFragment(mfScheme)

    /**
     * Both flags default to true, so a call with only category and categoryValue asks for the app
     * bar and sets isFromCheckSIP.
     */
    fun actionMFSchemeSearchFragmentToIncludeInCurrentSip(
      category: String,
      categoryValue: MFHomeEntry,
      showAppBar: Boolean = true,
      isFromCheckSIP: Boolean = true
    ): NavDirections = ActionMFSchemeSearchFragmentToIncludeInCurrentSip(category, categoryValue,
        showAppBar, isFromCheckSIP)
  }
}
