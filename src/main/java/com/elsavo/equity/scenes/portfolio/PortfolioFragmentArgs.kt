/*
 * Carries the optional type navigation argument and converts it to and from a Bundle under the key
 * "type".
 */
package com.elsavo.equity.scenes.portfolio

import android.os.Bundle
import androidx.navigation.NavArgs

data class PortfolioFragmentArgs(
  val type: String? = "null"
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("type", this.type)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PortfolioFragmentArgs {
      bundle.setClassLoader(PortfolioFragmentArgs::class.java.classLoader)
      val __type : String?
      if (bundle.containsKey("type")) {
        __type = bundle.getString("type")
      } else {
        // A missing key yields the string "null", not a null value. A key stored with null gives
        // null, which PortfolioFragment ignores.
        __type = "null"
      }
      return PortfolioFragmentArgs(__type)
    }
  }
}
