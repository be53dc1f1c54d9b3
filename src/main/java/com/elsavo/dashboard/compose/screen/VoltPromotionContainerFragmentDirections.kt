/*
 * Builds the navigation action that leads from the promotion container to the questionnaire
 * destination. The companion factory wraps a title in ActionToQuestionnaire, which exposes the
 * action id and an argument Bundle as NavDirections for the Navigation component.
 */
package com.elsavo.dashboard.compose.screen

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fiadvisor.R

class VoltPromotionContainerFragmentDirections {
  public companion object {
    public fun actionToQuestionnaire(title: String): NavDirections =
        ActionToQuestionnaire(title)
  }

  /**
   * The default title applies only when this class is built directly, because the factory always
   * passes one.
   */
  class ActionToQuestionnaire(
    private val title: String = "Redemption",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_questionnaire

    /**
     * Builds a new Bundle on each read and stores the title under the key "title".
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToQuestionnaire) return false
      if (title != other.title) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = title.hashCode()
      return result
    }

    public override fun toString(): String {
      return "ActionToQuestionnaire(title=${title})"
    }
  }
}
